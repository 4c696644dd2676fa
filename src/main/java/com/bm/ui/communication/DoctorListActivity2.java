/*
 * Lists the doctors returned by a remote recommendation call and opens a chat screen for the
 * doctor the user taps. loadData prepares the header, the empty state and the adapter, then calls
 * loadData2. loadData2 fetches and parses the list and hands it to showDoctors. Pull-to-refresh
 * reaches the same path through requestRefresh. loadData2 is marked for background work, and the
 * methods it calls are marked to run on the UI thread.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bm.data.entity.ContactInfo;
import com.bm.data.entity.Doctor;
import com.bm.ui.chat.TalkActivity_;
import com.bm.ui.PullRefreshListActivity;
import com.bm.adapter.DoctorAdapter2;
import com.bm.util.Util;
import com.bm.net.RemoteDataManager;
import com.bm.data.adapter.DoctorTypeProvider;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public class DoctorListActivity2 extends PullRefreshListActivity<Doctor>
  implements View.OnClickListener
{
  private DoctorAdapter2 adapter;

  @Override
  protected final boolean onItemLongClicked(int paramInt)
  {
    return false;
  }

  @Override
  public void onClick(View paramView)
  {
    // Only a click from the view carrying the single case id falls out of the switch to finish().
    // Every other id returns from the default branch.
    switch (paramView.getId())
    {
    default:
      return;
    case 2131492966:
    }
    finish();
  }

  @Override
  protected final void onItemClicked(AdapterView<?> paramAdapterView, int paramInt)
  {
    Doctor localDoctor = (Doctor)this.adapter.getItem(paramInt);
    // A doctor with a blank VoIP account cannot be called, so the tap ends with a toast and no
    // chat screen opens.
    if (Util.isBlankOrNullString(localDoctor.getVoipAccount()))
    {
      showToast("当前医生信息不完整，无法进行通信！");
      return;
    }
    ContactInfo localContactInfo = new ContactInfo();
    // The whole doctor is kept as JSON in extra. Phone holds the signed-in user's mobile, while
    // username holds the doctor's mobile.
    localContactInfo.setExtra(Util.toJson(localDoctor));
    localContactInfo.setGender(localDoctor.getSex());
    localContactInfo.setGroup("freediagnosis");
    localContactInfo.setHeadPath(localDoctor.getDoctoridimg());
    localContactInfo.setMail(localDoctor.getDoctormail());
    localContactInfo.setPhone(getCurrentUser().getUsermobile());
    localContactInfo.setRealname(localDoctor.getDoctorname());
    localContactInfo.setType("freediagnosis");
    localContactInfo.setUsername(localDoctor.getMobilephone());
    localContactInfo.setVoipAccount(localDoctor.getVoipAccount());
    Bundle localBundle = new Bundle();
    localBundle.putSerializable("contact", localContactInfo);
    openActivity(TalkActivity_.class, new Bundle[] { localBundle });
  }

  @Override
  protected final void requestRefresh()
  {
    loadData2();
  }

  @Background
  protected void loadData2()
  {
    onPreLoad();
    String str = RemoteDataManager.getRecommendDate();
    // Loading ends before the reply is checked, so the pull indicator stops on both success and
    // failure.
    onLoadComplete();
    // A blank reply, or one containing the network-error text, is treated as failure. A parsed
    // list that is empty instead reaches showDoctors, which shows the empty view.
    if ((Util.isBlankOrNullString(str)) || (str.contains("网络错误")))
    {
      showError("网络错误");
      return;
    }
    showDoctors(new DoctorTypeProvider().parseList(str));
  }

  @Override
  protected final void loadData()
  {
    this.header.setHeaderTitle("今日义诊");
    this.header.setBackOnClickLinstener(this);
    this.header.setupLeftButton();
    showEmptyText("今日医生很忙，没有义诊");
    this.animateNext = true;
    showEmptyView();
    // Created before loadData2 runs, because showDoctors and onItemClicked both read this field.
    this.adapter = new DoctorAdapter2(this);
    this.listView.setLayoutAnimation(Util.createListAnimation());
    this.listView.setAdapter(this.adapter);
    loadData2();
  }

  @UiThread
  protected void onLoadComplete()
  {
    this.animateNext = false;
    this.pullListView.onRefreshComplete();
  }

  @UiThread
  protected void onPreLoad()
  {
  }

  @UiThread
  protected void showDoctors(List<Doctor> paramList)
  {
    // On a null or empty list the adapter is left untouched and only the empty view is shown.
    if (Util.isEmptyCollection(paramList))
    {
      showEmptyView();
      return;
    }
    hideEmptyView();
    this.adapter.setItems(paramList);
    this.adapter.notifyDataSetChanged();
  }

  @UiThread
  protected void showError(String paramString)
  {
    showToast(paramString);
  }
}
