/*
 * Builds the second launcher page in the same way as the first menu. It inflates second_menu,
 * flips it in on API 14 and above, and binds six tiles to this fragment. It navigates only after
 * the press animation ends. Tiles 12 to 14 open SpecialRedersPage with an "arcenumid" typename,
 * and the rest start list pages with no extras. Umeng page timing uses a page name of its own.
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

import cn.lorvaria.kowloonwarassist.PhoneassistCollection;
import cn.lorvaria.kowloonwarassist.R;
import cn.lorvaria.kowloonwarassist.SYZLListPage;
import cn.lorvaria.kowloonwarassist.SpecialRedersPage;
import cn.lorvaria.kowloonwarassist.util.ButtonClickAnimationUtil;
import cn.lorvaria.kowloonwarassist.util.SwitchAnimationUtil;

import com.umeng.analytics.MobclickAgent;

/**
 * Second menu page: six tiles. Only tile 10 logs an Umeng event.
 */
public class SecondMenuFragment extends Fragment implements View.OnClickListener {
	/**
	 * Inflated root, kept so that initView can search it for the tiles.
	 */
	private View secondView;
	/**
	 * Numbered on from the first menu's 1 to 9. The click callback matches them by reference, so
	 * initView must run before any tap.
	 */
	private LinearLayout layout10, layout11, layout12, layout13, layout14,
			layout15;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// Inflated with a null parent, so layout_ attributes on the root of second_menu are not
		// applied.
		secondView = View.inflate(getActivity(), R.layout.second_menu, null);

		// The flip animation is skipped below API 14.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// The same flip as the first menu: from 90 degrees to 0 about the vertical axis over
			// 500 ms.
			new SwitchAnimationUtil().startAnimation(secondView,
					SwitchAnimationUtil.AnimationType.FLIP_HORIZON);
		}
		// Must follow the inflate, because it searches secondView for the tiles.
		initView();
		return secondView;
	}

	private void initView() {
		layout10 = (LinearLayout) secondView.findViewById(R.id.layout_10);
		layout11 = (LinearLayout) secondView.findViewById(R.id.layout_11);
		layout12 = (LinearLayout) secondView.findViewById(R.id.layout_12);
		layout13 = (LinearLayout) secondView.findViewById(R.id.layout_13);
		layout14 = (LinearLayout) secondView.findViewById(R.id.layout_14);
		layout15 = (LinearLayout) secondView.findViewById(R.id.layout_15);

		layout10.setOnClickListener(this);
		layout11.setOnClickListener(this);
		layout12.setOnClickListener(this);
		layout13.setOnClickListener(this);
		layout14.setOnClickListener(this);
		layout15.setOnClickListener(this);

	}

	/**
	 * A tap only starts the 160 ms press animation. Which page opens is decided in the callback
	 * once the animation ends.
	 */
	@Override
	public void onClick(View v) {
		// Navigation happens inside the animation callback. Tiles are matched by reference against
		// the view passed to it.
		ButtonClickAnimationUtil.ClickAnimation animation = new ButtonClickAnimationUtil.ClickAnimation() {

			@Override
			public void onClick(View v) {
				// Only this tile logs an event before starting its page.
				if (v == layout10) {
					MobclickAgent.onEvent(getActivity(), "kowloonwarassist010");
					// Started with no extras, so the list gets typeid 0 and the activity's label
					// as its heading.
					startActivity(new Intent(getActivity(), SYZLListPage.class));
				}else if(v == layout11){
					// Tiles 11 and 15 open the same PhoneassistCollection screen, and neither logs
					// an event.
					startActivity(new Intent(getActivity(), PhoneassistCollection.class));
				}else if(v == layout12){
					// Tiles 12, 13 and 14 differ only in typeid and title. All three pass the same
					// typename.
					Intent intent = new Intent(getActivity(),SpecialRedersPage.class);
					intent.putExtra("typeid", 1707);
					// This menu passes "arcenumid" as the typename, where the first menu passes
					// "typeid". SpecialRedersPage receives whichever string is given.
					intent.putExtra("typename", "arcenumid");
					intent.putExtra("title", "更新重点");
					startActivity(intent);
				}else if(v == layout13){
					Intent intent = new Intent(getActivity(),SpecialRedersPage.class);
					intent.putExtra("typeid", 1661);
					intent.putExtra("typename", "arcenumid");
					intent.putExtra("title", "新手攻略");
					startActivity(intent);
				}else if(v == layout14){
					Intent intent = new Intent(getActivity(),SpecialRedersPage.class);
					intent.putExtra("typeid", 1712);
					intent.putExtra("typename", "arcenumid");
					intent.putExtra("title", "装备排行");
					startActivity(intent);
				}else if(v == layout15){
					// Same destination as tile 11, also with no extras.
					startActivity(new Intent(getActivity(), PhoneassistCollection.class));
				}
			}
		};
		// Plays the press effect on the tapped tile. The callback receives the tile when the
		// effect ends.
		ButtonClickAnimationUtil.animateClickView(v, animation);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The name must match onPageStart in onResume so that Umeng pairs the calls.
		MobclickAgent.onPageEnd("GudgeFragmentwo");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Uses a different name from the first menu, so the two pages are timed under separate
		// names.
		MobclickAgent.onPageStart("GudgeFragmentwo");
	}
}
