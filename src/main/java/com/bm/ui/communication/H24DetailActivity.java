/*
 * Shows a fixed introduction text for a consultation team and requires a ContactInfo passed in the
 * "contact" extra. With the "h23_just_show" extra set to true, the close button is hidden. Both
 * the header back button and the close button end the activity.
 */
package com.bm.ui.communication;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.bm.data.entity.ContactInfo;
import com.bm.ui.BaseActivity;
import com.chat.ui.components.MTextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(2130903104)
public class H24DetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewById
    protected Button closeButton;

    @ViewById(2131493209)
    protected MTextView descriptionView;

    private boolean justShow = false;
    private ContactInfo contact;

    @AfterViews
    protected final void initViews() {
        //从Intent获取传递的ContactInfo实体
        Intent intent = this.getIntent();
        contact = (ContactInfo) intent.getSerializableExtra("contact");
        if (contact == null) {
            // Without the contact extra, the activity fails at once with this exception instead of
            // showing the page.
            throw new RuntimeException("H24DetailActivity need a ContactInfo entity!Please transmit one with FLAG_CONTACT.");
        }

        justShow = intent.getBooleanExtra("h23_just_show", false);
        if (justShow) {
            // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
            closeButton.setVisibility(View.INVISIBLE);
        }

        //设置标题栏
        header.setHeaderTitle(2131165287);
        header.hideRightButton();
        header.setBackOnClickLinstener(this);

        closeButton.setOnClickListener(this);

        descriptionView.setText("作为国内妇产科领域专业的网络学术媒体的示例健康网，在得到广泛妇产科权威专家指导和支持的同时，倾力打造了一支由专业妇产科医生，儿科医生，孕婴营养师等组成的客服团队。所有成员均具有正规从医资质和从业资格，具有丰富专业知识和临床经验。示例应用专业咨询团队，竭诚为每位妈咪的健康孕育提供7×24小时的保驾护航。最具专业性的答疑解惑，最具暖心的孕程关怀，最全面的育儿指南！示例应用咨询团队愿成为各位妈咪在医院和书籍之外获取健康知识的知心挚友！");
    }

    @Override
    public void onClick(View v) {
        // Both handled ids finish the activity, and any other id is ignored.
        switch (v.getId()) {
            case 2131492966:
                finish();
                break;
            case 2131493208:
                finish();
                break;
            default:
                break;
        }
    }

}
