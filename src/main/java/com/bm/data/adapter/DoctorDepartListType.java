/*
 * Gson type token for List<DoctorDepart>, returned by DoctorDepartTypeProvider.listType(). The
 * element type survives at runtime because this class extends TypeToken.
 */
package com.bm.data.adapter;

import com.bm.data.entity.DoctorDepart;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class DoctorDepartListType extends TypeToken<List<DoctorDepart>>
{
	final DoctorDepartTypeProvider provider;

	DoctorDepartListType(DoctorDepartTypeProvider parent)
	{
		provider = parent;
	}
}
