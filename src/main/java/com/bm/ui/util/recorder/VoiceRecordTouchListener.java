/*
 * Press-and-hold voice recording for a mic button. On DOWN it creates a cache file, calls the
 * subclass's startRecording, starts an AmplitudeTask and shows a popup. Dragging more than 60 px
 * up marks the take for cancelling. On UP or CANCEL it either cancels, or stops and hands the file
 * to the ChatActionListener 500 ms later. Subclasses supply the recorder through startRecording,
 * stopRecording, getAmplitude and getFileExtension. initContext must run before initRootView or
 * onTouch, because those use the static context and inflater.
 */
package com.bm.ui.util.recorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.R;
import com.bm.callback.ChatActionListener;
import com.bm.callback.ClickListener;
import com.chat.ui.components.DualBarView;
import com.bm.util.Logger;
import com.bm.util.TaskRunner;
import com.bm.util.Util;
import com.hisun.phone.core.voice.exception.CCPRecordException;

import java.io.File;
import java.util.Date;

/**
 * 长按录音、松开结束录音的触摸监听器
 * <p>实现OnTouchListener接口
 */
public abstract class VoiceRecordTouchListener implements View.OnTouchListener {
    /**
     * Mic icon for each amplitude band: index i is used for amplitudes in [amplitudeThresholds[i],
     * amplitudeThresholds[i+1]), so the six icons pair with the seven edges.
     */
    private static final int[] micDrawables = new int[]{
            2130838023, 2130838024, 2130838025,
            2130838026, 2130838027, 2130838028,
    };
    /**
     * Band edges for setVolumeLevel. An amplitude of 100 or more, or below 0, matches no band and
     * leaves the icon unchanged.
     */
    private static final int[] amplitudeThresholds = new int[]{0, 20, 30, 45, 60, 85, 100};
    /**
     * Set only by the first initContext call; later calls with another context keep the first one.
     */
    protected static Context context;
    protected static LayoutInflater inflater;
    /**
     * Created when the class loads, so it posts to the looper of the thread that loaded it. The
     * reenable and finish runnables run there.
     */
    private static Handler handler = new Handler();
    /**
     * Shared by all instances; initRootView rebuilds it when it is absent or already has a parent.
     */
    private static View rootView;
    ChatActionListener listener;
    ImageView micButton;
    DualBarView levelDrawable;
    File audioFile;
    /**
     * Written by onTouch and read by AmplitudeTask's background loop, which stops polling once it
     * becomes false.
     */
    boolean isRecording = false;
    private float touchStartY = 0;
    Date startTime;
    /**
     * Time of the last reenable or dropped touch; onTouch ignores any event within 300 ms of it.
     */
    long lastTouchTime = 0;
    private PopupWindow popup;
    private float deltaY = 0;
    private boolean willCancel = false;
    private ImageView levelView;
    private ImageView popupIcon;
    private View cancelHint;
    private TextView popupHint;
    private View recordingView;
    private ClickListener viewListener;
    private TextView hintText;
    private View lengthHint;
    private View recordingHint;

    public static void initContext(Context c) {
        if (context == null) {
            context = c;
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(c);
        }
    }

