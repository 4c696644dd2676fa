/*
 * Home self-check screen that reuses the whole second-visit check workflow. It only changes where
 * record groups come from, which is the home self-check records of the current user. It also
 * changes the type strings attached to saved groups and children.
 */
package com.bm.ui.check;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.entity.CheckRecordGroup;

import java.util.List;

import org.androidannotations.annotations.EActivity;

/**
 * 孕妇居家自测
 */
@EActivity(R.layout.layout_act_checkitemadd)
public class HomeSelfCheckActivity extends SecondVisitCheckActivity
{
    @Override
    protected final List<CheckRecordGroup> queryGroups()
    {
        getApplication();
        return dataStore.getHomeSelfRecords(BaseApplication.getUserInfo().getId());
    }

    @Override
    protected final String getType()
    {
        return "homeself";
    }

    @Override
    protected final String getSubType()
    {
        return "homeselfsub";
    }
}
