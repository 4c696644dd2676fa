/*
 * Captures Album as a Gson type through its TypeToken superclass, so AlbumTypes can read it with
 * getType.
 */
package com.bm.data.adapter;

import com.bm.data.entity.Album;
import com.google.gson.reflect.TypeToken;

final class AlbumItemType extends TypeToken<Album> {
	final AlbumTypes provider;

	AlbumItemType(AlbumTypes provider) {
		this.provider = provider;
	}
}
