package com.aldenor.homebase.ui;

import android.graphics.Typeface;

/**
 * Hosts the pager and gives its pages their fonts.
 */
public interface PagerHost {
	/**
	 * @param typefaceOptions A Typeface style such as Typeface.BOLD
	 * @return The typeface to draw that style with
	 */
	Typeface getTypeface(int typefaceOptions);
}
