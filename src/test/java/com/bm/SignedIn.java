package com.bm;

import android.content.Context;

import com.bm.data.adapter.UserTypes;
import com.bm.data.entity.UserInfo;
import com.bm.net.RemoteDataManager;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The session a login leaves: the server stand-in's own user, kept by the Application. */
public final class SignedIn {

    private SignedIn() {
    }

    public static UserInfo as(String phone) {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("USERSHARE", Context.MODE_PRIVATE).edit().putString("USERPHONE", phone).commit();
        UserInfo user = new UserTypes().parseObject(RemoteDataManager.login(phone, "123456"), true);
        app.setUserInfo(user);
        return user;
    }

    /** Coins paid for (the test's own payment on the server stand-in), then bought through its recharge call. */
    public static UserInfo withCoins(String phone, int coins) {
        StubServer.start().recordPayment(phone, coins);
        RemoteDataManager.virtualMoneyRecharge(0, phone, "" + coins, "T" + coins, "充值", "" + coins, "测试");
        return as(phone);
    }
}
