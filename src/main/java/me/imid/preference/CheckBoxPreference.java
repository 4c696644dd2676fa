/*
 * Preference row whose check state is shown by a SwitchButton. onCreateView inflates the row and
 * places the widget layout inside widget_frame. onBindView fills in the title and summary, can
 * enable or disable the whole view tree, syncs the switch with isChecked and attaches a
 * CheckChangeListener. When the switch flips, that listener asks callChangeListener, stores the
 * state if approved, and sets needsAccessibilityEvent for the next bind to consume.
 */
package me.imid.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Checkable;
import android.widget.TextView;

import me.imid.movablecheckbox.R$id;
import me.imid.movablecheckbox.R$layout;
import me.imid.view.SwitchButton;

public class CheckBoxPreference extends android.preference.CheckBoxPreference {

	/**
	 * Package-private so CheckChangeListener can set it, and cleared in onBindView only when the
	 * event is actually sent.
	 */
	boolean needsAccessibilityEvent;

	/** 布局文件id */
	private int layoutResource = R$layout.preference;
	/** 控件布局文件id */
	private int widgetLayoutResource = R$layout.preference_widget_checkbox;
	/** 是否递归设置View的可用性 */
	private boolean disableViewWithParent = true;

	private AccessibilityManager accessibilityManager;
	private CharSequence summaryOn;
	private CharSequence summaryOff;
	
	private Context context;

	/**
	 * 构造CheckBoxPreference
	 * 
	 * @param context
	 */
	public CheckBoxPreference(Context context) {
		this(context, null);
	}

	/**
	 * 构造CheckBoxPreference
	 * 
	 * @param context
	 * @param attrs
	 */
	public CheckBoxPreference(Context context, AttributeSet attrs ) {
		this(context, attrs, android.R.attr.checkBoxPreferenceStyle);
	}

	/**
	 * 构造CheckBoxPreference
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public CheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs);
	    this.context = context;
	    // Read here and again in onBindView, which uses these fields.
	    this.summaryOn = getSummaryOn();
	    this.summaryOff = getSummaryOff();
	    
	    this.accessibilityManager = (AccessibilityManager) this.context.getSystemService(Context.ACCESSIBILITY_SERVICE);
	  }

	/**
	 * 递归设置View及其Child的可用性
	 * @param view 
	 * @param enabled
	 */
	private void setViewsEnabled(View view, boolean enabled) {
	    view.setEnabled(enabled);
	    if (view instanceof ViewGroup) {
	        ViewGroup viewGroup = (ViewGroup) view;
	        // Visits every descendant depth-first; the reverse index order does not change the
	        // result, because each view gets the same flag.
	        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
	            setViewsEnabled(viewGroup.getChildAt(i), enabled);
	        }
	    }
	}

	@Override
	protected void onBindView(View view) {
	    view.setClickable(false);
	    
	    // title
	    final TextView titleView = (TextView) view.findViewById(R$id.title);
	    if (titleView != null)
	        titleView.setText(getTitle());
	    // summary
	    final TextView summaryView = (TextView) view.findViewById(R$id.summary);
	    // This first pass applies only getSummary(). The block further down targets the same
	    // summary view and overwrites its text and visibility according to the check state.
	    if (summaryView != null) {
	        final CharSequence summary = getSummary();
	        if (!TextUtils.isEmpty(summary)) {
	            if (summaryView.getVisibility() != View.VISIBLE)
	                summaryView.setVisibility(View.VISIBLE);
	            summaryView.setText(summary);
	        } else {
	            if (summaryView.getVisibility() != View.GONE)
	                summaryView.setVisibility(View.GONE);
	        }
	    }
	    
	    // 递归得按该view及其所有child的可用性
	    if (this.disableViewWithParent) {
	        // Runs on every bind, so a preference that becomes disabled greys out the title, the
	        // summary and the switch together.
	        setViewsEnabled(view, isEnabled());
	    }
	    
	    final View checkboxView = view.findViewById(R$id.checkbox);
	    // Only a Checkable view is updated, and it is then used as a SwitchButton, so the widget
	    // layout must put one under the checkbox id.
	    if ((checkboxView != null) && (checkboxView instanceof Checkable)) {
	      ((Checkable) checkboxView).setChecked(isChecked());
	      ((SwitchButton) checkboxView).setOnCheckedChangeListener(new CheckChangeListener(this));
	      // All three must hold: a pending toggle, accessibility turned on and an enabled switch.
	      // Otherwise the flag stays set for a later bind.
	      if ((this.needsAccessibilityEvent) && (this.accessibilityManager.isEnabled()) && (checkboxView.isEnabled())) {
	        this.needsAccessibilityEvent = false;
	        // 发送checkboxView被点击的事件
	        checkboxView.sendAccessibilityEventUnchecked(AccessibilityEvent.obtain(1));
	      }
	    }
	    
	    
	    TextView summaryOnView = (TextView) view.findViewById(R$id.summary);
	    if (summaryOnView != null) {
	      boolean change = true;
	      this.summaryOn = getSummaryOn();
	      this.summaryOff = getSummaryOff();
	      // Checked uses summaryOn and unchecked uses summaryOff, with getSummary() filling in
	      // when the matching one is null. For example, unchecked with summaryOff null and
	      // getSummary() "Muted" shows "Muted".
	      if ((isChecked()) && (this.summaryOn != null)) {
			summaryOnView.setText(this.summaryOn);
			change = false;
		} else {
			if ((!isChecked()) && (this.summaryOff != null)) {
				summaryOnView.setText(this.summaryOff);
				change = false;
			}
		}
	      if (change) {
			// 如果上面的都没有触发，则显示getSummary()的内容
			CharSequence sysSummary = getSummary();
			if (sysSummary != null) {
				summaryOnView.setText(sysSummary);
				change = false;
			}
		}
	      
	      // If all three sources are null the view is hidden, and visibility is changed only when
	      // it differs from the current value.
	      int newVisibility = change ? View.GONE : View.VISIBLE;
	      if (newVisibility != summaryOnView.getVisibility()) {
			summaryOnView.setVisibility(newVisibility);
		}
	    }
	}
	
	/** Declared here so that CheckChangeListener, in this package, may call it. */
	@Override
	protected boolean callChangeListener(Object newValue) {
		return super.callChangeListener(newValue);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
	    LayoutInflater layoutInflater = (LayoutInflater) this.context
	            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View view = layoutInflater.inflate(this.layoutResource, parent, false);

	    // The widget step is skipped only for 0, which cannot happen here because the private
	    // field is initialised and never reassigned in this class.
	    if (widgetLayoutResource != 0) {
	        final ViewGroup widgetFrame = (ViewGroup) view.findViewById(R$id.widget_frame);
	        // Passing widgetFrame as root attaches the switch inside the row's widget_frame.
	        layoutInflater.inflate(widgetLayoutResource, widgetFrame);
	    }

	    return view;
	}
}
