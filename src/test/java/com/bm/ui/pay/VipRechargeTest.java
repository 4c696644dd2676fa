/*
 * Tests the VIP upgrade flow for a seeded user who starts with no coins on the stub server. The
 * main test first checks that an upgrade with too few coins is refused and leads to recharge. It
 * then checks that a recharge credits coins only after the server has a matching payment, and that
 * the upgrade charges the balance and raises the VIP level. The second test checks that a server
 * refusal leaves the button and the level unchanged.
 */
package com.bm.ui.pay;

import static com.bm.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.BaseApplication;
import com.bm.R;
import com.bm.SignedIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class VipRechargeTest {

    private StubServer server;

    @Before
    public void signIn() {
        server = AppHost.start();
        SignedIn.as("13800000001");
    }

    @Test
    public void tooFewCoinsSendsToRechargeThatCreditsOnlyWhatWasPaidThenUpgradeMakesVip() {
        VipTipAcitivity_ vip = Robolectric.setupActivity(VipTipAcitivity_.class);
        // The top-right button only has to start the service description screen.
        click(vip, R.id.bm__top_right_btn);
        AppHost.next(ServiceDescriptionActivity_.class);
        // With a zero balance the upgrade is refused at once with a toast, and the recharge screen
        // opens.
        click(vip, R.id.upgrade_button);
        assertEquals("虚拟币余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        RechargeAcitivity_ recharge = AppHost.open(RechargeAcitivity_.class);
        // Both an empty amount and "0" must be rejected. The toast is reset each pass so a toast
        // from the previous pass cannot satisfy the check.
        for (String amount : new String[] { "", "0" }) {
            ShadowToast.reset();
            recharge.amountEdit.setText(amount);
            click(recharge, R.id.pay_button);
            assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        }
        // No payment is recorded on the server yet. The screen finishes with the not-completed
        // toast and the server balance stays "0.0", so crediting follows the server rather than
        // the typed amount.
        recharge.amountEdit.setText("50");
        click(recharge, R.id.pay_button);
        AppHost.waitFor(recharge::isFinishing);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0", server.user("13800000001").get("VirtualMoney"));

        // Records a 50-coin payment so the next recharge of 50 is confirmed.
        server.recordPayment("13800000001", 50);
        click(vip, R.id.upgrade_button);
        RechargeAcitivity_ paid = AppHost.open(RechargeAcitivity_.class);
        paid.amountEdit.setText("50");
        click(paid, R.id.pay_button);
        // The local balance is refreshed in the background, so the test waits for it before
        // checking that the screen finished and a bill was listed.
        AppHost.waitFor(() -> "50.0".equals(BaseApplication.getUserInfo().getVirtualMoney()));
        assertTrue(paid.isFinishing());
        MyBillActivity bills = Robolectric.setupActivity(MyBillActivity.class);
        AppHost.waitFor(() -> bills.adapter.getCount() == 1);
        assertEquals(1, bills.adapter.getCount());

        // The upgrade costs 30 coins: 50.0 becomes 20.0, both locally and on the server, and the
        // VIP level rises above 0.
        click(vip, R.id.upgrade_button);
        AppHost.waitFor(() -> vip.upgradeButton.getVisibility() == View.GONE);
        assertEquals("升级成功，您已成为VIP会员", ShadowToast.getTextOfLatestToast());
        assertEquals("20.0", BaseApplication.getUserInfo().getVirtualMoney());
        assertEquals("20.0", server.user("13800000001").get("VirtualMoney"));
        assertTrue(Integer.parseInt(server.user("13800000001").get("VipLevel")) > 0);
    }

    @Test
    public void serverRefusalKeepsTheButtonAndTheLevel() {
        // A local balance of 100 passes the client check, but the server still holds 0 and
        // refuses. The button is re-enabled after the reply, stays visible, and the level stays
        // "0".
        BaseApplication.getUserInfo().VirtualMoney = "100";
        VipTipAcitivity_ vip = Robolectric.setupActivity(VipTipAcitivity_.class);
        click(vip, R.id.upgrade_button);
        AppHost.waitFor(() -> vip.upgradeButton.isEnabled());
        assertEquals("币值不够", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, vip.upgradeButton.getVisibility());
        assertEquals("0", server.user("13800000001").get("VipLevel"));
    }
}
