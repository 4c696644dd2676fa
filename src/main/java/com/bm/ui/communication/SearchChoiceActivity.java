/*
 * Offers three searches from one screen: mothers, doctors, and contacts by keyword. initViews sets
 * the header and routes the three buttons plus the header back button to onClick, which either
 * starts the matching screen or finishes. The contact search passes the trimmed text of
 * contactKeywordInput as the "keyword" extra to ContactResultAcitivity.
 */
package com.bm.ui.communication;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bm.R;
import com.bm.ui.chat.ContactResultAcitivity;

import com.bm.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(2130903065)
public class SearchChoiceActivity extends BaseActivity implements View.OnClickListener {

    @ViewById(2131492999)
    protected View searchMamiButton;

    @ViewById(2131493004)
    protected View searchDoctorButton;

    @ViewById
    protected EditText contactKeywordInput;

    @ViewById
    protected View searchContactButton;

    @AfterViews
    protected final void initViews() {
        header.setHeaderTitle(2131165312);
        header.setBackOnClickLinstener(this);
        header.hideRightButton();

        searchMamiButton.setOnClickListener(this);
        searchDoctorButton.setOnClickListener(this);
        searchContactButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The doctor button opens FindDoctorActivity_, not SearchDoctorActivity_. Ids other than
        // the handled ones are ignored.
        switch (v.getId()) {
            case 2131492966:
                finish();
                break;
            case 2131492999:
                startActivity(new Intent(this, SearchMamiActivity_.class));
                break;
            case 2131493004:
                startActivity(new Intent(this, FindDoctorActivity_.class));
                break;
            case R.id.search_contact_button:
                startActivity(new Intent(this, ContactResultAcitivity.class)
                        .putExtra("keyword", contactKeywordInput.getText().toString().trim()));
                break;
            default:
                break;
        }
    }

}
