/*
 * Gives ResponseParser the four HospitalDepart-specific Gson types it parses into. Each method
 * builds a fresh TypeToken subclass and returns its captured generic type, which fixes the element
 * type for single-object, list, ResultMessage and UniResult parsing.
 */
package com.bm.data.adapter;

import com.bm.data.entity.HospitalDepart;

import java.lang.reflect.Type;

public final class HospitalDepartTypes extends ResponseParser<HospitalDepart> {
	@Override
	protected final Type objectType() {
		return new HospitalDepartType(this).getType();
	}

	@Override
	public final Type listType() {
		return new HospitalDepartListType(this).getType();
	}

	@Override
	public final Type resultMessageType() {
		return new HospitalDepartResultType(this).getType();
	}

	@Override
	public final Type uniResultType() {
		return new HospitalDepartUniResultType(this).getType();
	}
}
