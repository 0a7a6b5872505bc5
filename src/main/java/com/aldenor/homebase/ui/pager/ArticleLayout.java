package com.aldenor.homebase.ui.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldenor.homebase.data.model.Article;
import com.aldenor.homebase.ui.util.DisplayUtils;

import java.lang.ref.WeakReference;

/**
 * Combines a {@link FromLayout} with a read more link and the article's body
 */
public class ArticleLayout extends LinearLayout implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
	private final FromLayout fromLayout;
	private final TextView bodyTextView;
	private final ReadMoreLayout readMoreLayout;

	private final Article article;
	/**
	 * Held weakly, so clicks do nothing once the listener has been collected.
	 */
	private final WeakReference<ArticleClickListener> listener;

	public ArticleLayout(Context context, Article article, int maxLines, ArticleTextRenderer textRenderer, ArticleClickListener listener) {
		super(context);
		this.article = article;

		setOrientation(VERTICAL);
		setClickable(true);
		setOnClickListener(this);
		this.listener = new WeakReference<>(listener);
		int margin = DisplayUtils.dpToPx(context, 24);
		fromLayout = createFromLayout(context, margin);
		addView(fromLayout);
		bodyTextView = createBodyTextView(context, margin);
		// Registered before the text is rendered so the listener runs after the first layout, when
		// the line count is known.
		bodyTextView.getViewTreeObserver().addOnGlobalLayoutListener(this);//this handles the case when text has only one line
		bodyTextView.setMaxLines(maxLines);
		addView(bodyTextView);
		readMoreLayout = createReadMoreLayout(context, margin);
		// This layout and the read more layout share onClick, which does not check which view was
		// clicked.
		readMoreLayout.setOnClickListener(this);
		readMoreLayout.setClickable(true);
		addView(readMoreLayout);
		// Runs last, once the header, body and read more views all exist and have been added.
		textRenderer.renderArticle(article, bodyTextView, fromLayout, readMoreLayout);
	}

	/**
	 * Creates the header (from layout)
	 *
	 * @param context Any context will do
	 * @param margin  Margin for left and right edges
	 * @return Configured FromLayout for the header
	 */
	private FromLayout createFromLayout(Context context, int margin) {
		FromLayout fromLayout = new FromLayout(context);
		LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.setMargins(margin, 0, margin, DisplayUtils.dpToPx(context, 20));
		fromLayout.setLayoutParams(params);
		return fromLayout;
	}

	/**
	 * Creates the article's body text view
	 *
	 * @param context Any context will do
	 * @param margin  Margin for left and right edges
	 * @return Configured TextView
	 */
	private TextView createBodyTextView(Context context, int margin) {
		TextView bodyTextView = new TextView(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(margin, 0, margin, DisplayUtils.dpToPx(context, 24));
		bodyTextView.setLayoutParams(params);
		bodyTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		bodyTextView.setEllipsize(TextUtils.TruncateAt.END);
		bodyTextView.setTextColor(0xFFFFFFFF);
		bodyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
		return bodyTextView;
	}

	/**
	 * Creates the layout holding the "Read More" link
	 *
	 * @param context Any context will do
	 * @param margin  Margin for left and right edges
	 * @return Configured ReadMoreLayout instance
	 */
	private ReadMoreLayout createReadMoreLayout(Context context, int margin) {
		ReadMoreLayout readMoreLayout = new ReadMoreLayout(context);
		LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.setMargins(margin, 0, margin, 0);
		readMoreLayout.setLayoutParams(params);
		return readMoreLayout;
	}

	@Override
	public void onClick(View view) {
		ArticleClickListener listener = this.listener.get();
		if (listener != null) {
			listener.onArticleClicked(getContext(), article);
		}
	}

	/**
	 * If the article has only one line of text then move the FromLayout closer to the text
	 */
	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		// removeOnGlobalLayoutListener exists only from API 16; below that this listener stays
		// registered and runs on every later layout pass.
		if (Build.VERSION.SDK_INT >= 16) {
			bodyTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		// The line count is valid only after layout. Empty text gives zero lines and keeps the
		// 20dp margin.
		if (bodyTextView.getLineCount() == 1) {
			//move the #from and the first line of text closer
			LinearLayout.LayoutParams fromLayoutParams = (LinearLayout.LayoutParams) fromLayout.getLayoutParams();
			// Replaces the 20dp bottom margin set in createFromLayout. Setting the params again
			// makes the change take effect.
			fromLayoutParams.bottomMargin = DisplayUtils.dpToPx(getContext(), 4);
			fromLayout.setLayoutParams(fromLayoutParams);
		}
	}

	/**
	 * Leaves only the read more layout reacting to clicks
	 */
	public void setReadMoreOnly() {
		//remove onClick and clickable so touches will fall-through
		// The read more layout keeps its own listener, so it still reaches onClick.
		setOnClickListener(null);
		setClickable(false);
	}
}
