/*
 * Empty event type that carries no data, so receivers can act only on its class.
 */
package com.bm.data.entity.event;

public class ContactChangedEvent {// 联系人改变
}
