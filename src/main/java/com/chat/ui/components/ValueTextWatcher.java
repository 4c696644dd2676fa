/*
 * Text watcher that writes each edit of an input field straight into its bean's value.
 */
package com.chat.ui.components;

import android.text.Editable;
import android.text.TextWatcher;

import com.bm.data.entity.ui.CheckBean;

final class ValueTextWatcher implements TextWatcher {

    private final CheckBean bean;

    ValueTextWatcher(CheckBean bean) {
        this.bean = bean;
    }

    @Override
    public void afterTextChanged(Editable e) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including a programmatic setText, so the bean holds the field's
        // full current text.
        bean.setValue(s.toString());

    }
}
