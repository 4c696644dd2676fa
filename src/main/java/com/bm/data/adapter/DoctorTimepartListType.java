/*
 * Captures List<DoctorTimepart> as a Gson type through the TypeToken superclass, so
 * DoctorTimepartTypes can return it as its list type.
 */
package com.bm.data.adapter;

import com.bm.data.entity.DoctorTimepart;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class DoctorTimepartListType extends TypeToken<List<DoctorTimepart>> {
	final DoctorTimepartTypes owner;

	DoctorTimepartListType(DoctorTimepartTypes owner) {
		this.owner = owner;
	}
}
