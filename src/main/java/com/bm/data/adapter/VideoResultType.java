/*
 * Gson type token for ResultMessage<Video>, built by VideoTypeProvider.resultMessageType(). The
 * subclass keeps the generic argument at runtime and holds the creating provider.
 */
package com.bm.data.adapter;

import com.bm.data.entity.ResultMessage;
import com.bm.data.entity.Video;
import com.google.gson.reflect.TypeToken;

final class VideoResultType extends TypeToken<ResultMessage<Video>>
{
	final VideoTypeProvider provider;

	VideoResultType(VideoTypeProvider parent)
	{
		provider = parent;
	}
}
