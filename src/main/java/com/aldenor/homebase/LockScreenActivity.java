/*
 * Shows the stored story feed in a ViewPager and answers the callbacks of the pager's adapter and
 * layout, supplying texts, fonts and icons and turning clicks and touches into paging or closing.
 * The activity itself is handed to HomePagerAdapter and PagerLayout as what they call back into,
 * so these methods run while pages are built and touched. Opening an article, choosing Disable,
 * touching the corner button and swiping up all end in finish().
 */
package com.aldenor.homebase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.aldenor.homebase.data.model.Article;
import com.aldenor.homebase.data.store.StoryFeed;
import com.aldenor.homebase.ui.pager.FromLayout;
import com.aldenor.homebase.ui.pager.HomePagerAdapter;
import com.aldenor.homebase.ui.pager.PageListener;
import com.aldenor.homebase.ui.pager.PagerDataSource;
import com.aldenor.homebase.ui.pager.PagerEventListener;
import com.aldenor.homebase.ui.pager.PagerLayout;
import com.aldenor.homebase.ui.pager.PagerStyle;
import com.aldenor.homebase.ui.pager.ReadMoreLayout;

import java.text.DateFormat;
import java.util.Date;

/**
 * The lock screen: the stored stories in a pager, with its controls.
 */
public class LockScreenActivity extends Activity implements PagerDataSource, PageListener, PagerEventListener, PagerStyle {
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pager = new ViewPager(this);
		// The feed is read from storage once, here; a missing or unreadable feed gives an empty
		// one.
		pager.setAdapter(new HomePagerAdapter(this, this, StoryFeed.load(this)));
		setContentView(new PagerLayout(this, pager, this, this, true, true));
	}

	@Override
	public boolean isEnabled(Context context) {
		return LockScreenController.isEnabled(context);
	}

	@Override
	public String getSubtitle(Context context) {
		// Today's date in the default locale's long style, worked out again on every call.
		return DateFormat.getDateInstance(DateFormat.LONG).format(new Date());
	}

	@Override
	public boolean shouldShowInfo(Context context) {
		return true;
	}

	@Override
	public void renderArticle(Article article, TextView textView, FromLayout fromLayout, ReadMoreLayout readMoreLayout) {
		textView.setText(article.getBody());
		fromLayout.getFromTextView().setText(article.getFrom());
		// The Read More layout is left as built, with its fixed text; the source follows the from
		// text after a middle dot.
		fromLayout.getSourceTextView().setText(" · " + article.getSource());
	}

	@Override
	public Typeface getTypeface(int typefaceOptions) {
		return Typeface.defaultFromStyle(typefaceOptions);
	}

	@Override
	public void onArticleClicked(Context context, Article article) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(article.getUrl())));
		// The lock screen closes once the article's viewer has been asked to open.
		finish();
	}

	@Override
	public void onOptionsClicked() {
		PopupMenu menu = new PopupMenu(this, pager);
		menu.getMenu().add("Disable");
		// Any item runs this listener without a check of which one it is; Disable is the only
		// item, and returning true marks the click as handled.
		menu.setOnMenuItemClickListener(item -> {
			LockScreenController.disable(this);
			finish();
			return true;
		});
		menu.show();
	}

	@Override
	public void onNavClicked() {
		// Page 0 is the first page, so there is nowhere further back and the screen closes
		// instead.
		if (pager.getCurrentItem() == 0) {
			finish();
		} else {
			pager.setCurrentItem(pager.getCurrentItem() - 1);
		}
	}

	@Override
	public void onCornerTouched() {
		finish();
	}

	@Override
	public void onOutsideTouched() {
		// The pages take that touch.
	}

	@Override
	public Drawable createNavIcon(Context context) {
		return context.getResources().getDrawable(R.drawable.nav);
	}

	@Override
	public Drawable createOptionsIcon(Context context) {
		return context.getResources().getDrawable(R.drawable.options);
	}

	@Override
	public Drawable createCloseIcon(Context context) {
		return context.getResources().getDrawable(R.drawable.close);
	}

	@Override
	public boolean shouldPlaceAtTop() {
		return false;
	}

	@Override
	public void onSwipeUp() {
		finish();
	}
}
