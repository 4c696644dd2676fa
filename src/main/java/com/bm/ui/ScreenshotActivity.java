/*
 * Base for activities that share screenshots and show bind-card and recharge prompts. onCreate
 * builds two CompositeCheck chains for subclasses: chain A holds the mobile-bind check and then
 * the VIP-level check, chain B holds the VIP check, and each check gets a dismiss button and a
 * button opening the bind-card or VIP tip screen. It also starts an ExpiryCheckTask thread that
 * sets freeConsultActive. showScreenshotDialog captures the window below the header into a PNG at
 * getScreenshotDir, keeps the path in screenshotPath and shows a share list whose item clicks go
 * to the subclass's onClick; the cancel button calls onScreenshotDismissed.
 */
package com.bm.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.bm.R;
import com.chat.ui.components.ListDialogBuilder;
import com.bm.ui.util.check.BaseCheck;
import com.bm.ui.util.check.CompositeCheck;
import com.bm.ui.util.check.MobileBindCheck;
import com.bm.ui.util.check.VipCheck;
import com.bm.ui.util.check.VipLevelCheck;
import com.bm.util.Logger;
import com.bm.util.Util;
import com.bm.e.holder.Holder;

import org.apache.http.util.TextUtils;

/**
 * Activity父类,处理截图分享及绑卡、充值提示流程
 */
public abstract class ScreenshotActivity extends BaseActivity implements DialogInterface.OnClickListener {

    /**
     * Set only after a successful capture, so it holds the last saved image path for the share
     * handler.
     */
    protected String screenshotPath;
    /**
     * Written from the ExpiryCheckTask thread; stays false until that check gets a message of "0".
     */
    protected boolean freeConsultActive = false;
    private boolean expiryChecked = false;
    /**
     * Built in onCreate, each check taking the current user at that time.
     */
    protected CompositeCheck dialogChainA, dialogChainB;

    /**
     * Returns the saved PNG path, or null if any step throws.
     */
    private String captureScreen() {
        Rect frame = new Rect();
        // 测量屏幕宽和高
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        try {
            Holder offset = new Holder();
            // The header height is cut from the top so the image starts below the app's header.
            offset.value = this.header.getHeight();
            // 获得windows窗口的decorview
            View view = this.getWindow().getDecorView();
            view.setDrawingCacheEnabled(true);
            Bitmap b;
            // On API level 9 and below the view is drawn into a new ARGB_8888 bitmap; later
            // versions use the drawing cache enabled above.
            if (Build.VERSION.SDK_INT <= 9) {
                b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(b);
                view.draw(canvas);
            } else {
                b = view.getDrawingCache();
            }
            // decorView截屏保存在Bitmap对象b中
            Rect area = new Rect();
            this.getWindow().getDecorView().getWindowVisibleDisplayFrame(area);
            Logger.logToLogcat(Integer.toString(area.top), new String[0]);
            //显示器屏幕的宽度
            int width = getWindowManager().getDefaultDisplay().getWidth();
            //显示器屏幕的高度
            int height = getWindowManager().getDefaultDisplay().getHeight();
            Logger.logToLogcat("rect:" + frame + " offset:" + offset.value, new String[0]);
            // Crops to the visible frame below the header: with frame top 50, frame height 1230
            // and a 100 px header, the crop starts at y 150 and is 1130 px tall.
            Bitmap bitmap = Bitmap.createBitmap(b, frame.left, frame.top + offset.value,
                    frame.width(), frame.height() - offset.value);
            //去掉decorView缓存
            view.destroyDrawingCache();
            Logger.logToLogcat("抓取截图,图片是否为空:" + (bitmap == null), new String[0]);
            String path = getScreenshotDir();
            Logger.logToLogcat("抓取截图完成,保存路径:" + path, new String[0]);
            // The image folder exists only once something was cached there.
            new java.io.File(path).getParentFile().mkdirs();
            Util.saveBitmapAsPng(bitmap, path);
            Logger.logToLogcat("抓取截图完成", new String[0]);
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a crop outside the bitmap, makes the capture return null.
            return null;
        }
    }

    protected final void showScreenshotDialog() {
        String path = captureScreen();
        // A null or empty path means the capture failed; the toast says the screenshot failed.
        if (TextUtils.isEmpty(path)) {
            this.showToast("截图失败");
        } else {
            this.screenshotPath = path;
            ListDialogBuilder dialog = new ListDialogBuilder(this);
            // Back cannot close the dialog; the cancel button dismisses it and calls
            // onScreenshotDismissed.
            dialog.setCancelable(false);
            dialog.setTitle(R.string.label_share);
            dialog.setIcon(R.drawable.share_icon);
            // Share item clicks go to this activity as the DialogInterface.OnClickListener, with
            // which giving the item's index in shareTypes.
            dialog.setItems(R.array.shareTypes, this);
            dialog.setTextColor(Color.parseColor("#000000"));
            dialog.enlargeText();
            dialog.hideButtons();
            dialog.setPositiveButton(R.string.label_cancel, new ScreenshotDismissListener(this));
            dialog.show();
        }
    }

    protected abstract String getScreenshotDir();

    protected abstract void onScreenshotDismissed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dialogChainA = new CompositeCheck();

        BaseCheck bindCheck = new MobileBindCheck(this, this.getCurrentUser());
        bindCheck.setRightButton(new DismissFirstDialogListener(this));
        bindCheck.setLeftButton(R.string.to_bind_card, new BindCardListener(this));
        // Chain A order: the bind check is added before the level check.
        this.dialogChainA.addCheck(bindCheck);

        BaseCheck levelCheck = new VipLevelCheck(this, this.getCurrentUser());
        levelCheck.setRightButton(new DismissSecondDialogListener(this));
        levelCheck.setLeftButton(R.string.to_recharge, new VipTipListener(this));
        this.dialogChainA.addCheck(levelCheck);

        this.dialogChainB = new CompositeCheck();

        BaseCheck vipCheck = new VipCheck(this, this.getCurrentUser());
        vipCheck.setRightButton(new DismissThirdDialogListener(this));
        vipCheck.setLeftButton(R.string.to_recharge, new VipTipSecondListener(this));
        this.dialogChainB.addCheck(vipCheck);

        // The expiry check makes a remote call, so it runs off the UI thread; freeConsultActive
        // may be read before it finishes.
        Thread expiryCheckThread = new Thread(new ExpiryCheckTask(this));
        expiryCheckThread.start();
    }

    /**
     * Supplies the argument ExpiryCheckTask passes to getChat24Hour.
     */
    protected static String fetchConsultResult() {
        return null;
    }
}
