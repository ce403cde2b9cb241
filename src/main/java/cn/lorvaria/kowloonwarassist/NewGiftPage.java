/*
 * Article list screen that behaves exactly like DataListPage. The first menu's tile 9 starts it
 * with no extras.
 */
package cn.lorvaria.kowloonwarassist;

public class NewGiftPage extends DataListPage {
}
