/*
 * Shared factory that builds list rows for CheckBean items. Depending on the bean's input type, a
 * row is a plain entry, a text or number input, or a spinner of comma-separated choices.
 * getInstance keeps the first context it receives and an inflater made from it. For input and
 * spinner rows, the caller's storeMap records the first value seen for each bean id, and the save
 * button shows only while the current value differs from it; ValueTextWatcher and
 * SpinnerSelectListener keep the bean's value in step with edits.
 */
package com.chat.ui.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bm.adapter.CheckPosition;
import com.bm.data.entity.ui.CheckBean;
import com.bm.util.Logger;
import com.bm.util.Util;
import com.bm.R;

import java.util.Map;

@SuppressLint("ClickableViewAccessibility")
public final class ItemViewFactory {

    /**
     * Set only by the first getInstance call; later calls with other contexts do not replace it.
     */
    private static Context appContext;

    private static LayoutInflater inflater;

    private static ItemViewFactory instance = new ItemViewFactory();

    private BaseExpandableListAdapter expandableAdapter;

    protected Handler handler = new Handler();

    /**
     * Bean whose input field was touched last; createItemView requests focus on the input of the
     * row built for this same bean object, so focus survives row rebuilds.
     */
    protected CheckBean focusedBean;

    private ItemViewFactory() {
    }

    /**
     * Returns the first index whose entry equals value, or 0 when none does, so an unknown value
     * selects the first choice; for example, values {"a","b"} with value "c" give 0.
     */
    private static int indexOfValue(String[] values, String value) {
        int len = values.length;
        for (int i = 0; i < len; ++i) {
            if (values[i].equals(value))
                return i;
        }
        return 0;
    }

    public static ItemViewFactory getInstance(Context context) {
        if (appContext == null) {
            appContext = context;
            inflater = LayoutInflater.from(context);
        }
        return instance;
    }

    /**
     * 设置列表项的外观
     */
    private static void applyLevelStyle(TextView title, int level) {
        // Level 1 keeps the layout's style, level 2 uses 18 sp text, and level 3 uses 14 sp text
        // indented by 10 px; other levels are left unchanged.
        switch (level) {
            case 1:
                break;
            case 2:
                title.setTextSize(18);
                break;
            case 3:
                title.setTextSize(14);
                title.setPadding(10, 0, 0, 0);
                break;
        }
    }

    /**
     * 构建列表项的视图，分为选择、输入和选择器三种类型。
     */
    public View createItemView(CheckPosition checkPosition,
                               View.OnClickListener openClickListener,
                               View.OnClickListener saveClickListener, Map<String, String> storeMap) {
        // Returns null for a null position, and also for an input type other than 0, 1 or 2.
        if (checkPosition == null)
            return null;
        View itemView = null;
        CheckBean bean = checkPosition.bean;
        switch (bean.getInputType()) {

            case 0:// 选择类型
            {
                itemView = inflater.inflate(R.layout.list_item_panel, null);
                TextView title = (TextView) itemView.findViewById(R.id.title);
                Button open = (Button) itemView.findViewById(R.id.openbtn);
                title.setText(bean.getTitle());
                applyLevelStyle(title, bean.getLevel());
                open.setTag(checkPosition);
                open.setOnClickListener(openClickListener);
                // Levels below 3 show the open button; level 3 and deeper hide it.
                if (bean.getLevel() < 3)
                    open.setVisibility(View.VISIBLE);
                else
                    open.setVisibility(View.GONE);

            }
            break;
            case 1:// 输入类型
            {
                itemView = inflater.inflate(R.layout.list_item_panel_input, null);
                TextView title = (TextView) itemView.findViewById(R.id.title);
                EditText input = (EditText) itemView.findViewById(R.id.inputvalue);
                TextView unit = (TextView) itemView.findViewById(R.id.unitname);
                Button save = (Button) itemView.findViewById(R.id.savenumber);
                Button open = (Button) itemView.findViewById(R.id.openbtn);
                open.setOnClickListener(openClickListener);
                save.setOnClickListener(saveClickListener);
                save.setTag(checkPosition);
                input.setTag(checkPosition);
                open.setTag(checkPosition);
                title.setText(bean.getTitle());
                applyLevelStyle(title, bean.getLevel());
                if (bean.getLevel() < 3)
                    open.setVisibility(View.VISIBLE);
                else
                    open.setVisibility(View.GONE);
                TextWatcher valueWatcher = new ValueTextWatcher(bean);
                input.addTextChangedListener(valueWatcher);
                input.setOnTouchListener(new FocusTouchListener(this, bean));

                // Compares by reference, so only the same bean object rebuilt after a touch gets
                // focus back.
                if (bean == focusedBean) {
                    input.requestFocus();
                    if (input.getText() != null) {
                        input.setSelection(input.getText().length());
                    }
                }
                String value = bean.getValue();
                String unitString = bean.getUnit();
                // Empty values and the text "null" in any letter case leave the field empty. The
                // watcher was added earlier, so this setText also writes the same value back into
                // the bean.
                if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value))
                    input.setText(value);

                // A unit marks a numeric value, so the field then accepts digits; without a unit
                // it takes free text.
                if (!TextUtils.isEmpty(unitString)) {
                    unit.setVisibility(View.VISIBLE);
                    unit.setText(unitString);
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    unit.setVisibility(View.GONE);
                    input.setInputType(InputType.TYPE_CLASS_TEXT);
                }

                // 用于决定保存按钮的显示与否
                String key = bean.getId();
                // The first value seen for an id becomes the baseline. Later rebuilds keep it, so
                // the save button compares against the value at first display, not the latest one.
                if (!storeMap.containsKey(key)) {
                    storeMap.put(key, value);
                }
                String oldValue = storeMap.get(key);
                Logger.logToLogcat("oldValue:" + oldValue + "   value:" + value);
                if (Util.equalsAsString(oldValue, value)) {
                    save.setVisibility(View.INVISIBLE);
                } else {
                    save.setVisibility(View.VISIBLE);
                }
            }

