/*
 * Captures UniResult<Doctor> as a Gson type through the TypeToken superclass, for the
 * DoctorTypeProvider that constructs it.
 */
package com.bm.data.adapter;

import com.bm.data.entity.Doctor;
import com.bm.data.entity.UniResult;
import com.google.gson.reflect.TypeToken;

final class DoctorUniResultType extends TypeToken<UniResult<Doctor>> {
	final DoctorTypeProvider owner;

	DoctorUniResultType(DoctorTypeProvider owner) {
		this.owner = owner;
	}
}
