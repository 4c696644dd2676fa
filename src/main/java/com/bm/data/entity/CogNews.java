/*
 * Serializable news item holding a title, a summary, image and content URLs and a publish time.
 * The accessors only read or assign the public fields.
 */
package com.bm.data.entity;

import java.io.Serializable;

/**
 * 资讯（publishTime: yyyy-MM-dd HH:mm:ss）
 */
public class CogNews implements Serializable {

	private static final long serialVersionUID = 1L;

	public String title;
	public String summary;
	public String urlImage;
	/**
	 * Kept as text; a caller that needs a date must parse the documented pattern itself.
	 */
	public String publishTime;
	public String urlContent;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getUrlImage() {
		return urlImage;
	}

	public void setUrlImage(String urlImage) {
		this.urlImage = urlImage;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getUrlContent() {
		return urlContent;
	}

	public void setUrlContent(String urlContent) {
		this.urlContent = urlContent;
	}

}
