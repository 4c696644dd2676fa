/*
 * Subclass of OrderListFragment that carries out its threading and view binding. The UI methods
 * are posted to a main-looper Handler and loadOrders runs through BackgroundExecutor. During
 * onCreate this fragment's own OnViewChangedNotifier is installed so the fragment is registered as
 * its listener. onViewCreated then fires it, and onViewChanged looks up the two views and calls
 * initViews. findViewById uses the rootView kept from onCreateView, so lookups before the view
 * exists return null.
 */
package com.bm.ui.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.R;
import com.bm.data.entity.OrderEntity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderListFragmentViews extends OrderListFragment implements HasViews, OnViewChangedListener
{
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public final void showOrders(final List<OrderEntity> results)
    {
        // Posting defers the call to the main looper even when already on the main thread, so UI
        // updates run in the order they were posted.
        handler_.post(new Runnable()
        {
            @Override
            public final void run()
            {
                OrderListFragmentViews.super.showOrders(results);
            }
        });
    }

    @Override
    public final void loadOrders()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
        {
            @Override
            public final void execute()
            {
                try
                {
                    OrderListFragmentViews.super.loadOrders();
                }
                catch (Throwable e)
                {
                    // Any throwable from the background load is handed to the default
                    // uncaught-exception handler instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final View findViewById(int id)
    {
        if (rootView == null)
        {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public final void showEmptyView()
    {
        handler_.post(new Runnable()
        {
            @Override
            public final void run()
            {
                OrderListFragmentViews.super.showEmptyView();
            }
        });
    }

    @Override
    public final void showCachedOrders()
    {
        handler_.post(new Runnable()
        {
            @Override
            public final void run()
            {
                OrderListFragmentViews.super.showCachedOrders();
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // This instance's notifier is swapped in only while the superclass onCreate runs, then the
        // previous one is restored, so the registration below lands on this fragment's notifier
        // alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        rootView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        pullListView = ((PullToRefreshListView) hasViews.findViewById(R.id.lv_order_list));
        emptyText = ((TextView) hasViews.findViewById(R.id.tv_empty_message));
        // initViews is called only after both fields are bound, because it uses pullListView and
        // emptyText at once.
        initViews();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the view exists, which binds the views and starts the first
        // load.
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
