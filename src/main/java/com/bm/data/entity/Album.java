/*
 * Serializable album record. Each field is public and also has a getter and setter, so callers can
 * use either path and neither adds any logic.
 */
package com.bm.data.entity;

import java.io.Serializable;

public class Album implements Serializable{
	/**
	 * Every field is a String, including lastupdate. Gson reads them by exact field name, so a
	 * JSON key must read p_cycle, not pCycle, for that value to arrive.
	 */
	public String albumid;
	public String title;
	public String lastupdate;
	public String p_cycle;
	public String thumb;
	public String userid;
	
	
	public String getAlbumid() {
		return albumid;
	}
	public String getLastupdate() {
		return lastupdate;
	}
	public String getP_cycle() {
		return p_cycle;
	}
	public String getThumb() {
		return thumb;
	}
	public String getTitle() {
		return title;
	}
	public String getUserid() {
		return userid;
	}
	public void setAlbumid(String albumid) {
		this.albumid = albumid;
	}
	public void setLastupdate(String lastupdate) {
		this.lastupdate = lastupdate;
	}
	public void setP_cycle(String p_cycle) {
		this.p_cycle = p_cycle;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
	
}
