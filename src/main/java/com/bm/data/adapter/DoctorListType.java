/*
 * Captures List<Doctor> as a Gson type through the TypeToken superclass, for the
 * DoctorTypeProvider that constructs it.
 */
package com.bm.data.adapter;

import com.bm.data.entity.Doctor;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class DoctorListType extends TypeToken<List<Doctor>> {
	final DoctorTypeProvider owner;

	DoctorListType(DoctorTypeProvider owner) {
		this.owner = owner;
	}
}
