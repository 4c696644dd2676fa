/*
 * Stand-in for the cloud VoIP/IM SDK's Chatroom (com.hisun.phone.core.voice.model.chatroom); the app
 * only passes it on, and this stand-in has no chat rooms.
 */
package com.hisun.phone.core.voice.model.chatroom;

public class Chatroom {
}
