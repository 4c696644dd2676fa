/*
 * Gson type token for ResultMessage<AreaEntity>. The named subclass keeps the generic argument
 * readable at runtime, and the creating provider is kept in provider.
 */
package com.bm.data.adapter;

import com.bm.data.entity.AreaEntity;
import com.bm.data.entity.ResultMessage;
import com.google.gson.reflect.TypeToken;

final class AreaResultType extends TypeToken<ResultMessage<AreaEntity>>
{
	final AreaEntityTypeProvider provider;

	AreaResultType(AreaEntityTypeProvider parent)
	{
		provider = parent;
	}
}
