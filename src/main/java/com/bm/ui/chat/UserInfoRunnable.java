/*
 * Runnable that hands a loaded UserInfo to FriendDetailActivity_ by calling its
 * callSuperShowUserInfo with the stored activity and record when run.
 */
package com.bm.ui.chat;

import com.bm.data.entity.UserInfo;

final class UserInfoRunnable implements Runnable {
    final FriendDetailActivity_ activity;
    private final UserInfo userInfo;

    UserInfoRunnable(FriendDetailActivity_ activity, UserInfo userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public final void run() {
        FriendDetailActivity_.callSuperShowUserInfo(activity, userInfo);
    }
}
