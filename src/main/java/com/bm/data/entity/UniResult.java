/*
 * Generic response holding a status code, a message and a list of T items. data stays null until
 * it is set.
 */
package com.bm.data.entity;

import java.util.List;

/**
 * 服务器统一返回结果：{"code":int,"message":str,"data":[…]}
 */
public class UniResult<T> {
	public int code;
	public String message;
	public List<T> data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<T> getData() {
		return data;
	}

	public void setData(List<T> data) {
		this.data = data;
	}
}
