/*
 * Builds request URLs for a remote health-service backend, sends them, and stores contact lists it
 * pulls back into local storage. Each public static request method collects its arguments as
 * name/value pairs and hands them to buildSignedUrl. That method turns them into path segments and
 * ends the URL with a random value and the secret CryptoUtils derives from it; HttpUtil posts the
 * result. The instance methods fetch a contact group for the phone number kept in shared
 * preferences, turn each returned item into a ContactInfo, and save it through LocalDataManager.
 * getInstance must run once before any method that reads the static context, preferences or store
 * fields.
 */
package com.bm.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.bm.R;
import com.bm.data.LocalDataManager;
import com.bm.data.adapter.AlbumTypes;
import com.bm.data.adapter.MapTypes;
import com.bm.data.entity.Album;
import com.bm.data.entity.CheckRecordChild;
import com.bm.data.entity.CheckRecordGroup;
import com.bm.data.entity.ContactInfo;
import com.bm.data.entity.HeartRate;
import com.bm.data.entity.UniResult;
import com.bm.util.CryptoUtils;
import com.bm.util.Logger;
import com.bm.util.MiscUtils;
import com.bm.util.Util;

import hprose.client.HproseHttpClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 远程数据管理
 */
public final class RemoteDataManager {

    /**
     * Created eagerly and holds no state of its own; every piece of shared state lives in the
     * static fields below, so all callers share one context, one preferences file and one store.
     */
    private static final RemoteDataManager instance = new RemoteDataManager();
    /**
     * Reassigned on every getInstance call, but always from the context stored on the first call,
     * so it keeps pointing at the same LocalDataManager source.
     */
    private static LocalDataManager store;
    /**
     * Set only on the first getInstance call; later calls keep it even when they pass a different
     * Context.
     */
    private static Context context;
    /**
     * The USERSHARE preferences file; fetchContactList and the sync methods read the USERPHONE
     * entry from it and fail with NullPointerException if getInstance has never run.
     */
    private static SharedPreferences preferences;

    private RemoteDataManager() {

    }

    /**
     * The context and preferences are captured only while the stored context is still null, so the
     * first caller's Context wins for the life of the process.
     */
    public static RemoteDataManager getInstance(Context context) {
        if (RemoteDataManager.context == null) {
            RemoteDataManager.context = context;
            RemoteDataManager.preferences = context.getSharedPreferences("USERSHARE", Context.MODE_PRIVATE);
        }
        // Runs on every call, so store is also set for callers that arrive after the first one.
        store = LocalDataManager.getInstance(RemoteDataManager.context);
        return instance;
    }

    /**
     * 构造联系人对象
     *
     * @param userPhone 用户自己的手机号
     * @param item      服务端返回的联系人数据
     * @param type      联系人分组
     */
    private static ContactInfo buildContact(String userPhone, Map<String, Object> item, String type) {
        // Maps one server item of a doctor-style group onto a ContactInfo. A key missing from the
        // map yields null, and "" + null stores the text "null", so absent fields never become
        // null references. extra keeps the whole item as JSON, so fields not copied here can still
        // be read later.
        ContactInfo contact = new ContactInfo();
        contact.setGender("" + item.get("sex"));
        contact.setGroup(type);
        contact.setHeadPath("" + item.get("doctoridimg"));
        // The id depends on group, contact and owner. For type "doctor", usermobile "5551" and
        // owner "5550", generateId receives "doctor55515550". The same contact in another group,
        // or under another owner, gets a different id.
        contact.setId(CryptoUtils.generateId(type + item.get("usermobile") + userPhone));
        contact.setMail("" + item.get("doctormail"));
        contact.setPhone(userPhone);
        contact.setRealname("" + item.get("doctorname"));
        contact.setType(type);
        contact.setUsername("" + item.get("usermobile"));
        contact.setVoipAccount("" + item.get("voipAccount"));
        contact.setExtra(Util.toJson(item));
        return contact;
    }

