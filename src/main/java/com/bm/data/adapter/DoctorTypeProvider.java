/*
 * Supplies ResponseParser with the Gson Types for Doctor: the bare object, a list of them, and the
 * ResultMessage and UniResult wrappers.
 */
package com.bm.data.adapter;

import com.bm.data.entity.Doctor;

import java.lang.reflect.Type;

public final class DoctorTypeProvider extends ResponseParser<Doctor>
{
	@Override
	public final Type listType()
	{
		// Each override builds a new token with this parser as its provider and returns only that
		// token's Type.
		return new DoctorListType(this).getType();
	}
	@Override
	protected final Type objectType()
	{
		return new DoctorType(this).getType();
	}
	@Override
	public final Type resultMessageType()
	{
		return new DoctorResultType(this).getType();
	}
	@Override
	public final Type uniResultType()
	{
		return new DoctorUniResultType(this).getType();
	}
}
