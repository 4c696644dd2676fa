/*
 * Lists the current user's heart rate records in three bands, with a radio group choosing which
 * band is shown. initView loads the records from dataStore once, parses each rate and files it
 * into the low, mid or high list. onCheckedChanged then hands the chosen list to the shared
 * adapter. A tap opens a detail screen picked by the record's flag. A long press opens a confirm
 * dialog whose DeleteClickListener calls deleteRecord and removes the row from this adapter.
 */
package com.bm.ui.heart;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bm.R;
import com.bm.adapter.HeartRateAdapter;
import com.bm.data.entity.HeartRate;
import com.bm.ui.BaseActivity;
import com.bm.ui.bluetooth.BluetoothHeartDetailActivity_;
import com.bm.util.Logger;
import com.bm.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_act_heartlist)
public class HeartRateHistoryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RadioGroup.OnCheckedChangeListener {
  
  /**
   * Package-visible so that DeleteClickListener can read and remove rows of the list currently
   * shown.
   */
  HeartRateAdapter adapter;
  
  @ViewById(R.id.listView)
  protected ListView heartRateList;
  
  @ViewById
  protected RadioGroup tabGroup;
  
  @ViewById(R.id.radio_low)
  protected RadioButton lowRateRadio;
  
  @ViewById(R.id.radio_mid)
  protected RadioButton midRateRadio;
  
  @ViewById(R.id.radio_high)
  protected RadioButton highRateRadio;
  
  /**
   * Null or empty when dataStore returns nothing; the three band lists then stay empty.
   */
  private List<HeartRate> allRecords;
  
  /**
   * Filled once in initView from allRecords; the if/else chain puts each record in exactly one of
   * the three lists.
   */
  private List<HeartRate> lowRecords = new ArrayList<>();
  
  private List<HeartRate> midRecords = new ArrayList<>();
  
  private List<HeartRate> highRecords = new ArrayList<>();
  
  /**
   * Shows a toast only when dataStore reports success. DeleteClickListener removes the row from
   * the adapter whatever this call does.
   */
  void deleteRecord(String id) {
    if (dataStore.deleteHeartRate(id)) {
      Util.showToast(this, "删除记录成功");
    }
  }
  
  @AfterViews
  protected final void initView() {    
    header.setHeaderTitle("FHR历史");
    header.setBackOnClickLinstener(this);
    header.setupLeftButton();
    adapter = new HeartRateAdapter(this);
    heartRateList.setAdapter(adapter);
    heartRateList.setOnItemClickListener(this);
    heartRateList.setOnItemLongClickListener(this);
    // Records are looked up by the current user's mobile number.
    allRecords = dataStore.getHeartRates(getCurrentUser().getUsermobile());
    if (allRecords != null && allRecords.size() > 0) {
      lowRecords.clear();
      midRecords.clear();
      highRecords.clear();
      adapter.notifyDataSetChanged();
      Util.logObject(allRecords);
      // Declared outside the loop; a rate that fails to parse is treated as 0.
      int value = 0;
      for (int i = 0; i < allRecords.size(); i++) {
        HeartRate rate = allRecords.get(i);
        Logger.logToLogcat("rate:" + rate.getHrRate(), new String[0]);
        try {
          // A null or non-numeric rate such as "abc" throws NumberFormatException here, so that
          // record is filed under low.
          value = Integer.parseInt(rate.getHrRate());
        } catch (Exception e) {
          value = 0;
        }
        // Bands: below 110 is low, 110 to 160 is mid, above 160 is high, as on the input screen.
        // For example, 140 goes to mid and 161 goes to high.
        if (value < 110) {
          lowRecords.add(rate);
        } else if (value <= 160) {
          midRecords.add(rate);
        } else {
          highRecords.add(rate);
        }
      }
    }
    // The listener is registered before check so that this check can reach onCheckedChanged, which
    // puts the low list into the adapter as the first view.
    tabGroup.setOnCheckedChangeListener(this);
    tabGroup.check(R.id.radio_low);
  }
  
  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Stays null for an unknown id, which leaves the adapter's items as they were.
    List<HeartRate> temp = null;
    switch (checkedId) {
      case R.id.radio_low:
        temp = lowRecords;
        break;
      case R.id.radio_mid:
        temp = midRecords;
        break;
      case R.id.radio_high:
        // Execution falls into default, whose break ends the switch with temp holding the high
        // list.
        temp = highRecords;
      default:
        break;
    }
    if (temp != null) {
      adapter.setItems(temp);
      adapter.notifyDataSetChanged();
    }
  }
  
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // The header's back control is wired to this listener in initView; any other id only reaches
      // the break.
      case R.id.bm__top_left_text:
        finish();
      default:
        break;
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    HeartRate record = (HeartRate) parent.getAdapter().getItem(position);
    if (record != null) {
      // Flag 1 opens the Bluetooth detail screen. Flags 0 and 2, and any other value, keep
      // HeartDetailActivity_.
      Class<?> dest = HeartDetailActivity_.class;
      switch (record.flag) {
              case 0:
                  dest = HeartDetailActivity_.class;
                  break;
              case 1:
                  dest = BluetoothHeartDetailActivity_.class;
                  break;
              case 2:
                  dest = HeartDetailActivity_.class;
                  break;
      }
	  
      Bundle bundle = new Bundle();
      // The whole record travels as a Serializable extra under the key "data".
      bundle.putSerializable("data", record);
      openActivity(dest, bundle);
    }
  }

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("删除记录");
		builder.setMessage("确定删除该记录？");
		// The pressed position is captured now and is looked up again only when the user confirms.
		builder.setPositiveButton("确定", new DeleteClickListener(this, position));
		builder.setNegativeButton("取消", new CancelClickListener(this));
		builder.show();
		// Returning true reports the long press as consumed.
		return true;
	}
  
}
