/*
 * Contract for any type that can return a name string through getName.
 */
package com.bm.data.entity.interfaces;

public interface HasName {
	String getName();
}
