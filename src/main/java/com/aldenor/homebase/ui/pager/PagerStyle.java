package com.aldenor.homebase.ui.pager;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.aldenor.homebase.ui.unlocker.SwipeUpListener;

/**
 * Provides all of the different icons necessary to style the ViewPager.
 */
public interface PagerStyle extends SwipeUpListener {
	/**
	 * Used to create the image of the navigation button.
	 *
	 * @param context Any context will do
	 * @return The image for the navigation button.
	 */
	Drawable createNavIcon(Context context);

	/**
	 * Used to create the icon of the options button in the top row.
	 *
	 * @param context Any context will do
	 * @return The icon for the options button.
	 */
	Drawable createOptionsIcon(Context context);

	/**
	 * Used to create the icon of the button in the bottom left corner.
	 *
	 * @param context Any context will do
	 * @return The icon for the corner button.
	 */
	Drawable createCloseIcon(Context context);

	/**
	 * The location of the navigation button.  True aligns the button to the top right corner of the
	 * ViewPager and false places it in the top row before the progress bar.
	 *
	 * @return true if the navigation icon should be placed in the top right corner of the screen.
	 */
	boolean shouldPlaceAtTop();
}
