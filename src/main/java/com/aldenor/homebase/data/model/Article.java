/*
 * An immutable record of one stored article, built by ArticleRepository from the article's JSON
 * file and read through plain getters.
 */
package com.aldenor.homebase.data.model;

/**
 * A stored news article.
 */
public class Article {
	private final String id;
	private final String body;
	private final String from;
	private final String source;
	/**
	 * imageUrl and url are null when the JSON lacks them, whereas body, from and source become
	 * empty strings.
	 */
	private final String imageUrl;
	private final String url;

	public Article(String id, String body, String from, String source, String imageUrl, String url) {
		this.id = id;
		this.body = body;
		this.from = from;
		this.source = source;
		this.imageUrl = imageUrl;
		this.url = url;
	}

	public String getId() {
		return id;
	}

	public String getBody() {
		return body;
	}

	public String getFrom() {
		return from;
	}

	public String getSource() {
		return source;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getUrl() {
		return url;
	}
}
