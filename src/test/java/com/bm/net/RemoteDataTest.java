/*
 * Tests the network layer without a server. One test calls the private buildSignedUrl by
 * reflection and checks the URL layout; the other feeds literal reply strings to the parsers.
 */
package com.bm.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bm.AppTestRunner;
import com.bm.data.adapter.DoctorTypeProvider;
import com.bm.data.adapter.MapTypes;
import com.bm.data.adapter.UserTypes;
import com.bm.data.entity.UniResult;
import com.bm.util.CryptoUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(AppTestRunner.class)
public class RemoteDataTest {

    @Test
    public void signedUrlCarriesParamsRoundAndSecret() throws Exception {
        // Reflection is needed because the method is not public, and it is invoked with a null
        // receiver, so it is static.
        Method build = RemoteDataManager.class.getDeclaredMethod("buildSignedUrl", String.class, List.class);
        build.setAccessible(true);
        List<NameValuePair> params = Arrays.<NameValuePair>asList(new BasicNameValuePair("phone", "13800000001"),
                new BasicNameValuePair("password", "pw"));
        String url = (String) build.invoke(null, "http://crm.healthapp.example/common/app/loginuser", params);
        // Each param is appended as /name$value in list order, followed by a four-digit roundnum
        // and find_secret, e.g. .../phone$13800000001/password$pw/roundnum$4821/find_secret$...
        Matcher m = Pattern.compile("http://crm\\.healthapp\\.example/common/app/loginuser/phone\\$13800000001/password\\$pw"
                + "/roundnum\\$(\\d{4})/find_secret\\$(\\w+)").matcher(url);
        assertTrue(url, m.matches());
        // The secret must equal CryptoUtils.encryptSecret of the captured round number, which ties
        // the two parts together.
        assertEquals(CryptoUtils.encryptSecret(m.group(1)), m.group(2));
    }

    @Test
    public void parsersReadTheServerReplyShapes() {
        UniResult<Map<String, Object>> roster = new MapTypes()
                .parseUniResult("{\"code\":0,\"message\":\"\",\"data\":{\"usermobile\":\"13900000002\"}}");
        assertEquals(0, roster.code);
        // A single object under data is read back as a one-element list.
        assertEquals("13900000002", roster.getData().get(0).get("usermobile"));
        assertEquals(2, new DoctorTypeProvider().parseList("[{\"doctorname\":\"王\"},{\"doctorname\":\"李\"}]").size());
        // An object where a list is expected yields null instead of an exception.
        assertNull(new DoctorTypeProvider().parseList("{\"result\":1}"));
        assertEquals("13800000001", new UserTypes().parseObject("{\"usermobile\":\"13800000001\",\"VipLevel\":\"0\"}", true).getUsermobile());
        // Text that is not JSON becomes the result's message, and an HTML body counts as failure.
        assertEquals("网络错误", new MapTypes().parseUniResult("网络错误").getMessage());
        assertFalse(new MapTypes().parseResultMessage("<html>").isSuccess());
    }
}
