/*
 * Test screen with three chained spinners for province, city and district, filled from the
 * area.json asset, plus a sample time table and an animated bar. Choosing a province fills the
 * city adapter and clears the districts, and choosing a city fills the district adapter. The
 * confirm button joins the selected names with "-" into resultText. The listener classes read this
 * activity's package-private adapter and view fields directly.
 */
package com.app.test;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bm.data.adapter.CityTypeProvider;
import com.bm.data.entity.CityEntity;
import com.bm.util.Util;
import com.chat.ui.components.DualBarView;
import com.chat.ui.components.TimeTablePanel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * TestActivity_ passes the same layout id to setContentView.
 */
@EActivity(2130903148)
public class AreaSelectActivity extends Activity implements View.OnClickListener {
    @ViewById protected TimeTablePanel timeTablePanel;
    @ViewById protected ImageView barImage;
    @ViewById(2131493415) protected Spinner provinceSpinner;
    @ViewById(2131493416) protected Spinner citySpinner;
    @ViewById(2131493417) protected Spinner districtSpinner;
    @ViewById protected TextView resultText;
    @ViewById protected Button confirmButton;


    /**
     * These are shared with the selection listeners, which replace their items on each selection.
     */
    CityAdapter provinceAdapter;
    CityAdapter cityAdapter;
    CityAdapter districtAdapter;


    /**
     * Returns null when the asset cannot be read; the parsed list goes unchanged to the province
     * adapter.
     */
    private List<CityEntity> loadAreas(){
        List<CityEntity> items = null;
        try {
            InputStream is = getAssets().open("area.json");
            String message = Util.readStreamToString(is);
            CityTypeProvider provider = new CityTypeProvider();
            items = provider.parseList(message);
        }catch(IOException e){
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Called from TestActivity_.onViewChanged once every view field is bound.
     */
    @AfterViews protected final void setupViews(){
        List<String> topTitles = new ArrayList<String>();
        // Each title list starts with an empty entry, followed here by the seven weekdays.
        topTitles.add("");
        topTitles.add("周一");
        topTitles.add("周二");
        topTitles.add("周三");
        topTitles.add("周四");
        topTitles.add("周五");
        topTitles.add("周六");
        topTitles.add("周日");
        timeTablePanel.setTopTitles(topTitles);
        List<String> leftTitles = new ArrayList<String>();
        // Again an empty entry first, then morning and afternoon.
        leftTitles.add("");
        leftTitles.add("上午");
        leftTitles.add("下午");
        timeTablePanel.setLeftTitles(leftTitles);
        timeTablePanel.highlightCell(2, 4);
        confirmButton.setOnClickListener(this);


        provinceSpinner.setOnItemSelectedListener(provinceListener);
        citySpinner.setOnItemSelectedListener(cityListener);
        districtSpinner.setOnItemSelectedListener(districtListener);
        // The activity is passed twice, once as the owner and once as the Context.
        provinceAdapter = new CityAdapter(this, this);
        cityAdapter = new CityAdapter(this, this);
        districtAdapter = new CityAdapter(this, this);

        provinceSpinner.setAdapter(provinceAdapter);
        citySpinner.setAdapter(cityAdapter);
        districtSpinner.setAdapter(districtAdapter);
        // Only provinces are loaded here; cities and districts come from each entity's sub list
        // through the listeners.
        List<CityEntity> items = loadAreas();
        provinceAdapter.setItems(items);
        provinceAdapter.notifyDataSetChanged();

        dualBarView = new DualBarView();
        dualBarView.setTrackColor(Color.DKGRAY);
        dualBarView.setProgressColor(Color.YELLOW);
        // ProgressSimulator produces values from 0 to 29999, which fits inside this maximum.
        dualBarView.setMax(30000);
        dualBarView.setTitle("00:10");
        barImage.setBackgroundDrawable(dualBarView);
        // Starts the self-rescheduling ProgressSimulator on the image view's message queue.
        barImage.post(new ProgressSimulator(this));
    }

    /**
     * These are built when the activity is constructed and hold only the activity reference, so
     * they can exist before the adapters do.
     */
    private AdapterView.OnItemSelectedListener provinceListener = new ProvinceSelectListener(this);
    private AdapterView.OnItemSelectedListener cityListener = new CitySelectListener(this);
    private AdapterView.OnItemSelectedListener districtListener = new DistrictSelectListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This id is the one TestActivity_ binds to confirmButton.
            case 2131493419: {
                // Each non-null selection adds its name plus "-"; selections "A" and "B" with no
                // district build "A-B-", which the trim below turns into "A-B". With nothing
                // selected the text is empty.
                StringBuffer sb = new StringBuffer();
                CityEntity province = (CityEntity)provinceSpinner.getSelectedItem();
                if (province != null) {
                    sb.append(province.getName());
                    sb.append("-");
                }
                CityEntity city = (CityEntity)citySpinner.getSelectedItem();
                if(city != null){
                    sb.append(city.getName());
                    sb.append("-");
                }
                CityEntity district = (CityEntity)districtSpinner.getSelectedItem();
                if(district != null){
                    sb.append(district.getName());
                    sb.append("-");
                }
                // drop the trailing separator
                if(sb.length() > 0){
                    sb.delete(sb.length() - 1, sb.length());
                }
                resultText.setText(sb.toString());
            }
            break;
        }
    }

    /**
     * ProgressSimulator reads and updates this bar on every run.
     */
    DualBarView dualBarView;
}
