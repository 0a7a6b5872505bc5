package com.aldenor.homebase.ui.pager;

/**
 * The listener that the pages hand to their ArticleLayouts.
 */
public interface PageListener extends ArticleClickListener {
}
