/*
 * Checks the app's startup path against StubServer, which each test starts with the services bound
 * in @Before. It covers which services the Application starts, where the splash routes a new user
 * and a logged-in one, and that a profile change reaches the cached user through the event bus. It
 * also checks that a kick-off returns the user to login with a toast.
 */
package com.bm;

import static com.bm.AppHost.click;
import static com.bm.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.app.service.CommunicationService;
import com.bm.data.entity.event.RefreshUserEvent;
import com.bm.net.RemoteDataManager;
import com.bm.ui.longin.LoginAndRegActivity_;
import com.bm.ui.main.MainActivity;
import com.bm.ui.main.SplashActivity_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class StartTest {

    private Application app;

    @Before
    public void startServer() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Resolves the launcher intent, asserts it is the splash, and builds the splash through
     * resume. It then advances the looper four seconds so its delayed routing fires. Callers read
     * the started screen with AppHost.next.
     */
    private void launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        assertEquals(SplashActivity_.class.getName(), launcher.activityInfo.name);
        Robolectric.buildActivity(SplashActivity_.class, main).setup();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
    }

    @Test
    public void applicationStartsItsServicesAndSplashOpensLogin() {
        assertTrue(app instanceof BMApplication_);
        Set<String> started = new HashSet<>();
        // Each getNextStartedService call removes one intent from the queue, so the loop drains it
        // and stops at null.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getShortClassName());
        }
        // A set comparison ignores start order and duplicates, but any missing or extra service
        // fails.
        assertEquals(Set.of("com.app.service.UpdateService", "com.app.service.NotificationService",
                "com.bm.offline.OfflineTaskService", "com.app.service.MessageService_",
                "com.app.service.CommunicationService"), started);
        launch();
        AppHost.next(LoginAndRegActivity_.class);
    }

    @Test
    public void loggedInSplashOpensTabsAndKickOffReturnsToLogin() {
        // Logging in through the real form stores the session that makes the later splash launch
        // open MainActivity instead of login.
        LoginAndRegActivity_ login = Robolectric.setupActivity(LoginAndRegActivity_.class);
        type(login, R.id.usertel_edit, "13800000001");
        type(login, R.id.userpwd_edit, "123456");
        click(login, R.id.login_btn);
        AppHost.next(MainActivity.class);
        launch();
        AppHost.next(MainActivity.class);

        List<NameValuePair> change = new ArrayList<>();
        change.add(new BasicNameValuePair("username", "新名字"));
        // The profile changes on the server first. The posted RefreshUserEvent then has to bring
        // it into the cached user, so the test polls with waitFor instead of asserting at once.
        RemoteDataManager.getInstance(app).updateUserInfo("13800000001", change);
        EventBus.getDefault().post(new RefreshUserEvent());
        AppHost.waitFor(() -> "新名字".equals(BaseApplication.getUserInfo().getUsername()));
        assertEquals("新名字", BaseApplication.getUserInfo().getUsername());

        // kickOff on CommunicationService's static device must send the app back to the login
        // screen and show that toast.
        CommunicationService.device.kickOff();
        AppHost.next(LoginAndRegActivity_.class);
        assertEquals("账号在其他位置登陆，云服务器断开链接", ShadowToast.getTextOfLatestToast());
    }
}
