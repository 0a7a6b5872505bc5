/*
 * Stacks two single-story pages vertically at equal heights and hands both articles back to the
 * pager.
 */
package com.aldenor.homebase.ui.pager;

import android.content.Context;
import android.widget.LinearLayout;

import com.aldenor.homebase.data.model.Article;

/**
 * A page of two stories, one above the other.
 */
public class DoubleStoryLayout extends LinearLayout {
	private final SingleStoryLayout top;
	private final SingleStoryLayout bottom;

	public DoubleStoryLayout(Context context, Article article, Article article2, HomePagerAdapter adapter, PageListener listener) {
		super(context);
		setOrientation(VERTICAL);
		top = new SingleStoryLayout(context, article, adapter, listener);
		// Zero height with weight 1 on both children splits the height evenly.
		addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		bottom = new SingleStoryLayout(context, article2, adapter, listener);
		addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public Article[] getArticles() {
		// Always two entries; either is null when its story layout got a null article.
		return new Article[]{top.getArticle(), bottom.getArticle()};
	}
}
