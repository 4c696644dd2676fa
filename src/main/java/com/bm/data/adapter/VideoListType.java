/*
 * Captures List<Video> as a Gson type through the TypeToken superclass, for the VideoTypeProvider
 * that constructs it.
 */
package com.bm.data.adapter;

import com.bm.data.entity.Video;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class VideoListType extends TypeToken<List<Video>> {
	final VideoTypeProvider owner;

	VideoListType(VideoTypeProvider owner) {
		this.owner = owner;
	}
}
