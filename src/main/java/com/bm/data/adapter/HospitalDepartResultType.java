/*
 * Captures ResultMessage<HospitalDepart> as a Gson type through the TypeToken superclass, so
 * HospitalDepartTypes can supply it to parseResultMessage.
 */
package com.bm.data.adapter;

import com.bm.data.entity.HospitalDepart;
import com.bm.data.entity.ResultMessage;
import com.google.gson.reflect.TypeToken;

final class HospitalDepartResultType extends TypeToken<ResultMessage<HospitalDepart>> {
	final HospitalDepartTypes owner;

	HospitalDepartResultType(HospitalDepartTypes owner) {
		this.owner = owner;
	}
}
