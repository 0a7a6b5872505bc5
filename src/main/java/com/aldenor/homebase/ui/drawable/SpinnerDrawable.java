/*
 * Draws a three-quarter white ring that turns with the drawable's level and serves as the
 * ProgressBar's spinner; each level change redraws it at the new angle.
 */
package com.aldenor.homebase.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A white arc that the ProgressBar turns through the drawable's level (0 to 10000 a turn).
 */
public class SpinnerDrawable extends Drawable {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SpinnerDrawable() {
		paint.setStyle(Paint.Style.STROKE);
		// Four pixels, not dp, so the ring looks thinner on denser screens.
		paint.setStrokeWidth(4);
		paint.setColor(0xFFFFFFFF);
	}

	@Override
	public void draw(Canvas canvas) {
		// The arc sits in the largest square centred in the bounds, inside the stroke.
		Rect bounds = getBounds();
		// Bounds of 48 by 40 give a radius of 20 - 4 = 16, so the oval spans 32 by 32 around the
		// centre.
		float radius = Math.min(bounds.width(), bounds.height()) / 2f - paint.getStrokeWidth();
		RectF oval = new RectF(bounds.exactCenterX() - radius, bounds.exactCenterY() - radius,
				bounds.exactCenterX() + radius, bounds.exactCenterY() + radius);
		// Level 2500 starts the arc at 90 degrees; the 270 degree sweep leaves a quarter-turn gap.
		canvas.drawArc(oval, getLevel() * 360f / 10000, 270, false, paint);
	}

	@Override
	protected boolean onLevelChange(int level) {
		// Without invalidateSelf the ring would keep its old angle; true reports that the look
		// changed.
		invalidateSelf();
		return true;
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
		return PixelFormat.TRANSLUCENT;
	}
}
