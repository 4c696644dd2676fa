/*
 * Captures List<HospitalDepart> as a Gson type through the TypeToken superclass, so
 * HospitalDepartTypes can return it as its list type.
 */
package com.bm.data.adapter;

import com.bm.data.entity.HospitalDepart;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class HospitalDepartListType extends TypeToken<List<HospitalDepart>> {
	final HospitalDepartTypes owner;

	HospitalDepartListType(HospitalDepartTypes owner) {
		this.owner = owner;
	}
}
