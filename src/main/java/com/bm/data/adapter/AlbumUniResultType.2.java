/*
 * Gson type token for UniResult<Album>. The subclass records the full generic type for getType(),
 * and provider points back to the creating AlbumTypes.
 */
package com.bm.data.adapter;

import com.bm.data.entity.Album;
import com.bm.data.entity.UniResult;
import com.google.gson.reflect.TypeToken;

final class AlbumUniResultType extends TypeToken<UniResult<Album>>
{

	final AlbumTypes provider;

	AlbumUniResultType(AlbumTypes parent)
	{
		provider = parent;
	}

}
