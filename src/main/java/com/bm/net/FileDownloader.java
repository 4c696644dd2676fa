/*
 * Downloads a remote URL to a file through HttpURLConnection, copying it in 4096-byte chunks with
 * throttled progress callbacks. download opens the connection and builds the target path,
 * writeToFile copies the stream, and closeStreams releases the streams and connection and, on
 * success only, tells the DownloadListener field. The streams and connection are instance fields
 * shared by these three methods.
 */
package com.bm.net;

import android.os.Environment;

import com.bm.net.listener.DownloadListener;
import com.bm.net.listener.ProgressListener;
import com.bm.util.CryptoUtils;
import com.bm.util.Logger;
import com.bm.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloader {

    private InputStream inputStream;
    private OutputStream outputStream;
    private HttpURLConnection connection;
    public DownloadListener listener;
    /**
     * Progress is reported once per 10 reads, so at most every 40960 bytes.
     */
    private final int updateInterval = 10; // 每隔updateInterval次循环更新一次界面进度
    private boolean cancelled = false;

    public FileDownloader() {

    }

    /**
     * Any exception while closing is printed and skips the onDownloaded call; the listener is told
     * only when at least two parts are passed, which happens only at the end of a completed
     * writeToFile.
     */
    private void closeStreams(String... part) {
        try {
            inputStream.close();
            outputStream.flush();
            outputStream.close();
            try {
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception localException) {
            }

            if ((part != null) && (part.length > 1) && (listener != null))
                listener.onDownloaded(part[0], part[1]);
        } catch (Exception localException1) {
            localException1.printStackTrace();
        }
    }

    /**
     * Returns true once the whole stream is written and false on cancel; on cancel or IOException
     * the partial file is deleted before returning or rethrowing. The listener parameter is the
     * progress callback, not the DownloadListener field, and cLength is the server's content
     * length, which HttpURLConnection gives as -1 when unknown.
     */
    private boolean writeToFile(InputStream ips, String path, String fileurl, int cLength, ProgressListener listener)
            throws IOException {
        File bookfile = new File(path);
        int i = 0;
        outputStream = new FileOutputStream(bookfile);

        byte[] data = new byte[4096];
        int bytesRead, totalBytesRead = 0;

        try {
        while ((bytesRead = ips.read(data)) != -1) {
            if (cancelled) {
                closeStreams();
                bookfile.delete();
                return false;
            } else {
                i++;
                outputStream.write(data, 0, bytesRead);
                totalBytesRead += bytesRead;
                if (i >= updateInterval && listener != null) {
                    listener.onProgress(totalBytesRead, cLength);
                    i = 0;
                }
            }
        }
        } catch (IOException e) {
            closeStreams();
            bookfile.delete();
            throw e;
        }

        // Example: 25 reads report at reads 10 and 20, leaving i at 5, so a final (cLength,
        // cLength) report is sent; exactly 20 reads leave i at 0 and send no final report.
        if (i != 0 && i < updateInterval && listener != null)
            listener.onProgress(cLength, cLength);
        closeStreams(path, fileurl);
        return true;
    }

    public final boolean download(String targetDirectory, String url, final ProgressListener listener, boolean... noSubDir) {
        boolean result = false;
        // URLs under the external storage path count as local and are not fetched, so download
        // returns false for them.
        boolean isLocalFile = url.startsWith(Environment.getExternalStorageDirectory().getPath());

        Logger.logToLogcat("下载文件:" + url + "  是本地文件吗:" + isLocalFile, new String[0]);

        if (!isLocalFile) {
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // A non-200 response disconnects and returns false; any exception is printed and
                // also yields false.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = connection.getInputStream();
                    int contentLength = connection.getContentLength();

                    // Optionally name the file after a digest of its URL, as a .png
                    String path = String.format("%s%s", targetDirectory, url.substring(url.lastIndexOf("/")));
                    if (noSubDir != null && noSubDir.length > 0 && noSubDir[0])
                        path = String.format("%s/%s.png", targetDirectory, CryptoUtils.digest(url));
                    Logger.logToLogcat("下载文件本地存放路径:" + path, new String[0]);
                    // The file is written only when Util.ensureFilePath returns true; otherwise
                    // the result stays false.
                    if (Util.ensureFilePath(path))
                        result = writeToFile(inputStream, path, url, (int) contentLength, listener);
                } else {
                    connection.disconnect();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        return result;
    }
}
