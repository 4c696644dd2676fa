/*
 * Stand-in for the cloud VoIP/IM SDK's camera capability (com.CCP.phone.b), written from the
 * video call screens: a = its index, b = width, c = height.
 */
package com.CCP.phone;

public class b {

    public int a;
    public int b;
    public int c;
}
