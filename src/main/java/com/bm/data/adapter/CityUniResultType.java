/*
 * Gson type token for UniResult<CityEntity>, built by CityTypeProvider.uniResultType(). It keeps
 * that provider and exposes the full generic type through getType().
 */
package com.bm.data.adapter;

import com.bm.data.entity.CityEntity;
import com.bm.data.entity.UniResult;
import com.google.gson.reflect.TypeToken;

final class CityUniResultType extends TypeToken<UniResult<CityEntity>>
{

	final CityTypeProvider provider;

	CityUniResultType(CityTypeProvider parent)
	{
		provider = parent;
	}

}
