/*
 * Stand-in for the android-wheel widget (kankan.wheel.widget, not served by any registry): the
 * base of an adapter whose items are texts, drawn by WheelView in the adapter's size (sp), colour
 * and style.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

public abstract class AbstractWheelTextAdapter {

    private final Context context;
    private int textSize = 24;
    private int textColor = Color.DKGRAY;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    protected int getTextStyle() {
        return Typeface.BOLD;
    }

    /** Sets paint to this adapter's text size, colour and style and gives the item's text. */
    public final CharSequence styleItem(int index, Paint paint) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                context.getResources().getDisplayMetrics()));
        paint.setColor(textColor);
        paint.setTypeface(Typeface.defaultFromStyle(getTextStyle()));
        CharSequence text = getItemText(index);
        return text != null ? text : "";
    }
}
