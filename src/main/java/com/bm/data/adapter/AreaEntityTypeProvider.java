/*
 * Supplies ResponseParser with the four Gson Types for AreaEntity: the bare object, a list of
 * them, and the ResultMessage and UniResult wrappers.
 */
package com.bm.data.adapter;

import com.bm.data.entity.AreaEntity;

import java.lang.reflect.Type;

public final class AreaEntityTypeProvider extends ResponseParser<AreaEntity>
{
	@Override
	public final Type listType()
	{
		// Each call builds a new token and passes this parser as its provider, so no Type is
		// cached between calls.
		return new AreaListType(this).getType();
	}
	@Override
	protected final Type objectType()
	{
		return new AreaItemType(this).getType();
	}
	@Override
	public final Type resultMessageType()
	{
		return new AreaResultType(this).getType();
	}
	@Override
	public final Type uniResultType()
	{
		return new AreaUniResultType(this).getType();
	}
}
