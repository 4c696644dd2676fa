/*
 * Gives ResponseParser the four Album-specific Gson types it parses into. Each method creates a
 * fresh TypeToken subclass and returns its captured generic type, so the element type is fixed at
 * compile time.
 */
package com.bm.data.adapter;

import com.bm.data.entity.Album;

import java.lang.reflect.Type;

public final class AlbumTypes extends ResponseParser<Album> {
	@Override
	protected final Type objectType() {
		return new AlbumItemType(this).getType();
	}

	@Override
	public final Type listType() {
		return new AlbumListType(this).getType();
	}

	@Override
	public final Type resultMessageType() {
		return new AlbumResultType(this).getType();
	}

	@Override
	public final Type uniResultType() {
		return new AlbumUniResultType(this).getType();
	}
}
