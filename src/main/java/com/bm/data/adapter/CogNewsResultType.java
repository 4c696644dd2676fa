/*
 * Gson type token for ResultMessage<CogNews>. The named subclass lets getType() report the
 * parameterised wrapper, and the creating provider is kept in provider.
 */
package com.bm.data.adapter;

import com.bm.data.entity.CogNews;
import com.bm.data.entity.ResultMessage;
import com.google.gson.reflect.TypeToken;

final class CogNewsResultType extends TypeToken<ResultMessage<CogNews>>
{
	final CogNewsTypeProvider provider;

	CogNewsResultType(CogNewsTypeProvider parent)
	{
		provider = parent;
	}
}
