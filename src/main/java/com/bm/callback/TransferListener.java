/*
 * Callback reporting a transfer's success, failure or cancellation by send id.
 */
package com.bm.callback;

public interface TransferListener {

	void onSuccess(String sendId);

	void onFailure(String sendId);

	void onCancel(String sendId);
}
