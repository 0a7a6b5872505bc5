/*
 * Checks the lock screen end to end in Robolectric: each test writes a feed and article files into
 * app storage, opens the activity the way InvokeLockScreen starts it, then inspects or drives the
 * pager and PagerLayout. Views are found by the position tags the pages carry and by child indices
 * inside PagerLayout and ArticleLayout, so changing those layouts' child order breaks these tests.
 */
package com.aldenor.homebase;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.PopupMenu;

import com.aldenor.homebase.data.model.Article;
import com.aldenor.homebase.ui.drawable.PlaceholderDrawable;
import com.aldenor.homebase.ui.drawable.SpinnerDrawable;
import com.aldenor.homebase.ui.pager.ArticleLayout;
import com.aldenor.homebase.ui.pager.DoubleStoryLayout;
import com.aldenor.homebase.ui.pager.FromLayout;
import com.aldenor.homebase.ui.pager.HomePageLayout;
import com.aldenor.homebase.ui.pager.HomePagerAdapter;
import com.aldenor.homebase.ui.pager.PagerLayout;
import com.aldenor.homebase.ui.pager.SingleStoryLayout;
import com.aldenor.lockScreen.HomeBaseStarter;
import com.aldenor.shell.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final DisplayMetrics display = app.getResources().getDisplayMetrics();
	private LockScreenActivity activity;
	private PagerLayout pagerLayout;
	private ViewPager pager;

	private void write(String name, String text) throws IOException {
		File file = new File(app.getFilesDir(), "homebase/" + name);
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(text.getBytes("UTF-8"));
		}
	}

	/**
	 * Body and image go into the JSON unescaped, so they must hold no quote or backslash; each
	 * article gets "From <id>", "Source" and a url ending in its id.
	 */
	private void article(String id, String body, String image) throws IOException {
		write("articles/" + id + ".json", "{\"body\": \"" + body + "\", \"from\": \"From " + id + "\", \"source\": \"Source\", "
				+ "\"image\": \"" + image + "\", \"url\": \"https://example.org/" + id + "\"}");
	}

	/**
	 * Enables the SDK and opens the lock screen as invokeLockScreen starts it.
	 */
	private void open() {
		HomeBaseStarter.execute(app, Constants.SDKCommand.Enable, null);
		HomeBaseStarter.execute(app, Constants.SDKCommand.InvokeLockScreen, null);
		// The intent is taken from the shadow app and built into a fresh activity; each call
		// repoints the three fields at the new screen.
		Intent intent = shadowOf(app).getNextStartedActivity();
		activity = Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
		// PagerLayout is the content view's only child and holds the ViewPager as its child 0.
		pagerLayout = (PagerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		pager = (ViewPager) pagerLayout.getChildAt(0);
	}

	private void openOnThreeStories() throws IOException {
		write("feed.json", "{\"stories\": [[\"a0\"], [\"a1\"], [\"a2\", \"a3\"]]}");
		for (String id : new String[]{"a0", "a1", "a2", "a3"}) {
			// These image files don't exist, so every page keeps its placeholder.
			article(id, "Story " + id + " body", "file:/nowhere/" + id + ".png");
		}
		open();
	}

	/**
	 * Searches depth first, the view itself before its children, and returns the first match or
	 * null.
	 */
	private <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private void show(int position) {
		pager.setCurrentItem(position, false);
		// Running the queued main-thread work lets the pager create the pages around the new
		// position before the test looks them up.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(View view, int action, float x, float y) {
		// The event is dispatched at the root, so it takes the same route through PagerLayout as a
		// real touch.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void pagesFollowTheFeed() throws IOException {
		openOnThreeStories();
		HomePagerAdapter adapter = (HomePagerAdapter) pager.getAdapter();
		assertEquals(3, adapter.getCount());
		View home = pager.findViewWithTag(0);
		assertTrue(home instanceof HomePageLayout);
		// The home header, child 1 after the image, shows the activity's subtitle.
		assertEquals(activity.getSubtitle(app), ((android.widget.TextView) ((ViewGroup) home).getChildAt(1)).getText().toString());
		assertEquals("Story a0 body", adapter.getArticlesAt(pager, 0)[0].getBody());
		// Showing page 2 makes the pager create it, while page 1 stays alive as its neighbour.
		show(2);
		assertTrue(pager.findViewWithTag(1) instanceof SingleStoryLayout);
		assertTrue(pager.findViewWithTag(2) instanceof DoubleStoryLayout);
		Article[] articles = adapter.getArticlesAt(pager, 2);
		assertEquals("a2", articles[0].getId());
		assertEquals("a3", articles[1].getId());
	}

	@Test
	public void imagesLoadAtTheShownSizeAndAreRecycledWhenPagesAreRebuilt() throws IOException {
		File image = new File(app.getFilesDir(), "big.png");
		try (OutputStream out = new FileOutputStream(image)) {
			// At four times the display in each direction the decode uses a sample size of 4, so
			// the bitmap comes out exactly display wide.
			Bitmap.createBitmap(display.widthPixels * 4, display.heightPixels * 4, Bitmap.Config.ARGB_8888)
					.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		write("feed.json", "{\"stories\": [[\"a0\"], [\"a1\"]]}");
		article("a0", "Home", "file:" + image);
		article("a1", "Single", "file:" + image);
		open();
		View page = pager.findViewWithTag(1);
		Bitmap bitmap = ((BitmapDrawable) find(page, ImageView.class).getDrawable()).getBitmap();
		assertEquals(display.widthPixels, bitmap.getWidth());
		// Rebuilding the pages replaces page 1's view and must recycle the old page's bitmap.
		pager.getAdapter().notifyDataSetChanged();
		assertNotSame(page, pager.findViewWithTag(1));
		assertTrue(bitmap.isRecycled());
	}

	@Test
	public void missingStoriesShowNoTextAndFailedImagesKeepThePlaceholder() throws IOException {
		// With no feed file the feed is empty, yet the home page still exists, with no text and no
		// articles.
		open();
		assertEquals(1, pager.getAdapter().getCount());
		assertNull(find(pager.findViewWithTag(0), ArticleLayout.class));
		assertEquals(0, ((HomePagerAdapter) pager.getAdapter()).getArticlesAt(pager, 0).length);

		write("feed.json", "{\"stories\": [[\"a0\"], [\"gone\"], [\"a1\"]]}");
		article("a0", "Home", "file:/nowhere/a0.png");
		article("a1", "Single", "file:/nowhere/a1.png");
		open();
		// The "gone" article has no file, so page 1 shows only its image.
		show(1);
		assertNull(find(pager.findViewWithTag(1), ArticleLayout.class));
		assertTrue(find(pager.findViewWithTag(2), ImageView.class).getDrawable() instanceof PlaceholderDrawable);
	}

	@Test
	public void articleClicksOpenTheArticleAndOnlyReadMoreOnTheHomePage() throws IOException {
		openOnThreeStories();
		ArticleLayout homeArticle = find(pager.findViewWithTag(0), ArticleLayout.class);
		assertFalse(homeArticle.isClickable());
		// The home article layout itself ignores clicks; its child 2, the Read More link, opens
		// the article and closes the lock screen.
		homeArticle.performClick();
		assertNull(shadowOf(app).getNextStartedActivity());
		((View) homeArticle.getChildAt(2)).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.org/a0", intent.getDataString());
		assertTrue(activity.isFinishing());

		open();
		// On the other pages the whole article layout is clickable.
		find(pager.findViewWithTag(1), ArticleLayout.class).performClick();
		assertEquals("https://example.org/a1", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void oneLineBodyMovesTheFromLineCloser() throws IOException {
		write("feed.json", "{\"stories\": [[\"a0\"], [\"a1\"]]}");
		article("a0", "Short", "");
		article("a1", "A body long enough to wrap over several lines on any phone screen, and then some more words", "");
		open();
		FromLayout oneLine = find(pager.findViewWithTag(0), FromLayout.class);
		FromLayout wrapped = find(pager.findViewWithTag(1), FromLayout.class);
		// A body on one line gives the from line a 4dp bottom margin, and a wrapped body gives
		// 20dp.
		assertEquals(Math.round(4 * display.density), ((LinearLayout.LayoutParams) oneLine.getLayoutParams()).bottomMargin);
		assertEquals(Math.round(20 * display.density), ((LinearLayout.LayoutParams) wrapped.getLayoutParams()).bottomMargin);
	}

	@Test
	public void optionsMenuDisablesAndCloses() throws IOException {
		openOnThreeStories();
		// Child 2 of PagerLayout is the top row, whose child 2 is the options button.
		LinearLayout topRow = (LinearLayout) pagerLayout.getChildAt(2);
		topRow.getChildAt(2).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		assertEquals("Disable", menu.getMenu().getItem(0).getTitle());
		// The item's listener is called directly, as a tap on the shown popup would do.
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
		assertFalse(LockScreenController.isEnabled(app));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void navGoesBackAPageThenCloses() throws IOException {
		openOnThreeStories();
		show(1);
		// The nav button is child 0 of the top row; from page 1, one click goes back and a second
		// one closes.
		View nav = ((LinearLayout) pagerLayout.getChildAt(2)).getChildAt(0);
		nav.performClick();
		assertEquals(0, pager.getCurrentItem());
		assertFalse(activity.isFinishing());
		nav.performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cornerTouchCloses() throws IOException {
		openOnThreeStories();
		// A touch in the middle reaches onOutsideTouched, which does nothing; one at the
		// bottom-left corner hits the corner button and closes.
		touch(pagerLayout, MotionEvent.ACTION_DOWN, pagerLayout.getWidth() / 2f, pagerLayout.getHeight() / 2f);
		assertFalse(activity.isFinishing());
		touch(pagerLayout, MotionEvent.ACTION_DOWN, 1, pagerLayout.getHeight() - 1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void swipeUpOf48dpCloses() throws IOException {
		openOnThreeStories();
		float x = pagerLayout.getWidth() / 2f;
		// Starting 2 px above the bottom puts the touch inside the swipe area; 47dp up falls short
		// of the 48dp threshold and 48dp meets it.
		float y = pagerLayout.getHeight() - 2;
		touch(pagerLayout, MotionEvent.ACTION_DOWN, x, y);
		touch(pagerLayout, MotionEvent.ACTION_UP, x, y - 47 * display.density);
		assertFalse(activity.isFinishing());
		touch(pagerLayout, MotionEvent.ACTION_DOWN, x, y);
		touch(pagerLayout, MotionEvent.ACTION_UP, x, y - 48 * display.density);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void progressBarShowsAndHidesItsSpinner() throws IOException {
		openOnThreeStories();
		ProgressBar progressBar = find(pagerLayout, ProgressBar.class);
		assertTrue(progressBar.getIndeterminateDrawable() instanceof SpinnerDrawable);
		pagerLayout.setProgressBarVisibility(true);
		assertEquals(View.VISIBLE, progressBar.getVisibility());
		pagerLayout.setProgressBarVisibility(false);
		// Hidden means INVISIBLE, not GONE, so the bar keeps its place in the layout.
		assertEquals(View.INVISIBLE, progressBar.getVisibility());
	}
}
