/*
 * Captures UniResult<HospitalEntity> as a Gson type through the TypeToken superclass, so
 * HospitalEntityTypes can supply it to parseUniResult.
 */
package com.bm.data.adapter;

import com.bm.data.entity.HospitalEntity;
import com.bm.data.entity.UniResult;
import com.google.gson.reflect.TypeToken;

final class HospitalEntityUniResultType extends TypeToken<UniResult<HospitalEntity>> {
	final HospitalEntityTypes owner;

	HospitalEntityUniResultType(HospitalEntityTypes owner) {
		this.owner = owner;
	}
}
