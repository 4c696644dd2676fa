/*
 * Drives the doctor finder screens under Robolectric. Each test signs in first, then walks a chain
 * of screens by tapping list rows and checks which doctor the last screen receives. tab builds a
 * finder screen with the extra its tab host passes. pick taps a row once the list holds enough
 * rows, and doctorOpened reads the doctor carried by the next DoctorDetailActivity_ intent. One
 * test covers department browsing, word search and paged search; the other goes from area to city,
 * hospital and department, then down to a doctor's weekly timetable and extra details.
 */
package com.bm.ui.communication;

import static com.bm.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.R;
import com.bm.SignedIn;
import com.bm.data.entity.Doctor;
import com.bm.ui.chat.DoctorDetailActivity_;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The doctor finder's tabs (opened as the finder's tab host opens them) and the hospital path, against the server stand-in. */
@RunWith(AppTestRunner.class)
public class DoctorFinderTest {

    @Before
    public void signIn() {
        // AppHost.start runs before SignedIn.as so that the sign-in for this phone number happens
        // inside the host that start prepares.
        AppHost.start();
        SignedIn.as("13800000001");
    }

    /** A finder tab, with the extras that the finder's tab host gives it. */
    private static <T extends Activity> T tab(Class<T> screen) {
        // setup() takes the activity through create, start and resume, so its views and anything
        // loaded on creation exist before a row is picked.
        return Robolectric.buildActivity(screen, new Intent().putExtra("noheader", true)).setup().get();
    }

    /** Waits for the list's rows, then taps row i as a finger would. */
    private static void pick(Activity screen, int listId, int i) {
        Object found = screen.findViewById(listId);
        // Some screens wrap their list in a PullToRefreshListView; the inner ListView is taken
        // from getRefreshableView so that the header counts and performItemClick act on the real
        // list.
        ListView list = found instanceof PullToRefreshListView ? ((PullToRefreshListView) found).getRefreshableView() : (ListView) found;
        // The adapter count includes header and footer rows, so row i exists only when the count
        // exceeds i plus both; with one header, no footer and i = 0, the adapter needs at least 2
        // entries.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > i + list.getHeaderViewsCount() + list.getFooterViewsCount());
        // performItemClick takes a position that counts headers, so i is shifted by the header
        // count; row 0 under one header is position 1.
        list.performItemClick(null, i + list.getHeaderViewsCount(), 0);
    }

    private static String doctorOpened() {
        // Only reads the data_doctor extra of the next started DoctorDetailActivity_ intent, so it
        // must follow the tap that starts that screen.
        return ((Doctor) AppHost.next(DoctorDetailActivity_.class).getSerializableExtra("data_doctor")).getDoctorname();
    }

    @Test
    public void departmentsWordSearchAndPagedSearchOpenDoctors() {
        pick(tab(DoctorDepartActivity_.class), R.id.pull_refresh_list, 0);
        // AppHost.open builds the screen that the previous tap started, here the chosen
        // department's doctor list.
        pick(AppHost.open(CrmDepartDoctorListActivity_.class), R.id.refreshListView, 0);
        assertEquals("王丽华", doctorOpened());

        FindDoctorActivity_ find = tab(FindDoctorActivity_.class);
        AppHost.type(find, R.id.searchEditText, "张敏");
        click(find, R.id.searchButton);
        // The search button starts a separate result screen, so the result row is picked there and
        // not on the finder tab.
        pick(AppHost.open(DoctorSearchResultActivity_.class), R.id.doctor_search_list, 0);
        assertEquals("张敏", doctorOpened());

        // Paged search is its own activity, set up directly, and it shows results in its own list,
        // so pick runs on the same screen.
        CrmDoctorSearchActivity_ search = Robolectric.setupActivity(CrmDoctorSearchActivity_.class);
        AppHost.type(search, R.id.searchEditText, "妇产");
        click(search, R.id.searchButton);
        pick(search, R.id.refreshListView, 0);
        assertEquals("王丽华", doctorOpened());
    }

    @Test
    public void hospitalsByAreaLeadToADoctorsWeekAndDetails() {
        pick(tab(FindDoctorActivity_.class), R.id.area_list, 0);
        // Each open builds the screen started by the row just tapped: area, then city, then
        // hospital list.
        pick(AppHost.open(CityListActivity_.class), R.id.area_list, 0);
        pick(AppHost.open(HospitalListActivity_.class), R.id.item_list, 0);
        HospitalInfoActivity_ hospital = AppHost.open(HospitalInfoActivity_.class);
        assertEquals("北京妇产医院", ((TextView) hospital.findViewById(R.id.hospital_name)).getText().toString());
        click(hospital, R.id.introButton);
        // The intro screen is only opened to show the button starts it; the test then goes on with
        // the department list of the hospital screen, which is still live.
        AppHost.open(HospitalDescAcitivity_.class);
        pick(hospital, R.id.depart_list, 0);
        pick(AppHost.open(HospitalDoctorListActivity_.class), R.id.item_list, 0);

        DoctorDetailActivity_ doctor = AppHost.open(DoctorDetailActivity_.class);
        assertEquals("王丽华", ((TextView) doctor.findViewById(R.id.doctor_detail_name)).getText().toString());
        ViewGroup week = (ViewGroup) doctor.findViewById(R.id.doctor_detail_time_part_container);
        // The week part gets its children only after the doctor's schedule is loaded, so the
        // timetable is read only after they appear.
        AppHost.waitFor(() -> week.getChildCount() > 0);
        assertTrue(week.getChildCount() > 0);
        ViewGroup table = (ViewGroup) doctor.findViewById(R.id.doctor_detail_times_table);
        List<String> highlighted = new ArrayList<>();
        // Row 0 and column 0 are skipped, so indices start at 1 and row 1, day 1 is the first cell
        // the trailing comment counts as a weekday slot; a visible mask marks a highlighted cell.
        for (int row = 1; row < table.getChildCount(); row++) {
            for (int day = 1; day < ((ViewGroup) table.getChildAt(row)).getChildCount(); day++) {
                if (((ViewGroup) table.getChildAt(row)).getChildAt(day).findViewById(R.id.mask).getVisibility() == View.VISIBLE) {
                    highlighted.add(row + "/" + day);
                }
            }
        }
        assertEquals("[1/1, 1/3]", highlighted.toString()); // Monday and Wednesday mornings
        click(doctor, R.id.doctor_detail_more_info_layout);
        // The more-info layout starts the details screen, which gets the same doctor.
        DoctorInfoDetailAcitity_ more = AppHost.open(DoctorInfoDetailAcitity_.class);
        assertEquals("王丽华", ((TextView) more.findViewById(R.id.doctor_name)).getText().toString());
    }
}
