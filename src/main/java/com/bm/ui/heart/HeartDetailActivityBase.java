/*
 * Read-only screen for one heart-rate record. After the views are bound, it sets up the header,
 * reads the HeartRate passed in the data extra, and shows its period, duration and rate. A rate
 * that parses as an integer is pushed to the 80 to 200 rate picker one second later through
 * SetPickerValueTask; otherwise the picker is left where it is.
 */
package com.bm.ui.heart;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.data.entity.HeartRate;
import com.bramerel.ui.util.SlideIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(2130903105)
public class HeartDetailActivityBase extends HeartBaseActivity
  implements DialogInterface.OnClickListener, View.OnClickListener
{

  @ViewById(2131493212)
  protected TextView periodText;

  @ViewById(2131493216)
  protected TextView durationText;

  @ViewById(2131493223)
  protected TextView rateText;

  @ViewById(2131493112)
  protected ImageView heartImage;

  @ViewById(2131493137)
  protected ImageView pulseImage;
  private HeartRate heartRate;
  SlideIndicator ratePicker;

  @AfterViews
  protected final void captureScreen()
  {
    this.header.setHeaderTitle("胎心监护");
    this.header.setBackOnClickLinstener(this);
    this.header.setRightBtnOnClicklistener(this);
    this.header.setRightButtonText(2131165230);
    // The picker range of 80 to 200 matches the rate choices offered on the input screen.
    this.ratePicker = new SlideIndicator(80, 200);
    this.ratePicker.indicator = this.pulseImage;
    this.ratePicker.track = this.heartImage;
    this.heartRate = ((HeartRate)getIntent().getSerializableExtra("data"));
    if (this.heartRate != null)
    {
      String rate = this.heartRate.getHrRate();
      this.periodText.setText(this.heartRate.getHrWhen());
      this.durationText.setText(this.heartRate.getHrHowLong());
      // A null or empty rate shows as blank text.
      this.rateText.setText(TextUtils.isEmpty(rate) ? "" : rate);
      try
      {
        int rateValue = Integer.parseInt(rate);
        // Posting the task runs the picker move on the UI thread 1000 ms after this call, not
        // immediately.
        this.pulseImage.postDelayed(new SetPickerValueTask(this, rateValue), 1000L);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case 2131492966:
      finish();
      break;
    case 2131492968:
      showScreenshotDialog();
      break;
    default:
      break;
    }
  }
}
