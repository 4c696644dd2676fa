/*
 * Captures ResultMessage<DoctorTimepart> as a Gson type through the TypeToken superclass, so
 * DoctorTimepartTypes can supply it to parseResultMessage.
 */
package com.bm.data.adapter;

import com.bm.data.entity.DoctorTimepart;
import com.bm.data.entity.ResultMessage;
import com.google.gson.reflect.TypeToken;

final class DoctorTimepartResultType extends TypeToken<ResultMessage<DoctorTimepart>> {
	final DoctorTimepartTypes owner;

	DoctorTimepartResultType(DoctorTimepartTypes owner) {
		this.owner = owner;
	}
}
