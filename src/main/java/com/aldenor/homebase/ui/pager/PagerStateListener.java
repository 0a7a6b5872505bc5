/*
 * Supplies the pages' images and a gate on whether story text may be shown at all.
 */
package com.aldenor.homebase.ui.pager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.aldenor.homebase.data.model.Article;
import com.aldenor.homebase.data.model.ImageOptions;

/**
 * Gives the pages their images and tells whether stories can be shown.
 */
public interface PagerStateListener {
	boolean canShowPages(Context context);

	/**
	 * @return The drawable shown until an article's image is loaded
	 */
	Drawable getPlaceholder(Context context);

	/**
	 * article may be null, and options carries the display size in pixels.
	 */
	void loadArticleImage(Article article, ImageView imageView, ImageOptions options);
}
