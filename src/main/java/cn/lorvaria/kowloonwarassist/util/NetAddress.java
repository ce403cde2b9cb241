/*
 * Turns the article API's JSON reply into NewsRaiders records, one per object in the reply's data
 * array, kept in array order.
 */
package cn.lorvaria.kowloonwarassist.util;

import cn.lorvaria.kowloonwarassist.data.NewsRaiders;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetAddress {

	/**
	 * 文章接口返回的 data 数组；没有时为空列表
	 */
	public static List<NewsRaiders> getTujianData(JSONObject response) {
		List<NewsRaiders> list = new ArrayList<NewsRaiders>();
		JSONArray data = response.optJSONArray("data");
		for (int i = 0; data != null && i < data.length(); i++) {
			JSONObject item = data.optJSONObject(i);
			// Absent aid, title or litpic fields take optInt's and optString's defaults instead of
			// throwing. An entry that is not an object makes item null.
			list.add(new NewsRaiders(item.optInt("aid"), item.optString("title"), item.optString("litpic")));
		}
		return list;
	}
}
