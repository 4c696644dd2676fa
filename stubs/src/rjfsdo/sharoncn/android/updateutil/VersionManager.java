/*
 * Stand-in for the update library rjfsdo.sharoncn.android.updateutil (not served by any
 * registry). initVersion() asks the update server for the latest version of this app
 * (GET LATEST_URL?package=PKG, answered with {"versionCode":N,"versionName":"…","url":"…",
 * "description":"…"}) and compares it with the installed one; update(bean) downloads the file at
 * the bean's url into the app's external files dir (the cache dir when there is none), then opens
 * the system installer on it. Both run on a worker thread; the listeners are told on the main
 * thread. A failed check or download is only logged.
 */
package rjfsdo.sharoncn.android.updateutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rjfsdo.sharoncn.android.updateutil.entity.CompareBean;
import rjfsdo.sharoncn.android.updateutil.interfaces.OnDownloadedLinstener;
import rjfsdo.sharoncn.android.updateutil.interfaces.OnDownloadingListener;
import rjfsdo.sharoncn.android.updateutil.interfaces.OnVersionComparedListener;

public class VersionManager {

    static final String LATEST_URL = "http://crm.healthapp.example/update/latest";

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnDownloadingListener downloadingListener;
    private OnDownloadedLinstener downloadedListener;
    private OnVersionComparedListener comparedListener;

    public VersionManager(Context context) {
        this.context = context;
    }

    public void setDownloadingListener(OnDownloadingListener listener) {
        downloadingListener = listener;
    }

    public void setOnDownloadedListener(OnDownloadedLinstener listener) {
        downloadedListener = listener;
    }

    public void setOnVersionComparedListener(OnVersionComparedListener listener) {
        comparedListener = listener;
    }

    public void initVersion() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String pkg = context.getPackageName();
                    HttpURLConnection conn = open(LATEST_URL + "?package=" + Uri.encode(pkg));
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    copy(conn.getInputStream(), body, 0);
                    JSONObject latest = new JSONObject(body.toString("UTF-8"));
                    final CompareBean bean = new CompareBean(VersionUtil.getInstance(context, pkg).getVerCode(),
                            latest.getInt("versionCode"), latest.optString("versionName"),
                            latest.optString("description"), latest.optString("url"));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (comparedListener != null) {
                                comparedListener.onVersionCompared(bean);
                            }
                        }
                    });
                } catch (Exception e) {
                    Debugger.printLog("VersionManager", "version check failed: " + e, 5);
                }
            }
        }).start();
    }

    public void update(final CompareBean bean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = open(bean.getUrl());
                    File dir = context.getExternalFilesDir(null);
                    String name = Uri.parse(bean.getUrl()).getLastPathSegment();
                    final File file = new File(dir != null ? dir : context.getCacheDir(), name != null ? name : "update.apk");
                    OutputStream out = new FileOutputStream(file);
                    try {
                        copy(conn.getInputStream(), out, conn.getContentLength());
                    } finally {
                        out.close();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (downloadedListener != null) {
                                downloadedListener.onDownloaded(file.getAbsolutePath(), file.length());
                            }
                            install(file);
                        }
                    });
                } catch (Exception e) {
                    Debugger.printLog("VersionManager", "download failed: " + e, 5);
                }
            }
        }).start();
    }

    /** Starts the system installer on the downloaded apk (a new task when not started from a screen). */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException(url + " answered " + conn.getResponseCode());
        }
        return conn;
    }

    /** Copies in to out; with a known length (above 0), progress is reported after each chunk. */
    private void copy(InputStream in, OutputStream out, final int length) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int read;
            int done = 0;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                final int current = done;
                if (length > 0) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (downloadingListener != null) {
                                downloadingListener.onDownloading(current, Math.max(length, current));
                            }
                        }
                    });
                }
            }
        } finally {
            in.close();
        }
    }
}
