/*
 * Supplies ResponseParser with the Gson Types for CogNews: the object itself, a list, and the
 * ResultMessage and UniResult wrappers.
 */
package com.bm.data.adapter;

import com.bm.data.entity.CogNews;

import java.lang.reflect.Type;

public final class CogNewsTypeProvider extends ResponseParser<CogNews>
{
	@Override
	public final Type listType()
	{
		// Each method builds a new token and passes this parser as its provider, then returns only
		// the token's captured Type.
		return new CogNewsListType(this).getType();
	}
	@Override
	protected final Type objectType()
	{
		return new CogNewsItemType(this).getType();
	}
	@Override
	public final Type resultMessageType()
	{
		return new CogNewsResultType(this).getType();
	}
	@Override
	public final Type uniResultType()
	{
		return new CogNewsUniResultType(this).getType();
	}
}
