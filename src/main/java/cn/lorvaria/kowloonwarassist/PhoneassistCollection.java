/*
 * Article list screen that behaves exactly like DataListPage. Second-menu tiles 11 and 15 both
 * start it with no extras.
 */
package cn.lorvaria.kowloonwarassist;

public class PhoneassistCollection extends DataListPage {
}
