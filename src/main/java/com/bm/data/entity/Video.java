/*
 * Describes one video entry with title, cover, url, tag, publish data, play count and charge flag,
 * all as strings, and is Serializable so it can be handed between components whole.
 */
package com.bm.data.entity;

import java.io.Serializable;

public class Video implements Serializable {
	/** 播放次数 */
	public String count;
	/** 描述 */
	public String descripton;
	/** 标签 */
	public String e_name;
	/** 视频编码(ID) */
	public String id;
	/** 是否收费 */
	public String isfree;
	/** 封面 */
	public String picture;
	/** 发布时间 */
	public String publish_date;
	/** 发布类型 */
	public String publish_type;
	/** 标题 */
	public String title;
	/** url */
	public String url;

	/**
	 * count is the play count kept as text; callers parse it before comparing or summing.
	 */
	public String getCount() {
		return count;
	}

	public String getDescripton() {
		return descripton;
	}

	public String getE_name() {
		return e_name;
	}

	public String getId() {
		return id;
	}

	public String getPicture() {
		return picture;
	}

	public String getPublish_date() {
		return publish_date;
	}

	public String getPublish_type() {
		return publish_type;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Returns isfree unparsed; because the return type is String rather than boolean, JavaBeans
	 * introspection does not treat this method as the reader for the isfree property.
	 */
	public String isIsfree() {
		return isfree;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setDescripton(String descripton) {
		this.descripton = descripton;
	}

	public void setE_name(String e_name) {
		this.e_name = e_name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsfree(String isfree) {
		this.isfree = isfree;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setPublish_date(String publish_date) {
		this.publish_date = publish_date;
	}

	public void setPublish_type(String publish_type) {
		this.publish_type = publish_type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
