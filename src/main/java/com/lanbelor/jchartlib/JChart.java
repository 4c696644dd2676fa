package com.lanbelor.jchartlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lanbelor.jchartlib.comparators.ElementComparator;
import com.lanbelor.jchartlib.drawable.Renderable;
import com.lanbelor.jchartlib.drawable.RectFactory;
import com.lanbelor.jchartlib.drawable.model.Box;
import com.lanbelor.jchartlib.drawable.model.ChartOptions;
import com.lanbelor.jchartlib.drawable.model.Highlight;
import com.lanbelor.jchartlib.drawable.model.MarkerType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * jchart view
 * <p/>
 * attrs define
 * name                   default
 * labelColor             0xff51c4d4
 * labelBgColor           0xffffeeee
 * <p/>
 * keyLineColor           0xffff0000
 * cKeyLineColor          0xffff8800
 * rectBgColor            0x7f00cc00
 * serialiserLineColor    0xffff9900
 * serialiserPointColor   0xffcc6600
 * <p/>
 * keyLineWidth           0
 * ckeyLineWidth          0
 * serialiserLineWidth    0
 * serialiserPointWidth   0
 * <p/>
 * xMaxValue              160
 * xMinValue              60
 * yMaxValue              210
 * yMinValue              60
 * xConsultPx             false
 * xConsultScale          1
 * xKeyPointDistance      20
 * xCkeyPointDistance     10
 * yKeyPointDistance      30
 * yCkeyPointDistance     10
 * <p/>
 * isShowXLabels          true
 * isShowYLabels          true
 * labelTextSize          0
 * axisMarginLeft         0
 * axisMarginRight        0
 * axisMarginTop          0
 * axisMarginBottom       0
 */
public class JChart extends RelativeLayout {

	protected ChartOptions renderer;
	private List<Renderable> drawables;
	private ChartRenderer chartContainer;

	/**
	 * the x axis maximum value
	 */
	private int xMax = 160;
	/**
	 * the x axis minimum value
	 */
	private int xMin = 60;
	/**
	 * the y axis maximum value
	 */
	private int yMax = 210;
	/**
	 * the y axis minimum value
	 */
	private int yMin = 60;

	/**
	 * 高精度的x轴最大值
	 */
	private double xMaxExact = xMax;
	/**
	 * 高精度的x轴最小值
	 */
	private double xMinExact = xMin;
	/**
	 * 高精度的y轴最大值
	 */
	private double yMaxExact = yMax;
	/**
	 * 高精度的y轴最小值
	 */
	private double yMinExact = yMin;

	/**
	 * canvas width and height
	 */
	private int canvasWidth = -1;
	private int canvasHeight = -1;

	/**
	 * the key line color and its width
	 */
	private int cKeyLineColor = Color.argb(255, 0xff, 0x88, 0x00);
	private float ckeyLineWidth;
	private int keyLineColor = Color.argb(255, 0xff, 0x00, 0x00);
	private float keyLineWidth;

	/**
	 * the label's bg and text color
	 */
	private int labelBgColor = Color.argb(255, 0xff, 0xee, 0xee);
	private int labelColor = Color.argb(255, 0x51, 0xc4, 0xd4);

	/* the fragment pattern color */
	private int rectBgColor = Color.argb(127, 0x00, 0xcc, 0x00);

	/* the color of over lined serialiser and the width*/
	private int serialiserLineColor = Color.argb(255, 0xff, 0x99, 0x00);
	private float serialiserLineWidth;
	private int serialiserPointColor = Color.argb(255, 0xcc, 0x66, 0x00);
	private float serialiserPointWidth;

	private boolean xConsultPx = false;
	private int xKeyPointDistance = 20;
	private int xCkeyPointDistance = 10;
	private int yKeyPointDistance = 30;
	private int yCkeyPointDistance = 10;

	/* only whether draw labels */
	private boolean showXLabels = true;
	private boolean showYLabels = true;
	private float labelTextSize = 0;
	/* margin */
	private float axisMarginLeft = 0;
	private float axisMarginRight = 0;
	private float axisMarginTop = 0;
	private float axisMarginBottom = 0;

	/* the consult */
	private float xConsultScale = 1;

	/**
	 * drawable items comparator
	 */
	private Comparator<Renderable> drawableComparator = new ElementComparator();

	private Map<String, List<PointF>> pointsBySeries = new HashMap<String, List<PointF>>();

