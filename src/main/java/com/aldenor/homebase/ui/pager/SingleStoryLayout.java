/*
 * Builds one pager page as a frame, with the story image behind the article text. Its two static
 * builders are shared with HomePageLayout, which uses the same image and text under its own
 * header. A null article gives an image-only page.
 */
package com.aldenor.homebase.ui.pager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aldenor.homebase.data.model.Article;
import com.aldenor.homebase.data.model.ImageOptions;
import com.aldenor.homebase.ui.util.DisplayUtils;

/**
 * A page of one story: its image across the page and its text near the bottom.
 */
public class SingleStoryLayout extends FrameLayout {
	private final Article article;

	public SingleStoryLayout(Context context, Article article, HomePagerAdapter adapter, PageListener listener) {
		super(context);
		this.article = article;
		// Added before the text so the text is drawn over it.
		addView(createImageView(context, article, adapter));
		if (article != null) {
			addView(createArticleLayout(context, article, adapter, listener));
		}
	}

	/**
	 * Creates the page's image: the placeholder, then the article's image at the display size.
	 */
	static ImageView createImageView(Context context, Article article, HomePagerAdapter adapter) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The placeholder shows until loadArticleImage sets another drawable, and stays if loading
		// fails.
		imageView.setImageDrawable(adapter.getPlaceholder(context));
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// The display size is used because the new view is not yet laid out and has no size of its
		// own.
		adapter.loadArticleImage(article, imageView, new ImageOptions(metrics.widthPixels, metrics.heightPixels));
		return imageView;
	}

	/**
	 * Creates the article's text at the bottom, above the swipe area.
	 */
	static ArticleLayout createArticleLayout(Context context, Article article, HomePagerAdapter adapter, PageListener listener) {
		ArticleLayout articleLayout = new ArticleLayout(context, article, 4, adapter, listener);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		// At density 2 this margin is 144 px.
		params.bottomMargin = DisplayUtils.dpToPx(context, 72);
		articleLayout.setLayoutParams(params);
		return articleLayout;
	}

	public Article getArticle() {
		return article;
	}
}
