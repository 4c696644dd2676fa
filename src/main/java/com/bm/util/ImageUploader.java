/*
 * Uploads a local image file as a multipart POST and reads a JSON reply. uploadAvatar returns the
 * reply's "result" string, and uploadAlbum returns whether that string is "1". Both send a
 * four-digit random code as "roundnum" together with CryptoUtils.encrypt of that code as
 * "find_secret". The file goes in "userfile" through FileInputStreamBody, and the entity is
 * wrapped in ProgressEntity so that a listener sees byte counts as it is written. An exception is
 * printed and becomes the failure value, and each call's own client is shut down in finally.
 */
package com.bm.util;

import java.io.File;
import java.nio.charset.Charset;

import com.bm.callback.TransferProgressListener;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 图片上传工具类
 * 
 */
public final class ImageUploader {
    /**
     * 上传头像
     * 
     * @param flag
     *            用户标识
     * @param filePath
     *            文件路径
     * @param progressListener
     * @return 成功则返回服务器上文件的相对路径，否则为null
     */
    public static String uploadAvatar(String flag, String filePath, TransferProgressListener... progressListener) {
        String ret = null;
        File file = new File(filePath);

        // A missing file returns null before any network work is done.
        if (!file.exists()) {
            return ret;
        }

        HttpPost httpRequest = new HttpPost("http://upload.example/Avatar/uploadUserImage2.php");
        HttpClient httpclient = new DefaultHttpClient();
        try {
            // A fresh code is drawn for every request, and its encrypted form travels alongside
            // it.
            String new_code = MiscUtils.randomDigits();
            String tag = CryptoUtils.encrypt(new_code);
            MultipartEntity multipartEntity = new MultipartEntity();
            multipartEntity.addPart("phone", new StringBody(flag, Charset.forName("UTF-8")));
            multipartEntity.addPart("flag", new StringBody("user", Charset.forName("UTF-8")));
            multipartEntity.addPart("find_secret", new StringBody(tag, Charset.forName("UTF-8")));
            multipartEntity.addPart("roundnum", new StringBody(new_code, Charset.forName("UTF-8")));
            // The part is labelled image/jpeg whatever the file's real type is.
            multipartEntity.addPart("userfile", new FileInputStreamBody(file, "image/jpeg", file.getName()));

            TransferProgressListener l = null;
            // Only the first varargs listener is used. With none, ProgressEntity receives null and
            // only logs progress.
            if (progressListener != null && progressListener.length > 0) {
                l = progressListener[0];
            }
            ProgressEntity progressEntity = new ProgressEntity(multipartEntity, l);

            httpRequest.setEntity(progressEntity);

            // Blocks the calling thread until the whole body is sent and the response headers
            // arrive.
            HttpResponse response = httpclient.execute(httpRequest);

            Logger.logToLogcat("上传返回状态:" + response.getStatusLine().getStatusCode());

            // 生成 JSON 对象
            if (response.getStatusLine().getStatusCode() == 200) {
                // Reached only on HTTP 200; any other status leaves ret null without reading the
                // body.
                String info = EntityUtils.toString(response.getEntity());

                Logger.logToLogcat("上传头像返回:" + info);
                // A body that is not JSON, or that lacks "result", throws JSONException. The catch
                // below handles it, and null is returned.
                JSONObject json = new JSONObject(info);
                // 判断返回状态
                ret = json.getString("result");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure and releases the connections of the client created
            // for this call.
            httpclient.getConnectionManager().shutdown();
        }

        return ret;
    }

    /**
     * 上传相册
     * 
     * @param filePath
     *            图片本地路径
     * @param albumName
     *            相册名称
     * @param userPhone
     *            用户电话
     * @param albumPlayCycle
     *            播放周期
     * @param progressListener
     * @return
     */
    public static boolean uploadAlbum(String filePath, String albumName, String userPhone, String albumPlayCycle,
            TransferProgressListener... progressListener) {
        boolean ret = false;
        File file = new File(filePath);

        // A missing file yields false without a request being sent.
        if (!file.exists()) {
            return ret;
        }

        HttpPost httpRequest = new HttpPost("http://upload.example/album/uploadAlbum.php");
        HttpClient httpclient = new DefaultHttpClient();
        try {
            String new_code = MiscUtils.randomDigits();
            String tag = CryptoUtils.encrypt(new_code);
            MultipartEntity multipartEntity = new MultipartEntity();
            // The user's phone number is sent in the "userid" field.
            multipartEntity.addPart("userid", new StringBody(userPhone, Charset.forName("UTF-8")));
            multipartEntity.addPart("title", new StringBody(albumName, Charset.forName("UTF-8")));
            multipartEntity.addPart("p_cycle", new StringBody(albumPlayCycle, Charset.forName("UTF-8")));
            multipartEntity.addPart("find_secret", new StringBody(tag, Charset.forName("UTF-8")));
            multipartEntity.addPart("roundnum", new StringBody(new_code, Charset.forName("UTF-8")));
            multipartEntity.addPart("userfile", new FileInputStreamBody(file, "image/jpeg", file.getName()));

            TransferProgressListener l = null;
            if (progressListener != null && progressListener.length > 0) {
                l = progressListener[0];
            }
            ProgressEntity progressEntity = new ProgressEntity(multipartEntity, l);

            httpRequest.setEntity(progressEntity);

            HttpResponse response = httpclient.execute(httpRequest);

            // 生成 JSON 对象
            if (response.getStatusLine().getStatusCode() == 200) {
                String info = EntityUtils.toString(response.getEntity());

                Logger.logToLogcat("相册图片上传返回：" + info);
                // Only a "result" equal to the exact string "1" counts as success. Any other
                // value, a non-200 status or a parse failure leaves false.
                JSONObject json = new JSONObject(info);
                // 判断返回状态
                if (json.getString("result").equals("1")) {
                    ret = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpclient.getConnectionManager().shutdown();
        }

        return ret;
    }
}
