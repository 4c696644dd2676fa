package com.lanbelor.jchartlib;

/**
 * Receives a float value.
 *
 */
public interface ValueCallback {

    /**
     * Single abstract method, so a lambda can implement it.
     */
    void onValue(float value);
}