    /**
     * The level view becomes INVISIBLE rather than GONE when idle, so it keeps its space in the
     * layout.
     */
    private void updateRecordingState() {
        if (isRecording) {
            hintText.setVisibility(View.GONE);
            levelView.setVisibility(View.VISIBLE);
        } else {
            hintText.setVisibility(View.VISIBLE);
            levelView.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("InflateParams")
    private void initPopup() {
        // onTouch also calls this lazily if popup is still null when recording starts.
        View popView = inflater.inflate(2130903212, null);
        popup = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupIcon = (ImageView) popup.getContentView().findViewById(R.id.recordIcon);
        cancelHint = popup.getContentView().findViewById(R.id.cancelHint);
        popupHint = (TextView) popup.getContentView().findViewById(R.id.popupHint);
        recordingView = popup.getContentView().findViewById(R.id.recordingView);
        recordingHint = popup.getContentView().findViewById(R.id.recordingHint);
        lengthHint = popup.getContentView().findViewById(R.id.lengthHint);
    }

    /**
     * Restores the popup's idle layout after dismissing it. The reenable runnable is posted even
     * when no popup exists, so the button is always re-enabled and the 300 ms window restarts
     * after each take.
     */
    private synchronized void resetPopup() {
        if (popup != null) {
            popup.dismiss();
            recordingHint.setVisibility(View.VISIBLE);
            popupIcon.setVisibility(View.VISIBLE);
            cancelHint.setVisibility(View.GONE);
            recordingView.setVisibility(View.GONE);
            lengthHint.setVisibility(View.GONE);
            popupHint.setText(2131165499);
        }
        handler.postDelayed(new ReenableTouchRunnable(this), 100);
    }

    public final void initRootView() {
        // Rebuilds when no root view exists or the current one is already attached, so each caller
        // gets a view it can add; otherwise the existing view is handed out again.
        if (rootView == null || rootView.getParent() != null) {
            initPopup();
            rootView = inflater.inflate(2130903049, null);
            View v = rootView;
            micButton = (ImageView) v.findViewById(R.id.voiceMic);
            hintText = (TextView) v.findViewById(R.id.hintText);
            levelView = (ImageView) v.findViewById(R.id.audioLevel);
            levelDrawable = new DualBarView();
            levelDrawable.setTrackColor(Color.DKGRAY);
            levelDrawable.setBarColor(Color.YELLOW);
            // The bar scale tops out at Short.MAX_VALUE (32767), while the setVolumeLevel bands
            // stop at 100, so the same amplitude is read on two different scales.
            levelDrawable.setMaxAmplitude(Short.MAX_VALUE);
            levelDrawable.setTitle("");

            levelView.setBackgroundDrawable(levelDrawable);

            micButton.setOnTouchListener(this);
            micButton.setClickable(true);
        }

        View v = rootView;
        // The view listener gets the root view on every call, whether it was rebuilt or reused.
        if (viewListener != null) {
            viewListener.onClick2(v);
        }
    }

    /**
     * Called from AmplitudeTask on the UI thread about every 100 ms. It switches the popup to the
     * hint-and-icon layout and picks the icon band; for example, amplitude 50 falls in [45,60) and
     * shows micDrawables[3].
     */
    public final void setVolumeLevel(double amplitude) {
        if (recordingView != null) {
            recordingHint.setVisibility(View.VISIBLE);
            recordingView.setVisibility(View.GONE);
            lengthHint.setVisibility(View.GONE);
            for (int i = 0; i < amplitudeThresholds.length - 1; i++) {
                if (amplitude >= amplitudeThresholds[i] && amplitude < amplitudeThresholds[i + 1]) {
                    popupIcon.setBackgroundResource(micDrawables[i]);
                    break;
                }
            }
        }
    }

    public final void setListener(ChatActionListener listener) {
        this.listener = listener;
    }

    public final void setViewListener(ClickListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Throwing refuses the start: onTouch then skips the amplitude task and the popup, and clears
     * isRecording.
     */
    protected abstract void startRecording(String file) throws CCPRecordException;

    /**
     * Overrides should call this, because it dismisses the popup and schedules the button's
     * re-enable.
     */
    protected void cancelRecording() {
        resetPopup();
    }

    protected abstract String getFileExtension();

    protected abstract void stopRecording();

    /**
     * Polled from AmplitudeTask's background thread, not the UI thread.
     */
    protected abstract long getAmplitude();

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Checked on DOWN only. Under 10 MB free, a new recording is refused.
        if (event.getAction() == MotionEvent.ACTION_DOWN && Util.getAvailableStorageMb() < 10) { // 没有足够空间
            Util.showToastByRes(context, 2131165502);
            return false;
        }
        // Debounce: an event within 300 ms of lastTouchTime is dropped and moves the window
        // forward. For example, after a reset at 900, touches at 1000 and 1200 are both ignored.
        if (System.currentTimeMillis() - lastTouchTime <= 300) {
            lastTouchTime = System.currentTimeMillis();
            return false;
        }
        // Checked for every action type, not only DOWN.
        if (!Util.isExternalStorageMounted()) { // 获取SD卡状态
            Util.showToastByRes(context, 2131165503);
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Remembers the raw Y so that MOVE measures the drag from where the press began.
                touchStartY = event.getRawY();
                willCancel = false;
                Logger.logToLogcat("ACTION_DOWN " + "开始录制");
                // A DOWN during an active take only resets the cancel gesture.
                if (!isRecording) {
                    isRecording = true;
                    startTime = new Date(System.currentTimeMillis());
                    // A null file drops the take here, before anything starts.
                    audioFile = Util.createCacheFile(getFileExtension());
                    if (audioFile == null) {
                        Util.showToast(context, "创建音频文件失败,请检查SD卡");
                        isRecording = false;
                    } else {
                        Logger.logToLogcat("开始录音");
                        try {
                            startRecording(audioFile.getPath());
                            TaskRunner.execute(new AmplitudeTask(this), new Void[0]);

                            DisplayMetrics dm = context.getResources().getDisplayMetrics();

                            int screenHeight = dm.heightPixels;
                            // Converts 180 dp to pixels; at 320 dpi, 180*320/160 gives 360 px.
                            // bottom below converts 50 dp the same way, giving 100 px at 320 dpi.
                            int popupHeight = Math.round(context.getResources().getDisplayMetrics().densityDpi * 180 / 160.0F);

                            DisplayMetrics metrics = new DisplayMetrics();
                            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                            windowManager.getDefaultDisplay().getMetrics(metrics);
                            int bottom = Math.round(50.0F * metrics.densityDpi / 160.0F);

                            if (popup == null) {
                                initPopup();
                            }
                            recordingView.setVisibility(View.VISIBLE);
                            lengthHint.setVisibility(View.GONE);
                            recordingHint.setVisibility(View.GONE);
                            popupIcon.setVisibility(View.VISIBLE);
                            popupIcon.setBackgroundResource(micDrawables[0]);
                            cancelHint.setVisibility(View.GONE);
                            // Centres a 180 dp box vertically, then moves it down by 50 dp. For
                            // example, a screen height of 1920, popupHeight 360 and bottom 100
                            // give y = 780 + 100 = 880 px from the top.
                            popup.showAtLocation(rootView, Gravity.CENTER | Gravity.TOP, 0, ((screenHeight - popupHeight) / 2) + bottom);

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure after isRecording was set, including a throw from
                            // startRecording, rolls the flag back.
                            isRecording = false;
                        }
                    }
                    // Syncs the hint text and level bar with whatever value isRecording ended at.
                    updateRecordingState();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                Logger.logToLogcat("ACTION_UP " + "停止录制");
                // Does nothing when no take is active, for example after a refused DOWN.
                if (isRecording) {
                    if (willCancel) {
                        isRecording = false;
                        // A cancelled take never reaches the listener.
                        cancelRecording();
                    } else {
                        // Captured now because a DOWN after the 100 ms reenable can reassign
                        // audioFile before the 500 ms delivery.
                        File audio = audioFile;
                        Logger.logToLogcat("停止录音");
                        // Cleared before stopRecording, so AmplitudeTask's loop ends even if
                        // stopping throws.
                        isRecording = false;
                        try {
                            stopRecording();
                            resetPopup();
                            // The result is delivered 500 ms later, with this recording's file.
                            handler.postDelayed(new RecordFinishRunnable(this, audio), 500);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // After a failed stop, the popup is still reset and the button
                            // re-enabled, but no file is delivered.
                            resetPopup();
                        }
                    }
                    updateRecordingState();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A negative deltaY means the finger moved up, and more than 60 px arms cancel.
                // For example, a start at 800 and a current Y of 730 give -70.
                deltaY = event.getRawY() - touchStartY;
                if (deltaY < -60) {
                    if (popupHint != null) {
                        popupHint.setText(2131165500);
                        cancelHint.setVisibility(View.VISIBLE);
                        popupIcon.setVisibility(View.GONE);
                    }
                    willCancel = true;
                } else {
                    if (popupHint != null) {
                        popupHint.setText(2131165499);
                        cancelHint.setVisibility(View.GONE);
                        popupIcon.setVisibility(View.VISIBLE);
                    }
                    // Sliding back within 60 px disarms it, so only the finger's position at
                    // release decides.
                    willCancel = false;
                }
                break;
            }
        }

        return false;
    }
}
