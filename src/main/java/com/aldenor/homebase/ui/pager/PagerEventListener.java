/*
 * Receives PagerLayout's button clicks and touches, splitting touches by whether they began inside
 * the corner button.
 */
package com.aldenor.homebase.ui.pager;

/**
 * Told of the clicks and touches that {@link PagerLayout} reports.
 */
public interface PagerEventListener {
	void onOptionsClicked();

	void onNavClicked();

	/**
	 * A touch started inside the corner button.
	 */
	void onCornerTouched();

	/**
	 * A touch started anywhere outside the corner button.
	 */
	void onOutsideTouched();
}
