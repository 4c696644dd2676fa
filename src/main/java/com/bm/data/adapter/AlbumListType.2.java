/*
 * Gson type token whose getType() yields List<Album>, so Gson can build a typed list; it also
 * keeps its AlbumTypes creator.
 */
package com.bm.data.adapter;

import com.bm.data.entity.Album;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class AlbumListType extends TypeToken<List<Album>>
{
	final AlbumTypes provider;

	AlbumListType(AlbumTypes parent)
	{
		provider = parent;
	}
}
