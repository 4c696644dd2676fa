package com.bm.data.entity;

import java.util.List;
import java.util.Map;

/**
 * 业务处理结果、数据集合（泛型封装、支持属性）
 */
public class ResultMessage<T> {
	/**
	 * 属性、如：key、token等扩展信息
	 */
	private Map<String, Object> attributes;
	/**
	 * 操作结果信息
	 */
	private String msg = "操作成功";
	/**
	 * 结果数据对象集合
	 */
	private List<T> objs = null;
	/**
	 * 业务处理是否成功
	 */
	private boolean success = true;

	/**
	 * 构造方法
	 */
	public ResultMessage() {
		// A fresh instance already reports success with the default message, so a failure must
		// call setSuccess(false) explicitly.
		super();
	}

	/**
	 * 获取 属性、如：key、token等扩展信息
	 * 
	 * @return attributes
	 */
	public Map<String, Object> getAttributes() {
		// Null until setAttributes is called.
		return attributes;
	}

	/**
	 * 获取 操作结果信息
	 * 
	 * @return msg
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * 获取 结果数据对象集合
	 * 
	 * @return objs
	 */
	public List<T> getObjs() {
		// Null until setObjs is called; callers must null-check before iterating rather than
		// expect an empty list.
		return objs;
	}

	/**
	 * 获取 业务处理是否成功
	 * 
	 * @return success
	 */
	public boolean isSuccess() {
		return success;
	}

	/**
	 * 设置 属性、如：key、token等扩展信息
	 * 
	 * @param attributes
	 *            设置 attributes
	 */
	public void setAttributes(Map<String, Object> attributes) {
		this.attributes = attributes;
	}

	/**
	 * 设置 操作结果信息
	 * 
	 * @param msg
	 *            设置 msg
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * 设置 结果数据对象集合
	 * 
	 * @param objs
	 *            设置 objs
	 */
	public void setObjs(List<T> objs) {
		this.objs = objs;
	}

	/**
	 * 设置 业务处理是否成功
	 * 
	 * @param success
	 *            设置 success
	 */
	public void setSuccess(boolean success) {
		this.success = success;
	}

}
