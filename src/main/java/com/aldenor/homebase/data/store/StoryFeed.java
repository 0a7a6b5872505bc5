/*
 * Loads feed.json into a fixed table of story rows plus an optional placeholder image URL; the
 * pager asks it for the row count and for each row's one or two article ids.
 */
package com.aldenor.homebase.data.store;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The stored list of stories: each one or two article ids.
 */
public class StoryFeed {
	private final String placeholderUrl;
	/**
	 * Each row holds two entries, the second null for a single story.
	 */
	private final String[][] stories;

	private StoryFeed(String placeholderUrl, String[][] stories) {
		this.placeholderUrl = placeholderUrl;
		this.stories = stories;
	}

	/**
	 * @return The stored feed, or an empty one when none can be read
	 */
	public static StoryFeed load(Context context) {
		try {
			JSONObject json = ArticleRepository.readJson(context, "feed.json");
			JSONArray list = json.getJSONArray("stories");
			String[][] stories = new String[list.length()][];
			for (int i = 0; i < stories.length; i++) {
				JSONArray ids = list.getJSONArray(i);
				// [["a0"], ["a2", "a3"]] becomes {"a0", null} and {"a2", "a3"}; an empty row
				// throws, and the whole feed falls back to empty.
				stories[i] = new String[]{ids.getString(0), ids.optString(1, null)};
			}
			return new StoryFeed(json.optString("placeholder", null), stories);
		} catch (IOException | JSONException e) {
			return new StoryFeed(null, new String[0][]);
		}
	}

	public int size() {
		return stories.length;
	}

	/**
	 * Positions run from 0 to size() - 1; any other throws.
	 */
	public String getStoryId(int position) {
		return stories[position][0];
	}

	public boolean isDoubleStory(int position) {
		return stories[position][1] != null;
	}

	public String getSecondStoryId(int position) {
		return stories[position][1];
	}

	public String getPlaceholderUrl(Context context) {
		return placeholderUrl;
	}
}
