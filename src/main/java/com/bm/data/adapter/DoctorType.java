/*
 * Captures Doctor as a Gson type through its TypeToken superclass, for the DoctorTypeProvider that
 * constructs it.
 */
package com.bm.data.adapter;

import com.bm.data.entity.Doctor;
import com.google.gson.reflect.TypeToken;

final class DoctorType extends TypeToken<Doctor> {
	final DoctorTypeProvider owner;

	DoctorType(DoctorTypeProvider owner) {
		this.owner = owner;
	}
}
