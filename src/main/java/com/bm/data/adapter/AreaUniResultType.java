/*
 * Gson type token for UniResult<AreaEntity>, built by AreaEntityTypeProvider.uniResultType(). It
 * keeps that provider so the two stay linked.
 */
package com.bm.data.adapter;

import com.bm.data.entity.AreaEntity;
import com.bm.data.entity.UniResult;
import com.google.gson.reflect.TypeToken;

final class AreaUniResultType extends TypeToken<UniResult<AreaEntity>>
{

	final AreaEntityTypeProvider provider;

	AreaUniResultType(AreaEntityTypeProvider parent)
	{
		provider = parent;
	}

}
