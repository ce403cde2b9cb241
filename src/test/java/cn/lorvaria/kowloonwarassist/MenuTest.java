/*
 * Robolectric tests of the launcher. They check both ViewPager pages and their tile labels, and
 * the activity and extras each tile starts. They also check that BaseFragment's onCreateView
 * returns the layout from loadLayout and calls initView, setView and initListen in that order.
 */
package cn.lorvaria.kowloonwarassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorvaria.kowloonwarassist.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private static String word(MainActivity launcher, int tile) {
		// Takes the tile's first child, which is expected to be its label TextView.
		return ((TextView) ((LinearLayout) launcher.findViewById(tile)).getChildAt(0)).getText().toString();
	}

	@Test
	public void launcherShowsBothMenus() {
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) launcher.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("数据列表", word(launcher, R.id.layout_1));
		assertEquals("副将大全", word(launcher, R.id.layout_2));
		assertEquals(View.VISIBLE, launcher.findViewById(R.id.layout_9).getVisibility());
		// Moving to page 1 and idling lets the pager settle before the second menu's labels are
		// read.
		pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		assertEquals("实用资料", word(launcher, R.id.layout_10));
		assertEquals("装备排行", word(launcher, R.id.layout_14));
	}

	private static Intent click(MainActivity launcher, int tile) {
		launcher.findViewById(tile).performClick();
		// Idling runs the 160 ms press animation to its end, where the tile's callback starts the
		// activity that is read next.
		shadowOf(Looper.getMainLooper()).idle();
		// Returns the intent the tile just started, so each click below is checked on its own
		// intent.
		return shadowOf(launcher).getNextStartedActivity();
	}

	@Test
	public void tilesOpenTheirPagesWithTheirExtras() {
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent intent = click(launcher, R.id.layout_2);
		assertEquals(SpecialRedersPage.class.getName(), intent.getComponent().getClassName());
		assertEquals(31778, intent.getIntExtra("typeid", 0));
		assertEquals("副将大全", intent.getStringExtra("title"));
		assertEquals("typeid", intent.getStringExtra("typename"));

		intent = click(launcher, R.id.layout_7);
		assertEquals(NewsRaidersPage.class.getName(), intent.getComponent().getClassName());
		assertEquals(7089, intent.getIntExtra("typeid", 0));

		intent = click(launcher, R.id.layout_12);
		assertEquals(SpecialRedersPage.class.getName(), intent.getComponent().getClassName());
		assertEquals("arcenumid", intent.getStringExtra("typename"));
		assertEquals(1707, intent.getIntExtra("typeid", 0));

		intent = click(launcher, R.id.layout_1);
		assertEquals(DataListPage.class.getName(), intent.getComponent().getClassName());
		// Tile 1 passes no extras at all, so getExtras returns null.
		assertEquals(null, intent.getExtras());

		intent = click(launcher, R.id.layout_11);
		assertEquals(PhoneassistCollection.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void baseFragmentReturnsLoadedLayoutThenRunsItsHooksInOrder() {
		final List<String> calls = new ArrayList<String>();
		// A plain View for the fragment to return. Its activity is built but never started.
		final View loaded = new View(Robolectric.buildActivity(MainActivity.class).get());
		BaseFragment fragment = new BaseFragment() {
			@Override
			public View loadLayout() {
				calls.add("loadLayout");
				return loaded;
			}

			@Override
			public void initView() {
				// Records whether v already held loadLayout's result when initView ran.
				calls.add("initView " + (v == loaded));
			}

			@Override
			public void setView() {
				calls.add("setView");
			}

			@Override
			public void initListen() {
				calls.add("initListen");
			}
		};
		// Called directly with a null inflater, container and state, so the base class must not
		// need them to build its view.
		assertSame(loaded, fragment.onCreateView(null, null, (Bundle) null));
		// Pins the hook order: layout first, then view lookup, view setup and listeners.
		assertEquals(Arrays.asList("loadLayout", "initView true", "setView", "initListen"), calls);
	}
}
