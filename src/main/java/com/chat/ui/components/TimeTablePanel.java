/*
 * Grid panel that inflates one cell view for each row and column of its MultiColumnPanel base and
 * keeps them by row in cellViews. Row 0 and column 0 hold titles set through setTopTitles and
 * setLeftTitles, and highlightCell swaps a body cell's text for its mask image. The constructor
 * sets defaults, reads the current styleable (which also builds the border paint) and then builds
 * the cells; onDraw adds a frame around the whole panel.
 */
package com.chat.ui.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.util.Logger;
import com.bm.util.Util;
import com.bm.R;

import java.util.ArrayList;
import java.util.List;

public final class TimeTablePanel extends MultiColumnPanel {

    private List<List<View>> cellViews;

    private int borderColor;

    private int borderWidth;

    /**
     * Text size in sp, passed to TextView.setTextSize; the default is 12.
     */
    private float textSize;

    /**
     * 0 means unset, in which case bindCell uses black.
     */
    private int textColor;

    private int cellMargin;

    private boolean showBorder;

    private Paint borderPaint;

    public TimeTablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellViews = new ArrayList<List<View>>();
        textSize = 12;
        textColor = 0;
        showBorder = true;
        // Default border of 1 dp in pixels, replaced if the attributes give one.
        borderWidth = Util.dpToPxWithLog(this.context, 1);
        readAttributes(attrs);
        initCells();
    }

    /**
     * A reference is resolved to its colour resource, and a literal colour is read directly; a
     * reference that resolves to id 0 gives black.
     */
    private int readColor(TypedArray a, int index) {
        TypedValue value = a.peekValue(index);
        int color = Color.BLACK;
        if (value.type == TypedValue.TYPE_REFERENCE) {
            int id = a.getResourceId(index, R.color.Black);
            if (id != 0)
                color = getResources().getColor(id);
        } else
            color = a.getColor(index, Color.BLACK);
        return color;
    }

    @SuppressLint("InflateParams")
    private void initCells() {
        for (int i = 0; i < rowCount; ++i) {
            List<View> cells = new ArrayList<View>();
            for (int j = 0; j < columnCount; ++j) {
                View cell = inflater.inflate(R.layout.timetable_cell, null);
                cells.add(cell);
                // Cells are added row by row, so cellViews.get(row).get(column) matches the
                // position passed to addCell.
                addCell(cell, i, getDefaultParams());
            }
            cellViews.add(cells);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.current);
        final int number = a.getIndexCount();
        for (int i = 0; i < number; ++i) {
            int attr = a.getIndex(i);
            // Cases are positions in the current styleable: 7 is the border width, 3 the border
            // colour, 4 the text size, 2 the text colour and 5 the cell margin; other positions
            // are ignored.
            switch (attr) {
                case 7:
                    borderWidth = a.getLayoutDimension(attr, Util.dpToPxWithLog(context, 1));
                    Logger.logToLogcat("borderWidth:" + borderWidth);
                    break;
                case 3:
                    borderColor = readColor(a, attr);
                    break;
                case 4:
                    // The dimension arrives in pixels and is turned back into sp, because bindCell
                    // passes it to setTextSize, which takes sp.
                    textSize = Util.pxToSp(context, a.getDimension(attr, Util.dpToPxWithLog(context, 12)));
                    Logger.logToLogcat("textSize:" + textSize);
                    break;
                case 2:
                    textColor = readColor(a, attr);
                    break;
                case 5:
                    cellMargin = a.getLayoutDimension(attr, 5);
                    break;
                default:
                    break;
            }
        }
        a.recycle();
        // Built after the loop so that it uses the final border colour and width; a border colour
        // not given in the attributes stays 0, which is transparent.
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    private void bindCell(View cell, String title) {
        TextView text = (TextView) cell.findViewById(R.id.content);
        View background = cell.findViewById(R.id.mask);
        text.setVisibility(View.VISIBLE);
        text.setTextColor(textColor == 0 ? Color.BLACK : textColor);
        text.setTextSize(textSize);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) text.getLayoutParams();
        params.setMargins(cellMargin, cellMargin, cellMargin, cellMargin);
        text.setLayoutParams(params);
        text.setText(TextUtils.isEmpty(title) ? "" : title);
        // Hides the mask so a title cell shows its text, undoing any highlight.
        background.setVisibility(View.GONE);
    }

    /**
     * 选中单元格
     */
    public void highlightCell(int row, int column) {
        // Row 0 and column 0 hold titles, so those cells and positions past the grid are ignored.
        if (row == 0 || column == 0 || row >= rowCount || column >= columnCount) {
            return;
        }
        View cell = cellViews.get(row).get(column);
        TextView text = (TextView) cell.findViewById(R.id.content);
        ImageView background = (ImageView) cell.findViewById(R.id.mask);
        background.setEnabled(true);
        text.setVisibility(View.INVISIBLE);
        background.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getBorderColor() {
        return borderColor;
    }

    @Override
    protected int getBorderWidth() {
        return borderWidth;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBorder) {
            // draw border
            canvas.drawLine(0, 0, 0, getHeight(), borderPaint);
            canvas.drawLine(0, getHeight(), getWidth(), getHeight(), borderPaint);
            canvas.drawLine(getWidth(), getHeight(), getWidth(), 0, borderPaint);
            canvas.drawLine(getWidth(), 0, 0, 0, borderPaint);
        }
    }

    /**
     * 设置左侧标题
     *
     * @param titles 从上到下的顺序
     */
    public void setLeftTitles(List<String> titles) {
        // Fills column 0 from the top, including the corner cell at row 0; titles past the row
        // count are dropped, so 8 titles on a 6-row panel fill rows 0 to 5.
        if (titles == null || titles.size() == 0 || columnCount == 0) {
            return;
        }
        int length = titles.size() > rowCount ? rowCount : titles.size();
        for (int i = 0; i < length; ++i) {
            View cell = cellViews.get(i).get(0);// 第一列
            bindCell(cell, titles.get(i));
        }
    }

    /**
     * 设置顶端标题
     *
     * @param titles 从左到右的顺序
     */
    public void setTopTitles(List<String> titles) {
        // Fills row 0 from the left, so the corner cell also takes the first top title; titles
        // past columnCount are dropped.
        if (titles == null || titles.size() == 0 || rowCount == 0) {
            return;
        }
        int length = titles.size() > columnCount ? columnCount : titles.size();
        List<View> topCells = cellViews.get(0);// 第一行
        for (int i = 0; i < length; ++i) {
            View cell = topCells.get(i);
            bindCell(cell, titles.get(i));
        }
    }

}
