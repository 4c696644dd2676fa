/*
 * Gson type token for List<AreaEntity>, returned through AreaEntityTypeProvider.listType() and
 * keeping that provider.
 */
package com.bm.data.adapter;

import com.bm.data.entity.AreaEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class AreaListType extends TypeToken<List<AreaEntity>>
{
	final AreaEntityTypeProvider provider;

	AreaListType(AreaEntityTypeProvider parent)
	{
		provider = parent;
	}
}
