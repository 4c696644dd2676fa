/*
 * Gson type token for List<CogNews>, returned by CogNewsTypeProvider.listType(). Extending
 * TypeToken keeps the element type available at runtime.
 */
package com.bm.data.adapter;

import com.bm.data.entity.CogNews;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class CogNewsListType extends TypeToken<List<CogNews>>
{
	final CogNewsTypeProvider provider;

	CogNewsListType(CogNewsTypeProvider parent)
	{
		provider = parent;
	}
}
