package com.bm.ui.chat;

import static com.bm.AppHost.click;
import static com.bm.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.app.service.CommunicationService;
import com.app.service.MessageService_;
import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.LocalDataManager;
import com.bm.data.entity.TalkMessage;
import com.bm.net.RemoteDataManager;
import com.bm.ui.longin.LoginAndRegActivity_;
import com.bm.ui.main.MainActivity;
import com.bm.ui.main.TabTwoActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class ChatTest {

    /** 王丽华's VoIP account in the server stand-in's seed data. */
    private static final String DOCTOR = "80000000000001";

    @Before
    public void logInAndAddDoctor() {
        AppHost.start();
        LoginAndRegActivity_ login = Robolectric.setupActivity(LoginAndRegActivity_.class);
        type(login, R.id.usertel_edit, "13800000001");
        type(login, R.id.userpwd_edit, "123456");
        click(login, R.id.login_btn);
        AppHost.next(MainActivity.class);
        AppHost.waitFor(CommunicationService::isConnected);
        Robolectric.buildService(MessageService_.class).create();
        RemoteDataManager.subscribe("13800000001", "13900000001");
    }

    @After
    public void logOut() {
        CommunicationService.release();
    }

    /** Contacts tab → my doctors → the doctor's row. */
    private TalkActivity_ openDoctorChat() {
        TabTwoActivity_ contacts = Robolectric.setupActivity(TabTwoActivity_.class);
        click(contacts, R.id.doctor_list_entry);
        DoctorListActivity doctors = AppHost.open(DoctorListActivity.class);
        ListView list = doctors.pullListView.getRefreshableView();
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        int row = list.getHeaderViewsCount();
        list.performItemClick(null, row, row);
        TalkActivity_ chat = AppHost.open(TalkActivity_.class);
        return chat;
    }

    private static TalkMessage last(TalkActivity_ chat) {
        return (TalkMessage) chat.messageAdapter.getItem(chat.messageAdapter.getCount() - 1);
    }

    @Test
    public void textIsStoredShownSendingThenSent() {
        TalkActivity_ chat = openDoctorChat();
        int before = chat.messageAdapter.getCount();
        type(chat, R.id.chat_input_input_box, "医生您好");
        click(chat, R.id.chat_input_send_button);
        TalkMessage sent = last(chat);
        assertEquals(before + 1, chat.messageAdapter.getCount());
        assertEquals("医生您好", sent.getContent());
        assertEquals(DOCTOR, sent.getTo());
        AppHost.waitFor(() -> LocalDataManager.getTalkMessage(sent.getId()).getSendFlag() == 0);
        assertEquals(0, LocalDataManager.getTalkMessage(sent.getId()).getSendFlag());
    }
}
