/*
 * Article list screen that behaves exactly like DataListPage. First-menu tiles 7 and 8 start it
 * with a typeid and a title.
 */
package cn.lorvaria.kowloonwarassist;

public class NewsRaidersPage extends DataListPage {
}
