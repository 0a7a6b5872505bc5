/*
 * Builds the first pager page as a frame: the story image at the back, an optional bold white
 * header near the top, and the first story's text, of which only Read More responds.
 */
package com.aldenor.homebase.ui.pager;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aldenor.homebase.data.model.Article;
import com.aldenor.homebase.ui.util.DisplayUtils;

/**
 * The first page: the header and the first story, of which only Read More reacts to clicks.
 */
public class HomePageLayout extends FrameLayout {
	public HomePageLayout(Context context, Article article, HomePagerAdapter adapter, PageListener listener) {
		super(context);
		// Added first so it is drawn behind the header and the text.
		addView(SingleStoryLayout.createImageView(context, article, adapter));
		if (adapter.shouldShowHeader(context)) {
			TextView header = new TextView(context);
			header.setText(adapter.getTitle(context));
			header.setTypeface(adapter.getTypeface(Typeface.BOLD));
			header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
			header.setTextColor(0xFFFFFFFF);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
			// 56dp is 112 px at density 2.
			params.topMargin = DisplayUtils.dpToPx(context, 56);
			addView(header, params);
		}
		// Without an article, or when canShowPages is false, the page shows only the image and the
		// header.
		if (article != null && adapter.canShowPages(context)) {
			ArticleLayout articleLayout = SingleStoryLayout.createArticleLayout(context, article, adapter, listener);
			articleLayout.setReadMoreOnly();
			addView(articleLayout);
		}
	}
}
