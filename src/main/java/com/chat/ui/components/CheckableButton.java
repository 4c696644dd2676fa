/*
 * Button that switches between two background drawables on each click. The initial checked state
 * and both drawables come from the checkablebutton styleable. initViews installs the button as its
 * own click listener, and the public setOnClickListener only stores an outside listener that
 * onClick calls after flipping the state.
 */
package com.chat.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.bm.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EView;

@EView
public class CheckableButton extends Button implements View.OnClickListener {

    private boolean checked = false;

    private int checkedBackground;

    private int uncheckedBackground;

    private OnClickListener clickListener;

    public CheckableButton(Context context) {
        this(context, null);
    }

    public CheckableButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.checkablebutton);
        int number = array.getIndexCount();
        for (int i = 0; i < number; ++i) {
            int attr = array.getIndex(i);
            // Cases are positions in the checkablebutton styleable: 0 is the checked background, 1
            // the unchecked background and 2 the initial checked flag. Attributes that are absent
            // leave the backgrounds at 0.
            switch (attr) {
                case 2:
                    checked = array.getBoolean(attr, false);
                    break;
                case 1:
                    uncheckedBackground = array.getResourceId(attr, R.drawable.psg_clean);
                    break;
                case 0:
                    checkedBackground = array.getResourceId(attr, R.drawable.psg_clean);
                    break;
            }
        }
        array.recycle();
        setChecked(checked);
    }

    @AfterViews
    final protected void initViews() {
        // Calls the superclass setter directly, because this class's override only records the
        // outside listener.
        super.setOnClickListener(this);
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onClick(View v) {
        // The state flips before the outside listener runs, so isChecked called inside that
        // listener already returns the new value.
        setChecked(!checked);
        if (clickListener != null)
            clickListener.onClick(v);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked)
            setBackgroundResource(checkedBackground);
        else
            setBackgroundResource(uncheckedBackground);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }
}
