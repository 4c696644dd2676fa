/*
 * Captures UniResult<DoctorTimepart> as a Gson type through the TypeToken superclass, so
 * DoctorTimepartTypes can supply it to parseUniResult.
 */
package com.bm.data.adapter;

import com.bm.data.entity.DoctorTimepart;
import com.bm.data.entity.UniResult;
import com.google.gson.reflect.TypeToken;

final class DoctorTimepartUniResultType extends TypeToken<UniResult<DoctorTimepart>> {
	final DoctorTimepartTypes owner;

	DoctorTimepartUniResultType(DoctorTimepartTypes owner) {
		this.owner = owner;
	}
}
