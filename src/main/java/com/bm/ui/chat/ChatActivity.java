/*
 * Runs a one-to-one chat screen with the single contact passed in the intent extras. initViews
 * reads the contact, wires the header, list adapter and input bar, registers with EventBus and
 * loads stored messages. Text and media from the input bar go through processTextInput or
 * sendMediaMessage, which send through PlaybackManager, save the message and post it on EventBus.
 * The matching onEventMainThread places each posted message in the list and also accepts messages
 * whose sender is the contact. The same PlaybackManager plays voice messages, and its callbacks
 * reset the playing icon through ClearSendingIconTask; touch points and scroll state drive the
 * long-press popup and keyboard hiding.
 */
package com.bm.ui.chat;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.adapter.TalkAdapter;
import com.bm.callback.MessageListener;
import com.bm.callback.MessageType2;
import com.bm.data.DbHelper;
import com.bm.data.DbSchemaUtil;
import com.bm.data.entity.ContactInfo;
import com.bm.data.entity.TalkMessage;
import com.bm.data.entity.event.ClearMessageEvent;
import com.bm.data.entity.ui.MessageType;
import com.bm.rest.playback.PlaybackCallback;
import com.bm.rest.playback.PlaybackManager;
import com.app.service.NotificationService;
import com.bm.ui.BaseActivity;
import com.bm.ui.communication.TalkSetupActivity_;
import com.chat.ui.components.ChatInputBar;
import com.chat.ui.components.ChatMessagePopup;
import com.bm.ui.im.VideoCallOutActivity_;
import com.bm.ui.im.VoiceCallOutActivity_;
import com.bm.ui.setting.UserInfoAcvitity_;
import com.bm.util.DateUtils2;
import com.bm.util.Logger;
import com.bm.util.TaskRunner;
import com.bm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_talk)
public class ChatActivity extends BaseActivity implements OnClickListener,
        OnScrollListener, OnItemLongClickListener, MessageListener,
        PlaybackCallback, OnRefreshListener<ListView> {

    /**
     * Static, so one handler is shared by every instance; stopPlayingAnimation posts icon resets
     * to it.
     */
    static Handler handler = new Handler();

    @SystemService
    protected InputMethodManager inputMethodManager;

    /**
     * View whose icon is animated during voice playback; ClearSendingIconTask reads it to restore
     * the default icon, and it stays set afterwards.
     */
    ImageView playingImage;

    private String contactName;

    @ViewById(R.id.talk_message_listview)
    protected PullToRefreshListView refreshListView;

    protected ListView listView;

    /**
     * Last ACTION_DOWN position recorded by dispatchTouchEvent, used to place the long-press
     * popup.
     */
    private float touchX;
    private float touchY;

    @ViewById
    protected ChatInputBar chatInputView;

    /**
     * Set from the sendimage extra; when true, initViews sends attachPath as an image straight
     * away.
     */
    private boolean needSendImage = false;
    private String attachPath;// 传入的图片路径

    /**
     * Given to the adapter for left avatars; opens the contact detail for the account in the
     * view's tag.
     */
    private View.OnClickListener tagClickListener = new TagClickListener(this);

    TalkAdapter messageAdapter;

    /**
     * Given to the adapter for right avatars; opens the user's own info screen.
     */
    private View.OnClickListener userInfoClickListener = new UserInfoClickListener(this);

    private View touchView = null;

    /**
     * Passed to the adapter through setAvatarClickListener; acts on the tapped message according
     * to its type.
     */
    private View.OnClickListener messageClickListener = new MessageClickListener(this);

    /**
     * Resends the message carried in the clicked view's tag.
     */
    private View.OnClickListener resendClickListener = new ResendClickListener(this);

    private ContactInfo contact;// 用于显示对方的信息
    String otherAccount; // 对方的VoIP账号
    String myAccount;// 本人的VoIP账号

    /**
     * Created in initViews by PlaybackManager.init and used both to send messages and to play
     * voice messages.
     */
    PlaybackManager messageSender;

    /**
     * Fetched on the first keyboard hide in onScroll and reused for every later one.
     */
    private IBinder windowToken;
    /**
     * -1 means no touch scroll is in progress; otherwise it holds the first visible item when the
     * touch scroll began.
     */
    private int firstVisiblePosition = -1;

    private ChatMessagePopup messageMenuPopup;

    // 播放语音消息，已有语音在播放时给出提示
    void playVoice(View view, TalkMessage message) {
        // Only one voice plays at a time; the animation starts before playback so
        // onPlaybackFinished or onPlaybackError can end it.
        if (!PlaybackManager.isPlaying()) {
            // The clicked view must be an ImageView, since it is cast and its drawable is taken to
            // be the AnimationDrawable just set.
            playingImage = (ImageView) view;
            playingImage.setImageResource(R.anim.voice_playing);
            AnimationDrawable ad = (AnimationDrawable) playingImage.getDrawable();
            ad.start();

            messageSender.playVoiceMessage(message, this);
        } else {
            showToast(R.string.voice_is_playing_now);
        }
    }

    private void loadMessages(Integer... arguments) {
        // Arguments go straight to MessageLoadTask: none on the first load, the current item count
        // on pull-to-refresh.
        TaskRunner.execute(new MessageLoadTask(this), arguments);
    }

    /**
     * Passing true always saves. With no flag or false, a message that already has an id is
     * updated, and one without an id is saved.
     */
    private boolean saveMessage(TalkMessage message, boolean... sendFlags) {
        try {
            // Example: saveMessage(m, true) saves; saveMessage(m) with a null id also saves;
            // saveMessage(m) with an id updates.
            if ((sendFlags != null && sendFlags.length > 0 ? !sendFlags[0] : true)
                    && (message.getId() != null)) {
                this.dataStore.updateTalkMessage(message);
            } else {
                this.dataStore.saveTalkMessage(message);
            }
            // Returns false only when the store throws; the exception is printed, not rethrown.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private TalkMessage createTextMessage(String content) {
        // Builds an outgoing message from myAccount to otherAccount, already marked read, with
        // send flag -1 and the current time; callers set id and type afterwards.
        TalkMessage message = new TalkMessage();
        message.setContent(content);
        // 格式化日期字符串
        message.setDate(DateUtils2.formatDateTime(new Date()));
        message.setFrom(myAccount);
        message.setTo(otherAccount);
        message.setReaded("true");
        message.setSendFlag(-1);
        return message;
    }

    private void sendMessage(TalkMessage message) {
        // true forces a save, so the message is stored even though it already has an id.
        saveMessage(message, true);
        // Posting is what puts the message on screen: onEventMainThread accepts it because it goes
        // from myAccount to otherAccount.
        EventBus.getDefault().post(message);

        // 5分钟后执行 DeleteMessageTask
        String messageId = message.getId();
        // 300000 ms is five minutes; DeleteMessageTask then hands this id to markSendFailed.
        listView.postDelayed(new DeleteMessageTask(this, messageId),
                300000L);
    }

    /**
     * input must not be null, because it is compared against the command words before the
     * emptiness check.
     */
    private void processTextInput(String input) {
        // The command words are checked first, so typing one never sends it as a message.
        if (input.equalsIgnoreCase("testerdebug")) {
            this.dataStore.logAllTalkMessages();
        } else if (input.equalsIgnoreCase("testerdebugtable")) {
            // Opens a readable database and checks the TalkMessage table layout against the
            // entity.
            SQLiteDatabase db = new DbHelper(this).getReadableDatabase();
            DbSchemaUtil.isTableValid(db, TalkMessage.class);
        } else if (input.equalsIgnoreCase("@landingcall")) {
            // Starts whatever activity handles this action, with fixed caller and target extras
            // and the contact's real name.
            Intent callIntent = new Intent("com.bm.action.call.landingcallback");
            callIntent.putExtra("extra_phone_caller", "13800000001");
            callIntent.putExtra("extra_phone_target", "13800000002");
            callIntent.putExtra("extra_display_caller", "13800000002");
            callIntent.putExtra("extra_display_target", "13800000001");
            callIntent.putExtra("extra_realname_caller", contact.getRealname());

            startActivity(callIntent);
        } else if (TextUtils.isEmpty(input)) {
            showToast(R.string.message_cannot_be_empty);
        } else {
            TalkMessage message = createTextMessage(input);
            // The id returned by the sender becomes the message id; with none, a fresh UUID keeps
            // the row distinct and flag 2 is set, the same rule ResendClickListener applies.
            String messageId = messageSender.sendTextMessage(message,
                    contact.getVoipAccount());
            if (!TextUtils.isEmpty(messageId)) {
                message.setId(messageId);
            } else {
                message.setId(Util.generateUuid());
                message.setSendFlag(2);
            }
            message.setType(MessageType.TEXT);

            // The input is cleared only for a message that goes on to be stored and posted.
            chatInputView.clearInput();

            sendMessage(message);
        }
    }

    private void stopPlayingAnimation() {
        // The icon reset is posted to the static handler instead of changing the view directly
        // from the playback callback.
        handler.post(new ClearSendingIconTask(this));
    }

    @Override
    public final void onPlaybackFinished() {
        stopPlayingAnimation();
    }

    protected final void playVideo(TalkMessage message) {
        Logger.logToLogcat("play video:"+message.getLocalPath());
        // A message with no local path does nothing; a path not yet on disk shows a wait toast;
        // otherwise the file opens in a chooser of video viewers.
        if (message != null && !TextUtils.isEmpty(message.getLocalPath())) {
            File file = new File(message.getLocalPath());
            if (!file.exists()) {
                showToast("视频文件尚未缓冲完毕，请稍候片刻");
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "video/*");
                startActivity(Intent
                        .createChooser(intent, "播放视频"));
            }
        }
    }

    @Override
    public final void onPlaybackError(String errorMessage) {
        showToast(errorMessage);
        stopPlayingAnimation();
    }

    @Override
    public final void onMessage(String message, MessageType2 mode) {
        Logger.logVerbose("TalkActivity", "发送消息:" + message + "/type:" + mode,
                Log.DEBUG);

        // Emoji and text both go through processTextInput; each file kind maps to its MessageType
        // and goes through sendMediaMessage, with the string taken as the local path.
        switch (mode) {
            case emoji:
                processTextInput(message);
                break;
            case text:
                processTextInput(message);
                break;
            case file_audio:
                sendMediaMessage(message, MessageType.AUDIO);
                break;
            case file_video:
                sendMediaMessage(message, MessageType.VIDEO);
                break;
            case file_image:
                sendMediaMessage(message, MessageType.IMAGE);
                break;
            case file:
                sendMediaMessage(message, MessageType.FILE);
            default:
                break;
        }
    }

    // 发送图片，语音，视频，文件消息
    protected void sendMediaMessage(String localPath, MessageType type) {
        // The path becomes the content as well as the local path, so viewImage later opens a
        // locally sent image by that path.
        TalkMessage msg = createTextMessage(localPath);
        msg.setType(type);
        msg.setLocalPath(localPath);

        // Id and send flag follow the same rule as in processTextInput.
        String messageId = this.messageSender.sendAttachmentMessage(msg,
                this.contact.getVoipAccount());
        if (!TextUtils.isEmpty(messageId)) {
            msg.setId(messageId);
        }else{
            msg.setId(Util.generateUuid());
            msg.setSendFlag(2);
        }
        sendMessage(msg);
    }

    protected final void viewImage(TalkMessage message) {
        // The content string is passed as the data extra; empty content opens nothing.
        if (!TextUtils.isEmpty(message.getContent())) {
            Intent intent = new Intent(this, ViewImageActivity_.class);
            intent.putExtra("data", message.getContent());
            this.startActivity(intent);
        }
    }

    protected void openContactDetail(String contactName) {
        // The argument is a VoIP account, not a display name; an unknown account does nothing.
        ContactInfo info = this.dataStore
                .getContactByVoipAccount(contactName);
        if (info != null) {
            String type = info.getType();
            // Only contacts typed doctor open a screen, with justshow set to true; every other
            // type is ignored.
            if ("doctor".equals(type)) {
                Bundle data = new Bundle();
                data.putSerializable("data_contact", info);
                data.putBoolean("justshow", true);
                this.openActivity(DoctorDetailActivity_.class, data);
            } else if ("friend".equals(type)) {
                // 好友类型不做处理
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded before dispatch so the coordinates are ready when a long press later reaches
        // onItemLongClick.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = ev.getX();
            touchY = ev.getY();
            Logger.logToLogcat("x:" + touchX+"  y:"+touchY );
        }

        return super.dispatchTouchEvent(ev);
    }

    @AfterViews
    protected final void initViews() {

        // Must come first: the image send further down, run when sendimage is set, goes through
        // messageSender.
        this.messageSender = PlaybackManager.init(this);

        // 接受传入数据
        Bundle data = ChatActivity.this.getIntent().getExtras();
        if (data != null) {
            if (data.containsKey("sendimage")) {
                needSendImage = data.getBoolean("sendimage");
            }
            if (data.containsKey("attach")) {
                attachPath = data.getString("attach");
            }
            if (data.containsKey("contact")) {
                this.contact = (ContactInfo) data
                        .getSerializable("contact");
                Util.logObject(contact);
                contactName = this.contact.getRealname();
                otherAccount = this.contact.getVoipAccount();
            }
            // Checked after contact, so an explicit realname overrides the contact's real name.
            if (data.containsKey("realname")) {
                contactName = data.getString("realname");
            }
        }

        // Without a contact there is no one to talk to.
        if (contact == null) {
            // Returning here skips EventBus registration; finish wraps unregister in a try, which
            // covers this path.
            finish();
            return;
        }
        myAccount = BaseApplication.getUserInfo().getVoipAccount();

        // A missing name or the literal string null gives an empty title.
        header.setHeaderTitle(!TextUtils.isEmpty(contactName) && !"null".equalsIgnoreCase(contactName)
                ? contactName : "");
        header.setBackOnClickLinstener(this);
        header.setRightBtnOnClicklistener(this);

        // 右边那个按钮，点击用于打开聊天设置
        header.setRightButtonText("");
        header.setRightButtonBackgroud(R.drawable.icon_more);
        // Both sides are 30 dp converted to pixels.
        header.setRightButtonSize(Util.dpToPxWithLog(this, 30), Util.dpToPxWithLog(
                this, 30));
        header.setRightBtnOnClicklistener(this);

        refreshListView.setOnRefreshListener(this);
        // Pulling is allowed only from the top, and each pull runs onRefresh.
        refreshListView.setMode(Mode.PULL_FROM_START);

        // Everything below works on this inner ListView, not on the pull-to-refresh wrapper.
        listView = refreshListView.getRefreshableView();
        messageAdapter = new TalkAdapter(this);

        messageAdapter.setLeftAvatarClickListener(this.tagClickListener);
        messageAdapter.setRightAvatarClickListener(this.userInfoClickListener);

        messageAdapter.setMyId(myAccount);
        messageAdapter.setMyAvatarUrl(Util.getUserAvatarUrl(BaseApplication
                .getUserInfo()));
        messageAdapter.setOtherAvatarUrl(Util.getContactHeadUrl(this.contact));
        messageAdapter.setAvatarClickListener(messageClickListener);
        messageAdapter.setResendClickListener(resendClickListener);
        listView.setOnItemLongClickListener(this);

        listView.setAdapter(messageAdapter);
        // Stacking from the bottom with always-scroll transcript mode keeps the newest rows in
        // view as items are added.
        listView.setStackFromBottom(true);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

        listView.setOnScrollListener(this);

        Logger.logToLogcat("needSendImage:" + needSendImage);
        Logger.logToLogcat("iamgePath:" + attachPath);
        // Runs once per launch, with attachPath used as both path and content.
        if (needSendImage) {
            sendMediaMessage(attachPath, MessageType.IMAGE);
        }

        this.chatInputView.setOnMessageListener(this);
        this.chatInputView.setOtherAccount(otherAccount);
        this.chatInputView.setOnFunctionClickListener(this);

        messageMenuPopup = new ChatMessagePopup(this);
        // Records the current chat partner until finish clears it.
        NotificationService.setChattingWith(otherAccount);
        // From here onEventMainThread receives posted TalkMessage and ClearMessageEvent objects.
        EventBus.getDefault().register(this);

        Logger.logToLogcat("聊天对象:" + otherAccount + "/我的号码:" + myAccount);

        loadMessages();
    }

    protected final void openUserInfo() {
        this.openActivity(UserInfoAcvitity_.class);
    }

    @Override
    public void finish() {
        // Clears the chatting-with state before leaving; errors from unregister are ignored.
        NotificationService.setChattingWith(null);
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach the input bar before the base class sees them.
        this.chatInputView.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Back finishes; the right header button opens chat settings with the contact under
        // data_contact; the call buttons pass it under CONTACT for voice calls and contact for
        // video calls.
        switch (v.getId()) {
            case R.id.bm__top_left_text:
                finish();
                break;
            case R.id.bm__top_right_btn:
                Bundle data = new Bundle();
                data.putSerializable("data_contact", this.contact);
                this.openActivity(TalkSetupActivity_.class, data);
                break;
            case R.id.chat_tools_call_v:
                Bundle callData = new Bundle();
                callData.putSerializable("CONTACT", contact);
                openActivity(VoiceCallOutActivity_.class, callData);
                break;
            case R.id.chat_tools_call_video:
                Bundle vd = new Bundle();
                vd.putSerializable("contact", this.contact);
                openActivity(VideoCallOutActivity_.class, vd);
        }

    }

    public void onEventMainThread(TalkMessage message) {
        // Runs on the main thread for each TalkMessage posted on EventBus, including those from
        // sendMessage and ResendClickListener.
        Logger.logToLogcat("onEventMainThread:"
                + message.getContent());
        Logger.logToLogcat("message:" + Util.toJson(message));

        String fromAccount = message.getFrom();
        // Only messages sent by the other party, or sent by me to the other party, are shown;
        // others are ignored here.
        if ((myAccount.equals(fromAccount) && otherAccount.equals(message.getTo()))
                || otherAccount.equals(fromAccount)) {
            // An accepted message marks the conversation read in the store, then the list is set
            // back to stick to the bottom.
            this.dataStore.markMessagesRead(otherAccount, myAccount);
            listView.setStackFromBottom(true);
            listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            // Removing by id first means a message posted again under the same id replaces its row
            // instead of adding a second one.
            messageAdapter.removeMessageById(message.getId());
            messageAdapter.addItem(message);
            messageAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(ClearMessageEvent event) {
        // 清空adapter中的消息
        messageAdapter.clearItems();
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions from the wrapped list count its header views; with one header, a press on
        // position 3 maps to message 2.
        if (listView.getHeaderViewsCount() > 0) {
            position = position - listView.getHeaderViewsCount();
        }

        // Positions past the adapter's items open no menu.
        if (position < messageAdapter.getCount()) {
            TalkMessage msg = (TalkMessage) messageAdapter.getItem(position);
            ChatMessagePopup popup = this.messageMenuPopup;
            int x = (int) touchX;
            int y = (int) touchY;
            // A popup already showing is closed before it reopens at the new touch point.
            if (popup.popupWindow.isShowing()) {
                popup.popupWindow.dismiss();
            }
            // 内容视图尚未完成布局时，先显示再关闭一次
            if (popup.contentView.getWidth() <= 0) {
                popup.show(msg, adapterView, x, y);
                popup.dismiss();
            }
            popup.show(msg, adapterView, x, y);
        }
        // Always true, so the long press is consumed even when no menu opened.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The label shows the current date and time in abbreviated form.
        final String label = DateUtils.formatDateTime(getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Passes how many messages the list already holds.
        loadMessages(messageAdapter.getCount());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // Example: a touch scroll starts at item 10; when onScroll first reports item 9 or 11, the
        // keyboard is hidden and the position reset, so the hide happens once per touch scroll.
        if (firstVisiblePosition != -1) {
            // 当 第一条可见的itemPosition 和 当滑动一定距离时第一条可见的itemPosition 不相等时 即开始滑动
            // 一般出现时刚开始滑动 和 即将停止滑动时
            if (firstVisibleItem != firstVisiblePosition) {
                try {
                    if (windowToken == null) {
                        // If no view has focus, getCurrentFocus returns null, the call throws and
                        // the catch leaves the keyboard as it is.
                        windowToken = getCurrentFocus().getWindowToken();
                    }

                    Util.hideSoftInput(inputMethodManager, windowToken);
                } catch (Exception e) {
                }
                firstVisiblePosition = -1;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fling leaves the stored position unchanged, so a scroll that began by touch can still
        // trigger the hide.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:// 停止滑动时
                this.firstVisiblePosition = -1;
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                break;
            // 刚开始滑动时
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                firstVisiblePosition = view.getFirstVisiblePosition();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view consumed close the message popup.
        messageMenuPopup.dismiss();
        return super.onTouchEvent(event);

    }
}
