/*
 * Builds the first launcher page. It inflates first_menu, flips it into view on newer devices, and
 * binds nine tiles to one shared click handler. A tap first plays the press animation, and only
 * when that ends does the handler log the tile's Umeng event and start its page with the tile's
 * extras. onCreateView must run before any click, because initView fills the tile fields that the
 * callback compares against. Umeng page timing follows onResume and onPause.
 */
package cn.lorvaria.kowloonwarassist.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.lorvaria.kowloonwarassist.DataListPage;
import cn.lorvaria.kowloonwarassist.NewGiftPage;
import cn.lorvaria.kowloonwarassist.NewsRaidersPage;
import cn.lorvaria.kowloonwarassist.R;
import cn.lorvaria.kowloonwarassist.SpecialRedersPage;
import cn.lorvaria.kowloonwarassist.VideoPage;
import cn.lorvaria.kowloonwarassist.ZhenXingListPage;
import cn.lorvaria.kowloonwarassist.util.ButtonClickAnimationUtil;
import cn.lorvaria.kowloonwarassist.util.SwitchAnimationUtil;

import com.umeng.analytics.MobclickAgent;

/**
 * First menu page: nine tiles, each opening a list or detail screen and logging its own Umeng
 * event.
 */
public class FirstMenuFragment extends Fragment implements View.OnClickListener {
	/**
	 * initView sets these, and the click callback compares them by reference. If first_menu lacks
	 * one of these ids, findViewById returns null and initView throws at setOnClickListener.
	 */
	private LinearLayout layout1, layout2, layout3, layout4, layout5, layout6,
			layout7, layout8, layout9;
	/**
	 * Inflated root, kept so that initView can search it for the tiles.
	 */
	private View firstView;

