/*
 * Hosts one article list screen. It shows a heading from the intent, adds a DataFragment whose
 * "typeid" argument comes from the intent, and hands the search box text to that fragment when the
 * search button is pressed. Every list page subclass inherits this unchanged, so the pages differ
 * only in the extras they are started with.
 */
package cn.lorvaria.kowloonwarassist;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lorvaria.kowloonwarassist.fragment.DataFragment;

/**
 * 文章列表页：标题、搜索框和 DataFragment。菜单打开的各个列表页都继承它。
 */
public class DataListPage extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.data_list_page);
		//没有 title 参数时用清单里的页面名
		String title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.page_title)).setText(title != null ? title : getTitle());

		final DataFragment dataFragment = new DataFragment();
		Bundle args = new Bundle();
		// A missing typeid arrives here as 0. First-menu tiles 1, 4 and 9 start their pages with
		// no extras at all, so their lists get 0.
		args.putInt("typeid", getIntent().getIntExtra("typeid", 0));
		dataFragment.setArguments(args);
		getSupportFragmentManager().beginTransaction().add(R.id.list_fragment, dataFragment).commit();

		final EditText keyword = (EditText) findViewById(R.id.search_keyword);
		findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each press passes the current text, which may be empty. It always targets the
				// fragment created in this onCreate call.
				dataFragment.initData(keyword.getText().toString());
			}
		});
	}
}
