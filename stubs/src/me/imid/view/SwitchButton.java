/*
 * Stand-in for the SwitchButton widget of the movable-checkbox library (me.imid.view, not served
 * by any registry): an on/off toggle. CheckBoxPreference finds it in its row as a Checkable and
 * listens to it with setOnCheckedChangeListener, which a CheckBox already does.
 */
package me.imid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class SwitchButton extends CheckBox {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
