/*
 * Shows contact search results for a "keyword" intent extra and opens a chat with the tapped
 * contact. onCreate builds the header, the list and a ContactCardAdapter, then hands the search to
 * ContactSearchTask through TaskRunner. The adapter, repository and keyword are all set before
 * that task is created.
 */
package com.bm.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bm.adapter.BaseListAdapter;
import com.bm.adapter.ContactCardAdapter;
import com.bm.data.LocalDataManager;
import com.bm.data.entity.ContactInfo;
import com.bm.ui.BaseActivity;
import com.bm.util.TaskRunner;
import com.bm.util.Util;

public class ContactResultAcitivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    BaseListAdapter<ContactInfo> resultAdapter;
    LocalDataManager contactRepository;
    private ListView listView;
    String keyword;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131492966:
                this.finish();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because findViewById for the list finds nothing before it.
        setContentView(2130903132);

        this.contactRepository = LocalDataManager.getInstance(this);

        this.header.setHeaderTitle(2131165457);
        this.header.hideRightButton();
        this.header.setBackOnClickLinstener(this);

        listView = (ListView) findViewById(2131493030);
        listView.setOnItemClickListener(this);

        this.resultAdapter = new ContactCardAdapter(this);
        listView.setAdapter(this.resultAdapter);

        this.keyword = getIntent().getStringExtra("keyword");
        // A null or empty keyword shows a toast and starts no search.
        if (TextUtils.isEmpty(keyword)) {
            this.showToast(2131165458);
        } else {
            TaskRunner.execute(new ContactSearchTask(this));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(this, TalkActivity_.class);

        // The tapped item is logged and then sent to TalkActivity_ as the "contact" extra.
        ContactInfo data = (ContactInfo) this.resultAdapter.getItem(i);
        Util.logObject(data);
        intent.putExtra("contact", data);

        this.startActivity(intent);
    }
}
