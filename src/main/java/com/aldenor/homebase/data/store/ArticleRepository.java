/*
 * Reads the feed's JSON files from the app's files folder and decodes images from URLs. readJson
 * loads a whole file as UTF-8 text, getArticle turns one article file into an Article, and
 * loadBitmap decodes an image twice, first for its size only and then subsampled toward the target
 * size.
 */
package com.aldenor.homebase.data.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aldenor.homebase.data.model.Article;
import com.aldenor.homebase.data.model.ImageOptions;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads the stored articles and their images.
 */
public class ArticleRepository {
	/**
	 * @return The article stored under the id, or null when there is none
	 */
	public static Article getArticle(Context context, String id) {
		try {
			JSONObject json = readJson(context, "articles/" + id + ".json");
			return new Article(id, json.optString("body"), json.optString("from"), json.optString("source"),
					json.optString("image", null), json.optString("url", null));
		} catch (IOException | JSONException e) {
			// A missing file and malformed JSON both end here, so callers only ever see null.
			return null;
		}
	}

	/**
	 * Decodes the image at the url, subsampled by powers of two while it stays at least the size
	 * of the options.
	 *
	 * @throws IOException when the url can't be read or holds no image
	 */
	public static Bitmap loadBitmap(Context context, String url, ImageOptions options) throws IOException {
		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// decoded.
		decode(url, decodeOptions);
		int sampleSize = 1;
		// A 2880 by 5120 image for a 720 by 1280 target goes to 2 (1440 by 2560), then 4 (720 by
		// 1280), and stops because 8 would give only 360 wide.
		while (decodeOptions.outWidth / (sampleSize * 2) >= options.getWidth()
				&& decodeOptions.outHeight / (sampleSize * 2) >= options.getHeight()) {
			sampleSize *= 2;
		}
		decodeOptions.inJustDecodeBounds = false;
		decodeOptions.inSampleSize = sampleSize;
		Bitmap bitmap = decode(url, decodeOptions);
		if (bitmap == null) {
			throw new IOException("No image at " + url);
		}
		return bitmap;
	}

	private static Bitmap decode(String url, BitmapFactory.Options options) throws IOException {
		// Each decode opens the URL afresh, so the source is read twice; the stream is closed even
		// when decoding throws.
		InputStream in = new URL(url).openStream();
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	/**
	 * Reads a JSON file of the stored feed, named relative to its folder.
	 */
	static JSONObject readJson(Context context, String name) throws IOException, JSONException {
		File file = new File(context.getFilesDir(), "homebase/" + name);
		// The buffer is sized from the file length; a missing file fails at the FileInputStream
		// with an IOException.
		byte[] data = new byte[(int) file.length()];
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			in.readFully(data);
		} finally {
			in.close();
		}
		return new JSONObject(new String(data, "UTF-8"));
	}
}
