/*
 * Gson type token for UniResult<CogNews>, built by CogNewsTypeProvider.uniResultType(). The
 * subclass keeps the generic argument for getType() and holds the creating provider.
 */
package com.bm.data.adapter;

import com.bm.data.entity.CogNews;
import com.bm.data.entity.UniResult;
import com.google.gson.reflect.TypeToken;

final class CogNewsUniResultType extends TypeToken<UniResult<CogNews>>
{

	final CogNewsTypeProvider provider;

	CogNewsUniResultType(CogNewsTypeProvider parent)
	{
		provider = parent;
	}

}
