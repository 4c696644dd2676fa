/*
 * Stand-in for the cloud VoIP/IM SDK's ChatroomMsg (com.hisun.phone.core.voice.model.chatroom);
 * ChatroomEventManager logs its room number. This stand-in has no chat rooms.
 */
package com.hisun.phone.core.voice.model.chatroom;

public class ChatroomMsg {

    private String roomNo;

    public String getRoomNo() {
        return roomNo;
    }
}
