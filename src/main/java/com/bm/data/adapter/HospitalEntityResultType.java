/*
 * Captures ResultMessage<HospitalEntity> as a Gson type through the TypeToken superclass, so
 * HospitalEntityTypes can supply it to parseResultMessage.
 */
package com.bm.data.adapter;

import com.bm.data.entity.HospitalEntity;
import com.bm.data.entity.ResultMessage;
import com.google.gson.reflect.TypeToken;

final class HospitalEntityResultType extends TypeToken<ResultMessage<HospitalEntity>> {
	final HospitalEntityTypes owner;

	HospitalEntityResultType(HospitalEntityTypes owner) {
		this.owner = owner;
	}
}
