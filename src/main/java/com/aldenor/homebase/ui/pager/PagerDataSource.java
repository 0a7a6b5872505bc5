package com.aldenor.homebase.ui.pager;

import android.content.Context;

import com.aldenor.homebase.ui.PagerHost;

/**
 * Represents a backing store for all of the data needed to display a set of Articles in a
 * ViewPager.
 */
public interface PagerDataSource extends PagerHost, ArticleTextRenderer {
	/**
	 * Together with a non-empty feed this decides whether the pages can be shown.
	 *
	 * @param context Any context will do
	 * @return Whether or not the pages are enabled
	 */
	boolean isEnabled(Context context);

	/**
	 * Provides the title of the ViewPager.
	 *
	 * @param context Any context will do
	 * @return The subtitle to show as the title of the ViewPager.
	 */
	String getSubtitle(Context context);

	/**
	 * Should the header info be shown?
	 *
	 * @param context Any context will do
	 * @return boolean of display preference.
	 */
	boolean shouldShowInfo(Context context);
}
