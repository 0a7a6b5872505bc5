/*
 * Adds the home header's title, and whether to show it, to the article text callback.
 */
package com.aldenor.homebase.ui.pager;

import android.content.Context;

/**
 * Gives the pages their texts.
 */
public interface PagerTextProvider extends ArticleTextRenderer {
	/**
	 * @return The title of the home page's header
	 */
	String getTitle(Context context);

	boolean shouldShowHeader(Context context);
}
