/*
 * Menu screen with three buttons, each opening a check screen with the catalogue entity whose
 * title matches a fixed string. initViews loads all entities from dataStore once, and onClick
 * looks up the title, puts the entity in a Bundle under "data" and opens the screen.
 */
package com.bm.ui.check;

import android.os.Bundle;
import android.view.View;

import com.bm.R;
import com.bm.data.entity.CheckEntity;
import com.bm.ui.BaseActivity;

import java.io.Serializable;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.layout_act_checkrecord)
public class CheckMenuActivity extends BaseActivity implements
		View.OnClickListener {
	
	private List<CheckEntity> entities;
	
	/**
	 * Linear search returning the first entity with exactly this title, or null if none has it.
	 */
	private Serializable findRecordByTitle(String title) {
		int end = entities.size();
		for (int i = 0; i < end; i++) {
			CheckEntity entity = entities.get(i);
			if (title.equals(entity.getTitle())) {
				return entity;
			}
		}
		return null;
	}
	
	@AfterViews
	protected final void initViews() {
		header.setHeaderTitle("产检记录");
		header.setBackOnClickLinstener(this);
		hideOverlay();
		
		findViewById(R.id.check_first).setOnClickListener(this);
		findViewById(R.id.check_again).setOnClickListener(this);
		findViewById(R.id.check_self).setOnClickListener(this);
		
		entities = dataStore.getCheckEntities();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check_first:
			// With no entities the bundle stays empty; when entities exist but none matches, null
			// is stored under "data". In both cases the opened screen gets no catalogue root.
			Bundle bundle = new Bundle();
			if (entities != null) {
				if (entities.size() > 0) {
					bundle.putSerializable("data", findRecordByTitle("首诊记录"));
				}
			}
			openActivity(FirstCheckActivity_.class, bundle);
			break;
		case R.id.check_again:
			bundle = new Bundle();
			if (entities != null) {
				if (entities.size() > 0) {
					bundle.putSerializable("data", findRecordByTitle("复诊记录"));
				}
			}
			openActivity(RepeatCheckActivity_.class, bundle);
			break;
		case R.id.check_self:
			bundle = new Bundle();
			if (entities != null) {
				if (entities.size() > 0) {
					bundle.putSerializable("data", findRecordByTitle("居家自测"));
				}
			}
			openActivity(SelfCheckActivity_.class, bundle);
			break;
		case R.id.bm__top_left_text:
			finish();
			break;
		default:
			break;
		}
	}

}