	private MotionEvent pendingEvent = null;
	private PointF dragStart;
	private boolean dragging = false;

	/**
	 * whether the axis can move while dragging
	 */
	private boolean axisChangeable = true;

	/**
	 * 该接口用于返回曲线中间点的值
	 */
	private ValueCallback middleValueListener;

	public JChart(Context context) {
		this(context, null);
	}

	public JChart(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Reads the jchart attributes over the field defaults; attributes not set in XML keep the
	 * values declared above.
	 */
	public JChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// A layout only draws itself when told to; the chart is drawn in onDraw, with or without a
		// background.
		setWillNotDraw(false);

		// In the layout editor attribute reading is skipped, so the preview uses the field
		// defaults.
		if (this.isInEditMode())
			return;

		// Only attributes actually present are visited; getIndex maps each one back to an
		// R$styleable.jchart_ index.
		TypedArray attributes = context.obtainStyledAttributes(attrs, R$styleable.jchart);
		int n = attributes.getIndexCount();
		for (int i = 0; i < n; i++) {
			int attr = attributes.getIndex(i);
			TypedValue value = attributes.peekValue(attr);

			// colors given as literals are read directly, anything else as a color resource
			if (attr == R$styleable.jchart_cKeyLineColor) {
				if (value.type != TypedValue.TYPE_INT_COLOR_ARGB8 && value.type != TypedValue.TYPE_INT_COLOR_RGB8) {
					cKeyLineColor = getResources().getColor(attributes.getResourceId(attr, -1));
				} else {
					cKeyLineColor = attributes.getColor(attr, -1);
				}
			} else if (attr == R$styleable.jchart_ckeyLineWidth) {
				ckeyLineWidth = attributes.getFloat(attr, 0);

			} else if (attr == R$styleable.jchart_keyLineColor) {
				if (value.type != TypedValue.TYPE_INT_COLOR_ARGB8 && value.type != TypedValue.TYPE_INT_COLOR_RGB8) {
					keyLineColor = getResources().getColor(attributes.getResourceId(attr, -1));
				} else {
					keyLineColor = attributes.getColor(attr, -1);
				}
			} else if (attr == R$styleable.jchart_keyLineWidth) {
				keyLineWidth = attributes.getFloat(attr, 0);

			} else if (attr == R$styleable.jchart_labelBgColor) {
				if (value.type != TypedValue.TYPE_INT_COLOR_ARGB8 && value.type != TypedValue.TYPE_INT_COLOR_RGB8) {
					labelBgColor = getResources().getColor(attributes.getResourceId(attr, -1));
				} else {
					labelBgColor = attributes.getColor(attr, -1);
				}
			} else if (attr == R$styleable.jchart_labelColor) {
				if (value.type != TypedValue.TYPE_INT_COLOR_ARGB8 && value.type != TypedValue.TYPE_INT_COLOR_RGB8) {
					labelColor = getResources().getColor(attributes.getResourceId(attr, -1));
				} else {
					labelColor = attributes.getColor(attr, -1);
				}
			} else if (attr == R$styleable.jchart_rectBgColor) {
				if (value.type != TypedValue.TYPE_INT_COLOR_ARGB8 && value.type != TypedValue.TYPE_INT_COLOR_RGB8) {
					rectBgColor = getResources().getColor(attributes.getResourceId(attr, -1));
				} else {
					rectBgColor = attributes.getColor(attr, -1);
				}
			} else if (attr == R$styleable.jchart_serialiserLineColor) {
				if (value.type != TypedValue.TYPE_INT_COLOR_ARGB8 && value.type != TypedValue.TYPE_INT_COLOR_RGB8) {
					serialiserLineColor = getResources().getColor(attributes.getResourceId(attr, -1));
				} else {
					serialiserLineColor = attributes.getColor(attr, -1);
				}
			} else if (attr == R$styleable.jchart_serialiserLineWidth) {
				serialiserLineWidth = attributes.getFloat(attr, 0);

			} else if (attr == R$styleable.jchart_serialiserPointColor) {
				if (value.type != TypedValue.TYPE_INT_COLOR_ARGB8 && value.type != TypedValue.TYPE_INT_COLOR_RGB8) {
					serialiserPointColor = getResources().getColor(attributes.getResourceId(attr, -1));
				} else {
					serialiserPointColor = attributes.getColor(attr, -1);
				}
			} else if (attr == R$styleable.jchart_serialiserPointWidth) {
				serialiserPointWidth = attributes.getFloat(attr, 0);

			} else if (attr == R$styleable.jchart_xMaxValue) {
				xMax = attributes.getInt(attr, 0);
				// The Exact copy is what drawing and dragging use, so it must follow every change
				// to the int bound.
				xMaxExact = xMax;
			} else if (attr == R$styleable.jchart_xMinValue) {
				xMin = attributes.getInt(attr, 0);
				xMinExact = xMin;
			} else if (attr == R$styleable.jchart_yMaxValue) {
				yMax = attributes.getInt(attr, 0);
				yMaxExact = yMax;
			} else if (attr == R$styleable.jchart_yMinValue) {
				yMin = attributes.getInt(attr, 0);
				yMinExact = yMin;

			} else if (attr == R$styleable.jchart_xConsultPx) {
				xConsultPx = attributes.getBoolean(attr, false);
			} else if (attr == R$styleable.jchart_xConsultScale) {
				// Clamped into 0..1; for example 1.5 becomes 1 and -0.2 becomes 0.
				xConsultScale = attributes.getFloat(attr, 0);
				if (xConsultScale < 0f) {
					xConsultScale = 0f;
				} else if (xConsultScale > 1f) {
					xConsultScale = 1f;
				}
			} else if (attr == R$styleable.jchart_xKeyPointDistance) {
				xKeyPointDistance = attributes.getInt(attr, 0);
			} else if (attr == R$styleable.jchart_xCkeyPointDistance) {
				xCkeyPointDistance = attributes.getInt(attr, 0);
			} else if (attr == R$styleable.jchart_yKeyPointDistance) {
				yKeyPointDistance = attributes.getInt(attr, 0);
			} else if (attr == R$styleable.jchart_yCkeyPointDistance) {
				yCkeyPointDistance = attributes.getInt(attr, 0);

			} else if (attr == R$styleable.jchart_isShowXLabels) {
				showXLabels = attributes.getBoolean(attr, true);
			} else if (attr == R$styleable.jchart_isShowYLabels) {
				showYLabels = attributes.getBoolean(attr, true);

			} else if (attr == R$styleable.jchart_labelTextSize) {
				// getDimension returns pixels, already scaled for screen density.
				labelTextSize = attributes.getDimension(attr, -1);
			} else if (attr == R$styleable.jchart_axisMarginLeft) {
				axisMarginLeft = attributes.getDimension(attr, -1);
			} else if (attr == R$styleable.jchart_axisMarginRight) {
				axisMarginRight = attributes.getDimension(attr, -1);
			} else if (attr == R$styleable.jchart_axisMarginTop) {
				axisMarginTop = attributes.getDimension(attr, -1);
			} else if (attr == R$styleable.jchart_axisMarginBottom) {
				axisMarginBottom = attributes.getDimension(attr, -1);
			}
		}
		attributes.recycle();
	}

