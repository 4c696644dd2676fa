/*
 * Gson type token for ResultMessage<Album>. Subclassing TypeToken keeps the generic argument at
 * runtime, and the creating AlbumTypes is held in provider.
 */
package com.bm.data.adapter;

import com.bm.data.entity.Album;
import com.bm.data.entity.ResultMessage;
import com.google.gson.reflect.TypeToken;

final class AlbumResultType extends TypeToken<ResultMessage<Album>>
{
	final AlbumTypes provider;

	AlbumResultType(AlbumTypes parent)
	{
		provider = parent;
	}
}
