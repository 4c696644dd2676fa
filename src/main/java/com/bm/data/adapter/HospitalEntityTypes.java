/*
 * Gives ResponseParser the four HospitalEntity-specific Gson types it parses into. Each method
 * builds a fresh TypeToken subclass and returns its captured generic type, which fixes the element
 * type for single-object, list, ResultMessage and UniResult parsing.
 */
package com.bm.data.adapter;

import com.bm.data.entity.HospitalEntity;

import java.lang.reflect.Type;

public final class HospitalEntityTypes extends ResponseParser<HospitalEntity> {
	@Override
	protected final Type objectType() {
		return new HospitalEntityType(this).getType();
	}

	@Override
	public final Type listType() {
		return new HospitalEntityListType(this).getType();
	}

	@Override
	public final Type resultMessageType() {
		return new HospitalEntityResultType(this).getType();
	}

	@Override
	public final Type uniResultType() {
		return new HospitalEntityUniResultType(this).getType();
	}
}
