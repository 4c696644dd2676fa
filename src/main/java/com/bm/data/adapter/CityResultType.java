/*
 * Gson type token for ResultMessage<CityEntity>. The subclass keeps the wrapper's generic argument
 * at runtime, and the creating CityTypeProvider is kept in provider.
 */
package com.bm.data.adapter;

import com.bm.data.entity.CityEntity;
import com.bm.data.entity.ResultMessage;
import com.google.gson.reflect.TypeToken;

final class CityResultType extends TypeToken<ResultMessage<CityEntity>>
{
	final CityTypeProvider provider;

	CityResultType(CityTypeProvider parent)
	{
		provider = parent;
	}
}
