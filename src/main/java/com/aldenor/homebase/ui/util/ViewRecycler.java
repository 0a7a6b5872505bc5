/*
 * Frees page memory by walking a view tree depth first and recycling the bitmap behind each
 * ImageView's BitmapDrawable.
 */
package com.aldenor.homebase.ui.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Frees the bitmaps of a destroyed page.
 */
public class ViewRecycler {
	/**
	 * Walks the view and its children, dropping each ImageView's BitmapDrawable and recycling its
	 * bitmap.
	 */
	public static void recycle(Object view) {
		if (view instanceof ImageView) {
			ImageView imageView = (ImageView) view;
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof BitmapDrawable) {
				// Detached before recycling so the view can't draw a recycled bitmap; other
				// drawables, such as PlaceholderDrawable, are left alone.
				imageView.setImageDrawable(null);
				((BitmapDrawable) drawable).getBitmap().recycle();
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				recycle(group.getChildAt(i));
			}
		}
	}
}
