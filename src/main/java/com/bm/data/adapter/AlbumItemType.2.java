/*
 * Gson type token that captures the Album class as a Type and keeps the AlbumTypes instance that
 * created it.
 */
package com.bm.data.adapter;

import com.bm.data.entity.Album;
import com.google.gson.reflect.TypeToken;

final class AlbumItemType extends TypeToken<Album>
{

	final AlbumTypes provider;

	AlbumItemType(AlbumTypes parent)
	{
		provider = parent;
	}
}
