/*
 * A mutable box around a single int, read and written through value.
 */
package com.bm.e.holder;

/**
 * 可变的整型值容器
 */
public final class Holder {

    public int value;
}
