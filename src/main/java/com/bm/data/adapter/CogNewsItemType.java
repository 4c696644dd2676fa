/*
 * Gson type token capturing CogNews, built by CogNewsTypeProvider.objectType() and holding that
 * provider in a field.
 */
package com.bm.data.adapter;

import com.bm.data.entity.CogNews;
import com.google.gson.reflect.TypeToken;

final class CogNewsItemType extends TypeToken<CogNews>
{

	final CogNewsTypeProvider provider;

	CogNewsItemType(CogNewsTypeProvider parent)
	{
		provider = parent;
	}
}
