/*
 * Tests the photo album. The header chooser's item 1 picks a gallery image, and a result that
 * names a real file opens UpLoadPhotoActivity_. An upload is posted to StubServer, then listed
 * under its pregnancy period in AlbumActivity and opened full screen in ViewImageActivity. The
 * first test shows that a pick with no file, and a camera result reaching a recreated screen, both
 * leave the user on the album. Setup keeps the StubServer that AppHost.start returns, so the
 * posted album entries can be read.
 */
package com.bm.ui.album;

import static com.bm.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.R;
import com.bm.SignedIn;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class AlbumTest {

    private static final String ME = "13800000002";
    /**
     * Read by the upload test to check the title that the server received.
     */
    private StubServer server;

    /** The seed user, due in 143 days by the server's clock: the 19th week of pregnancy, the middle period (13–24). */
    @Before
    public void signInInTheMiddlePeriod() {
        server = AppHost.start();
        SignedIn.as(ME);
    }

    /** Picks a photo from the gallery, item 1 of the header's chooser. */
    private static UpLoadPhotoActivity_ pick(MyAlbumActivity album) throws Exception {
        // The header's right button opens a chooser, and item 1 is the gallery.
        click(album, R.id.bm__top_right_btn);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        File photo = new File(album.getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40×30 JPEG is written to the cache, so the picked file URI resolves to an
            // image that exists.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // The result is delivered against the intent the album started for a result, as the
        // gallery would return it.
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        return AppHost.open(UpLoadPhotoActivity_.class);
    }

    /**
     * A gallery item that resolves to no file opens no upload, and the camera's result (request 16)
     * reaching a screen that was recreated meanwhile is told as a failed photo.
     */
    @Test
    public void unresolvedPickAndPhotoForARecreatedScreenKeepTheAlbum() {
        // The controller is kept so the same screen can be recreated later in the test.
        ActivityController<MyAlbumActivity> screen = Robolectric.buildActivity(MyAlbumActivity.class).setup();
        click(screen.get(), R.id.bm__top_right_btn);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // A content URI names no file the app can reach here. The pick request is taken off the
        // started queue first, so the null check below sees only activities started after the
        // result.
        shadowOf(screen.get()).receiveResult(shadowOf(screen.get()).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertNull(shadowOf(screen.get()).getNextStartedActivity());

        // After recreation, camera request 16 arrives with null data at a screen that started no
        // capture, and this is reported with the failed-photo toast.
        screen.recreate();
        shadowOf(screen.get()).callOnActivityResult(16, Activity.RESULT_OK, null);
        assertEquals("拍摄失败，找不到图像", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadedPhotoShowsInItsPeriodAndOpensFullScreen() throws Exception {
        MyAlbumActivity album = Robolectric.setupActivity(MyAlbumActivity.class);
        UpLoadPhotoActivity_ upload = pick(album);
        AppHost.type(upload, R.id.photo_editText, "十九周啦");
        click(upload, R.id.bm__top_right_btn);
        // The upload screen finishes only after the upload completes, so the test waits for it
        // before reading the toast and the server.
        AppHost.waitFor(upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals("十九周啦", server.albums().get(0).get("title"));

        click(album, R.id.rec_top1);
        AlbumActivity early = AppHost.open(AlbumActivity.class);
        // The user is in the middle period, so the early-period list stays empty. The test waits
        // until the empty view is both visible and attached.
        AppHost.waitFor(() -> early.emptyView.getVisibility() == View.VISIBLE && early.emptyView.getParent() != null);
        assertEquals(0, early.adapter.getCount());

        click(album, R.id.rec_top2);
        AlbumActivity middle = AppHost.open(AlbumActivity.class);
        // The middle period shows the one uploaded photo. Tapping grid item 0 opens a full-screen
        // pager with exactly one page.
        AppHost.waitFor(() -> middle.adapter.getCount() == 1);
        GridView grid = (GridView) middle.findViewById(R.id.ablum_simpleGridView);
        grid.performItemClick(null, 0, 0);
        ViewImageActivity full = AppHost.open(ViewImageActivity.class);
        assertEquals(1, ((android.support.v4.view.ViewPager) full.findViewById(R.id.viewPage)).getAdapter().getCount());
    }
}
