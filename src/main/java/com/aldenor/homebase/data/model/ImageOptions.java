/*
 * An immutable pixel width and height; loadBitmap keeps halving the decoded size only while both
 * sides stay at least this large.
 */
package com.aldenor.homebase.data.model;

/**
 * The size an image is shown at; images are decoded no larger than needed for it.
 */
public class ImageOptions {
	private final int width;
	private final int height;

	public ImageOptions(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
