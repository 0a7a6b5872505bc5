package com.aldenor.homebase.ui.pager;

import android.content.Context;

import com.aldenor.homebase.data.model.Article;

/**
 * ArticleLayout holds implementations only through a weak reference, so they must be strongly held
 * elsewhere.
 */
public interface ArticleClickListener {
	/**
	 * Called when an Article is clicked.
	 *
	 * @param context Any context will do
	 * @param article The Article that was clicked
	 */
	void onArticleClicked(Context context, Article article);
}
