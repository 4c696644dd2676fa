/*
 * Gson type token capturing CityEntity, built by CityTypeProvider.objectType() and holding that
 * provider.
 */
package com.bm.data.adapter;

import com.bm.data.entity.CityEntity;
import com.google.gson.reflect.TypeToken;

final class CityItemType extends TypeToken<CityEntity>
{

	final CityTypeProvider provider;

	CityItemType(CityTypeProvider parent)
	{
		provider = parent;
	}
}