	// 返回创建的view
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with a null parent, so layout_ attributes on the root of first_menu are not
		// applied.
		firstView = View.inflate(getActivity(), R.layout.first_menu, null);
		// The flip animation runs only on API 14 and above. Older devices show the menu without
		// it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Turns the root about its vertical axis from 90 degrees to 0 over 500 ms, so the menu
			// starts edge-on and swings round to face the user.
			new SwitchAnimationUtil().startAnimation(firstView,
					SwitchAnimationUtil.AnimationType.FLIP_HORIZON);
		}

		// Must come after firstView is assigned, because initView looks the tiles up inside it.
		initView();
		// The inflater and container arguments go unused. The fragment manager attaches this root
		// itself.
		return firstView;
	}

	/**
	 * Finds the nine tiles by id and makes this fragment the click listener of each one.
	 */
	private void initView() {
		layout1 = (LinearLayout) firstView.findViewById(R.id.layout_1);
		layout2 = (LinearLayout) firstView.findViewById(R.id.layout_2);
		layout3 = (LinearLayout) firstView.findViewById(R.id.layout_3);
		layout4 = (LinearLayout) firstView.findViewById(R.id.layout_4);
		layout5 = (LinearLayout) firstView.findViewById(R.id.layout_5);
		layout6 = (LinearLayout) firstView.findViewById(R.id.layout_6);
		layout7 = (LinearLayout) firstView.findViewById(R.id.layout_7);
		layout8 = (LinearLayout) firstView.findViewById(R.id.layout_8);
		layout9 = (LinearLayout) firstView.findViewById(R.id.layout_9);

		// Every tile shares this fragment as its listener, and onClick tells them apart by
		// reference.
		layout1.setOnClickListener(this);
		layout2.setOnClickListener(this);
		layout3.setOnClickListener(this);
		layout4.setOnClickListener(this);
		layout5.setOnClickListener(this);
		layout6.setOnClickListener(this);
		layout7.setOnClickListener(this);
		layout8.setOnClickListener(this);
		layout9.setOnClickListener(this);
	}

	/**
	 * Each tap builds a new callback and only starts the press animation. One 80 ms shrink plus
	 * its 80 ms reverse means the page opens about 160 ms after the tap.
	 */
	@Override
	public void onClick(View v) {
		// Navigation runs inside the click-animation callback. The branch tests the view handed to
		// that callback against the tile fields.
		ButtonClickAnimationUtil.ClickAnimation animation = new ButtonClickAnimationUtil.ClickAnimation() {

			// Receives the tapped tile, because animateClickView hands its own view back from
			// onAnimationEnd.
			@Override
			public void onClick(View v) {
				// The tests run in order and at most one branch fires. A view that is none of the
				// nine tiles does nothing.
				if (v == layout1) {
					// Event ids kowloonwarassist001 to 009 map one to one onto tiles 1 to 9.
					MobclickAgent.onEvent(getActivity(), "kowloonwarassist001");
					// With no extras, DataListPage falls back to the activity's label as its
					// heading and to typeid 0. MenuTest checks that getExtras() is null for this
					// tile.
					startActivity(new Intent(getActivity(), DataListPage.class));
				} else if (v == layout2) {
					MobclickAgent.onEvent(getActivity(), "kowloonwarassist002");
					// DataListPage forwards typeid to DataFragment as its "typeid" argument. Tiles
					// 2, 5 and 6 differ only in their typeid and title.
					Intent intent = new Intent(getActivity(), SpecialRedersPage.class);
					// SpecialRedersPage receives typeid, title and typename. This menu always
					// passes "typeid" as the typename.
					intent.putExtra("typeid", 31778);
					// Shown as the heading in DataListPage's page_title view.
					intent.putExtra("title", "副将大全");
					intent.putExtra("typename", "typeid");
					startActivity(intent);
				} else if (v == layout3) {
					MobclickAgent.onEvent(getActivity(), "kowloonwarassist003");
					// Same pattern as tile 2, but with no typename.
					Intent intent = new Intent(getActivity(), VideoPage.class);
					intent.putExtra("typeid", 7091);
					intent.putExtra("title", "高手视频");
					startActivity(intent);
				} else if (v == layout4) {
					MobclickAgent.onEvent(getActivity(), "kowloonwarassist004");
					// No extras, so this page gets the same fallbacks as tile 1: the activity
					// label and typeid 0.
					startActivity(new Intent(getActivity(), ZhenXingListPage.class));
				} else if (v == layout5) {
					MobclickAgent.onEvent(getActivity(), "kowloonwarassist005");
					Intent intent = new Intent(getActivity(), SpecialRedersPage.class);
					intent.putExtra("typeid", 31772);
					intent.putExtra("title", "冒险闯关");
					intent.putExtra("typename", "typeid");
					startActivity(intent);
				} else if (v == layout6) {
					MobclickAgent.onEvent(getActivity(), "kowloonwarassist006");
					Intent intent = new Intent(getActivity(), SpecialRedersPage.class);
					intent.putExtra("typeid", 31776);
					intent.putExtra("title", "秘境挑战");
					intent.putExtra("typename", "typeid");
					startActivity(intent);
				} else if (v == layout7) {
					MobclickAgent.onEvent(getActivity(), "kowloonwarassist007");
					// NewsRaidersPage and VideoPage get only typeid and title. Tiles 1, 4 and 9
					// start their pages with no extras.
					Intent intent = new Intent(getActivity(), NewsRaidersPage.class);
					intent.putExtra("typeid", 7089);
					intent.putExtra("title", "新闻活动");
					startActivity(intent);
				} else if (v == layout8) {
					MobclickAgent.onEvent(getActivity(), "kowloonwarassist008");
					Intent intent = new Intent(getActivity(), NewsRaidersPage.class);
					intent.putExtra("typeid", 7090);
					intent.putExtra("title", "攻略技巧");
					startActivity(intent);
				} else if (v == layout9) {
					MobclickAgent.onEvent(getActivity(), "kowloonwarassist009");
					// No extras, so this page gets the same fallbacks as tile 1.
					startActivity(new Intent(getActivity(), NewGiftPage.class));

				}
			}
		};
		// Plays the press effect on the tapped tile. The callback above receives the tile when the
		// effect ends.
		ButtonClickAnimationUtil.animateClickView(v, animation);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name must match the one in onResume so that Umeng can pair the start and end
		// calls.
		MobclickAgent.onPageEnd("GudegFragmentone");
	}

	@Override
	public void onResume() {
		// Runs every time this page comes back, including on return from a page a tile started, so
		// each visit is timed from here to the next onPause.
		super.onResume();
		MobclickAgent.onPageStart("GudegFragmentone");
	}
}
