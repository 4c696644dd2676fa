/*
 * Stand-in for the cloud VoIP/IM SDK's OnChatroomListener (com.hisun.phone.core.voice.listener):
 * exactly the methods that ChatroomEventManager overrides.
 */
package com.hisun.phone.core.voice.listener;

import com.hisun.phone.core.voice.model.CloopenReason;
import com.hisun.phone.core.voice.model.chatroom.Chatroom;
import com.hisun.phone.core.voice.model.chatroom.ChatroomMember;
import com.hisun.phone.core.voice.model.chatroom.ChatroomMsg;

import java.util.List;

public interface OnChatroomListener {

    void onChatroomDismiss(CloopenReason reason, String roomNo);

    void onChatroomInviteMembers(CloopenReason reason, String roomNo);

    void onChatroomMembers(CloopenReason reason, List<ChatroomMember> members);

    void onChatroomRemoveMember(CloopenReason reason, String member);

    void onChatroomState(CloopenReason reason, String roomNo);

    void onChatrooms(CloopenReason reason, List<Chatroom> chatrooms);

    void onReceiveChatroomMsg(ChatroomMsg msg);

    void onSetMemberSpeakOpt(CloopenReason reason, String member);
}
