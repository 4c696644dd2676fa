/*
 * Gson type token for ResultMessage<DoctorDepart>. Subclassing TypeToken lets getType() report the
 * full parameterised wrapper, and the creating DoctorDepartTypeProvider is kept in provider.
 */
package com.bm.data.adapter;

import com.bm.data.entity.DoctorDepart;
import com.bm.data.entity.ResultMessage;
import com.google.gson.reflect.TypeToken;

final class DoctorDepartResultType extends TypeToken<ResultMessage<DoctorDepart>>
{
	final DoctorDepartTypeProvider provider;

	DoctorDepartResultType(DoctorDepartTypeProvider parent)
	{
		provider = parent;
	}
}
