/*
 * A row holding one fixed white 16dp "Read More" label; LockScreenActivity's renderArticle
 * receives it but leaves the text as built.
 */
package com.aldenor.homebase.ui.pager;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the "Read More" link of an article.
 */
public class ReadMoreLayout extends LinearLayout {
	public ReadMoreLayout(Context context) {
		super(context);
		TextView textView = new TextView(context);
		textView.setText("Read More");
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		textView.setTextColor(0xFFFFFFFF);
		addView(textView);
	}
}
