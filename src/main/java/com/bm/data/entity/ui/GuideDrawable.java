/*
 * Places a bitmap on a canvas so that its opaque black marker pixels land on a chosen point.
 * Construction loads or takes the bitmap, shrinks it when it is larger than the canvas, and finds
 * the average position of its exactly black pixels. It then stores the top-left offset that puts
 * that average on viewCenter. draw paints the scaled bitmap at that offset, or paints nothing if
 * no offset could be found.
 */
package com.bm.data.entity.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.bm.util.Logger;

public class GuideDrawable {

    private Rect canvasSize;
    private Bitmap mBitmap;
    private Point startPoint;
    private Paint mPaint;

    public GuideDrawable(Context context, Point viewCenter, Rect canvasSize, int bitmapResId) {
        // The resource is cast to BitmapDrawable, so a resource that is not a bitmap drawable
        // throws ClassCastException.
        this(viewCenter, canvasSize, getBitmap(context, bitmapResId));
    }

    public GuideDrawable(Point viewCenter, Rect canvasSize, Bitmap mBitmap) {
        this.canvasSize = canvasSize;
        this.mBitmap = mBitmap;
        // canvasSize and mBitmap must be assigned first, because transcatePoint reads both and
        // replaces mBitmap with its scaled copy.
        startPoint = transcatePoint(viewCenter);
        Logger.logToLogcat("startPoint:" + startPoint);

        mPaint = new Paint();
    }

    private static Bitmap getBitmap(Context context, int bitmapResId) {
        return ((BitmapDrawable) context.getResources().getDrawable(bitmapResId)).getBitmap();
    }

    /**
     * 转换 逻辑中点 为Canvas中点(左上角)
     * @param viewCenter 逻辑中点 
     * @return Canvas中坐标等效逻辑中点 左上角
     */
    private Point transcatePoint(Point viewCenter) {
        Logger.logToLogcat("ViewCenter:" + viewCenter);
        int width = canvasSize.width();
        int height = canvasSize.height();
        Logger.logToLogcat("width:" + width +"  height:" + height); 
        int dstWidth = mBitmap.getWidth();
        int dstHeight = mBitmap.getHeight();
        Logger.logToLogcat("mBitmap.getWidth():" + mBitmap.getWidth() + "  mBitmap.getHeight():" + mBitmap.getHeight());
        //如果图片的尺寸超过提供的宽度 高度 按比例缩小图片
        //否则不做处理 直接显示
        if (width < mBitmap.getWidth() || height < mBitmap.getHeight()) {
            // Oversized images shrink to 80% of the canvas width, keeping the aspect ratio.
            // Example: canvas width 500 and bitmap 1000x400 give 400x160. If the derived height
            // exceeds the canvas height, the image is sized to 80% of the canvas height instead.
            dstWidth = (int) (width * 0.8);
            dstHeight = dstWidth * mBitmap.getHeight() / mBitmap.getWidth(); 
            if (dstHeight > height) {
                dstHeight = (int) (height * 0.8);
                dstWidth = dstHeight * mBitmap.getWidth() / mBitmap.getHeight();
            }
        }
        Logger.logToLogcat("dstWidth:" + dstWidth +"  dstHeight:" + dstHeight); 
        
        if(dstWidth <= 0 || dstHeight <= 0) { //目标尺寸无效 直接不显示
            return null;
        }
        // The pixel scan below runs on this scaled copy, so the marker position is measured in the
        // same coordinates that draw paints.
        mBitmap = Bitmap.createScaledBitmap(mBitmap, dstWidth, dstHeight, false);
        
        //计算 目标点的 逻辑坐标 用于计算 图片偏移 达到目标点置 要求点的目的
        long sumX = 0;
        long sumY = 0;
        int num = 0;
        // Visits every pixel, so the cost grows with dstWidth times dstHeight.
        for(int x = 0; x < dstWidth; x++) {
            for(int y = 0; y < dstHeight; y++) {
                // Only exact opaque black counts as a marker, so antialiased or translucent dark
                // pixels are ignored.
                int color = Color.argb(255, 0, 0, 0);
                if(mBitmap.getPixel(x, y) == color) {
                    Logger.logToLogcat("发现目标点:" + x + ":" + y);
                    sumX += x;
                    sumY += y;
                    num++;
                }
            }
        }
        // With no marker pixel there is no offset, and a null startPoint makes draw skip painting.
        if(num == 0) return null;
        // Integer average that truncates. Example: marker pixels at x 10 and 13 give sumX 23 and
        // num 2, so pointX is 11.
        int pointX = (int) (sumX / num);
        int pointY = (int) (sumY / num);
        // Subtracting the marker average from viewCenter gives the top-left corner. Example:
        // center (200,300) and average (11,20) give (189,280).
        return new Point(viewCenter.x - pointX, viewCenter.y - pointY);
    }

    /**
     * Paints at the offset computed in the constructor and does not recompute it, so later changes
     * to the view or canvas size are not reflected.
     */
    public void draw(Canvas canvas) {
        //如果坐标点null或 Bitmap null 不绘制
        if(startPoint == null || mBitmap == null) return;
        
        canvas.save();
        canvas.drawBitmap(mBitmap, startPoint.x, startPoint.y, mPaint);
        canvas.restore();
    }
}
