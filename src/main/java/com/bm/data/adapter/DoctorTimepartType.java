/*
 * Captures DoctorTimepart as a Gson type through its TypeToken superclass, so DoctorTimepartTypes
 * can read it with getType.
 */
package com.bm.data.adapter;

import com.bm.data.entity.DoctorTimepart;
import com.google.gson.reflect.TypeToken;

final class DoctorTimepartType extends TypeToken<DoctorTimepart> {
	final DoctorTimepartTypes owner;

	DoctorTimepartType(DoctorTimepartTypes owner) {
		this.owner = owner;
	}
}
