/*
 * Stand-in for the android-wheel widget (kankan.wheel.widget, not served by any registry): a
 * vertical picker showing a few items of its adapter around the current one, which is marked by
 * a band. Dragging moves the current item by one per row dragged; the changing listeners hear
 * each change, the scrolling listeners the start and end of the drag.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Moves the current item straight from the finger's travel, one item per row height, so any move
 * can fire a change; unlike the android-wheel library, this stub has no fling, no animated
 * scrolling or settling, and no cyclic mode.
 */
public class WheelView extends View {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AbstractWheelTextAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private float dragStartY;
    private int dragStartItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** The index of the item in the band, 0 while the adapter is empty. */
    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to index, kept within the adapter's items; the changing listeners hear a change. */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // An index past either end is clamped to the nearest item, so setCurrentItem(10) on 4
        // items gives 3 and a change; the library's non-cyclic wheel ignores an out-of-range index
        // and keeps its item.
        int item = Math.max(0, Math.min(index, count - 1));
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            invalidate();
            performChange(old, item);
        }
    }

    /** Tells the changing listeners that the current item went from oldValue to newValue. */
    public void performChange(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private float rowHeight() {
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 16);
        if (adapter != null) {
            adapter.styleItem(0, paint);
        }
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float center = getHeight() / 2f;
        paint.setColor(Color.argb(40, 0, 0, 0));
        canvas.drawRect(0, center - row / 2, getWidth(), center + row / 2, paint);
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemsCount();
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            String text = adapter.styleItem(i, paint).toString();
            if (i != currentItem) {
                paint.setAlpha(120);
            }
            float y = center + (i - currentItem) * row + paint.getTextSize() / 3;
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                dragStartY = event.getY();
                dragStartItem = currentItem;
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setCurrentItem(dragStartItem + Math.round((dragStartY - event.getY()) / rowHeight()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setCurrentItem(dragStartItem + Math.round((dragStartY - event.getY()) / rowHeight()));
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
