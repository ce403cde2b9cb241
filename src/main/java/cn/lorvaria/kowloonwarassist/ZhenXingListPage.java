/*
 * Article list screen that behaves exactly like DataListPage. First-menu tile 4 starts it with no
 * extras.
 */
package cn.lorvaria.kowloonwarassist;

public class ZhenXingListPage extends DataListPage {
}
