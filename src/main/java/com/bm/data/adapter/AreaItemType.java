/*
 * Gson type token capturing AreaEntity, built by AreaEntityTypeProvider.objectType() and holding
 * that provider.
 */
package com.bm.data.adapter;

import com.bm.data.entity.AreaEntity;
import com.google.gson.reflect.TypeToken;

final class AreaItemType extends TypeToken<AreaEntity>
{

	final AreaEntityTypeProvider provider;

	AreaItemType(AreaEntityTypeProvider parent)
	{
		provider = parent;
	}
}