	/**
	 * Shifts the x range opposite to the finger, converting pixels into axis units.
	 */
	private void handleDrag(MotionEvent event) {
		// Negated so dragging right lowers both x bounds and reveals smaller values.
		double d = -(event.getX() - dragStart.x);

		// Moves under 3 px are ignored without resetting dragStart, so small steps add up until
		// they pass the threshold.
		if (Math.abs(d) < 3) {
			return;
		}

		// Example: a 50 px drag with an x range of 100 on a 500 px canvas shifts both bounds by
		// 10; a fraction of a unit is not applied yet.
		int dx = (int) (d * renderer.getRangeX() / canvasWidth);
		xMinExact += dx;
		xMaxExact += dx;

		// Advance the start only by the pixels that were applied, so the fraction left over
		// counts towards the next shift.
		dragStart.x -= (float) (dx * canvasWidth) / renderer.getRangeX();
		invalidate();

		// Reports the value at the new middle after each applied shift.
		if (middleValueListener != null) {
			middleValueListener.onValue(getSerialiserMiddleValue());
		}
	}

	/**
	 * build the charts
	 */
	private ChartRenderer buildChart() {
		// Options and renderer are rebuilt from scratch; the Exact bounds are truncated to int
		// here.
		ChartRenderer cr;
		synchronized (this) {

			renderer = new ChartOptions(canvasWidth, canvasHeight, (int) xMinExact, (int) xMaxExact, (int) yMinExact, (int) yMaxExact);
			renderer.setStrokeWidth(axisMarginLeft);
			renderer.setMinValue(axisMarginRight);
			renderer.setMaxValue(axisMarginTop);
			renderer.setOffset(axisMarginBottom);

			renderer.setXMajorStep(xKeyPointDistance);
			renderer.setXMinorStep(xCkeyPointDistance);
			renderer.setYMajorStep(yKeyPointDistance);
			renderer.setYMinorStep(yCkeyPointDistance);

			renderer.setTextSize(keyLineWidth);
			renderer.setLineColor(keyLineColor);
			renderer.setLineWidth(ckeyLineWidth);
			renderer.setTextColor(cKeyLineColor);
			renderer.setBackgroundColor(labelBgColor);
			renderer.setPaddingLeft(labelColor);
			renderer.setPaddingTop(rectBgColor);
			renderer.setPaddingRight(serialiserPointColor);
			renderer.setRadius(serialiserPointWidth);
			renderer.setAlignment2(serialiserLineColor);
			renderer.setDashLength(serialiserLineWidth);

			renderer.setShowLabels(showXLabels);
			renderer.setShowAxis(showYLabels);

			renderer.setSpacing(labelTextSize);

			renderer.setAlignment(getCoordinateType());
			renderer.buildTransform();

			cr = new ChartRenderer(renderer);
			addKeyLine(cr);
			// HashMap order is unspecified, so which series gets which shade index can change as
			// series are added or removed.
			if (pointsBySeries != null && pointsBySeries.size() > 0) {
				int index = 1;
				for (String name : pointsBySeries.keySet()) {
					Highlight serialiser = new Highlight();

					// paint
					Paint paint = new Paint();
					paint.setColor(Color.BLACK);
					paint.setStrokeCap(Paint.Cap.ROUND);
					paint.setStrokeJoin(Paint.Join.BEVEL);
					paint.setStrokeMiter(10);
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(serialiserLineWidth);
					paint.setAntiAlias(true);
					serialiser.paint = paint;
					serialiser.strokeWidth = serialiserPointWidth;
					// each series gets its own shade of the base color
					int baseColor = renderer.getAlignment2();
					int red = Color.red(baseColor);
					int green = Color.green(baseColor);
					int blue = Color.blue(baseColor);
					// Each channel is multiplied by the index and wrapped mod 255. Example: red
					// 200 gives 200 at index 1 and 145 at index 2; a channel of 255 becomes 0.
					serialiser.shadowColor = Color.argb(255, red * index % 255, green * index % 255, blue * index % 255);
					serialiser.color = renderer.getPaddingRight();
					serialiser.kind = MarkerType.PATH;

					cr.addPolyline(serialiser, pointsBySeries.get(name).toArray(new PointF[0]), 3); // escape vertical lines
					index++;
				}
			}
			// Called inside the lock after the band and every series are added, so subclasses see
			// the complete renderer.
			onChartBuilt(cr);
		}

		return cr;
	}

