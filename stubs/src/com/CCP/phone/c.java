/*
 * Stand-in for the cloud VoIP/IM SDK's camera description (com.CCP.phone.c), written from the
 * video call screens: a = 1 for the front camera, b = its capabilities.
 */
package com.CCP.phone;

public class c {

    public int a;
    public b[] b;
}
