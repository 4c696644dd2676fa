/*
 * Base for list screens with pull-to-refresh. onCreate puts the list page layout into the content
 * area, wires the pull list and its inner ListView to this class's own listeners, shows the
 * loading state and then calls loadData. Pulling from either end updates the last-updated label
 * and calls the same requestRefresh hook. Item clicks are shifted past header views and handed to
 * onItemClicked or onItemLongClicked only for real items. The empty text and a footer loading view
 * trade places in the layout, and twenty quick taps on the list call onSecretGesture.
 */
package com.bm.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.R;
import com.bm.util.Logger;
import com.bm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 内置下拉刷新,上拉加载的基础activity,使用时需实现其抽象方法
 *
 * @param <T>页面加载项实体类对象
 */
public abstract class PullRefreshListActivity<T> extends BaseActivity implements
        OnTouchListener, OnItemClickListener, OnItemLongClickListener,
        OnPullEventListener<ListView>, OnRefreshListener2<ListView> {

    public PullToRefreshListView pullListView;
    protected ListView listView;
    public List<T> items = new ArrayList<>();

    /**
     * Shown when there is no data; it starts with the loading label and can trade places in the
     * layout with loadingView.
     */
    public TextView emptyText;

    /**
     * Footer layout inflated with no parent; it stands in the layout only while emptyText is
     * swapped out.
     */
    private View loadingView;
    /**
     * When true, the next showEmptyView swaps emptyText out for loadingView with animation and
     * then clears the flag.
     */
    public boolean animateNext = false;

    /**
     * Counter and timestamp for the twenty-tap gesture in onTouch; a lastClickTime of 0 means no
     * tap sequence is running.
     */
    int clickCount = 0;
    long lastClickTime = 0;

    /**
     * Called once, at the end of onCreate, after the loading state is shown.
     */
    protected abstract void loadData();

    /**
     * Called on a pull from either the start or the end of the list.
     */
    protected abstract void requestRefresh();

    /**
     * position has already had the header count subtracted and lies within the item range.
     */
    protected abstract void onItemClicked(AdapterView<?> parent, int position);

    protected abstract boolean onItemLongClicked(int position);

    /**
     * 设置空数据提示文字,并去掉提示背景色
     */
    protected final void showEmptyText(String info) {
        // Null or empty text is ignored, keeping the current text and background.
        if (!TextUtils.isEmpty(info)) {
            emptyText.setText(info);
            emptyText.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    protected final void showEmptyTextById(int strId) {
        // An invalid resource id makes getString throw; the error is printed and the text stays
        // unchanged.
        try {
            showEmptyText(getString(strId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 隐藏listview的空数据提示加载视图
     */
    public final void hideEmptyView() {
        // A null parent means emptyText is swapped out, so it is put back in place of loadingView
        // before being hidden.
        if (emptyText.getParent() == null) {
            Util.replaceView(loadingView, emptyText, false);
        }
        emptyText.setVisibility(View.GONE);
    }

    /***
     * 显示listview的空数据提示加载视图
     */
    public final void showEmptyView() {
        // Visibility is set first so emptyText is visible whenever it is the view in the layout.
        emptyText.setVisibility(View.VISIBLE);
        // With animateNext the loading footer takes emptyText's place once; otherwise emptyText is
        // restored if it had been swapped out.
        if (animateNext) {
            Util.replaceView(emptyText, loadingView, true);
            animateNext = false;
        } else {
            if (emptyText.getParent() == null) {
                Util.replaceView(loadingView, emptyText, false);
            }
        }
    }

    /**
     * Hook run after the twenty-tap gesture; by default it only logs, and subclasses can override
     * it.
     */
    public void onSecretGesture() {
        Logger.logToLogcat("do somthing", new String[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through BaseActivity.setContentView, so the list page is inflated into the shared
        // frame's content area and findViewById below can reach its views.
        setContentView(R.layout.list_page_activity);

        pullListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        pullListView.setOnRefreshListener(this);
        pullListView.setOnPullEventListener(this);

        Logger.logToLogcat("初始化ListView=================", new String[0]);
        listView = pullListView.getRefreshableView();
        // onTouch returns false, so taps are counted without stopping scrolling or item clicks.
        listView.setOnTouchListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        emptyText = (TextView) findViewById(R.id.listview_emptyview);
        // Starts with the loading label; showEmptyText and showEmptyTextById change it later.
        emptyText.setText(R.string.label_loading);

        loadingView = LayoutInflater.from(this).inflate(R.layout.layout_listview_footer, null);
        // Runs before loadData so the loading state is on screen while data is requested.
        showEmptyView();
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 修正headerview带来的位置偏差
        position = position - listView.getHeaderViewsCount();
        // Positions are shifted by the header count, e.g. with 1 header, list position 3 becomes
        // item 2. A position outside the item range is a header or the footer and is ignored.
        if (position >= 0 && position < listView.getAdapter().getCount()
                - listView.getHeaderViewsCount() - listView.getFooterViewsCount()) {
            onItemClicked(parent, position);
        }
    }

    /**
     * Same header and footer filtering as onItemClick; for a real item the result of
     * onItemLongClicked is returned, and true consumes the long click.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // 修正headerview带来的位置偏差
        position = position - listView.getHeaderViewsCount();

        // Header and footer long-clicks return false, so they are not consumed.
        return ((position < 0 || position >= listView.getAdapter().getCount()
                - listView.getHeaderViewsCount() - listView.getFooterViewsCount()) ? false : (onItemLongClicked(position)));

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Current date and time in abbreviated form, shown as the pull header's last-updated line.
        String label = DateUtils.formatDateTime(getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Do work to refresh the list here.
        // 下拉刷新
        Mode mode = Mode.PULL_FROM_START;
        // The pull from the end calls this same hook.
        requestRefresh();
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, State state, Mode direction) {
        // 拉动列表时隐藏空白列表文字提示元素
        if (state == PullToRefreshBase.State.PULL_TO_REFRESH) {
            hideEmptyView();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Do work to refresh the list here.
        // 上拉刷新
        Mode mode = Mode.PULL_FROM_END;
        requestRefresh();
    }

    // 连续快速点击列表20次响应秘密操作
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP is counted, so each tap counts once however many move events it has.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long downTime = System.currentTimeMillis();
            // The first tap starts the sequence at its own time, so its gap is 0 and it counts as
            // tap 1.
            if (lastClickTime == 0) {
                lastClickTime = downTime;
            }
            // A tap within 500 ms of the previous one adds to the count; a longer gap resets both
            // fields and that tap itself is not counted, so the next tap starts over at 1. Twenty
            // taps, each under 500 ms apart, reach 20 and fire the gesture.
            if (downTime - lastClickTime < 500) {
                this.clickCount++;
                lastClickTime = downTime;
            } else {
                clickCount = 0;
                lastClickTime = 0;
            }
            if (clickCount >= 20) {
                // Both fields reset before the hook runs, so another gesture needs twenty fresh
                // taps.
                clickCount = 0;
                lastClickTime = 0;
                onSecretGesture();
            }
        }
        // false leaves the event to the ListView, so scrolling and item clicks still work.
        return false;
    }
}
