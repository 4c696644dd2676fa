/*
 * Captures UniResult<Video> as a Gson type through the TypeToken superclass, for the
 * VideoTypeProvider that constructs it.
 */
package com.bm.data.adapter;

import com.bm.data.entity.UniResult;
import com.bm.data.entity.Video;
import com.google.gson.reflect.TypeToken;

final class VideoUniResultType extends TypeToken<UniResult<Video>> {
	final VideoTypeProvider owner;

	VideoUniResultType(VideoTypeProvider owner) {
		this.owner = owner;
	}
}
