/*
 * Converts dp to pixels at the display density, rounded: 48dp at density 2 gives 96.
 */
package com.aldenor.homebase.ui.util;

import android.content.Context;

public class DisplayUtils {
	/**
	 * @return The dp value in pixels for the display density, rounded
	 */
	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
