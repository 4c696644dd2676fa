/*
 * Generic storage contract: save takes one item, and query returns a list of items for a map of
 * string parameters.
 */
package com.bm.data.dao.base;

import java.util.Map;
import java.util.List;

public interface Repository<T>
{
	void save(T item);

	List<T> query(Map<String, String> params);
}
