/*
 * Runs AreaListActivity's city-list work on the right threads. View updates and toasts are posted
 * to a main-looper Handler, and area loading is queued on the AndroidAnnotations background
 * executor. The posted runnables and tasks reach the original superclass methods through the
 * static invokeSuper bridges and the private super helpers. Views are bound in onViewChanged,
 * which runs after the layout is set, and init is called once they are bound.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bm.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CityListActivity_ extends AreaListActivity
        implements
            HasViews,
            OnViewChangedListener
{
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread calls
     * these methods.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // static bridges used by the posted runnables and background tasks to reach the superclass implementations
    static void invokeSuperLoadAreas(CityListActivity_ activity)
    {
        activity.superLoadAreas();
    }

    static void invokeSuperSetViewVisibility(CityListActivity_ activity, View view, int visibility)
    {
        activity.superSetViewVisibility(view, visibility);
    }

    static void invokeSuperFillAreas(CityListActivity_ activity, ListView listView, Object data)
    {
        activity.superFillAreas(listView, data);
    }

    static void invokeSuperShowToast2(CityListActivity_ activity, String message)
    {
        activity.superShowToast2(message);
    }

    @Override
    public final void setViewVisibility(View view, int visibility)
    {
        // Returns at once; the visibility change happens later when the main thread runs the
        // posted runnable.
        handler.post(new SetVisibilityRunnable(this, view, visibility));
    }

    @Override
    public final void fillAreas(ListView listView, Object data)
    {
        handler.post(new FillListRunnable(this, listView, data));
    }

    @Override
    public final void showToastOnUiThread(String message)
    {
        handler.post(new ShowMessageRunnable(this, message));
    }

    @Override
    public final void loadAreas()
    {
        // Area loading runs on the background executor, so this method returns before any areas
        // are loaded.
        BackgroundExecutor.execute(new LoadCitiesTask(this, "", ""));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // This instance's notifier is active only while super.onCreate runs, so listener
        // registration lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier, which binds progressBar and areaList and then
        // calls init.
        setContentView(R.layout.activity_area_list);
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        progressBar = (ProgressBar) hasViews
                .findViewById(R.id.area_list_progress);
        areaList = (ListView) hasViews.findViewById(R.id.area_list);
        init();
    }

    @Override
    public final void setContentView(int layoutResID)
    {
        // Views must exist before the notifier asks listeners to look them up, so super runs
        // first.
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

    private void superLoadAreas()
    {
        // Calling super here reaches AreaListActivity's loading; calling loadAreas on this object
        // would only queue another task.
        super.loadAreas();
    }

    private void superSetViewVisibility(View view, int visibility)
    {
        super.setViewVisibility(view, visibility);
    }

    private void superFillAreas(ListView listView, Object data)
    {
        super.fillAreas(listView, data);
    }

    private void superShowToast2(String message)
    {
        super.showToastOnUiThread(message);
    }
}
