/*
 * Captures ResultMessage<Doctor> as a Gson type through the TypeToken superclass, for the
 * DoctorTypeProvider that constructs it.
 */
package com.bm.data.adapter;

import com.bm.data.entity.Doctor;
import com.bm.data.entity.ResultMessage;
import com.google.gson.reflect.TypeToken;

final class DoctorResultType extends TypeToken<ResultMessage<Doctor>> {
	final DoctorTypeProvider owner;

	DoctorResultType(DoctorTypeProvider owner) {
		this.owner = owner;
	}
}