	/**
	 * 获取曲线正中间的值
	 */
	private float getSerialiserMiddleValue() {
		// Returns 0 when there are no series or no point lies exactly on the middle.
		float value = 0;
		// Middle of the x range truncated to int; for 60..160 it is 110.
		int middleScale = (int) ((xMaxExact - xMinExact) / 2 + xMinExact);
		if (pointsBySeries != null && pointsBySeries.size() > 0) {
			for (String name : pointsBySeries.keySet()) {
				//找曲线最中间的值
				for (PointF p : pointsBySeries.get(name)) {
					// Exact float match only; if several points match, the last one wins.
					if (p.x == middleScale) {
						value = p.y;
					}
				}
				// Only the first series in HashMap order is searched.
				break;
			}
		}

		return value;

	}

	//刷新画面接口
	public final void refresh() {
		invalidate();
	}

	/**
	 * add the filled band and set its z-order
	 */
	protected void addKeyLine(ChartRenderer cr) {
		// The band spans 100 units past each end of the current x range; its y bounds are fixed.
		Box item = new Box();
		Rect bounds = new Rect();
		bounds.set((int) xMinExact - 100, 160, (int) xMaxExact + 100, 110);
		item.bounds = bounds;
		item.filled = true;
		Paint paint = new Paint();
		paint.setColor(renderer.getPaddingTop());
		item.paint = paint;

		RectFactory rf = new RectFactory(item);
		rf.axis = cr.axis;
		Renderable r = rf.create();

		//decide the level of this renderable part
		r.setZOrder(1);
		cr.items.add(r);
	}

