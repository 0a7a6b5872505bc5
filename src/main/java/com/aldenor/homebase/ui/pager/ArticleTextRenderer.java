/*
 * Lets the host fill an article's body, from and source texts into views that the pages build.
 */
package com.aldenor.homebase.ui.pager;

import android.widget.TextView;

import com.aldenor.homebase.data.model.Article;

/**
 * Puts an article's texts into the views of an {@link ArticleLayout}.
 */
public interface ArticleTextRenderer {
	void renderArticle(Article article, TextView textView, FromLayout fromLayout, ReadMoreLayout readMoreLayout);
}