    /**
     * 虚拟币充值
     *
     * @param userType        用户类型
     * @param userId          用户id
     * @param currency        货币
     * @param orderNumber     订单号
     * @param productName     产品名称
     * @param money           金额
     * @param fundingSources  资金来源
     */
    public static String virtualMoneyRecharge(int userType, String userId, String currency, String orderNumber, String productName, String money, String fundingSources){
        // Pairs become path segments in the order they are added here, so the server sees type,
        // userid, currency, ordernumber, productname, money and fundingsources in that order.
        // Nothing is caught, so any exception from the post reaches the caller.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("type", "" + userType));
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("currency", currency));
        params.add(new BasicNameValuePair("ordernumber", orderNumber));
        params.add(new BasicNameValuePair("productname", productName));
        params.add(new BasicNameValuePair("money", money));
        params.add(new BasicNameValuePair("fundingsources", fundingSources));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/app/virtualmoneyrecharge",
                        params));
    }

    /**
     * 添加检查记录子项
     *
     * @param entity 检查记录子项
     * @param flag   标记
     */
    public static String addVisitSub(CheckRecordChild entity, String flag) {
        // Stays null when anything in the try block throws, so callers must treat null as a failed
        // request.
        String json = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("flag", flag));
            params.add(new BasicNameValuePair("id", entity.getId()));
            params.add(new BasicNameValuePair("pid", entity.getPid()));
            params.add(new BasicNameValuePair("subid", entity.getSubid()));
            // projectname is URL-encoded with UTF-8 here, and buildSignedUrl then percent-encodes
            // every value again. A null project name makes URLEncoder throw, and the catch below
            // turns that into a null result.
            params.add(new BasicNameValuePair("projectname", URLEncoder.encode(entity.getProjectname(), "UTF-8")));
            // TextUtils.isEmpty is true for null as well as "", so an empty value leaves the
            // projectvalue segment out entirely rather than sending it blank.
            if (!TextUtils.isEmpty(entity.getProjectvalue())) {
                params.add(new BasicNameValuePair("projectvalue", URLEncoder.encode(entity.getProjectvalue(), "UTF-8")));
            }
            if (!TextUtils.isEmpty(entity.getUnit())) {
                // Every "/" in the unit is swapped for "@" before sending, so "mmol/L" goes out as
                // "mmol@L".
                params.add(new BasicNameValuePair("unit", entity.getUnit().replace("/", "@")));
            }
            // Numeric fields are turned into decimal text by string concatenation.
            params
                    .add(new BasicNameValuePair("level", ""
                            + entity.getLevel()));
            params
                    .add(new BasicNameValuePair("type", ""
                            + entity.getType()));
            params.add(new BasicNameValuePair("createdate", ""
                    + entity.getCreatedate()));

            json = HttpUtil
                    .post(buildSignedUrl(
                            "http://crm.healthapp.example/common/common/addvisitsub",
                            params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 添加检查记录分组
     *
     * @param entity 检查记录分组
     */
    public static String addVisit(CheckRecordGroup entity) {
        // Follows the same pattern as addVisitSub: any exception, including a null datetitle
        // reaching URLEncoder, is printed and the method returns null.
        String json = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("flag", entity.getFlag()));
            params.add(new BasicNameValuePair("id", entity.getId()));
            // Only the title is URL-encoded here. buildSignedUrl still percent-encodes it, along
            // with every other value.
            params.add(new BasicNameValuePair("datetitle", URLEncoder.encode(entity.getDatetitle(), "UTF-8")));
            params.add(new BasicNameValuePair("createdate", "" + entity.getCreatedate()));
            params.add(new BasicNameValuePair("userid", entity.getUserid()));

            json = HttpUtil
                    .post(buildSignedUrl(
                            "http://crm.healthapp.example/common/common/addvisit",
                            params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 保存心率数据
     *
     * @param entity 心率数据
     */
    public static String saveHeartRate(HeartRate entity) {
        // The HeartRate fields go out under the server's own keys: owner as uid, hrRate as hrtavg,
        // hrExt as hrtstr, hrName as period, hrDate as ymd, hrWhen as st and hrExt2 as et.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("uid", entity.owner));
        params.add(new BasicNameValuePair("hrtavg", entity.hrRate));
        params.add(new BasicNameValuePair("hrtstr", entity.hrExt));
        params.add(new BasicNameValuePair("period", entity.hrName));
        params.add(new BasicNameValuePair("ymd", entity.hrDate));
        params.add(new BasicNameValuePair("st", entity.hrWhen));
        params.add(new BasicNameValuePair("et", entity.hrExt2));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/app/savehrtdata",
                        params));
    }

    /**
     * 获取医生信息
     *
     * @param id 医生id
     */
    public static String getDoctorValue(String id) {
        // With id "42", the posted URL is the endpoint path followed by
        // "/doctorid$42/roundnum$<random>/find_secret$<secret>".
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("doctorid", id));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/common/getdoctorvalue",
                        params));
    }

    /**
     * 用户通话咨询
     *
     * @param userId 用户id
     * @param pageSize 状态
     * @param start 开始记录数
     */
    public static String getTelephoneCounseling(String userId, int pageSize, int start){
        // The pageSize argument is sent under the key "status", and start is sent as its decimal
        // text.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("status", ""+pageSize));
        params.add(new BasicNameValuePair("start", "" + start));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/public/getusertelephonecounseling",
                        params));
    }

    /**
     * 获取医生就诊时间段
     *
     * @param docId 医生id
     * @param monday  预约周一的时间戳
     * @param sunday 预约周日的时间戳
     */
    public static String getDoctorTimePart(String docId, long monday, long sunday){
        // Both timestamps are sent as plain decimal text of the long values.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("docid", docId));
        params.add(new BasicNameValuePair("monday", "" + monday));
        params.add(new BasicNameValuePair("sunday", "" + sunday));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/public/getdoctortimepart",
                        params));
    }

    /**
     * 关注
     *
     * @param uP 用户手机号
     * @param dP 对方手机号
     */
    public static String subscribe(String uP, String dP){
        // The pairs are used twice: once as URL segments through buildSignedUrl, and again as an
        // array handed to HttpUtil.post.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("myphone", uP));
        params.add(new BasicNameValuePair("tophone", dP));
        return HttpUtil.post(
                buildSignedUrl(
                        "http://crm.healthapp.example/common/app/subscribe",
                        params),
                params.toArray(new NameValuePair[0]));
    }

    /**
     * 更新订单状态
     *
     * @param oid 订单id
     * @param userId 用户id
     * @param ordernumber 订单号
     * @param type 货币
     */
    public static String updateOrderStatus(String oid, String userId, String ordernumber, String type){
        // The type argument is sent under the key "currency".
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("oid", oid));
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("ordernumber", ordernumber));
        params.add(new BasicNameValuePair("currency", type));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/app/updateorderstatus",
                        params));
    }

    /**
     * 提交订单
     *
     * @param docId 医生id
     * @param userId 用户id
     * @param ordernumber 订单号
     * @param price 价格
     * @param charges 收费明细
     * @param reservephone 预约手机
     * @param description 预约备注
     * @param reservetime 预约时间
     */
    public static String addUserOrder(String docId, String userId, String ordernumber, String price, String charges, String reservephone, String description, String reservetime){
        // Only UnsupportedEncodingException is caught. A null description makes URLEncoder throw
        // NullPointerException, which escapes to the caller instead of giving a null result.
        String json = null;
        try{
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("docid", docId));
            params.add(new BasicNameValuePair("userid", userId));
            params.add(new BasicNameValuePair("ordernumber", ordernumber));
            params.add(new BasicNameValuePair("price", price));
            params.add(new BasicNameValuePair("charges", charges));
            params.add(new BasicNameValuePair("reservephone", reservephone));
            params.add(new BasicNameValuePair("reservetime", reservetime));
            params.add(new BasicNameValuePair("description", URLEncoder.encode(description, "UTF-8")));
            json = HttpUtil
                    .post(buildSignedUrl(
                            "http://crm.healthapp.example/common/app/adduserorder",
                            params));
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 更新个人信息
     *
     * @param uid 用户id
     * @param nvp 要更新的字段
     */
    public static String updateUserInfo(String uid, List<NameValuePair> nvp) {
        // The uid pair is appended to the caller's own list, so reusing one list for two calls
        // sends uid twice. A null list is replaced with a new one holding only uid.
        if (nvp == null) {
            nvp = new ArrayList<NameValuePair>();
        }
        nvp.add(new BasicNameValuePair("uid", uid));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/app/updateuserinfor",
                        nvp == null ? new ArrayList<NameValuePair>() : nvp));
    }

    /**
     * 用户修改密码
     *
     * @param nvp 请求参数
     */
    public static String updatePassword(List<NameValuePair> nvp) {
        // A null list still yields a valid URL, made of the path plus only the roundnum and
        // find_secret segments.
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/app/updatepassword",
                        nvp == null ? new ArrayList<NameValuePair>() : nvp));
    }

    /**
     * 查询生理周期
     *
     * @param uid 用户id
     * @param start 开始时间戳
     * @param end   结束时间戳
     */
    public static List<Album> findCycle(String uid, String start, String end) {
        // Each argument is trimmed before use, so surrounding spaces never reach the server; a
        // null argument throws NullPointerException here.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userid", uid.trim()));
        params.add(new BasicNameValuePair("start", start.trim()));
        params.add(new BasicNameValuePair("end", end.trim()));
        String json = HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/common/findcycle",
                        params));

        // Unlike most methods here, this one returns parsed Album objects instead of the raw
        // response text.
        return new AlbumTypes().parseList(json);
    }

    /**
     * 根据手机号获取用户数据
     *
     * @param phone 手机号
     */
    public static String getUserInfo(String phone) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("phone", phone));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/app/getuserinfor",
                        params));
    }

    /**
     * 根据关键字搜索医生
     *
     * @param key  关键字
     * @param page 页数
     * @param size 每页数
     */
    public static String searchDoctor(String key, int page, int size) {
        // page and size are sent as decimal text under "page" and "pageSize".
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("word", key));
        params.add(new BasicNameValuePair("page", "" + page));
        params.add(new BasicNameValuePair("pageSize", "" + size));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/public/searchdoctor",
                        params));
    }

    /**
     * 获取医生列表
     */
    public static String listUnsubscribed(String uP, String dP) {
        // Adds a fixed type "m" to the two phone numbers and, like subscribe, passes the pairs
        // both in the URL and as the array argument.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("myphone", uP));
        params.add(new BasicNameValuePair("tophone", dP));
        params.add(new BasicNameValuePair("type", "m"));
        return HttpUtil.post(
                buildSignedUrl(
                        "http://crm.healthapp.example/common/app/unsubscribed",
                        params),
                params.toArray(new NameValuePair[0]));
    }

    /**
     * 校验用户手机号
     *
     * @param phone  手机号
     * @param spName 用户名
     * @param domain 域
     */
    public static String checkUserPhone(String phone, String spName,
                                        String domain) {

        // The three arguments go out as usermobile, username and domain.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usermobile", phone));
        params.add(new BasicNameValuePair("username", spName));
        params.add(new BasicNameValuePair("domain", domain));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/common/phone",
                        params));

    }

    /**
     * 获取各种请求的url
     *
     * @param path   路径
     * @param params 参数列表
     */
    private static String buildSignedUrl(String path, List<NameValuePair> params) {
        // A new random value is drawn on every call, so two identical requests produce different
        // URLs. The secret is derived from that value alone, not from the other parameters.
        String roundNum = MiscUtils.randomDigits();
        String secret = CryptoUtils.encryptSecret(roundNum);
        StringBuffer buffer = new StringBuffer();
        buffer.append(path);
        // For null or empty params the loop is skipped, and the URL is just the path plus the
        // roundnum and find_secret segments.
        if (params != null && params.size() > 0) {
            for (NameValuePair nvp : params) {
                buffer.append("/" + nvp.getName() + "$");
                // Percent-encoded, so that a '/', '$' or space in a value stays inside its segment.
                buffer.append(Uri.encode(nvp.getValue()));
            }
        }
        // These two segments always come last. For path P and one pair a=1 the result is
        // "P/a$1/roundnum$R/find_secret$S", with R the random value and S its derived secret.
        buffer.append("/roundnum$");
        buffer.append(roundNum);
        buffer.append("/find_secret$");
        buffer.append(secret);
        return buffer.toString();
    }

    /**
     * Sends only the user id under "userid".
     */
    public static String getUserRecharge(String userId){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        return HttpUtil.post(buildSignedUrl(
                "http://crm.healthapp.example/common/public/getuserrecharge",
                params));
    }

    /**
     * 获取已经关注医生的列表
     *
     * @param uP 用户手机号
     * @param dP 对方手机号
     */
    public static String listSubscribed(String uP, String dP) {
        // Same request shape as subscribe and unsubscribe, aimed at the subscribed-list endpoint.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("myphone", uP));
        params.add(new BasicNameValuePair("tophone", dP));
        return HttpUtil.post(
                buildSignedUrl(
                        "http://crm.healthapp.example/common/app/subscribed",
                        params),
                params.toArray(new NameValuePair[0]));
    }

    /**
     * 删除检查记录子项
     *
     * @param id   子项id
     * @param pid  分组id
     * @param flag 标记
     */
    public static String deleteVisitSub(String id, String pid, String flag) {
        // The child id goes under "subid", and the group id under "pid".
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("flag", flag));
        params.add(new BasicNameValuePair("subid", id));
        params.add(new BasicNameValuePair("pid", pid));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/common/deletevisitsub",
                        params));
    }

    /**
     * parentId is sent under "FID", together with a fixed e_type of "city".
     */
    public static String getSubData(String parentId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("e_type", "city"));
        params.add(new BasicNameValuePair("FID", parentId));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/common/getsubdata",
                        params));
    }

    /**
     * 取消关注医生
     *
     * @param uP 用户手机号
     * @param dP 对方手机号
     */
    public static String unsubscribe(String uP, String dP) {
        // Same pair construction as subscribe, with the pairs again sent both in the URL and as
        // the array argument.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("myphone", uP));
        params.add(new BasicNameValuePair("tophone", dP));
        return HttpUtil.post(
                buildSignedUrl(
                        "http://crm.healthapp.example/common/app/unsubscribe",
                        params),
                params.toArray(new NameValuePair[0]));
    }

    /**
     * Sends a fixed num of "5" and takes no arguments.
     */
    public static String getHotHospital() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("num", "5"));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/common/hothospital",
                        params));
    }

    /**
     * Pairs the fixed e_type "city" with the given city_enum value.
     */
    public static String getCityHospitalData(String cityenum) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("e_type", "city"));
        params.add(new BasicNameValuePair("city_enum", cityenum));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/common/getcityhospitaldata",
                        params));
    }

    /**
     * Calls the remote "sendSMS" method over Hprose rather than building a signed URL. It reads
     * the static context for a string resource, so getInstance must have run first. Any Throwable
     * is printed and turns into a null result.
     */
    public static String sendSms(String phone, String validCode) {
        Object[] params = null;
        List<Object> plist = new ArrayList<Object>();
        plist.add(phone);
        // The message text comes from the software_support string resource, formatted with the
        // code and the literal "2" in that order.
        plist.add(String.format(context.getResources().getString(R.string.software_support), validCode, "2"));
        String type = "2";
        // The third argument is a two-element array of the code and type "2", placed between the
        // message and the repeated phone number.
        plist.add(new String[]{validCode, type});
        plist.add(phone);
        plist.add("zmmm_phone");
        String json = null;
        try {
            // The five list entries become the positional arguments of the remote call, in the
            // order they were added.
            params = plist.toArray();
            HproseHttpClient client = new HproseHttpClient();
            // Every call sends a Basic authorization header built from a fixed credential literal.
            client.setHeader("Authorization", "Basic " + Util.base64Encode("RPC_USER:RPC_PASSWORD"));
            // The service address comes from the bm.sms.url system property when it is set, and
            // from the built-in default otherwise.
            client.useService(System.getProperty("bm.sms.url", "http://203.0.113.10:8181/default/commumication"));
            Object resp = client.invoke("sendSMS", params);
            // The reply object is converted to JSON so the caller gets text, like the other
            // request methods return.
            json = Util.toJson(resp);
            Logger.logToLogcat("" + json);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Sends only e_type "city", with no parent id, unlike getSubData.
     */
    public static String getMainData() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("e_type", "city"));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/common/getmaindata",
                        params));
    }

    /**
     * Uses the same endpoint as searchDoctor but sends only the word, with no page or pageSize.
     */
    public static String searchDoctorByWord(String word) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("word", word));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/public/searchdoctor",
                        params));
    }

    /**
     * 创建新用户
     *
     * @param phone 手机号
     * @param pwd   密码
     */
    public static String createSubAccount(String phone, String pwd) {
        // Both values are trimmed, and a null phone or password throws NullPointerException.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usermobile", phone.trim()));
        params.add(new BasicNameValuePair("password", pwd.trim()));
        params.add(new BasicNameValuePair("type", "m"));
        // The path already ends in "username$", so the first pair is appended right after it,
        // giving ".../username$/usermobile$<phone>/password$<pwd>/type$m/roundnum$...".
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/rest/createsubaccount/username$",
                        params));
    }

    /**
     * 获取医生科室列表
     */
    public static String getDoctorDeptDataCount() {
        // The list is empty, so the URL carries only the random value and its secret.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/app/getdoctordeptdatacount",
                        params));
    }

    /**
     * 根据医院id（hid）获取医院科室列表
     *
     * @param hid:医院id
     */
    public static String getHospitalDeptData(String hid) {
        // The hospital id is sent under "hid".
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("hid", hid));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/common/gethospitaldeptdatacount",
                        params));
    }

    /**
     * 检查卡号是否存在
     *
     * @param phone:手机号
     * @param cardnum:卡号
     */
    public static String isCardExist(String phone, String cardnum) {
        // Sends the phone as usermobile and the card number as cardnum.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usermobile", phone));
        params.add(new BasicNameValuePair("cardnum", cardnum));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/public/isexistcard",
                        params));
    }

    /**
     * 获取推荐医生
     */
    public static String getRecommendDoctor() {
        // Takes no arguments; only the roundnum and find_secret segments follow the path.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        return HttpUtil.post(buildSignedUrl(
                "http://crm.healthapp.example/common/app/recommendoctor", params));
    }

    /**
     * 获取视频列表
     *
     * @param bundleStr 名称，为空时不按名称筛选
     */
    public static String getVideoList(String bundleStr) {
        // start is always "1", and the name filter is added only for a non-empty string.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("start", "1"));
        if (!TextUtils.isEmpty(bundleStr)) {
            params.add(new BasicNameValuePair("name", bundleStr));
        }
        return HttpUtil.post(buildSignedUrl(
                "http://crm.healthapp.example/common/common/videolist", params));
    }

    /**
     * 更新用户地区
     *
     * @param uid:用户id
     * @param s 地区
     */
    public static String updateArea(String uid, String s) {
        // Posts to the same endpoint as updateUserInfo with only uid and area. A null s is sent as
        // the text "null" because of the concatenation.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("uid", uid));
        params.add(new BasicNameValuePair("area", "" + s));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/app/updateuserinfor",
                        params));
    }

    /**
     * 获取最新新闻
     */
    public static String getNewsList() {
        // start is fixed at "0".
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("start", "0"));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/app/getnewslist",
                        params));
    }

    /**
     * 提升用户VIP等级
     *
     * @param uid 用户id
     */
    public static String upgradeVipLevel(String uid) {
        // The type is fixed at "2", so the caller supplies only the user id.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("uid", uid));
        params.add(new BasicNameValuePair("type", "2"));
        return HttpUtil.post(buildSignedUrl(
                "http://crm.healthapp.example/common/public/upgradeviplevel",
                params));
    }

    /**
     * doctorIds is sent under "hid" and doctorNames under "did".
     */
    public static String getDoctorData(String doctorIds, String doctorNames) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("hid", doctorIds));
        params.add(new BasicNameValuePair("did", doctorNames));
        return HttpUtil.post(buildSignedUrl(
                "http://crm.healthapp.example/common/common/getdoctordata",
                params));
    }

    /**
     * Sends only a fixed type of "8".
     */
    public static String getRecommendDate() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("type", "8"));
        return HttpUtil.post(buildSignedUrl(
                "http://crm.healthapp.example/common/app/recommenddate", params));
    }

    /**
     * Sends the phone under "phone" to the checkphone endpoint.
     */
    public static String checkPhone(String phone) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("phone", phone));
        return HttpUtil.post(buildSignedUrl(
                "http://crm.healthapp.example/common/app/checkphone", params));
    }

    /**
     * 更新用户密码
     *
     * @param usermobile 手机号
     * @param password   密码
     */
    public static String upgradePassword(String usermobile, String password) {
        // Posts through HttpPoster instead of HttpUtil, so its behavior depends on that class
        // rather than on HttpUtil.
        String url = "http://crm.healthapp.example/common/app/upuserpassword";
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usermobile", usermobile));
        params.add(new BasicNameValuePair("password", password));
        return HttpPoster.post(buildSignedUrl(url, params));
    }

    /**
     * Sends the given id under "myjid".
     */
    public static String getChat24Hour(String myjid) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("myjid", myjid));
        return HttpUtil.post(buildSignedUrl(
                "http://crm.healthapp.example/common/common/getchat24hour",
                params));
    }

    /**
     * 登录
     *
     * @param nicheng 手机号
     * @param psd     密码
     */
    public static String login(String nicheng, String psd) {
        // The nicheng argument is sent as "phone" and psd as "password".
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("phone", nicheng));
        params.add(new BasicNameValuePair("password", psd));
        return HttpUtil.post(buildSignedUrl(
                "http://crm.healthapp.example/common/app/loginuser",
                params));
    }

    /**
     * 根据科室获取医生列表
     *
     * @param deptid 科室id
     */
    public static String getDoctorByDept(String deptid) {
        // Sends the department id under "deptid".
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("deptid", deptid));
        return HttpUtil.post(buildSignedUrl(
                "http://crm.healthapp.example/common/app/getdoctordatabydept",
                params));
    }

    /**
     * 根据订单id获取订单信息
     *
     * @param orderId:订单id
     */
    public static String editDateOrder(String orderId) {
        // The order id goes under the upper-case key "ID".
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ID", orderId));
        return HttpUtil.post(buildSignedUrl(
                "http://crm.healthapp.example/common/app/editdateorder", params));
    }

    /**
     * Shared by all four sync methods. It returns null without any request when no USERPHONE is
     * saved, which the callers treat like an empty response. The group name is sent along with the
     * owner's phone and fixed type "m" and sub "3".
     */
    private static String fetchContactList(String relation) {
        String phone = preferences.getString("USERPHONE", null);
        if (Util.isBlankOrNullString(phone)) {
            Logger.logVerbose("RemoteDataManager", "listContact:phone readed by sp is null", 3);
            return null;
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("group", relation));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("type", "m"));
        params.add(new BasicNameValuePair("sub", "3"));
        return HttpUtil
                .post(buildSignedUrl(
                        "http://crm.healthapp.example/common/app/myrosterlist",
                        params));
    }

    /**
     * Fetches the "doctor" group, parses it, and saves each item as a contact. synchronized on the
     * shared instance, so it never overlaps the other sync methods.
     */
    public final synchronized void syncDoctorContacts() {
        Logger.logToLogcat("-----------------\u83b7\u53d6\u5065\u5eb7\u987e\u95ee------------------------");
        String json = fetchContactList("doctor");
        // A null or blank response ends the method with nothing stored.
        if (!Util.isBlankOrNullString(json)) {
            try {
                UniResult<Map<String, Object>> result = new MapTypes().parseUniResult(json);
                // Only a result code of 0 is processed, and any other code leaves local storage
                // untouched.
                if (result.getCode() == 0) {
                    List<Map<String, Object>> items = result.getData();
                    if (!Util.isEmptyCollection(items)) {
                        // USERPHONE is read again here. It becomes part of each contact id and is
                        // stored as the contact's owning phone.
                        String userPhone = preferences.getString("USERPHONE", null);
                        Logger.logToLogcat("\u83b7\u53d6\u7684\u6570\u636e\u91cf:" + items.size());
                        for (Map<String, Object> item : items) {
                            ContactInfo contact = buildContact(userPhone, item, "doctor");
                            // Items are saved one at a time, so an exception partway through
                            // leaves the earlier items saved and skips the rest.
                            store.saveContact(contact);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Same flow as syncDoctorContacts for the "public" group, without the progress logging.
     */
    public final synchronized void syncPublicContacts() {
        String json = fetchContactList("public");
        if (!Util.isBlankOrNullString(json)) {
            try {
                UniResult<Map<String, Object>> result = new MapTypes().parseUniResult(json);
                if (result.getCode() == 0) {
                    List<Map<String, Object>> items = result.getData();
                    if (!Util.isEmptyCollection(items)) {
                        String userPhone = preferences.getString("USERPHONE", null);
                        for (Map<String, Object> item : items) {
                            ContactInfo contact = buildContact(userPhone, item, "public");
                            store.saveContact(contact);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Same flow as syncDoctorContacts for the "firstdoctor" group.
     */
    public final synchronized void syncFirstDoctorContacts() {
        Logger.logToLogcat("-----------------\u83b7\u53d6\u9996\u8bca\u533b\u751f------------------------");
        String json = fetchContactList("firstdoctor");
        if (!Util.isBlankOrNullString(json)) {
            try {
                UniResult<Map<String, Object>> result = new MapTypes().parseUniResult(json);
                if (result.getCode() == 0) {
                    List<Map<String, Object>> items = result.getData();
                    if (!Util.isEmptyCollection(items)) {
                        String userPhone = preferences.getString("USERPHONE", null);
                        for (Map<String, Object> item : items) {
                            ContactInfo contact = buildContact(userPhone, item, "firstdoctor");
                            store.saveContact(contact);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 调试：输出当前用户及本地保存的好友联系人
     */
    public final void logDebugInfo() {
        // Reads the same USERPHONE entry and the locally stored friend contacts. It is not
        // synchronized, so it can run while a sync method is writing.
        Logger.logToLogcat("USERPHONE:" + preferences.getString("USERPHONE", null));
        List<ContactInfo> friends = store.getFriendContacts();
        if (friends != null) {
            for (ContactInfo contact : friends) {
                Util.logObject(contact);
            }
        }
    }

    /**
     * Same fetch-and-save flow as the other sync methods for the "friend" group, but each contact
     * is built inline.
     */
    public final synchronized void syncFriendContacts() {
        String json = fetchContactList("friend");
        if (!Util.isBlankOrNullString(json)) {
            try {
                UniResult<Map<String, Object>> result = new MapTypes().parseUniResult(json);
                if (result.getCode() == 0) {
                    List<Map<String, Object>> items = result.getData();
                    if (!Util.isEmptyCollection(items)) {
                        String userPhone = preferences.getString("USERPHONE", null);
                        for (Map<String, Object> item : items) {
                            // Built inline because friend items use the keys avatar, email and
                            // username, where buildContact reads doctoridimg, doctormail and
                            // doctorname.
                            ContactInfo contact = new ContactInfo();
                            contact.setGender("" + item.get("sex"));
                            contact.setGroup("friend");
                            contact.setHeadPath("" + item.get("avatar"));
                            // Uses the same id rule as buildContact, so a friend and a doctor
                            // entry for one person under one owner get different ids.
                            contact.setId(CryptoUtils.generateId("friend" + item.get("usermobile") + userPhone));
                            contact.setMail("" + item.get("email"));
                            contact.setPhone(userPhone);
                            contact.setRealname("" + item.get("username"));
                            contact.setType("friend");
                            contact.setUsername("" + item.get("usermobile"));
                            contact.setVoipAccount("" + item.get("voipAccount"));
                            contact.setExtra(Util.toJson(item));
                            store.saveContact(contact);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
