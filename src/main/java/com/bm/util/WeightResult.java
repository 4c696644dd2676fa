package com.bm.util;

/**
 * 体重增长评估结果：状态图片与说明文字
 */
public class WeightResult {
	public int imageResource;
	public String statusText;

	public WeightResult(int imageResource, String statusText) {
		this.imageResource = imageResource;
		this.statusText = statusText;
	}
}
