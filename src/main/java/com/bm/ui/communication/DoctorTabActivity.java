/*
 * Hosts three doctor-browsing screens as tabs under one header, whose right button opens a doctor
 * search. init sets up the header, then builds each tab with createTabSpec, which inflates a
 * tab_bar_btn indicator, styles its label and attaches an Intent for that tab's activity. All
 * three tabs receive the same Bundle with "noheader" set to true, so each child screen is started
 * with that extra. tabHost and tabWidget are read from TabActivity in init and must be assigned
 * before createTabSpec runs.
 */
package com.bm.ui.communication;

import com.bm.R;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.chat.ui.components.DefaultHeader;
import com.bm.util.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_doctor_list_tab)
public class DoctorTabActivity extends TabActivity implements View.OnClickListener{
	
	@ViewById(R.id.header)
    protected DefaultHeader header;
	@SystemService
	protected LayoutInflater inflater;
	
	private TabHost tabHost;
	private TabWidget tabWidget;
	
	/**
	 * Only the first Bundle in args is copied into the Intent. A resLabel of -1 keeps the default
	 * background set first, and a tabNameResId of -1 hides the label. The tag names both the
	 * indicator view and the tab spec.
	 */
	private TabHost.TabSpec createTabSpec(String tag, int resLabel, Class<?> class1, int tabNameResId, Bundle... args)
    {
        Intent intent = new Intent(this, class1);
        if (args != null && args.length > 0)
            intent.putExtras(args[0]);
        View view = inflater.inflate(R.layout.tab_bar_btn, null);
        view.setTag(tag);
        // The default background is applied first so that a resLabel of -1 still leaves one. The
        // 1-pixel side padding keeps neighbouring indicators apart.
        view.setBackgroundResource(2131230740);
        view.setPadding(1, 0, 1, 0);
        ((ViewGroup)view).setAddStatesFromChildren(true);
        if(resLabel != -1)
            view.setBackgroundResource(resLabel);
        ImageView imageview = (ImageView)view.findViewById(R.id.tabeLogo);
        TextView textview = (TextView)view.findViewById(R.id.tabeTxt);
        // The icon is hidden on every tab built here, so only the background and the text tell the
        // tabs apart.
        imageview.setVisibility(View.GONE);
        textview.setTextColor(getResources().getColorStateList(R.drawable.top_label_selector));
        if(tabNameResId == -1)
        {
            textview.setVisibility(View.GONE);
        } else
        {
            textview.setTextSize(18F);
            textview.setVisibility(View.VISIBLE);
            textview.setText(tabNameResId);
        }
        return tabHost.newTabSpec(tag).setIndicator(view).setContent(intent);
    }
	
	@AfterViews
    protected final void init()
    {
        header.setHeaderTitle(R.string.title_activity_recommend_doctor);
        header.setBackOnClickLinstener(this);
        header.setRightButtonBackgroud(R.drawable.top_search_icon_);
        // The same converted value is used for width and height, so the search button is square.
        header.setRightButtonSize(Util.dpToPxWithLog(this, 45), Util.dpToPxWithLog(this, 45));
        // An empty label leaves only the search-icon background visible on the right button.
        header.setRightButtonText("");
        header.setRightBtnOnClicklistener(this);
        tabHost = getTabHost();
        tabWidget = getTabWidget();
        Bundle bundle = new Bundle();
        bundle.putBoolean("noheader", true);
        tabHost.addTab(createTabSpec("recommend", R.drawable.tabbar_btnbg_recommend, RecommendDoctorActivity_.class, 2131165284, new Bundle[] {
            bundle
        }));
        tabHost.addTab(createTabSpec("depart", R.drawable.tabbar_btnbg_depart, DoctorDepartActivity_.class, 2131165285, new Bundle[] {
            bundle
        }));
        tabHost.addTab(createTabSpec("area", R.drawable.tabbar_btnbg_hospital, FindDoctorActivity_.class, 2131165286, new Bundle[] {
            bundle
        }));
        // TabHost makes the first tab added current, so focus goes to the "recommend" indicator.
        tabWidget.getChildTabViewAt(tabHost.getCurrentTab()).requestFocus();
    }

	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;
		case R.id.bm__top_right_btn:
			i = new Intent(this, CrmDoctorSearchActivity_.class);
			startActivity(i);
			break;
		}
	}
}
