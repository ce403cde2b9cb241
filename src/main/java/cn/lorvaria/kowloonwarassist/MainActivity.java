/*
 * Launcher screen: a ViewPager whose adapter has two pages, with the first menu at position 0 and
 * the second menu at position 1.
 */
package cn.lorvaria.kowloonwarassist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import cn.lorvaria.kowloonwarassist.fragment.FirstMenuFragment;
import cn.lorvaria.kowloonwarassist.fragment.SecondMenuFragment;

/**
 * 启动页：左右滑动的两页菜单
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Any position other than 0 yields the second menu. getCount keeps positions at 0
				// and 1, and FragmentPagerAdapter calls this only when it holds no fragment for
				// that position yet.
				return position == 0 ? new FirstMenuFragment() : new SecondMenuFragment();
			}

			@Override
			public int getCount() {
				return 2;
			}
		});
	}
}
