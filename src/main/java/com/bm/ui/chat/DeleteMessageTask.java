/*
 * Posted by sendMessage with a five-minute delay; when run, it passes the saved message id to
 * markSendFailed.
 */
package com.bm.ui.chat;

final class DeleteMessageTask implements Runnable {
    final ChatActivity activity;
    private final String messageId;

    DeleteMessageTask(ChatActivity activity, String msgId) {
        this.activity = activity;
        this.messageId = msgId;
    }

    @Override
    public final void run() {
        activity.dataStore.markSendFailed(messageId);
    }
}
