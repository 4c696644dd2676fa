/*
 * Gives ResponseParser the Gson Types for Video: the bare object, a list of them, and the
 * ResultMessage and UniResult wrappers.
 */
package com.bm.data.adapter;

import com.bm.data.entity.Video;

import java.lang.reflect.Type;

public final class VideoTypeProvider extends ResponseParser<Video>
{
	@Override
	public final Type listType()
	{
		// A new token is built on every call, with this parser passed as its provider, and only
		// its captured Type is returned.
		return new VideoListType(this).getType();
	}
	@Override
	protected final Type objectType()
	{
		return new VideoType(this).getType();
	}
	@Override
	public final Type resultMessageType()
	{
		return new VideoResultType(this).getType();
	}
	@Override
	public final Type uniResultType()
	{
		return new VideoUniResultType(this).getType();
	}
}
