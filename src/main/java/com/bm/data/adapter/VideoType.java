/*
 * Captures Video as a Gson type through its TypeToken superclass, for VideoTypeProvider.
 */
package com.bm.data.adapter;

import com.bm.data.entity.Video;
import com.google.gson.reflect.TypeToken;

final class VideoType extends TypeToken<Video> {
	final VideoTypeProvider owner;

	VideoType(VideoTypeProvider owner) {
		this.owner = owner;
	}
}
