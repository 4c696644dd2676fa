/*
 * Gives ResponseParser the Gson Types for DoctorDepart: the bare object, a list of them, and the
 * ResultMessage and UniResult wrappers.
 */
package com.bm.data.adapter;

import com.bm.data.entity.DoctorDepart;

import java.lang.reflect.Type;

public final class DoctorDepartTypeProvider extends ResponseParser<DoctorDepart>
{
	@Override
	public final Type listType()
	{
		// A new token is created on every call with this parser as its provider. Only its Type is
		// returned, so each call allocates.
		return new DoctorDepartListType(this).getType();
	}
	@Override
	protected final Type objectType()
	{
		return new DoctorDepartItemType(this).getType();
	}
	@Override
	public final Type resultMessageType()
	{
		return new DoctorDepartResultType(this).getType();
	}
	@Override
	public final Type uniResultType()
	{
		return new DoctorDepartUniResultType(this).getType();
	}
}
