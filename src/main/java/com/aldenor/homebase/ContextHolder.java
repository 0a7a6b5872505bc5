/*
 * Keeps only the application context of whatever context it is given, so every get returns that
 * one long-lived context.
 */
package com.aldenor.homebase;

import android.content.Context;

/**
 * Keeps the application context.
 */
public class ContextHolder {
	private final Context context;

	public ContextHolder(Context context) {
		this.context = context.getApplicationContext();
	}

	public Context get() {
		return context;
	}
}
