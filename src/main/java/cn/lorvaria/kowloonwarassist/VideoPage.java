/*
 * Article list screen that behaves exactly like DataListPage. First-menu tile 3 starts it with
 * typeid 7091 and a title.
 */
package cn.lorvaria.kowloonwarassist;

public class VideoPage extends DataListPage {
}
