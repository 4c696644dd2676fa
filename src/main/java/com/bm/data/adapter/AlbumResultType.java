/*
 * Captures ResultMessage<Album> as a Gson type through the TypeToken superclass, so AlbumTypes can
 * supply it to parseResultMessage.
 */
package com.bm.data.adapter;

import com.bm.data.entity.Album;
import com.bm.data.entity.ResultMessage;
import com.google.gson.reflect.TypeToken;

final class AlbumResultType extends TypeToken<ResultMessage<Album>> {
	final AlbumTypes provider;

	AlbumResultType(AlbumTypes provider) {
		this.provider = provider;
	}
}
