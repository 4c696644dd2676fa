/*
 * Unrelated helpers: rounding a double to two decimals, giving a bitmap rounded corners, checking
 * for an available network, and building random numeric codes with SecureRandom. The rounding and
 * bitmap helpers return a fallback instead of throwing: -1 from rounding, and the input bitmap
 * from toRoundedCorners.
 */
package com.bm.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.Locale;

/**
 * 定义常用工具方法
 * 
 */
public final class MiscUtils {
    /**
     * 对小数点后面的数进行四舍五入操作。
     * 
     * @param d
     * @return 返回的数据相对于原来的double的区别在于，他已经被保留小数点后两位（四舍五入）的浮点型
     */
    public static double roundTo2Decimals(final double d) {
        double result = -1;
        try {
            // BigDecimal.valueOf starts from the double's decimal string, so 2.675 rounds half-up
            // to 2.68. NaN or infinity make it throw, which returns -1, the same value that
            // rounding -1.0 gives.
            result = BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (final Exception e) {
            // do nothing
        }
        return result;
    }

    // 将bitmap设置为圆角，需要传入的参数分别为bitmap img 与圆角半径
    public static Bitmap toRoundedCorners(Bitmap img, float x) {
        if (img != null) {
            int w, h;
            w = img.getWidth();
            h = img.getHeight();
            Bitmap circleImage;
            try {
                // Draws an opaque rounded rectangle as a mask, then paints the bitmap with SRC_IN.
                // Bitmap pixels survive only inside the mask, so the corners become transparent. x
                // is the radius on both axes.
                circleImage = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(circleImage);
                final int color = 0xff000000;
                final Paint paint = new Paint();
                final Rect rectBitmap = new Rect(0, 0, img.getWidth(), img.getHeight());
                final RectF rectF = new RectF(new Rect(0, 0, img.getWidth(), img.getHeight()));
                paint.setAntiAlias(true);
                // Clears the new bitmap to fully transparent, so the area outside the mask stays
                // empty.
                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(color);
                canvas.drawRoundRect(rectF, x, x, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(img, new Rect(0, 0, img.getWidth(), img.getHeight()), rectBitmap, paint);
                img = circleImage;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return img;
    }

    public static Boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Checks only that an active network exists and reports itself available.
        if (activeNetwork != null && activeNetwork.isAvailable())
            return true;
        return false;
    }

    /** 随机 4 位数字,无重复 */
    public static String randomDigits() {
        SecureRandom rand = new SecureRandom();
        char[] serial = new char[4];// 序号
        // Bitmask of digits already drawn: bit n is set once digit n is used.
        int used = 0;
        for (int i = 0; i < serial.length; i++) {
            int bit = 0;
            // Redraws until it finds an unused digit. At most three of the ten digits are taken,
            // so a free one always remains. The four digits are distinct and may start with 0, as
            // in "0582".
            do {
                bit = rand.nextInt(10);
            } while (((used & (1 << bit)) != 0));
            used |= (1 << bit);
            serial[i] = (char) (bit + '0');
        }
        return new String(serial);
    }

    /**
     * 用安全随机数生成6位验证码
     * 
     * @return
     */
    public static String createVerifyCode() {
        SecureRandom random = new SecureRandom();
        // nextInt gives 0 to 999999, which is zero-padded to six characters, so 42 becomes
        // "000042". Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%06d", random.nextInt(1000000));
    }

}
