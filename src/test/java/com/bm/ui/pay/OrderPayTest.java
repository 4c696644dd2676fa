/*
 * Tests booking and paying for a doctor's consultation against the stub server, signed in as a
 * seeded patient. Setup asks the server for the doctor's time slots over the next week and keeps
 * the first unbought future one. The tests book from the doctor's detail screen, then pay an
 * unpaid order under several balance conditions. They also check that a call can be started once
 * the slot's time is reached, and that a recharge shows in the bill list. Orders are inspected
 * both through the UI lists and through the stub server's recorded orders.
 */
package com.bm.ui.pay;

import static com.bm.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.BaseApplication;
import com.bm.R;
import com.bm.SignedIn;
import com.bm.data.adapter.DoctorTimepartTypes;
import com.bm.data.entity.Doctor;
import com.bm.data.entity.DoctorTimepart;
import com.bm.net.RemoteDataManager;
import com.bm.ui.account.MyOrderActivity_;
import com.bm.ui.chat.DoctorDetailActivity_;
import com.bm.ui.account.OrderDetailAcitivity_;
import com.bm.ui.im.ImPhoneCallActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class OrderPayTest {

    private static final String ME = "13800000001";
    private StubServer server;
    /**
     * The first slot that is unbought and in the future. If none exists it stays null, and the
     * payment test throws when reading its time.
     */
    private DoctorTimepart slot;

    @Before
    public void signInAndPickASlot() {
        server = AppHost.start();
        SignedIn.as(ME);
        // Seconds since the epoch: slot times are compared with this value, and 7 * 86400 =
        // 604,800 seconds spans one week.
        long now = System.currentTimeMillis() / 1000;
        for (DoctorTimepart t : new DoctorTimepartTypes().parseList(
                RemoteDataManager.getDoctorTimePart("13900000001", now, now + 7 * 86400))) {
            // Only isbuy "0" slots qualify. The slot == null check keeps the first match while the
            // loop runs to the end.
            if ("0".equals(t.isbuy) && Long.parseLong(t.doctortimepart) > now && slot == null) {
                slot = t;
            }
        }
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void bookingFromATimeSlotCreatesTheOrderAndOpensIt() {
        Doctor doctor = new Doctor();
        doctor.mobilephone = "13900000001";
        doctor.doctorname = "王丽华";
        Intent fromList = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity_.class).putExtra("data_doctor", doctor);
        DoctorDetailActivity_ doctorDetail = Robolectric.buildActivity(DoctorDetailActivity_.class, fromList).setup().get();
        // Slot rows are built after the schedule loads in the background, so the test waits for
        // the first one.
        AppHost.waitFor(() -> doctorDetail.findViewById(R.id.item_content) != null);
        View firstSlot = doctorDetail.findViewById(R.id.item_content);
        firstSlot.performClick();
        OrderActivity_ booking = AppHost.open(OrderActivity_.class);
        assertEquals("20币/15分钟", ((TextView) booking.findViewById(R.id.tv_work_employ)).getText().toString());
        click(booking, R.id.bt_phone_ok);
        OrderDetailAcitivity_ detail = AppHost.open(OrderDetailAcitivity_.class);
        // Assumes this booking is the first order the stub server holds, and that it stores the
        // fee text shown on the booking screen.
        assertEquals("20币/15分钟", server.orders().get(0).get("charges"));
        // The clicked slot view carries its DoctorTimepart as a tag, and the order's reserve time
        // must equal that slot's time.
        assertEquals(((DoctorTimepart) firstSlot.getTag()).doctortimepart, server.orders().get(0).get("ReserveTime"));
        assertEquals("王丽华", ((TextView) detail.findViewById(R.id.text_doctor_name)).getText().toString());
        assertTrue(booking.isFinishing());
    }

    /**
     * Reaches the order page through the pager adapter's getItem and returns its pull-to-refresh
     * inner ListView. The test reads the fresh unpaid order at index 0 and the order at index 1
     * once its time has passed.
     */
    private ListView tab(MyOrderActivity_ orders, int index) {
        OrderListFragment page = (OrderListFragment) ((FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.viewpager)).getAdapter()).getItem(index);
        return page.pullListView.getRefreshableView();
    }

    /** Orders a list shows, less the pull-to-refresh header and footer rows. */
    private static int rows(ListView list) {
        // Returns 0 while no adapter is set yet. For example, an adapter count of 3 with one
        // header and one footer gives 1 order.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private OrderDetailAcitivity_ openRow(ListView list) {
        AppHost.waitFor(() -> rows(list) > 0);
        // The position just past the header rows is the first order; no row view is passed.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        return AppHost.open(OrderDetailAcitivity_.class);
    }

    @Test
    public void unpaidOrderPaysWithCoinsOnlyOnceThenCallsFree() {
        // Creates the order directly through the remote API for the chosen slot, so it appears on
        // the unpaid tab.
        RemoteDataManager.addUserOrder("13900000001", ME, "N1", "20", "20币", ME, "", slot.doctortimepart);
        MyOrderActivity_ orders = Robolectric.setupActivity(MyOrderActivity_.class);
        ListView unpaid = tab(orders, 0);
        OrderDetailAcitivity_ detail = openRow(unpaid);

        // The local balance says 100 while the server holds 0. The server's refusal toast must
        // therefore appear, arriving after the request.
        BaseApplication.getUserInfo().VirtualMoney = "100";
        click(detail, R.id.actionButton);
        AppHost.waitFor(() -> "币值不够".equals(toast()));
        // With a local balance of 0 the refusal is immediate, so the toast is asserted without
        // waiting.
        BaseApplication.getUserInfo().VirtualMoney = "0";
        click(detail, R.id.actionButton);
        assertEquals("余额不足", toast());

        // Gives exactly the 20-coin fee, so after payment the server balance must read "0.0".
        SignedIn.withCoins(ME, 20);
        click(detail, R.id.actionButton);
        AppHost.waitFor(detail::isFinishing);
        assertEquals("支付成功", toast());
        AppHost.waitFor(() -> rows(unpaid) == 0);
        assertEquals(0, rows(unpaid));
        assertEquals("0.0", server.user(ME).get("VirtualMoney"));

        // A copy of the detail built from the same intent still offers payment. The server must
        // reject the second payment.
        OrderDetailAcitivity_ stale = openRowAgain(detail);
        BaseApplication.getUserInfo().VirtualMoney = "100";
        click(stale, R.id.actionButton);
        AppHost.waitFor(() -> "该订单已经被支付过".equals(toast()));
        assertEquals("该订单已经被支付过", toast());

        // Moves the stub clock one second past the slot. For example, a slot 1000 s ahead advances
        // the clock by 1001 s.
        server.advanceClock(Long.parseLong(slot.doctortimepart) - System.currentTimeMillis() / 1000 + 1);
        MyOrderActivity_ later = Robolectric.setupActivity(MyOrderActivity_.class);
        OrderDetailAcitivity_ free = openRow(tab(later, 1));
        click(free, R.id.actionButton);
        Intent call = AppHost.next(ImPhoneCallActivity_.class);
        assertEquals("13900000001", call.getStringExtra("extra_phone_target"));
        // The call screen receives the doctor's phone as its target and the server's order ID as
        // user data.
        assertEquals(server.orders().get(0).get("ID"), call.getStringExtra("extra_userdata"));
    }

    /**
     * Rebuilds the detail from the paid screen's intent, so it opens with the order the paid
     * screen was started with.
     */
    private static OrderDetailAcitivity_ openRowAgain(OrderDetailAcitivity_ paid) {
        return Robolectric.buildActivity(OrderDetailAcitivity_.class, paid.getIntent()).setup().get();
    }

    @Test
    public void billsListTheRechargeAndOpenItsDetail() {
        // A 50-coin recharge is the only bill for this user, so the list must hold exactly one
        // entry.
        SignedIn.withCoins(ME, 50);
        MyBillActivity bills = Robolectric.setupActivity(MyBillActivity.class);
        ListView list = bills.pullListView.getRefreshableView();
        AppHost.waitFor(() -> bills.adapter.getCount() == 1);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        BillDetailAcitivity_ detail = AppHost.open(BillDetailAcitivity_.class);
        assertEquals("T50", detail.orderNumberText.getText().toString());
        assertEquals("50.0币", detail.amountText.getText().toString());
    }
}
