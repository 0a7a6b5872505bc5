package com.aldenor.homebase.ui.pager;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Used to display the article's from text and its source side by side.
 */
public class FromLayout extends LinearLayout {
	private TextView fromTextView;
	private TextView sourceTextView;

	public FromLayout(Context context) {
		super(context);
		setOrientation(HORIZONTAL);

		// Adding the views in this order puts the from text to the left of the source.
		fromTextView = createTextView(context);
		addView(fromTextView);
		sourceTextView = createTextView(context);
		addView(sourceTextView);
	}

	/**
	 * Creates a standardized text view for the #from layout.  It automatically sets the font size
	 * and color.
	 *
	 * @param context Any Context will do
	 * @return Configured single line TextView
	 */
	private TextView createTextView(Context context) {
		TextView textView = new TextView(context);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		textView.setTextColor(0xFFFFFFFF);
		// A fixed one line height plus single line mode keeps long from or source text from
		// wrapping and changing the header height.
		textView.setLines(1);
		textView.setSingleLine(true);
		return textView;
	}

	/**
	 * Returns a reference to the TextView for displaying the from text of the article
	 *
	 * @return TextView with the article's from text
	 */
	public TextView getFromTextView() {
		return fromTextView;
	}

	/**
	 * Returns a reference to the TextView for displaying the source of the article
	 *
	 * @return TextView with the article's source
	 */
	public TextView getSourceTextView() {
		return sourceTextView;
	}
}
