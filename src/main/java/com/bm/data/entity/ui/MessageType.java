/*
 * Renaming a constant breaks lookups of values already stored by name.
 */
package com.bm.data.entity.ui;

/**
 * 消息类型（以名称存入数据库）
 */
public enum MessageType {
	TEXT, IMAGE, AUDIO, VIDEO, FILE
}
