/*
 * Shows the feed's placeholder image, decoded once at construction toward the display size and
 * stretched over whatever bounds it gets. Without a URL, or when loading fails, it fills its
 * bounds with a fixed opaque colour.
 */
package com.aldenor.homebase.ui.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;

import com.aldenor.homebase.data.model.ImageOptions;
import com.aldenor.homebase.data.store.ArticleRepository;

/**
 * Draws the placeholder image scaled to its bounds, or a plain colour when there is none.
 */
public class PlaceholderDrawable extends Drawable {
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Bitmap bitmap;

	public PlaceholderDrawable(Context context, String url) {
		paint.setColor(0xFF273238);
		if (url != null) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			try {
				// Loading runs on the calling thread inside the constructor, so building the
				// drawable waits for the image.
				bitmap = ArticleRepository.loadBitmap(context, url, new ImageOptions(metrics.widthPixels, metrics.heightPixels));
			} catch (Throwable e) {
				// Any failure, even an Error, is only logged; bitmap stays null and draw falls
				// back to the plain colour.
				Log.w("HomeBaseSDK", e.getClass().getSimpleName() + " while loading placeholder : " + e.getMessage());
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (bitmap != null) {
			// A null source rectangle takes the whole bitmap and scales it to the bounds without
			// keeping its aspect ratio.
			canvas.drawBitmap(bitmap, null, getBounds(), paint);
		} else {
			canvas.drawRect(getBounds(), paint);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.OPAQUE;
	}
}
