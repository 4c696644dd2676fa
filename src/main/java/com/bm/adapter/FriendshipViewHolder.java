/*
 * Holds the message, name and avatar views of one FriendshipAdapter row, stored as its tag.
 */
package com.bm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FriendshipViewHolder {
    public TextView messageView;
    public TextView nameView;
    public ImageView avatarView;
    final FriendshipAdapter adapter;

    FriendshipViewHolder(FriendshipAdapter adapter) {
        this.adapter = adapter;
    }
}
