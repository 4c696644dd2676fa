/*
 * Spinner adapter for CityEntity lists, used by all three area spinners. It renders each entity's
 * name into the platform's simple dropdown item layout.
 */
package com.app.test;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.bm.adapter.BaseListAdapter;
import com.bm.data.entity.CityEntity;

final class CityAdapter extends BaseListAdapter<CityEntity> {
    public CityAdapter(final AreaSelectActivity activity1, final Context context) {
        super(context);
        activity = activity1;
    }

    @Override
    protected final int getLayoutId() {
        return android.R.layout.simple_spinner_dropdown_item;
    }

    @Override
    protected final void bindView(final int position, final View view) {
        // The holder is taken from the view's tag; when there is none, a new holder is built and
        // its text view is looked up.
        CityViewHolder viewholder = (CityViewHolder) view.getTag();
        if (viewholder == null) {
            viewholder = new CityViewHolder(this);
            viewholder.textView = (CheckedTextView) view.findViewById(android.R.id.text1);
        }
        final CityEntity entity = (CityEntity) getItem(position);
        // A null item leaves the view's text unchanged; otherwise a null name shows as the text
        // "null" because of the string concatenation.
        if (entity != null) {
            viewholder.textView.setText("" + entity.getName());
        }
    }

    final AreaSelectActivity activity;

}
