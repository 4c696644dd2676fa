/*
 * Stand-in for the cloud VoIP/IM SDK's InterphoneMember
 * (com.hisun.phone.core.voice.model.interphone); the app only passes it on, and this stand-in
 * has no intercom.
 */
package com.hisun.phone.core.voice.model.interphone;

public class InterphoneMember {
}
