/*
 * Search screen that lists hot hospitals and areas and runs a keyword doctor search, all fed by
 * strings from sessionHelper. initViews wires the header, search box, button and two lists, then
 * starts both list loaders only when Util.checkNetwork passes. The @Background loaders parse the
 * string and hand results to the @UiThread helpers, which toggle progress bars, refill a list's
 * HasNameAdapter or open the result screen; FindDoctorActivity_ gives these annotations their
 * thread switching. Tapping a list item opens a detail screen with that item as the "data" extra.
 */
package com.bm.ui.communication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bm.adapter.HasNameAdapter;
import com.bm.data.adapter.AreaEntityTypeProvider;
import com.bm.data.adapter.DoctorTypeProvider;
import com.bm.data.adapter.HospitalEntityTypes;
import com.bm.data.entity.AreaEntity;
import com.bm.data.entity.Doctor;
import com.bm.data.entity.HospitalEntity;
import com.bm.ui.BaseActivity;
import com.chat.ui.components.EditTextPlus;
import com.bm.util.MiscUtils;
import com.bm.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(2130903102)
public class DoctorSearchBaseActivity
  extends BaseActivity
  implements View.OnClickListener, AdapterView.OnItemClickListener
{
  @ViewById
  protected ProgressBar areaProgress;
  /**
   * Both adapters are created in initViews and attached to their lists; updateListAdapter reaches
   * them again only through getAdapter, so each list must keep a HasNameAdapter.
   */
  private HasNameAdapter areaAdapter;
  @ViewById(2131493192)
  protected ListView areaList;
  @ViewById
  protected ProgressBar hospitalProgress;
  private HasNameAdapter hospitalAdapter;
  @ViewById(2131493186)
  protected ListView hospitalList;
  /**
   * Set on the main thread in onClick just before searchDoctors is started, and read by that
   * background search since it takes no argument.
   */
  private String keyword;
  @ViewById(2131493131)
  protected Button searchButton;
  @ViewById(2131493153)
  protected EditTextPlus searchInput;
  
  @AfterViews
  protected final void initViews()
  {
    this.header.setHeaderTitle("查询医院账号");
    this.header.setBackOnClickLinstener(this);
    this.header.setupLeftButton();
    this.searchInput.setIconSize(Util.dpToPxWithLog(this, 30), Util.dpToPxWithLog(this, 30));
    this.searchInput.hideRightIcon();
    this.searchButton.setOnClickListener(this);
    this.hospitalList.setOnItemClickListener(this);
    this.areaList.setOnItemClickListener(this);
    this.hospitalAdapter = new HasNameAdapter(this);
    this.areaAdapter = new HasNameAdapter(this);
    this.hospitalList.setAdapter(this.hospitalAdapter);
    this.areaList.setAdapter(this.areaAdapter);
    // Without network neither list is loaded and no message is shown.
    if (Util.checkNetwork(this))
    {
      loadHospitals();
      loadAreas();
    }
  }
  
  @Override
  @UiThread
  protected void setViewVisibility(View paramView, int paramInt)
  {
    // Null-checked because a @ViewById field stays null when the layout lacks its id;
    // setViewEnabled guards the same way.
    if (paramView != null) {
      paramView.setVisibility(paramInt);
    }
  }
  
  @UiThread
  protected void setViewEnabled(View paramView, boolean paramBoolean)
  {
    if (paramView != null) {
      paramView.setEnabled(paramBoolean);
    }
  }
  
  @UiThread
  protected void updateListAdapter(ListView paramListView, Object paramObject)
  {
    ((HasNameAdapter)paramListView.getAdapter()).setItems((List)paramObject);
    ((HasNameAdapter)paramListView.getAdapter()).notifyDataSetChanged();
    // The casts require paramObject to be a List and the list's adapter a HasNameAdapter. 100 ms
    // later ListHeightRunnable resizes the ListView through Util.setListViewHeightByChildren.
    paramListView.postDelayed(new ListHeightRunnable(this, paramListView), 100L);
  }
  
  @UiThread
  protected void showToastOnUiThread(String paramString)
  {
    Util.showToast(this, paramString);
  }
  
  @UiThread
  protected void openDoctorSearchResult(ArrayList<Doctor> paramArrayList)
  {
    Intent localIntent = new Intent(this, DoctorSearchResultActivity_.class);
    localIntent.putExtra("data", paramArrayList);
    startActivity(localIntent);
  }
  
  @Background
  protected void loadHospitals()
  {
    // Visibility 0 is View.VISIBLE and 8 below is View.GONE: the bar shows while the string is
    // read and parsed, and is hidden on both the empty and the parsed path.
    setViewVisibility(this.hospitalProgress, 0);
    String str = this.sessionHelper.getHotHospital();
    if (TextUtils.isEmpty(str))
    {
      showToastOnUiThread("加载热门医院失败");
      setViewVisibility(this.hospitalProgress, 8);
    }
    else
    {
      try
      {
        // A null parse result leaves the list unchanged; a parse exception is only printed, and
        // the bar is still hidden below.
        ArrayList localArrayList = new HospitalEntityTypes().parseList(str);
        if (localArrayList != null) {
          updateListAdapter(this.hospitalList, localArrayList);
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      setViewVisibility(this.hospitalProgress, 8);
    }
  }
  
  @Background
  protected void loadAreas()
  {
    setViewVisibility(this.areaProgress, 0);
    String str = this.sessionHelper.getMainData();
    if (TextUtils.isEmpty(str))
    {
      showToastOnUiThread("加载地区列表失败");
      setViewVisibility(this.areaProgress, 8);
    }
    else
    {
      try
      {
        ArrayList localArrayList = new AreaEntityTypeProvider().parseList(str);
        if (localArrayList != null) {
          updateListAdapter(this.areaList, localArrayList);
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      setViewVisibility(this.areaProgress, 8);
    }
  }
  
  @Background
  protected void searchDoctors()
  {
    // The button stays disabled for the whole request so further taps cannot start a second
    // search; both branches below enable it again.
    setViewEnabled(this.searchButton, false);
    String str = this.sessionHelper.searchDoctorByWord(this.keyword);
    if (TextUtils.isEmpty(str))
    {
      showToastOnUiThread("查询医生失败");
      setViewEnabled(this.searchButton, true);
    }
    else
    {
      try
      {
        // The parsed list is cast to ArrayList for the intent extra; if parsing throws, no result
        // screen opens and only the stack trace is printed.
        openDoctorSearchResult((ArrayList)new DoctorTypeProvider().parseList(str));
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      setViewEnabled(this.searchButton, true);
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    // Header clicks also arrive here, since initViews passes this listener to it; ids other than
    // the two cases are ignored.
    case 2131492966: 
      finish();
      break;
    case 2131493131: 
    {
      this.keyword = Util.getTrimmedPlusText(this.searchInput);
      boolean hasKeyword;
      if (TextUtils.isEmpty(this.keyword))
      {
        Util.showToast(this, "请正确输入搜索关键字");
        hasKeyword = false;
      }
      else
      {
        hasKeyword = true;
      }
      if (hasKeyword)
      {
        // A keyword is required before the network check; with no network a resource-string toast
        // replaces the search and the button stays enabled.
        if (MiscUtils.isNetworkConnected(this))
        {
          searchDoctors();
          break;
        }
        Util.showToastByRes(this, 2131165249);
      }
      break;
    }
    default: 
      break;
    }
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Bundle localBundle = new Bundle();
    // Compared by identity: any adapter view other than hospitalList, and initViews gives this
    // listener only to areaList besides it, takes the area path.
    if (paramAdapterView == this.hospitalList)
    {
      localBundle.putSerializable("data", (HospitalEntity)paramAdapterView.getAdapter().getItem(paramInt));
      openActivity(HospitalInfoActivity_.class, new Bundle[] { localBundle });
      return;
    }
    // The cast fails unless the area adapter holds AreaEntity items; the entity is passed to
    // CityListActivity_ as "data".
    localBundle.putSerializable("data", (AreaEntity)paramAdapterView.getAdapter().getItem(paramInt));
    openActivity(CityListActivity_.class, new Bundle[] { localBundle });
  }
}
