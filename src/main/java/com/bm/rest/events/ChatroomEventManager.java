/*
 * Fans chatroom events out from one shared instance. Each OnChatroomListener callback writes a
 * verbose log line, then calls the same method with the same arguments on every listener in the
 * static list. Listeners are called in list order and null entries are skipped. The list is a
 * plain ArrayList iterated directly, so it must not change during a dispatch, or the loop throws
 * ConcurrentModificationException.
 */
package com.bm.rest.events;

import com.bm.util.Logger;
import com.hisun.phone.core.voice.listener.OnChatroomListener;
import com.hisun.phone.core.voice.model.CloopenReason;
import com.hisun.phone.core.voice.model.chatroom.Chatroom;
import com.hisun.phone.core.voice.model.chatroom.ChatroomMember;
import com.hisun.phone.core.voice.model.chatroom.ChatroomMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天会议
 */
public final class ChatroomEventManager implements OnChatroomListener {

    private static List<OnChatroomListener> listeners = new ArrayList<OnChatroomListener>();
    /**
     * Created when the class loads, so getInstance always returns this same object.
     */
    private static ChatroomEventManager instance = new ChatroomEventManager();

    private ChatroomEventManager() {
    }

    public static ChatroomEventManager getInstance() {
        return instance;
    }

    @Override
    public void onChatroomDismiss(CloopenReason reason, String roomNo) {
    	// The log line concatenates reason and arguments, so a null reason prints as "null"
    	// instead of failing.
    	Logger.logVerbose("ChatroomEventManager","onChatroomDismiss:"+reason+"/"+roomNo, 2);
        // Each listener runs on the calling thread, and an exception from one stops delivery to
        // those after it.
        for (OnChatroomListener listener : listeners) {
            if (listener != null) {
                listener.onChatroomDismiss(reason, roomNo);
            }
        }
    }

    @Override
    public void onChatroomInviteMembers(CloopenReason reason, String roomNo) {
    	Logger.logVerbose("ChatroomEventManager","onChatroomInviteMembers:"+reason+"/"+roomNo, 2);
        for (OnChatroomListener listener : listeners) {
            if (listener != null) {
                listener.onChatroomInviteMembers(reason, roomNo);
            }
        }
    }

    @Override
    public void onChatroomMembers(CloopenReason reason, List<ChatroomMember> members) {
    	// members.size() is read before dispatch, so a null list throws NullPointerException and
    	// no listener is called.
    	Logger.logVerbose("ChatroomEventManager","onChatroomMembers:"+reason+"/"+members.size(), 2);
        for (OnChatroomListener listener : listeners) {
            if (listener != null) {
                listener.onChatroomMembers(reason, members);
            }
        }
    }

    @Override
    public void onChatroomRemoveMember(CloopenReason reason, String member) {
    	Logger.logVerbose("ChatroomEventManager","onChatroomRemoveMember:"+reason+"/"+member, 2);
        for (OnChatroomListener listener : listeners) {
            if (listener != null) {
                listener.onChatroomRemoveMember(reason, member);
            }
        }
    }

    @Override
    public void onChatroomState(CloopenReason reason, String roomNo) {
    	Logger.logVerbose("ChatroomEventManager","onChatroomState:"+reason+"/"+roomNo, 2);
        for (OnChatroomListener listener : listeners) {
            if (listener != null) {
                listener.onChatroomState(reason, roomNo);
            }
        }
    }

    @Override
    public void onChatrooms(CloopenReason reason, List<Chatroom> chatrooms) {
    	// As with members, a null chatrooms list fails in the log line before any listener runs.
    	Logger.logVerbose("ChatroomEventManager","onChatrooms:"+reason+"/"+chatrooms.size(), 2);
        for (OnChatroomListener listener : listeners) {
            if (listener != null) {
                listener.onChatrooms(reason, chatrooms);
            }
        }
    }

    @Override
    public void onReceiveChatroomMsg(ChatroomMsg msg) {
    	// msg.getRoomNo() likewise requires a non-null msg.
    	Logger.logVerbose("ChatroomEventManager","onReceiveChatroomMsg:"+msg.getRoomNo(), 2);
        for (OnChatroomListener listener : listeners) {
            if (listener != null) {
                listener.onReceiveChatroomMsg(msg);
            }
        }
    }

    @Override
    public void onSetMemberSpeakOpt(CloopenReason reason, String member) {
    	Logger.logVerbose("ChatroomEventManager","onSetMemberSpeakOpt:"+reason+"/"+member, 2);
        for (OnChatroomListener listener : listeners) {
            if (listener != null) {
                listener.onSetMemberSpeakOpt(reason, member);
            }
        }

    }

}
