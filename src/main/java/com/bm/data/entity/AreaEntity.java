/*
 * Area record whose fields keep their JSON key names. It implements HasName by returning e_name,
 * so code that needs a display name can take it without knowing this type.
 */
package com.bm.data.entity;

import com.bm.data.entity.interfaces.HasName;

import java.io.Serializable;

public class AreaEntity implements HasName,Serializable
{
	/**
	 * Keys are matched by exact field name under Gson's default naming, so FID and ID must stay
	 * uppercase to keep reading those keys.
	 */
	public String e_name;
	
	public String e_level;
	
	public String e_type;
	
	public String e_relation;
	
	public String FID;
	
	public String ID;

	public String getE_level()
	{
		return e_level;
	}

	/**
	 * This gives the same value as getE_name(). Both read e_name, so a change to one field shows
	 * in both.
	 */
	@Override
	public String getName()
	{
		return e_name;
	}
	
	public String getE_name()
	{
		return e_name;
	}

	public String getE_relation()
	{
		return e_relation;
	}

	public String getE_type()
	{
		return e_type;
	}

	public String getFID()
	{
		return FID;
	}

	public String getID()
	{
		return ID;
	}

	public void setE_level(String e_level)
	{
		this.e_level = e_level;
	}

	public void setE_name(String e_name)
	{
		this.e_name = e_name;
	}

	public void setE_relation(String e_relation)
	{
		this.e_relation = e_relation;
	}

	public void setE_type(String e_type)
	{
		this.e_type = e_type;
	}

	/**
	 * The parameter names fID and iD differ from the fields they set, which is why the assignments
	 * need no this prefix.
	 */
	public void setFID(String fID)
	{
		FID = fID;
	}

	public void setID(String iD)
	{
		ID = iD;
	}
	
}
