/*
 * Captures HospitalDepart as a Gson type through its TypeToken superclass, so HospitalDepartTypes
 * can read it with getType.
 */
package com.bm.data.adapter;

import com.bm.data.entity.HospitalDepart;
import com.google.gson.reflect.TypeToken;

final class HospitalDepartType extends TypeToken<HospitalDepart> {
	final HospitalDepartTypes owner;

	HospitalDepartType(HospitalDepartTypes owner) {
		this.owner = owner;
	}
}
