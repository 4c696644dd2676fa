/*
 * Pairs a where clause using ? placeholders with its argument values, in order.
 */
package com.bm.data.dao;

public final class QueryCondition {
	public String where;// 查询语句
	public String[] args;// 查询参数
}
