/*
 * Two-wheel picker dialog in which the secondary wheel lists the children of the CheckBean chosen
 * on the primary wheel. setItems fills the primary wheel, and change and scroll callbacks reload
 * the secondary wheel as the primary one turns. Either button dismisses the dialog opened by show,
 * and only the confirm button forwards its click to the listener from setConfirmListener.
 */
package com.chat.ui.components;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.bm.data.entity.ui.CheckBean;
import com.bm.R;

import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

@SuppressLint("InflateParams")
public final class CascadePickerDialog extends BaseDialogBuilder implements View.OnClickListener,
        OnWheelChangedListener, OnWheelScrollListener {

    private View contentView;

    private WheelView primaryWheel;

    private WheelView secondaryWheel;

    private Button confirmButton;

    private Button cancenButton;

    private CheckBeanWheelAdapter primAdapter;

    private CheckBeanWheelAdapter secondAdapter;

    private View.OnClickListener confirmListener;

    private Context context;

    /**
     * True between onScrollingStarted and onScrollingFinished; while it is set, onChanged skips
     * reloads, so the secondary wheel is rebuilt once when the scroll stops.
     */
    private boolean scrolling = false;

    /**
     * Holds the dialog returned by show so that onClick can dismiss it; it stays null if the
     * dialog is opened only through create.
     */
    private AlertDialog dialog2;

    public CascadePickerDialog(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_cascade_picker, null);
        setView(contentView);
        primaryWheel = (WheelView) contentView.findViewById(R.id.main);
        secondaryWheel = (WheelView) contentView.findViewById(R.id.sub);
        confirmButton = (Button) contentView.findViewById(R.id.confirm);
        cancenButton = (Button) contentView.findViewById(R.id.cancel);
        confirmButton.setOnClickListener(this);
        cancenButton.setOnClickListener(this);

        primaryWheel.setVisibleItems(3);
        secondaryWheel.setVisibleItems(3);

        secondAdapter = new CheckBeanWheelAdapter(this.context);
        primAdapter = new CheckBeanWheelAdapter(this.context);

        secondAdapter.setTextSize(16);
        primAdapter.setTextSize(16);

        primaryWheel.setViewAdapter(primAdapter);
        secondaryWheel.setViewAdapter(secondAdapter);

        // Only the primary wheel is observed, because the secondary wheel's content depends on it
        // and not the other way round.
        primaryWheel.addChangingListener(this);
        primaryWheel.addScrollingListener(this);
    }

    @Override
    public void onDialogCreated(AlertDialog dialog) {
    }

    /**
     * Loads the children of the primary item at index into the secondary wheel and moves that
     * wheel to its first row; if the item has no child list, the secondary wheel keeps its
     * previous items.
     */
    private void refreshSecondary(int index) {
        CheckBean bean = (CheckBean) primAdapter.getItem(index);
        List<CheckBean> sub = bean.getChildBean();
        if (sub != null) {
            secondAdapter.setItems(sub);
            secondaryWheel.setViewAdapter(secondAdapter);
            secondaryWheel.setCurrentItem(0);
        }
    }

    /**
     * Returns the secondary item under the wheel, or null when its position is at or past the end
     * of the secondary list.
     */
    public CheckBean getSecondarySelected() {
        int[] indexes = selectedIndexes();
        return (CheckBean) secondAdapter.getItem(indexes[1]);
    }

    public CheckBean getPrimarySelected() {
        int[] indexes = selectedIndexes();
        return (CheckBean) primAdapter.getItem(indexes[0]);
    }

    private int[] selectedIndexes() {
        return new int[]{
                primaryWheel.getCurrentItem(),
                secondaryWheel.getCurrentItem()};
    }

    public CascadePickerDialog setPrimaryTextLarge() {
        primAdapter.setTextSize(18);
        return this;
    }

    public CascadePickerDialog setSecondaryTextLarge() {
        secondAdapter.setTextSize(16);
        return this;
    }

    public CascadePickerDialog setPrimaryTextBlue() {
        primAdapter.setTextColor(Color.BLUE);
        return this;
    }

    public CascadePickerDialog setSecondaryTextRed() {
        secondAdapter.setTextColor(Color.RED);
        return this;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Changes reported mid-scroll are skipped; onScrollingFinished reloads once the wheel
        // stops.
        if (!scrolling) {
            refreshSecondary(primaryWheel.getCurrentItem());
        }

    }

    @Override
    public AlertDialog show() {
        dialog2 = super.show();
        return dialog2;
    }

    /**
     * The confirm listener runs after the dismissal, and only when one was set.
     */
    @Override
    public void onClick(View v) {
        if (dialog2 != null)
            dialog2.dismiss();
        if (v == confirmButton && confirmListener != null)
            confirmListener.onClick(v);
    }

    public CascadePickerDialog setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
        return this;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        scrolling = false;
        refreshSecondary(primaryWheel.getCurrentItem());

    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        scrolling = true;
    }

    public CascadePickerDialog setItems(List<CheckBean> items) {
        // A non-null list resets the primary wheel to its first item; a null list leaves both
        // wheels as they were.
        if (items != null) {
            primAdapter.setItems(items);
            primaryWheel.setCurrentItem(0);
            primaryWheel.performChange(0, 0);
        }
        return this;
    }
}
