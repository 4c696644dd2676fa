/*
 * Gives ResponseParser the Gson Types for CityEntity as a single object, a list, a ResultMessage
 * and a UniResult.
 */
package com.bm.data.adapter;

import com.bm.data.entity.CityEntity;

import java.lang.reflect.Type;

public final class CityTypeProvider extends ResponseParser<CityEntity>
{
	@Override
	public final Type listType()
	{
		// A new token is created on each call, with this parser as its provider, and only its Type
		// is returned.
		return new CityListType(this).getType();
	}
	@Override
	protected final Type objectType()
	{
		return new CityItemType(this).getType();
	}
	@Override
	public final Type resultMessageType()
	{
		return new CityResultType(this).getType();
	}
	@Override
	public final Type uniResultType()
	{
		return new CityUniResultType(this).getType();
	}
}
