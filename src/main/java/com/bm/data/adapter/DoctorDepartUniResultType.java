/*
 * Gson type token for UniResult<DoctorDepart>, built by DoctorDepartTypeProvider.uniResultType().
 * It exposes the full generic type through getType() and keeps the creating provider in provider.
 */
package com.bm.data.adapter;

import com.bm.data.entity.DoctorDepart;
import com.bm.data.entity.UniResult;
import com.google.gson.reflect.TypeToken;

final class DoctorDepartUniResultType extends TypeToken<UniResult<DoctorDepart>>
{

	final DoctorDepartTypeProvider provider;

	DoctorDepartUniResultType(DoctorDepartTypeProvider parent)
	{
		provider = parent;
	}

}
