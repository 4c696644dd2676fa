/*
 * Group record that bundles check entries for one user under a date title. It has the same sended
 * and deleted flags as the child record and implements HasSended over sended.
 */
package com.bm.data.entity;

import com.bm.data.entity.interfaces.HasSended;

public class CheckRecordGroup implements HasSended
{
	public String Id,userid;
	/** 日期的值*/
	public String datetitle;
	/**
	 * createdate is a double like its counterpart in CheckRecordChild. A JSON string value that
	 * does not parse as a number makes Gson throw.
	 */
	public double createdate;
	public String flag;
	/**
	 * Both flags start false through their field initialisers. Gson keeps those values when the
	 * keys are missing because it creates the object through the default constructor.
	 */
	public boolean sended=false;
	public boolean deleted=false;//是否已删除
	public double getCreatedate() {
		return createdate;
	}
	@Override
	public boolean isSended()
	{
		return sended;
	}
	public boolean isDeleted()
	{
		return deleted;
	}
	public String getDatetitle()
	{
		return datetitle;
	}
	public String getId() {
		return Id;
	}
	public String getFlag() {
		return flag;
	}
	public String getUserid() {
		return userid;
	}
	public void setCreatedate(double createdate) {
		this.createdate = createdate;
	}
	public void setDatetitle(String datetitle)
	{
		this.datetitle = datetitle;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setId(String id) {
		Id = id;
	}
	@Override
	public void setSended(boolean b)
	{
		sended=b;
	}
	
	public void setDeleted(boolean deleted)
	{
		this.deleted = deleted;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
}
