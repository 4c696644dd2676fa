/*
 * Contract for objects that carry a sent flag which can be both read and changed.
 */
package com.bm.data.entity.interfaces;

public interface HasSended {
	public boolean isSended();
	
	public void setSended(boolean sended);
}
