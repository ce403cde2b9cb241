/*
 * Read-only record of one article: its aid, its title and its litpic image URL. NetAddress builds
 * one from each entry of the API's data array.
 */
package cn.lorvaria.kowloonwarassist.data;

/**
 * 文章：编号、标题、图片地址
 */
public class NewsRaiders {
	private int aid;
	private String title;
	private String litpic;

	public NewsRaiders(int aid, String title, String litpic) {
		this.aid = aid;
		this.title = title;
		this.litpic = litpic;
	}

	public int getAid() {
		return aid;
	}

	public String getTitle() {
		return title;
	}

	public String getLitpic() {
		return litpic;
	}
}
