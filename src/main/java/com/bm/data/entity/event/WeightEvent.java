/*
 * Event carrying one Weight record in a public field assigned by the constructor.
 */
package com.bm.data.entity.event;

import com.bm.data.entity.Weight;

public class WeightEvent {
	public Weight weight;
	
	public WeightEvent(Weight weight){
		this.weight = weight;
	}
}
