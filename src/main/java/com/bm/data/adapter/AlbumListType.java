/*
 * Captures List<Album> as a Gson type through the TypeToken superclass, so AlbumTypes can return
 * it as its list type.
 */
package com.bm.data.adapter;

import com.bm.data.entity.Album;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class AlbumListType extends TypeToken<List<Album>> {
	final AlbumTypes provider;

	AlbumListType(AlbumTypes provider) {
		this.provider = provider;
	}
}
