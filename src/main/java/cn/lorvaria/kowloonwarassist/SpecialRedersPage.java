/*
 * Article list screen that behaves exactly like DataListPage. Six tiles open it, each passing a
 * typename that DataListPage never reads.
 */
package cn.lorvaria.kowloonwarassist;

public class SpecialRedersPage extends DataListPage {
}
