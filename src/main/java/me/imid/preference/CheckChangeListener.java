/*
 * Relays the SwitchButton's check changes back to its CheckBoxPreference, which creates a new
 * listener on each bind.
 */
package me.imid.preference;

import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	
	final CheckBoxPreference preference;
	
	CheckChangeListener(CheckBoxPreference preference){
		this.preference = preference;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Set even when the change is rejected, so the next bind still sends the accessibility
		// event.
		this.preference.needsAccessibilityEvent = true;
		if (this.preference.callChangeListener(isChecked ? true : false))
			this.preference.setChecked(isChecked);
	}
}
