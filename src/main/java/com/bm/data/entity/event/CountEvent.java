/*
 * Holds four public message counters that start at zero and can be read or written directly or
 * through the accessors; countAll adds them into one total.
 */
package com.bm.data.entity.event;

/**
 * 说明：统计数据变化
 */
public class CountEvent {
	public int numFsMessage = 0;
	public int numPdMessage = 0;
	public int numH24Message = 0;
	public int numUnreaded = 0;

	/**
	 * Plain int sum with no overflow check, so very large counts wrap negative. Example: counts 1,
	 * 2, 3 and 4 give 10.
	 */
	public int countAll() {
		return numFsMessage + numH24Message + numPdMessage + numUnreaded;
	}

	public int getNumFsMessage() {
		return numFsMessage;
	}

	public int getNumH24Message() {
		return numH24Message;
	}

	public int getNumPdMessage() {
		return numPdMessage;
	}

	public int getNumUnreaded() {
		return numUnreaded;
	}

	public void setNumFsMessage(int numFsMessage) {
		this.numFsMessage = numFsMessage;
	}

	public void setNumH24Message(int numH24Message) {
		this.numH24Message = numH24Message;
	}

	public void setNumPdMessage(int numPdMessage) {
		this.numPdMessage = numPdMessage;
	}

	public void setNumUnreaded(int numUnreaded) {
		this.numUnreaded = numUnreaded;
	}

}
