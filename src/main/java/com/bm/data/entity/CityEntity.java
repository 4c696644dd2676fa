package com.bm.data.entity;

import java.util.List;

/**
 * Recursive city node. Each entry has a name, an int type and an optional sub list of more
 * CityEntity nodes, so one parse yields a whole tree.
 */
public class CityEntity {

	private int type;
	private String name;
	/**
	 * If a JSON node has no sub key, Gson leaves this list null, so callers that walk the tree
	 * must check for null before iterating.
	 */
	private List<CityEntity> sub;

	public String getName() {
		return name;
	}

	public List<CityEntity> getSub() {
		return sub;
	}

	public int getType() {
		return type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSub(List<CityEntity> sub) {
		this.sub = sub;
	}

	public void setType(int type) {
		this.type = type;
	}
	
}
