/*
 * Article list screen that behaves exactly like DataListPage. Second-menu tile 10 starts it with
 * no extras.
 */
package cn.lorvaria.kowloonwarassist;

public class SYZLListPage extends DataListPage {
}
