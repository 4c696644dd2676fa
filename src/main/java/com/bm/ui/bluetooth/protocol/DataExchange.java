/*
 * Contract for a device protocol: run exchange over a stream pair, then read the collected items.
 */
package com.bm.ui.bluetooth.protocol;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public interface DataExchange<T> {

	List<T> getItems();

	void exchange(InputStream in, OutputStream out);

}
