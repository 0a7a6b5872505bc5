package com.aldenor.homebase.ui.pager;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldenor.homebase.data.model.Article;
import com.aldenor.homebase.data.model.ImageOptions;
import com.aldenor.homebase.data.store.ArticleRepository;
import com.aldenor.homebase.data.store.StoryFeed;
import com.aldenor.homebase.ui.PagerHost;
import com.aldenor.homebase.ui.drawable.PlaceholderDrawable;
import com.aldenor.homebase.ui.util.ViewRecycler;
import android.support.v4.view.PagerAdapter;

import java.lang.ref.WeakReference;

/**
 * Adapter providing the pages of the ViewPager.
 */
public class HomePagerAdapter extends PagerAdapter implements PagerHost, PagerTextProvider, PagerStateListener {
	private final PagerDataSource dataSource;
	private WeakReference<PageListener> hostReference;
	private StoryFeed feed;
	private boolean destroyed;

	public HomePagerAdapter(PagerDataSource dataSource, PageListener host, StoryFeed feed) {
		this.dataSource = dataSource;
		hostReference = new WeakReference<>(host);
		this.feed = feed;
	}

	@Override
	public int getCount() {
		//there is always at least one page, even when the feed is empty
		return Math.max(1, feed.size());
	}

	/**
	 * Used to check whether or not a View has been removed.  If destroyed then return
	 * POSITION_NONE (which requests a rebuild of all this information), otherwise return the tag
	 * index.
	 *
	 * @param object The View to inspect
	 * @return The index of the object as the tag attached to the object
	 */
	@Override
	public int getItemPosition(Object object) {
		// After notifyDataSetChanged every page reports POSITION_NONE until instantiateItem clears
		// the flag, forcing all pages to be rebuilt. Otherwise the tag set in instantiateItem keeps
		// the page at its position.
		return destroyed ? POSITION_NONE : (Integer) ((View) object).getTag();
	}

	@Override
	public Drawable getPlaceholder(Context context) {
		return new PlaceholderDrawable(context, feed.getPlaceholderUrl(context));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The first page built after a data change clears the flag, so later position checks use
		// the tags again.
		destroyed = false;
		View pageView;
		Context context = container.getContext();
		// Positions past the end of the feed, including the single page of an empty feed, get a
		// HomePageLayout with no article.
		if (feed.size() <= position) {//no story for this position
			pageView = new HomePageLayout(context, null, this, hostReference.get());
		} else {
			Article article = ArticleRepository.getArticle(context, feed.getStoryId(position));
			// Position 0 is always a HomePageLayout, even when the feed marks it as a double
			// story.
			if (position == 0) {
				pageView = new HomePageLayout(context, article, this, hostReference.get());
			} else {
				if (feed.isDoubleStory(position)) {
					Article article2 = ArticleRepository.getArticle(context, feed.getSecondStoryId(position));
					pageView = new DoubleStoryLayout(context, article, article2, this, hostReference.get());
				} else {
					pageView = new SingleStoryLayout(context, article, this, hostReference.get());
				}
			}
		}
		// getItemPosition and getArticlesAt both depend on this tag being the Integer position.
		pageView.setTag(position);
		container.addView(pageView);
		return pageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		// The view is detached from the pager before it is recycled.
		ViewRecycler.recycle(object);
	}

	@Override
	public void loadArticleImage(Article article, ImageView imageView, ImageOptions options) {
		if (article != null) {
			// Any Throwable, out of memory errors included, is logged and leaves the current image
			// in place.
			try {//to show the article bitmap
				imageView.setImageDrawable(new BitmapDrawable(imageView.getResources(),
						ArticleRepository.loadBitmap(imageView.getContext(), article.getImageUrl(), options)));
			} catch (Throwable e) {
				Log.w("HomeBaseSDK", e.getClass().getSimpleName() + " while loading image : " + e.getMessage());
			}
		} else {
			imageView.setImageDrawable(new ColorDrawable(0xFF273238));//placeholder color when there is no article
		}
	}

    @Override
    public void renderArticle(Article article, TextView textView, FromLayout fromLayout, ReadMoreLayout readMoreLayout) {
        dataSource.renderArticle(article, textView, fromLayout, readMoreLayout);
    }

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Typeface getTypeface(int typefaceOptions) {
		return dataSource.getTypeface(typefaceOptions);
	}

	@Override
	public void notifyDataSetChanged() {
		// Set before the superclass call so the position checks it triggers already see the flag.
		destroyed = true;
		super.notifyDataSetChanged();
	}

	@Override
	public boolean canShowPages(Context context) {
		// False for an empty feed, even though getCount still reports one page.
		return dataSource.isEnabled(context) && feed.size() > 0;
	}

	/**
	 * Used for retrieving the article represented at a particular position
	 *
	 * @param viewPager The ViewPager holding the views
	 * @param position  The position of the page to check
	 * @return The article being displayed (if any) at the position
	 */
	public Article[] getArticlesAt(ViewGroup viewPager, int position) {
		// The boxed position matches the page tag through equals. Page 0 is a HomePageLayout, so
		// it falls through and its article is read again from the repository. Any other position
		// with no matching view returns an empty array.
		View view = viewPager.findViewWithTag(position);
		if (view instanceof DoubleStoryLayout) {
			return ((DoubleStoryLayout) view).getArticles();
		} else if (view instanceof SingleStoryLayout) {
			return new Article[]{((SingleStoryLayout) view).getArticle()};
		} else {
			if (position == 0 && feed.size() > 0) {
				return new Article[]{ArticleRepository.getArticle(viewPager.getContext(), feed.getStoryId(0))};
			} else {
				return new Article[0];
			}
		}
	}

	@Override
	public String getTitle(Context context) {
		return dataSource.getSubtitle(context);
	}

	@Override
	public boolean shouldShowHeader(Context context) {
		return dataSource.shouldShowInfo(context);
	}
}