            break;
            case 2:// 选择器类型
            {
                itemView = inflater.inflate(R.layout.list_item_panel_chooser, null);
                TextView title = (TextView) itemView.findViewById(R.id.title);
                Spinner chooser = (Spinner) itemView.findViewById(R.id.chooser);
                TextView unit = (TextView) itemView.findViewById(R.id.unitname);
                Button open = (Button) itemView.findViewById(R.id.openbtn);
                Button save = (Button) itemView.findViewById(R.id.savenumber);
                open.setOnClickListener(openClickListener);
                save.setOnClickListener(saveClickListener);
                save.setTag(checkPosition);
                open.setTag(checkPosition);

                if (bean.getLevel() < 3)
                    open.setVisibility(View.VISIBLE);
                else
                    open.setVisibility(View.GONE);
                title.setText(bean.getTitle());
                applyLevelStyle(title, bean.getLevel());
                String unitString = bean.getUnit();
                String items = bean.getChooser();
                // The chooser string is split on commas, so "kg,g" gives the entries kg and g.
                String[] values = items.split(",");
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(appContext,
                        android.R.layout.simple_spinner_item, values);
                chooser.setAdapter(spinnerAdapter);
                if (!TextUtils.isEmpty(unitString)) {
                    unit.setVisibility(View.VISIBLE);
                    unit.setText(unitString);
                } else
                    unit.setVisibility(View.GONE);
                // 用于决定保存按钮的显示与否
                String key = bean.getId();
                Util.ensureDefaultValue(bean);
                String value = bean.getValue();
                if (!storeMap.containsKey(key)) {
                    storeMap.put(key, value);
                }
                // A missing value selects the first choice and writes it into the bean; the
                // baseline stored above keeps the value read before this fallback.
                if (!TextUtils.isEmpty(value) && !"null".equals(value))
                    chooser.setSelection(indexOfValue(values, value));
                else {
                    chooser.setSelection(0);
                    bean.setValue(values[0]);
                    value = values[0];
                }
                String oldValue = storeMap.get(key);
                Logger.logToLogcat("oldValue:" + oldValue + "   value:" + value);
                if (Util.equalsAsString(oldValue, value)) {
                    save.setVisibility(View.INVISIBLE);
                } else {
                    save.setVisibility(View.VISIBLE);
                }
                // The listener shares storeMap with this method, so each later selection is
                // compared with the same baseline.
                chooser.setOnItemSelectedListener(new SpinnerSelectListener(storeMap, bean, save));
            }
            break;
        }
        return itemView;
    }

    public void setExpandableAdapter(BaseExpandableListAdapter adapter) {
        expandableAdapter = adapter;
    }

}
