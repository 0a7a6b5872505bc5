/*
 * Shows a padded white "Swipe up to unlock" label and watches its own touches, remembering where
 * each one went down and calling the listener when it lifts far enough above.
 */
package com.aldenor.homebase.ui.unlocker;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldenor.homebase.ui.util.DisplayUtils;

/**
 * The "Swipe up to unlock" area. A touch that ends 48dp or more above where it went down is a
 * swipe up.
 */
public class SwipeUpLayout extends LinearLayout {
	private final SwipeUpListener listener;
	private float downY;

	public SwipeUpLayout(Context context, SwipeUpListener listener) {
		super(context);
		this.listener = listener;
		TextView textView = new TextView(context);
		textView.setText("Swipe up to unlock");
		textView.setTextColor(0xFFFFFFFF);
		int padding = DisplayUtils.dpToPx(context, 16);
		textView.setPadding(padding, padding, padding, padding);
		addView(textView);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP
				&& downY - event.getY() >= DisplayUtils.dpToPx(getContext(), 48)) {
			// At density 2, 48dp is 96 px: down at 1200 and up at 1104 is a swipe, while up at
			// 1105 is not.
			listener.onSwipeUp();
		}
		// Passed on so clicks keep working.
		return super.onTouchEvent(event);
	}
}
