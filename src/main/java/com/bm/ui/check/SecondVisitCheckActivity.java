/*
 * Entry screen for second-visit check items, built on CheckBaseActivity's grouped list and data
 * store. Groups are queried per current user; saving a group builds it from a CheckBean and
 * records its result before persisting. Adding a child flattens the bean into child records, saves
 * each one and attaches the bean to its group title in the adapter. Row buttons come back through
 * onClick: delete opens a confirm dialog whose listener calls deleteRecord, and save-number
 * updates the stored child value. Subclasses override queryGroups and the two type strings to
 * reuse this flow for other record kinds.
 */
package com.bm.ui.check;

import android.app.AlertDialog;
import android.view.View;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.adapter.CheckPosition;
import com.bm.data.entity.CheckRecordChild;
import com.bm.data.entity.CheckRecordGroup;
import com.bm.data.entity.ui.CheckBean;
import com.bm.util.Logger;
import com.bm.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;

/**
 * 复诊检查项目录入界面
 */
@EActivity(R.layout.layout_act_checkitemadd)
public class SecondVisitCheckActivity extends CheckBaseActivity
{

    /**
     * Looks up groups by the id of the user info held by BaseApplication.
     */
    @Override
    protected List<CheckRecordGroup> queryGroups()
    {
        getApplication();
        return dataStore.getSecondVisitRecords(BaseApplication.getUserInfo().getId());
    }

    @Override
    protected final void loadRecordList()
    {
        // The adapter's delete and add buttons report back to this activity, so both listeners
        // must be set before children are loaded and rows are drawn.
        adapter.setOnDeleteClickListener(this);
        adapter.setOnAddClickListener(this);

        loadChildRecords();
    }

    @Override
    protected final boolean saveRecord(CheckBean bean)
    {
        // The group is built and its result recorded before persisting; the return value is only
        // the data store's save result.
        CheckRecordGroup grp = createGroup(bean);
        saveGroupResult(grp);
        return dataStore.saveCheckRecordGroup(grp);
    }

    @Override
    protected final void addCheckItem(int position, CheckBean bean)
    {
        Logger.logToLogcat("onAddCheckItem--------------");
        // The group title at this position supplies the parent id for every flattened child
        // record.
        CheckBean ctitle = (CheckBean) adapter.getGroup(position);
        List<CheckRecordChild> records = new ArrayList<CheckRecordChild>();
        String projectId = bean.getId();
        // flattenRecords fills the list with the child records for this bean under the title's id
        // and the bean's project id.
        flattenRecords(records, bean, ctitle.getId(), projectId);

        boolean b = true;
        CheckRecordChild rec = null;
        // Every record is saved even after one fails, because &= always evaluates its right side;
        // e.g. with three records where the second fails, b becomes false but the third is still
        // saved.
        for (int i = 0, size = records.size(); i < size; i++)
        {
            rec = records.get(i);
            // Only the record whose id equals the project id gets saveChildResult; other flattened
            // records are only persisted.
            if (rec.getId().equals(projectId)) // 当前项目
                saveChildResult(rec);
            b &= dataStore.saveCheckRecordChild(rec);
        }
        // On any failed save the adapter is left unchanged, so the new item does not appear in the
        // list.
        if (!b)
        {
            Logger.logVerbose("RepeatCheckActivity", "保存产检记录子项失败", 3);
        }
        else
        {
            if (ctitle != null)
            {
                List<CheckBean> children = ctitle.getChildBean();
                if (children == null)
                    children = new ArrayList<CheckBean>();
                // Setting the list back guarantees the title holds the same list that the bean is
                // added to below.
                ctitle.setChildBean(children);

                // containsTitle guards against the same bean being added twice to one group.
                if (!containsTitle(children, bean))
                    children.add(bean);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v)
    {
        CheckPosition cp;
        switch (v.getId())
        {
            case R.id.openbtn:
                Logger.logToLogcat("删除被点击：" + Util.toJson(v.getTag()));
                // The clicked button's tag must be a CheckPosition, or this cast throws
                // ClassCastException.
                cp = (CheckPosition) v.getTag();

                Logger.logToLogcat("删除被点击：" + Util.toJson(cp));
                // 提示删除
                new AlertDialog.Builder(this).setTitle("删除记录")
                        .setMessage("确定要删除这条记录吗？")
                        .setCancelable(false)
                        .setPositiveButton(R.string.button_ok,
                                new DeleteConfirmListener(this, cp))
                        .setNegativeButton(R.string.button_cancel, null).show();
                // Deletion happens later, only if the user confirms; cancel passes a null
                // listener, so it just closes the dialog.
                break;
            case R.id.savenumber:
                cp = (CheckPosition) v.getTag();
                Logger.logToLogcat("保存：" + Util.toJson(cp));
                CheckBean cb = cp.bean;
                int groupPosition = cp.groupPosition;
                int childPosition = cp.childPosition;
                // The stored child is found by the bean's id together with its group title's id.
                CheckBean ctitle = (CheckBean) adapter.getGroup(groupPosition);

                Logger.logToLogcat("id:" + cb.getId() + "   pid:"
                        + ctitle.getId());

                CheckRecordChild caq = dataStore.getCheckRecordChild(
                        cb.getId(), ctitle.getId());

                Logger.logToLogcat("record:" + Util.toJson(caq));

                // When no stored child matches, nothing is written, but the list is still
                // refreshed and the success toast still shows.
                if (caq != null)
                {
                    // The new value is set on the record before it is written, and the adapter's
                    // cached value is updated afterwards to match.
                    caq.setProjectvalue(cb.getValue());
                    dataStore.updateCheckRecordChild(caq);
                    saveChildResult(caq);
                    adapter.putChildValue(groupPosition, childPosition, cb.getId(),
                            cb.getValue());
                }
                adapter.notifyDataSetChanged();
                showToast(R.string.record_list_op_succ);
                break;
        }

        // The base class handles every click as well, including the two cases above.
        super.onClick(v);
    }

    @Override
    protected String getType()
    {
        // The two type strings are handed to the shared base logic; subclasses override them to
        // keep their records apart.
        return "secondvisit";
    }

    @Override
    protected String getSubType()
    {
        return "secondvisitsub";
    }
}
