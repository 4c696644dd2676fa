/*
 * Captures List<HospitalEntity> as a Gson type through the TypeToken superclass, so
 * HospitalEntityTypes can return it as its list type.
 */
package com.bm.data.adapter;

import com.bm.data.entity.HospitalEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class HospitalEntityListType extends TypeToken<List<HospitalEntity>> {
	final HospitalEntityTypes owner;

	HospitalEntityListType(HospitalEntityTypes owner) {
		this.owner = owner;
	}
}
