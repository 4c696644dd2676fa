/*
 * Completes AddFriendActivity so that its four hooks run on the right thread. showMessage,
 * onSearchResult and showProgress post a task to a main-looper Handler, and searchUser hands a
 * task to BackgroundExecutor. The tasks call back through the static callSuper accessors and the
 * private super methods, which run the AddFriendActivity versions; calling the overridden method
 * instead would only post or schedule again. onViewChanged, fired on each setContentView call,
 * binds phoneInput and runs init.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bm.data.entity.UserInfo;
import com.chat.ui.components.EditTextPlus;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchMamiActivity_ extends AddFriendActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted tasks run on the main thread no matter which thread
     * calls the hooks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Accessors used by the posted tasks to reach the superclass implementations
    static void callSuperShowProgress(SearchMamiActivity_ activity) {
        activity.superShowProgress();
    }

    static void callSuperShowMessage(SearchMamiActivity_ activity, String message) {
        activity.superShowMessage(message);
    }

    static void callSuperOnSearchResult(SearchMamiActivity_ activity, List<UserInfo> userInfos) {
        activity.superOnSearchResult(userInfos);
    }

    static void callSuperSearchUser(SearchMamiActivity_ activity) {
        activity.superSearchUser();
    }

    @Override
    public final void showMessage(final String message) {
        handler.post(new SearchMamiToastTask(this, message));
    }

    @Override
    public final void onSearchResult(final List<UserInfo> userInfos) {
        // The list reference is handed to the task unchanged and is read later on the main thread,
        // after this call has returned.
        handler.post(new SearchMamiListUpdateTask(this, userInfos));
    }

    @Override
    public final void searchUser() {
        // The task runs on the executor's thread rather than the caller's, so this method returns
        // before the search finishes.
        BackgroundExecutor.execute(new SearchMamiBackgroundTask(this, "", ""));
    }

    @Override
    public final void showProgress() {
        handler.post(new SearchMamiLoadTask(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the old notifier is restored, yet onViewChanged still runs,
        // because setContentView notifies this instance's own notifier directly.
        setContentView(2130903134);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        phoneInput = (EditTextPlus) hasViews.findViewById(2131493332);
        init();
    }

    @Override
    public final void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    private void superShowProgress() {
        super.showProgress();
    }

    private void superShowMessage(String message) {
        super.showMessage(message);
    }

    private void superOnSearchResult(List<UserInfo> userInfos) {
        super.onSearchResult(userInfos);
    }

    private void superSearchUser() {
        super.searchUser();
    }

}
