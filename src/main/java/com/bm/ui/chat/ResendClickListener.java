/*
 * Resends the message held in the clicked view's tag to its stored recipient, text through
 * sendTextMessage and every other type through sendAttachmentMessage.
 */
package com.bm.ui.chat;

import android.text.TextUtils;
import android.view.View;

import com.bm.data.entity.TalkMessage;
import com.bm.data.entity.ui.MessageType;
import com.bm.util.Util;

import de.greenrobot.event.EventBus;

 final class ResendClickListener implements View.OnClickListener
  {
    final ChatActivity activity;

    ResendClickListener(ChatActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
      Util.logObject(v.getTag());
      // The tag must be a TalkMessage; any other tag throws on the cast.
      TalkMessage message = (TalkMessage)v.getTag();
      String oldId = message.getId();
      String messageId;
      if (message.getType() == MessageType.TEXT) {
        messageId = this.activity.messageSender.sendTextMessage(message, message.getTo());
      } else {
    	  messageId = this.activity.messageSender.sendAttachmentMessage(message, message.getTo());
      }
      // As in ChatActivity, a send that gives no id keeps the message failed under a new id.
      if (TextUtils.isEmpty(messageId)) {
        messageId = Util.generateUuid();
        message.setSendFlag(2);
      } else {
        // Example: a resend that returns no id gets a new UUID and flag 2, otherwise flag -1;
        // either way the id changes.
        message.setSendFlag(-1);
      }
      message.setId(messageId);

      // The store row moves from oldId first, and the old row leaves the adapter before the post,
      // so onEventMainThread adds the message back under its new id.
      this.activity.dataStore.replaceMessageId(messageId, oldId);
      this.activity.dataStore.updateTalkMessage(message);
      this.activity.messageAdapter.removeItem(this.activity.messageAdapter.indexOfMessage(oldId));
      EventBus.getDefault().post(message);
    }
}
