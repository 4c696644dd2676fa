/*
 * Generic list adapter for any HasName type, showing only getName() in item_plan_provide_result
 * rows with a HasNameViewHolder kept in the view tag.
 */
package com.bm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bm.R;
import com.bm.data.entity.interfaces.HasName;
import com.bm.util.Util;

public final class HasNameAdapter<T extends HasName> extends BaseListAdapter<T> {

    public HasNameAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_plan_provide_result;
    }

    @Override
    protected void bindView(int position, View view) {
    	HasNameViewHolder holder = (HasNameViewHolder) view.getTag();
        if (holder == null) {
            holder = new HasNameViewHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.val_plan_provide_result_name);
        }
        view.setTag(holder);
        // Reads items directly instead of through getItem; a null element leaves the row's
        // previous text in place.
        HasName has = items.get(position);
        if (has != null) {
        	holder.nameView.setText(Util.nullToEmpty(has.getName()));
        }
    }
}
