/*
 * Captures UniResult<Album> as a Gson type through the TypeToken superclass, so AlbumTypes can
 * supply it to parseUniResult.
 */
package com.bm.data.adapter;

import com.bm.data.entity.Album;
import com.bm.data.entity.UniResult;
import com.google.gson.reflect.TypeToken;

final class AlbumUniResultType extends TypeToken<UniResult<Album>> {
	final AlbumTypes provider;

	AlbumUniResultType(AlbumTypes provider) {
		this.provider = provider;
	}
}
