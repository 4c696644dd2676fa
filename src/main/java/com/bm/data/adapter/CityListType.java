/*
 * Gson type token for List<CityEntity>, returned through CityTypeProvider.listType(). The list
 * element type survives at runtime because this class extends TypeToken.
 */
package com.bm.data.adapter;

import com.bm.data.entity.CityEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class CityListType extends TypeToken<List<CityEntity>>
{
	final CityTypeProvider provider;

	CityListType(CityTypeProvider parent)
	{
		provider = parent;
	}
}
