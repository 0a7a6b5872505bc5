/*
 * Callback for a completed swipe up on SwipeUpLayout.
 */
package com.aldenor.homebase.ui.unlocker;

/**
 * Told when the user swipes up to unlock.
 */
public interface SwipeUpListener {
	void onSwipeUp();
}
