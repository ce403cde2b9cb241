/*
 * Robolectric tests of the article list and article screens, run against ArticleApiServer, which
 * is started before each test and stopped after it. Each test opens a page with the extras a menu
 * tile would pass. Because the list loads over Volley asynchronously, each test then idles the
 * main looper until the expected view state or grid size appears. The tests cover 20-item paging
 * with each page fetched once, the no-result layout, search replacing the list, search surviving
 * paging, and opening an article from a grid cell.
 */
package cn.lorvaria.kowloonwarassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvaria.kowloonwarassist.data.NewsRaiders;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ArticleApiServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleListTest {

	@Before
	public void startServer() throws Exception {
		ArticleApiServer.start();
	}

	@After
	public void stopServer() {
		ArticleApiServer.stop();
	}

	/** Runs the main looper until the condition holds, a few seconds at most. */
	private static void await(Callable<Boolean> condition) throws Exception {
		// Up to 250 rounds of idling and sleeping 20 ms gives about 5 seconds for Volley's
		// background threads to deliver. The final assert fails the test if the condition never
		// held.
		for (int i = 0; i < 250 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.call());
	}

	private static Activity open(Class<? extends Activity> page, Intent intent) {
		// setClass aims the intent at the page being built so its extras reach that page. setup
		// then drives the activity through creation and resume, which adds the DataFragment.
		return Robolectric.buildActivity(page, intent.setClass(RuntimeEnvironment.getApplication(), page)).setup().get();
	}

	private static Callable<Boolean> shown(final Activity page, final int id) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// An id missing from the layout throws here, so await reports an error instead of
				// timing out.
				return page.findViewById(id).getVisibility() == View.VISIBLE;
			}
		};
	}

	private static Callable<Boolean> count(final GridView grid, final int n) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return grid.getCount() == n;
			}
		};
	}

	@Test
	public void pageOneFillsTheGridAndScrollingToTheEndAddsPageTwo() throws Exception {
		// The same typeid and title that tile 2 passes, without the typename.
		Activity page = open(SpecialRedersPage.class, new Intent().putExtra("typeid", 31778).putExtra("title", "副将大全"));
		assertEquals("副将大全", ((TextView) page.findViewById(R.id.page_title)).getText().toString());
		await(shown(page, R.id.grid_tongyong));
		GridView grid = (GridView) page.findViewById(R.id.grid_tongyong);
		assertEquals(20, grid.getCount());
		// Once page one is in, the loading hint is expected to be hidden while the bottom loading
		// row stays visible.
		assertEquals(View.GONE, page.findViewById(R.id.loading_tishi).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.layout_loading).getVisibility());

		// Flinging to the end loads page two. 26 items in all means page two held 6, and the
		// loading row is expected to disappear after this short page.
		grid.fling(20000);
		await(count(grid, 26));
		assertEquals("副将 赵云 进阶", ((NewsRaiders) grid.getItemAtPosition(25)).getTitle());
		assertEquals(View.GONE, page.findViewById(R.id.layout_loading).getVisibility());
	}

	@Test
	public void noArticlesOrNoServerShowsTheNoResultLayout() throws Exception {
		// The extras tile 3 passes. For this typeid the test expects no articles, so the no-result
		// layout should show.
		Activity page = open(VideoPage.class, new Intent().putExtra("typeid", 7091).putExtra("title", "高手视频"));
		await(shown(page, R.id.tongyong_none_result_layout));
		assertEquals(View.GONE, page.findViewById(R.id.loading_tishi).getVisibility());

		// With the server down the request fails, and that too must end in the no-result layout
		// with the grid hidden.
		ArticleApiServer.stop();
		page = open(DataListPage.class, new Intent());
		// No title extra was passed, so the heading is the activity's own label.
		assertEquals("数据列表", ((TextView) page.findViewById(R.id.page_title)).getText().toString());
		await(shown(page, R.id.tongyong_none_result_layout));
		assertEquals(View.GONE, page.findViewById(R.id.grid_tongyong).getVisibility());
		// Started again so that the server is running when @After stops it.
		ArticleApiServer.start();
	}

	@Test
	public void searchReplacesTheListWithMatchingTitles() throws Exception {
		Activity page = open(SpecialRedersPage.class, new Intent().putExtra("typeid", 31778).putExtra("title", "副将大全"));
		GridView grid = (GridView) page.findViewById(R.id.grid_tongyong);
		await(count(grid, 20));
		((EditText) page.findViewById(R.id.search_keyword)).setText("副将 赵云");
		page.findViewById(R.id.search_button).performClick();
		// The search replaces all 20 items with only the two titles that contain the keyword, in
		// the order the server returned them.
		await(count(grid, 2));
		assertEquals("副将 赵云", ((NewsRaiders) grid.getItemAtPosition(0)).getTitle());
		assertEquals("副将 赵云 进阶", ((NewsRaiders) grid.getItemAtPosition(1)).getTitle());
	}

	@Test
	public void loadMoreFetchesEachPageOnceAndKeepsTheSearch() throws Exception {
		Activity page = open(DataListPage.class, new Intent());
		GridView grid = (GridView) page.findViewById(R.id.grid_tongyong);
		await(count(grid, 20));
		// Selecting the last of the 20 cells puts the grid at its bottom, so an idle scroll state
		// counts as reaching the end.
		grid.setSelection(19);
		shadowOf(Looper.getMainLooper()).idle();
		// two scroll events at the bottom before page 2 has come
		AbsListView.OnScrollListener scroll = shadowOf(grid).getOnScrollListener();
		// Two idle events before page two arrives check that a load already in flight is not
		// requested a second time.
		scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		await(count(grid, 40));
		// Still exactly 40 after a further 300 ms, which shows page two was appended once and not
		// twice.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(40, grid.getCount());
		// A third page of one article brings the count to 41.
		grid.fling(20000);
		await(count(grid, 41));

		((EditText) page.findViewById(R.id.search_keyword)).setText("副将");
		// A new search starts again from the first page of matches: 20 items, then 26 after
		// scrolling. This shows the page count was reset and the keyword was kept for page two.
		page.findViewById(R.id.search_button).performClick();
		await(count(grid, 20));
		grid.fling(20000);
		await(count(grid, 26));
		assertEquals("副将 赵云 进阶", ((NewsRaiders) grid.getItemAtPosition(25)).getTitle());
	}

	@Test
	public void gridItemOpensTheArticlePageWithItsPicture() throws Exception {
		Activity page = open(NewsRaidersPage.class, new Intent().putExtra("typeid", 7089).putExtra("title", "新闻活动"));
		GridView grid = (GridView) page.findViewById(R.id.grid_tongyong);
		await(count(grid, 3));
		// Clicking the cell at position 1 must start NewsDetailActivity with that article's aid,
		// title and litpic.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1028, intent.getIntExtra("aid", 0));
		assertEquals("周末双倍活动", intent.getStringExtra("title"));
		assertEquals("http://assistant-api.example/pic/blue.png", intent.getStringExtra("litpic"));

		// Built from the very intent the grid started, so the hand-off from list to article page
		// is covered end to end.
		Activity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		assertEquals("周末双倍活动", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
		final ImageView picture = (ImageView) detail.findViewById(R.id.detail_litpic);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return picture.getDrawable() != null;
			}
		});
		// The served picture is expected to arrive at 64 pixels wide, because Volley was asked for
		// no downscaling.
		assertEquals(64, picture.getDrawable().getIntrinsicWidth());
	}
}
