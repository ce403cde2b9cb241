/*
 * Binds a list of NewsRaiders to a grid. Each cell is a single TextView that shows the article's
 * title.
 */
package cn.lorvaria.kowloonwarassist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lorvaria.kowloonwarassist.R;
import cn.lorvaria.kowloonwarassist.data.NewsRaiders;

import java.util.List;

/**
 * 文章网格的适配器，每格显示标题
 */
public class TujianAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Kept by reference, so every call reads whatever the caller's list holds at that moment.
	 */
	private List<NewsRaiders> list;

	public TujianAdapter(Context context, List<NewsRaiders> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused rather than inflated again. The root of tujian_item must
		// itself be a TextView, or the cast below fails.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.tujian_item, null);
		}
		((TextView) convertView).setText(list.get(position).getTitle());
		return convertView;
	}
}
