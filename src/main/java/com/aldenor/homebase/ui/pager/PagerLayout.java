package com.aldenor.homebase.ui.pager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.aldenor.homebase.ui.drawable.SpinnerDrawable;
import com.aldenor.homebase.ui.unlocker.SwipeUpLayout;
import com.aldenor.homebase.ui.unlocker.SwipeUpListener;
import com.aldenor.homebase.ui.util.DisplayUtils;

import java.lang.ref.WeakReference;

public class PagerLayout extends RelativeLayout implements View.OnClickListener {
	private ImageView navButton;
	private ImageView cornerButton;
	private ImageView optionsButton;
	private ProgressBar progressBar;
	/**
	 * Held weakly. The owner must keep the listener reachable for as long as this layout handles
	 * clicks and touches.
	 */
	private WeakReference<PagerEventListener> listener;

	/**
	 * In a RelativeLayout later children draw above earlier ones. The order here is content,
	 * shade, top row, nav button, swipe area, then the corner button on top.
	 */
	public PagerLayout(Context context, View contentView, PagerStyle pagerStyle, PagerEventListener listener, boolean showBackArrow, boolean showOptions) {
		super(context);
		this.listener = new WeakReference<>(listener);

		//content takes up the whole area
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(contentView);

		//add a shaded bar to ensure there's contrast with the icons
		ImageView optionsShade = new ImageView(context);
		// Black at alpha 0x90 fading to fully transparent over the 40dp height.
		optionsShade.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x90000000, 0}));
		optionsShade.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 40)));
		addView(optionsShade);

		//row at the top holding the buttons and the progress bar
		LinearLayout optionsLayout = createLinearLayout(context);
		addView(optionsLayout);

		//set up the navigation button, either aligned to the top right or placed in the top row
		navButton = createButton(context, pagerStyle.shouldPlaceAtTop());
		navButton.setImageDrawable(pagerStyle.createNavIcon(context));
		// When placed at top the nav button is a direct child aligned right and overlaps the row.
		// Otherwise it comes first in the row, before the progress bar.
		if (pagerStyle.shouldPlaceAtTop()) {
			addView(navButton);
		} else {
			optionsLayout.addView(navButton);
		}

		//create progress bar - it'll be invisible by default
		progressBar = createProgressBar(context);
		optionsLayout.addView(progressBar);

		// When options are off optionsButton stays null and onClick never matches it.
		if (showOptions) {
			//set up the options button
			optionsButton = new ImageView(context);
			// Added last to the row, so its MATCH_PARENT width fills the space left after the nav
			// button and progress bar.
			optionsButton.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 36)));
			optionsButton.setImageDrawable(pagerStyle.createOptionsIcon(context));
			int toolbarIconPadding = DisplayUtils.dpToPx(context, 6);
			optionsButton.setPadding(toolbarIconPadding, toolbarIconPadding, toolbarIconPadding, toolbarIconPadding);
			optionsButton.setClickable(true);
			optionsButton.setOnClickListener(this);
			optionsLayout.addView(optionsButton);
		}

		//add the swipe layout
		addView(createSwipeUpLayout(context, pagerStyle));

		//add the corner button
		cornerButton = createCornerButton(context);
		cornerButton.setImageDrawable(pagerStyle.createCloseIcon(context));
		addView(cornerButton);
	}

	/**
	 * Helper function for creating a side-aligned button
	 *
	 * @param context         Any context will do
	 * @param alignToTopRight Whether to align the button to the right of the view
	 * @return Configured ImageView to use as a button.
	 */
	private ImageView createButton(Context context, boolean alignToTopRight) {
		ImageView button = new ImageView(context);
		// A 40dp square with 8dp padding leaves 24dp for the image.
		LayoutParams params = new LayoutParams(DisplayUtils.dpToPx(context, 40),
				DisplayUtils.dpToPx(context, 40));
		if (alignToTopRight) {
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		int padding = DisplayUtils.dpToPx(context, 8);
		button.setPadding(padding, padding, padding, padding);
		button.setLayoutParams(params);
		button.setClickable(true);
		button.setOnClickListener(this);
		return button;
	}

	/**
	 * Builds a new LinearLayout to hold the options buttons
	 *
	 * @param context Any context will do
	 * @return Configured LinearLayout for holding the top row
	 */
	private LinearLayout createLinearLayout(Context context) {
		LinearLayout optionsLayout = new LinearLayout(context);
		optionsLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 40)));
		optionsLayout.setOrientation(LinearLayout.HORIZONTAL);
		return optionsLayout;
	}

	/**
	 * Creates the swipe up area at the bottom center of the view
	 *
	 * @param context  Any context will do
	 * @param listener Listener handed to the SwipeUpLayout
	 * @return SwipeUpLayout for swiping up from the bottom of the screen
	 */
	private SwipeUpLayout createSwipeUpLayout(Context context, SwipeUpListener listener) {
		SwipeUpLayout swipeUpLayout = new SwipeUpLayout(context, listener);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.addRule(CENTER_HORIZONTAL);
		swipeUpLayout.setLayoutParams(params);
		swipeUpLayout.setClickable(true);
		// Clicks on the swipe area reach onClick but match neither button, so they are ignored.
		swipeUpLayout.setOnClickListener(this);
		return swipeUpLayout;
	}

	/**
	 * Helper method for determining if a pair of coordinates is inside of the corner button
	 *
	 * @param x The x-position in the view
	 * @param y The y-position in the view
	 * @return true if the point lies within the bounds of the corner button
	 */
	private boolean isInsideCornerButton(float x, float y) {
		// Edges are inclusive. The child bounds are in this layout's coordinates, the same space
		// as the touch event's x and y.
		return cornerButton.getLeft() <= x && cornerButton.getRight() >= x &&
				cornerButton.getTop() <= y && cornerButton.getBottom() >= y;
	}

	/**
	 * Creates an invisible ProgressBar for the LinearLayout holding the buttons
	 *
	 * @param context Any context will do
	 * @return Configured ProgressBar for placing in the LinearLayout
	 */
	private ProgressBar createProgressBar(Context context) {
		ProgressBar progressBar = new ProgressBar(context);
		LayoutParams layoutParams = new LayoutParams(DisplayUtils.dpToPx(context, 16), DisplayUtils.dpToPx(context, 40));
		progressBar.setLayoutParams(layoutParams);
		progressBar.setIndeterminateDrawable(new SpinnerDrawable());
		// INVISIBLE rather than GONE keeps its 16dp slot, so the row does not shift when the bar
		// is shown.
		progressBar.setVisibility(INVISIBLE);
		return progressBar;
	}

	private ImageView createCornerButton(Context context) {
		ImageView button = new ImageView(context);
		// An 80dp touch area. Padding of 8dp left and bottom and 40dp top and right leaves a 32dp
		// icon pushed into the bottom left corner.
		LayoutParams params = new LayoutParams(DisplayUtils.dpToPx(context, 80), DisplayUtils.dpToPx(context, 80));
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		button.setPadding(
				DisplayUtils.dpToPx(context, 8),
				DisplayUtils.dpToPx(context, 40),
				DisplayUtils.dpToPx(context, 40),
				DisplayUtils.dpToPx(context, 8));
		button.setLayoutParams(params);
		button.setClickable(true);
		button.setOnClickListener(this);
		return button;
	}

	@Override
	public void onClick(View view) {
		// Matched by identity against the two buttons created here.
		if (view == optionsButton) {
			listener.get().onOptionsClicked();
		} else if (view == navButton) {
			listener.get().onNavClicked();
		}
	}

	/**
	 * Reports whether a touch starts inside the corner button or anywhere else.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Only the start of a gesture is reported. Move and up events are not reported.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			if (isInsideCornerButton(event.getX(), event.getY())) {
				listener.get().onCornerTouched();
			} else {
				listener.get().onOutsideTouched();
			}
		}
		// Intercepting is left to the superclass, so children still receive the touch after the
		// report.
		return super.onInterceptTouchEvent(event);
	}

	/**
	 * Switches the indeterminate ProgressBar between visible and not visible
	 *
	 * @param visible Whether or not to show the progress bar
	 */
	public void setProgressBarVisibility(boolean visible) {
		progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
}