	public final void removeSeries(String name) {
		// A null or empty name removes every series. Neither this nor setSeries redraws; call
		// refresh.
		if (TextUtils.isEmpty(name)) {
			pointsBySeries.clear();
		} else {
			pointsBySeries.remove(name);
		}
	}

	/**
	 * Copies the point references into a list owned by this view, so later changes to the caller's
	 * list are not seen, but edits to the PointF objects are. A null points list throws.
	 */
	public final void setSeries(String name, List<PointF> points) {
		if (!pointsBySeries.containsKey(name)) {
			pointsBySeries.put(name, new ArrayList<PointF>());
		}

		List<PointF> series = pointsBySeries.get(name);
		series.clear();
		series.addAll(points);
	}

	/**
	 * make the x range symmetric around zero, keeping its length
	 */
	public final void centerXAxis() {
		double length = Math.abs(xMaxExact - xMinExact);
		xMinExact = -length / 2;
		xMaxExact = length / 2;
		invalidate();
	}

	/**
	 * hook for subclasses, called after the chart is built
	 */
	protected void onChartBuilt(ChartRenderer cr) {

	}

	protected int getCoordinateType() {
		// Default axis placement as OR-ed flags; subclasses override to change it.
		return AxisAlignment.X_MIDDLE.getValue() | AxisAlignment.Y_BOTTOM.getValue();
	}

	/**
	 * 获取接口回调方法
	 */
	public ValueCallback getOnMiddleValueListener() {
		return middleValueListener;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		// Size is captured on the first draw only; later size changes are not picked up.
		if ((canvasWidth == -1) || (canvasHeight == -1)) {
			canvasWidth = canvas.getWidth();
			canvasHeight = canvas.getHeight();

			/* consult mode */
			if (xConsultPx) {
				// Consult mode maps x to pixels: an 800 px canvas with scale 0.5 gives x 0..400.
				xMax = (int) (canvasWidth * xConsultScale);
				xMaxExact = xMax;
				xMin = 0;
				xMinExact = 0;
			}
		}

		// draw regular axis
		chartContainer = buildChart();
		drawables = chartContainer.items;

		//the drawable renderable object 添加到画布上
		Collections.sort(drawables, drawableComparator);
		for (Renderable drawable : drawables) {
			System.out.println("drawable level:" + drawable.getZOrder());
			drawable.draw(canvas);
		}
	}

	/**
	 * for draging (down+move) the axis
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With dragging disabled every event gets the default handling.
		if (!axisChangeable) {
			return super.onTouchEvent(event);
		}

		int action = event.getAction();
		// clear pending event
		if (pendingEvent != null) {
			// A held DOWN followed by a MOVE starts a drag, and the base class sees none of it; any
			// other action first replays the held DOWN to the base class, so taps still reach it.
			// Either way the held DOWN is then cleared.
			if (action == MotionEvent.ACTION_MOVE) {
				dragging = true;
			} else {
				super.onTouchEvent(pendingEvent);
			}
			pendingEvent = null;
		}

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				dragStart = new PointF(event.getX(), event.getY());
				// A copy of the DOWN is held back until the next event decides between drag and tap;
				// the framework recycles the event itself after dispatch.
				pendingEvent = MotionEvent.obtain(event);
				// Returning true keeps the rest of the gesture coming to this view.
				return true;

			case MotionEvent.ACTION_UP:
				// The final position is applied before the drag ends.
				if (dragging) {
					handleDrag(event);
					dragging = false;
					return true;
				}
				break;

			case MotionEvent.ACTION_MOVE:
				if (dragging) {
					handleDrag(event);
					return true;
				}
				break;
		}

		return super.onTouchEvent(event);
	}

	public void setAxisChangeable(boolean v) {
		axisChangeable = v;
	}

	public void setOnMiddleValueListener(ValueCallback onMiddleValueListener) {
		this.middleValueListener = onMiddleValueListener;
	}

	/**
	 * get a formatted string for debug
	 */
	@Override
	public String toString() {
		// Lists only fields declared by the runtime class, as name:value pairs; a field that
		// cannot be read is logged and left without a value.
		StringBuffer sb = new StringBuffer();

		sb.append("{");
		for (Field f : this.getClass().getDeclaredFields()) {
			sb.append(f.getName() + ":");
			try {
				sb.append(f.get(this));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			sb.append(",");
		}
		sb.append("}");

		return sb.toString();
	}
}
