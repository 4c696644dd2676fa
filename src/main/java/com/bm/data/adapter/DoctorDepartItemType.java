/*
 * Gson type token capturing DoctorDepart, built by DoctorDepartTypeProvider.objectType(). It keeps
 * that provider in a field.
 */
package com.bm.data.adapter;

import com.bm.data.entity.DoctorDepart;
import com.google.gson.reflect.TypeToken;

final class DoctorDepartItemType extends TypeToken<DoctorDepart>
{

	final DoctorDepartTypeProvider provider;

	DoctorDepartItemType(DoctorDepartTypeProvider parent)
	{
		provider = parent;
	}
}
