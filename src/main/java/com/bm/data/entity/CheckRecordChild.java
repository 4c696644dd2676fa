/*
 * Child record of a check, holding a project name and value, a unit, a level and identifiers. It
 * carries sended and deleted flags, and the HasSended interface reads and writes the sended flag
 * through isSended and setSended.
 */
package com.bm.data.entity;

import com.bm.data.entity.interfaces.HasSended;

public class CheckRecordChild implements HasSended
{
	public String Id,pid,type,subid;
	public String projectvalue;
	public String projectname;
	public String unit;
	public int level;
	/**
	 * createdate is a double, so numeric JSON values convert directly. A string that does not
	 * parse as a number makes Gson throw instead.
	 */
	public double createdate;
	public String flag;
	
	/**
	 * Gson builds the object through the implicit no-arg constructor, so these initialisers run
	 * first and both flags stay false unless the JSON supplies them.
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

	public String getType()
	{
		return type;
	}

	public String getId() {
		return Id;
	}
	public int getLevel() {
		return level;
	}
	public String getPid() {
		return pid;
	}
	public String getProjectname() {
		return projectname;
	}
	public String getProjectvalue() {
		return projectvalue;
	}
	public String getSubid() {
		return subid;
	}
	
	public String getUnit()
	{
		return unit;
	}
	public String getFlag() {
		return flag;
	}
	public void setCreatedate(double createdate) {
		this.createdate = createdate;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setId(String id) {
		Id = id;
	}
	/**
	 * This is the only method that writes sended apart from direct access to the public field, and
	 * it stores the argument as given.
	 */
	@Override
	public void setSended(boolean b)
	{
		sended=b;
	}
	public void setLevel(int level) {
		this.level = level;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUnit(String unit)
	{
		this.unit = unit;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}
	public void setProjectvalue(String projectvalue) {
		this.projectvalue = projectvalue;
	}
	public void setDeleted(boolean deleted)
	{
		this.deleted = deleted;
	}
	public void setSubid(String subid) {
		this.subid = subid;
	}
}
