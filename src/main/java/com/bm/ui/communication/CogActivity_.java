/*
 * Splits CogActivity's news loading and display across threads. loadNews queues CogLoadTask on the
 * AndroidAnnotations background executor, while showNews and showLoadingView post runnables to a
 * main-looper Handler. Those tasks and runnables return through the static invokeSuper bridges to
 * private helpers that call the superclass methods. This activity registers no view listener and
 * sets no layout in onCreate; its setContentView overloads still fire the notifier.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bm.data.entity.CogNews;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CogActivity_ extends CogActivity
        implements
            HasViews
{
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so posted display work always runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // static bridges used by the posted runnables and background tasks to reach the superclass implementations
    static void invokeSuperShowLoadingView(CogActivity_ activity)
    {
        activity.superShowLoadingView();
    }

    static void invokeSuperShowNews(CogActivity_ activity, List news)
    {
        activity.superShowNews(news);
    }

    static void invokeSuperLoadNews(CogActivity_ activity)
    {
        activity.superLoadNews();
    }

    @Override
    public final void showNews(List<CogNews> news)
    {
        // Returns immediately; the list is shown later on the main thread.
        handler.post(new ShowNewsRunnable(this, news));
    }

    @Override
    public final void loadNews()
    {
        // Loading happens on the executor, so this returns before any news is fetched.
        BackgroundExecutor.execute(new CogLoadTask(this, "", ""));
    }

    @Override
    public final void showLoadingView()
    {
        // Posts the loading-view display to the main thread instead of running it inline.
        handler.post(new CogRefreshRunnable(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // The notifier is swapped in only around super.onCreate and then the previous one is
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(viewNotifier);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    private void superShowLoadingView()
    {
        // Goes to CogActivity's version; calling the override here would post the work again
        // instead of doing it.
        super.showLoadingView();
    }

    private void superShowNews(List news)
    {
        super.showNews(news);
    }

    private void superLoadNews()
    {
        super.loadNews();
    }
}
