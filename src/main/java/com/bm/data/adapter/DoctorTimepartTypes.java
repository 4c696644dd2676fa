/*
 * Gives ResponseParser the four DoctorTimepart-specific Gson types it parses into. Each method
 * builds a fresh TypeToken subclass and returns its captured generic type, which fixes the element
 * type for single-object, list, ResultMessage and UniResult parsing.
 */
package com.bm.data.adapter;

import com.bm.data.entity.DoctorTimepart;

import java.lang.reflect.Type;

public final class DoctorTimepartTypes extends ResponseParser<DoctorTimepart> {
	@Override
	protected final Type objectType() {
		return new DoctorTimepartType(this).getType();
	}

	@Override
	public final Type listType() {
		return new DoctorTimepartListType(this).getType();
	}

	@Override
	public final Type resultMessageType() {
		return new DoctorTimepartResultType(this).getType();
	}

	@Override
	public final Type uniResultType() {
		return new DoctorTimepartUniResultType(this).getType();
	}
}
