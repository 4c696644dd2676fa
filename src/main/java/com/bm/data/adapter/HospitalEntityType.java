/*
 * Captures HospitalEntity as a Gson type through its TypeToken superclass, so HospitalEntityTypes
 * can read it with getType.
 */
package com.bm.data.adapter;

import com.bm.data.entity.HospitalEntity;
import com.google.gson.reflect.TypeToken;

final class HospitalEntityType extends TypeToken<HospitalEntity> {
	final HospitalEntityTypes owner;

	HospitalEntityType(HospitalEntityTypes owner) {
		this.owner = owner;
	}
}
