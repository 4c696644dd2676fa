/*
 * Captures UniResult<HospitalDepart> as a Gson type through the TypeToken superclass, so
 * HospitalDepartTypes can supply it to parseUniResult.
 */
package com.bm.data.adapter;

import com.bm.data.entity.HospitalDepart;
import com.bm.data.entity.UniResult;
import com.google.gson.reflect.TypeToken;

final class HospitalDepartUniResultType extends TypeToken<UniResult<HospitalDepart>> {
	final HospitalDepartTypes owner;

	HospitalDepartUniResultType(HospitalDepartTypes owner) {
		this.owner = owner;
	}
}
