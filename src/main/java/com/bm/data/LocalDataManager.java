/*
 * Static facade over the app's per-entity DAOs. Each method builds a fresh DAO from the stored
 * Context, fills either a column-to-value map or a where clause with bound arguments, and returns
 * what the DAO reports. getInstance must be called first: it is the only place that sets the
 * shared Context and the USERSHARE preferences, and calls made before it hit null. Map keys use
 * the underscore prefix that DbSchemaUtil.createTable gives every column. Several methods return
 * 0, false or null for an empty id without touching the database.
 */
package com.bm.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bm.data.dao.BabyPlanNotificationDao;
import com.bm.data.dao.BabyPlanRecordDao;
import com.bm.data.dao.CheckEntityDao;
import com.bm.data.dao.CheckRecordChildDao;
import com.bm.data.dao.CheckRecordGroupDao;
import com.bm.data.dao.ContactInfoDao;
import com.bm.data.dao.FriendshipMessageDao;
import com.bm.data.dao.HeartRateDao;
import com.bm.data.dao.QueryCondition;
import com.bm.data.dao.RecentContactDao;
import com.bm.data.dao.TalkMessageDao;
import com.bm.data.dao.WeightDao;
import com.bm.data.dao.base.Repository;
import com.bm.data.entity.BabyPlanNotification;
import com.bm.data.entity.BabyPlanRecord;
import com.bm.data.entity.CheckEntity;
import com.bm.data.entity.CheckRecordChild;
import com.bm.data.entity.CheckRecordGroup;
import com.bm.data.entity.ContactInfo;
import com.bm.data.entity.FriendshipMessage;
import com.bm.data.entity.HeartRate;
import com.bm.data.entity.RecentContact;
import com.bm.data.entity.TalkMessage;
import com.bm.data.entity.Weight;
import com.bm.util.Logger;
import com.bm.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocalDataManager {

    /**
     * Created eagerly when the class loads. Only saveContact needs it, since every other method is
     * static.
     */
    private final static LocalDataManager instance = new LocalDataManager();

    /**
     * Set by the first getInstance call and never replaced afterwards; every DAO below is
     * constructed with it.
     */
    private static Context context = null;

    /**
     * The USERSHARE preferences, read for USERPHONE (the current owner's phone) and voip_account.
     * It stays null until getInstance runs.
     */
    private static SharedPreferences shared = null;

    private LocalDataManager() {}

    /** * 是否有产检记录 * @param phone * @return boolean */
    public static boolean hasBabyPlanRecords(String phone) {
        BabyPlanRecordDao dao = new BabyPlanRecordDao(context);
        Map<String, String> condition = new HashMap<String, String>();
        condition.put("_phone", phone);
        List<BabyPlanRecord> records = dao.query(condition);
        // True when at least one record is stored for this phone; a null list from the DAO counts
        // as none.
        return records != null && records.size() > 0;
    }

    /** * 查询是否有每日提醒 * @param phone * @return */
    public static boolean hasBabyPlanNotifications(String phone) {
        BabyPlanNotificationDao dao = new BabyPlanNotificationDao(context);
        Map<String, String> condition = new HashMap<String, String>();
        condition.put("_phone", phone);
        List<BabyPlanNotification> list = dao.query(condition);
        // True when at least one notification is stored for this phone; a null list from the DAO
        // counts as none.
        return list != null && list.size() > 0;
    }

    /** * 标记会话消息为已读 * @param owner * @param friend * @return 更新数量 */
    public static int markMessagesRead(String owner, String friend) {
        // An empty owner or friend returns 0 without opening the database.
        if (TextUtils.isEmpty(owner) || TextUtils.isEmpty(friend)) {
            return 0;
        } else {
            TalkMessageDao dao = new TalkMessageDao(context);
            return dao.markConversationRead(owner, friend);
        }
    }

    /** * 按_from统计voip音视频消息
     * @param sender
     * @return */
    public static int countUnreadVoipMessages(String... sender) {
        // Because this is varargs, a call with no senders or with a null array returns 0. The
        // current user's voip_account from preferences is passed along and is null if it was never
        // stored.
        if (sender == null || sender.length == 0) {
            return 0;
        } else {
            TalkMessageDao dao = new TalkMessageDao(context);
            int count = dao.countUnreadForPeers(sender, shared.getString("voip_account", null));
            return count;
        }
    }

    public static LocalDataManager getInstance(Context ctx) {
        // Only the first call stores the context and preferences. Later calls return the same
        // instance and ignore their argument.
        if (context == null) {
            context = ctx;
            // MODE_PRIVATE keeps the USERSHARE file readable only by this app.
            shared = ctx.getSharedPreferences("USERSHARE", Context.MODE_PRIVATE);
        }
        return instance;
    }

    public static Weight getLatestWeight(String owner) {
        if (!TextUtils.isEmpty(owner)) {
            WeightDao dao = new WeightDao(context);
            QueryCondition condition = new QueryCondition();
            // 查询条件
            String where = "_name=? ORDER BY _date DESC;";
            String[] args = new String[] {
                owner
            };
            condition.where = where;
            condition.args = args;
            List<Weight> weights = dao.queryByCondition(condition);
            // A null or empty result returns null, just as an empty owner does below.
            if (weights != null && weights.size() > 0) {
                return weights.get(0);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /** * 根据_sended字段，获取所有未发送的同步记录 * @param dao * @return */
    @SuppressWarnings("unchecked")
    public static <T> List<T> loadUnsent(Repository<T> dao) {
        Map<String, String> condition = new HashMap<String, String>();
        // Matches the _sended column against the string 'false'. The repository passed in decides
        // which table and entity type are read.
        condition.put("_sended", "false");
        List<T> objects = dao.query(condition);
        return objects;
    }

    /** * 获取所有待确定的产检记录 * @param phone 监护人电话 * @param gestationalWeek 孕周 * @return */
    public static List<BabyPlanRecord> getUncheckedBabyPlanRecords(String phone, int gestationalWeek) {
        BabyPlanRecordDao dao = new BabyPlanRecordDao(context);
        Map<String, String> condition = new HashMap<String, String>();
        condition.put("_phone", phone);
        // The gestational week is stored in _type as text, e.g. week 12 becomes '12'; _checked is
        // matched as the string 'false'.
        condition.put("_type", "" + gestationalWeek);
        condition.put("_checked", "false");
        QueryCondition where = BabyPlanRecordDao.buildConditionFromMap(condition);
        String limit = "3";
        // The DAO is asked for at most 3 rows, and the result is trimmed again below.
        List<BabyPlanRecord> list = dao.queryByConditionOrdered(where, limit);
        if (list != null && list.size() > 3) {
            // subList returns a view of the first three, e.g. 5 rows leave rows 0 to 2.
            list = list.subList(0, 3);
        }
        return list;
    }

    /** * 分页查询消息表 * @param owner 当前用户id * @param friend 好友id * @param page 页号 * @return */
    public static List<TalkMessage> getTalkMessages(String owner, String friend, int page) {
        // 当前用户和好友均不能为空
        if (TextUtils.isEmpty(owner) || TextUtils.isEmpty(friend)) {
            // Returns null rather than an empty list when either id is empty, so callers must
            // check for null.
            return null;
        }
        TalkMessageDao dao = new TalkMessageDao(context);
        // Paging is done inside the DAO; page is passed through unchanged.
        List<TalkMessage> result = dao.listPagedMessages(owner, friend, page);
        return result;
    }

    public static void logAllTalkMessages() {
        TalkMessageDao dao = new TalkMessageDao(context);
        List<TalkMessage> list = dao.queryAll();
        // Logs every stored message through Util.logObject, one call per row.
        for (TalkMessage message : list) {
            Util.logObject(message);
        }
    }

    /** * 保存 * @param <T> * @param t */
    public static <T> void insertSilently(Repository<T> repository, T t) {
        try {
            // Any exception from save is swallowed, so the caller gets no sign of whether the row
            // was stored.
            repository.save(t);
        } catch (Exception e) {
        }
    }

    /** * 保存每日提醒 * @param notification */
    public static void saveBabyPlanNotification(BabyPlanNotification notification) {
        BabyPlanNotificationDao dao = new BabyPlanNotificationDao(context);
        dao.save(notification);
    }

    /** * 保存每天产检日程 * @param record */
    public static void saveBabyPlanRecord(BabyPlanRecord record) {
        BabyPlanRecordDao dao = new BabyPlanRecordDao(context);
        dao.save(record);
    }

    /** * 保存信息 * @param message */
    public static void saveFriendshipMessage(FriendshipMessage message) {
        // A null message is ignored here, whereas saveHeartRate passes its argument straight to
        // the DAO.
        if (message != null) {
            FriendshipMessageDao dao = new FriendshipMessageDao(context);
            dao.insert(message);
        }
    }

    /** * 保存心率 * @param rate 心率 */
    public static void saveHeartRate(HeartRate rate) {
        HeartRateDao heartRateDao = new HeartRateDao(context);
        heartRateDao.insert(rate);
    }

    /** * 保存消息 * @param message 消息 */
    public static void saveTalkMessage(TalkMessage message) {
        if (message != null) {
            TalkMessageDao dao = new TalkMessageDao(context);
            dao.insert(message);
        }
    }

    public static void saveWeight(Weight weight) {
        if (weight != null) {
            WeightDao dao = new WeightDao(context);
            dao.insert(weight);
        }
    }

    public static void saveBabyPlanRecords(List<BabyPlanRecord> records) {
        // records must not be null. Each record is inserted on its own, through a new DAO per
        // element.
        for (BabyPlanRecord record : records) {
            BabyPlanRecordDao dao = new BabyPlanRecordDao(context);
            dao.insert(record);
        }
    }

    public static boolean saveCheckRecordChild(CheckRecordChild record) {
        boolean saved = false;
        CheckRecordChildDao dao = new CheckRecordChildDao(context);
        String pid = record.getPid();
        String id = record.getId();
        Map<String, String> condition = new HashMap<String, String>();
        // A child counts as a duplicate when id, pid, project name and level all match; level is
        // turned into text, e.g. 2 becomes '2'.
        condition.put("_id", id);
        condition.put("_pid", pid);
        condition.put("_projectname", record.getProjectname());
        condition.put("_level", record.getLevel() + "");
        List<CheckRecordChild> result = dao.query(condition);
        // Inserts only when no match exists. true means a new row was written; false means either
        // a duplicate or a failed insert.
        if (result == null || result.size() <= 0) {
            // 无重复,保存数据
            try {
                dao.insert(record);
                Util.logObject(record);
                saved = true;
            } catch (Exception e) {
                e.printStackTrace();
                saved = false;
            }
        }
        return saved;
    }

    public static boolean saveCheckRecordGroup(CheckRecordGroup group) {
        boolean saved = false;
        CheckRecordGroupDao dao = new CheckRecordGroupDao(context);
        String gid = group.getFlag();
        Map<String, String> condition = new HashMap<String, String>();
        // A group counts as already stored when user id, flag and date title all match.
        condition.put("_userid", group.getUserid());
        condition.put("_flag", gid);
        condition.put("_datetitle", group.getDatetitle());
        Util.logObject(condition);
        List<CheckRecordGroup> result = dao.query(condition);
        if (result == null || result.size() <= 0) {
            // 无重复,保存数据
            try {
                group.setFlag(gid);
                dao.insert(group);
                saved = true;
            } catch (Exception e) {
                e.printStackTrace();
                saved = false;
            }
        }
        // true only when no matching group was found and the insert completed without an
        // exception.
        return saved;
    }

    /** * 获取与某人某一方消息总数 * @param userId * @param friendId * @return */
    public static int countMessages(String userId, String friendId) {
        // Only userId is checked, and friendId reaches the DAO even when empty. The number
        // returned is whatever countUnreadBetween reports.
        if (TextUtils.isEmpty(userId)) {
            return 0;
        } else {
            TalkMessageDao dao = new TalkMessageDao(context);
            return dao.countUnreadBetween(userId, friendId);
        }
    }

    /** * 获得好友列表 * @return */
    public static List<ContactInfo> getFriendContacts() {
        ContactInfoDao dao = new ContactInfoDao(context);
        // The owner comes from USERPHONE and is null if it was never stored; type 'friend' selects
        // friend contacts.
        String phone = shared.getString("USERPHONE", null);
        Map<String, String> condition = new HashMap<String, String>();
        condition.put("_phone", phone);
        condition.put("_type", "friend");
        return dao.query(condition);
    }

    /** * 获取所有体重数据 * @return List<Weight> */
    public static List<Weight> getWeights(String owner) {
        if (TextUtils.isEmpty(owner)) {
            return null;
        }
        WeightDao dao = new WeightDao(context);
        Map<String, String> condition = new HashMap<String, String>();
        // Weights are keyed by owner in the _name column; an empty owner returns null above.
        condition.put("_name", owner);
        List<Weight> weights = dao.query(condition);
        return weights;
    }

    public static List<BabyPlanRecord> getBabyPlanRecordsByType(String phone, int type) {
        BabyPlanRecordDao dao = new BabyPlanRecordDao(context);
        Map<String, String> condition = new HashMap<String, String>();
        condition.put("_phone", phone);
        // The int type is matched as text, e.g. 3 becomes '3'.
        condition.put("_type", type + "");
        List<BabyPlanRecord> list = dao.query(condition);
        return list;
    }

    /** * 更新一条消息 * @param message */
    public static void updateTalkMessage(TalkMessage message) {
        if (message != null) {
            TalkMessageDao dao = new TalkMessageDao(context);
            dao.updateMessage(message);
        }
    }

    /** * 保存所有 * @param notifications */
    public static void saveBabyPlanNotifications(List<BabyPlanNotification> notifications) {
        for (BabyPlanNotification notification : notifications) {
            BabyPlanNotificationDao dao = new BabyPlanNotificationDao(context);
            // notifications must not be null. Each one is inserted separately, through a new DAO
            // per element.
            dao.insert(notification);
        }
    }

    /**
     * 更新体检记录数据
     * @param child
     * @return
     */
    public static boolean updateCheckRecordChild(CheckRecordChild child) {
        boolean updated = false;
        CheckRecordChildDao dao = new CheckRecordChildDao(context);
        ContentValues values = new ContentValues();
        // Only _projectvalue is rewritten, with the value turned into text by concatenation.
        values.put("_projectvalue", child.getProjectvalue() + "");
        QueryCondition condition = new QueryCondition();
        // Rows are matched on both the parent id and the child's own id.
        condition.where = "_pid=? AND _id=?";
        condition.args = new String[] {
            child.getPid(), child.getId()
        };
        try {
            dao.updateByCondition(values, condition);
            // true only means the DAO call did not throw. The number of matched rows is not
            // checked, so a missing row still yields true.
            updated = true;
        } catch (Exception e) {
            e.printStackTrace();
            updated = false;
        }
        return updated;
    }

    /** * 获取医生列表 * @return */
    public static List<ContactInfo> getDoctorContacts() {
        ContactInfoDao dao = new ContactInfoDao(context);
        String phone = shared.getString("USERPHONE", null);
        Map<String, String> condition = new HashMap<String, String>();
        condition.put("_phone", phone);
        // Same owner lookup as getFriendContacts, but type 'doctor' selects doctor contacts.
        condition.put("_type", "doctor");
        return dao.query(condition);
    }

    /** * 分周查询所有体重 * @return List<Weight> */
    public static List<Weight> getWeeklyWeights(String owner) {
        if (TextUtils.isEmpty(owner)) {
            return null;
        }
        // The inner query takes the owner's weights newest first, and the outer GROUP BY _week
        // returns one row per distinct week value.
        String sql = "SELECT * FROM (SELECT * FROM Table_" + Weight.class.getSimpleName() + " AS _W " +
                "WHERE _W._name=? ORDER BY _W._date DESC) AS _WW GROUP BY _WW._week;";
        WeightDao weightDao = new WeightDao(context);
        List<Weight> weights = weightDao.queryRaw(sql, new String[] {
            owner
        });
        return weights;
    }

    /** * 分页查询每日推送 * @param phone
     * @param page
     * @return */
    public static List<BabyPlanNotification> getBabyPlanNotifications(String phone, int page) {
        BabyPlanNotificationDao dao = new BabyPlanNotificationDao(context);
        Map<String, String> condition = new HashMap<String, String>();
        condition.put("_phone", phone);
        // The page number is matched against _stage, e.g. page 2 selects the notifications whose
        // stage is '2'.
        condition.put("_stage", page + "");
        return dao.query(condition);
    }

    /** * 替换消息id * @param newId 新id * @param oldId 原id */
    public static void replaceMessageId(String newId, String oldId) {
        // Both ids must be non-empty; otherwise nothing is changed.
        if (!TextUtils.isEmpty(newId) && !TextUtils.isEmpty(oldId)) {
            TalkMessageDao dao = new TalkMessageDao(context);
            dao.replaceId(newId, oldId);
        }
    }

    /** * 删除会话中所有消息 * @param owner 消息所有者 * @param friendId 好友 * @return 删除消息数量 */
    public static int deleteMessages(String owner, String friendId) {
        // Logged before the empty check, so rejected calls also appear in the log.
        Logger.logToLogcat("清理消息:" + owner + "/" + friendId);
        if (TextUtils.isEmpty(friendId) || TextUtils.isEmpty(owner)) {
            return 0;
        } else {
            TalkMessageDao dao = new TalkMessageDao(context);
            int success = dao.deleteConversation(owner, friendId);
            return success;
        }
    }

    /** * 获取公共联系人 * @return */
    public static List<ContactInfo> getPublicContacts() {
        ContactInfoDao dao = new ContactInfoDao(context);
        String phone = shared.getString("USERPHONE", null);
        Map<String, String> condition = new HashMap<String, String>();
        condition.put("_phone", phone);
        condition.put("_type", "public");
        return dao.query(condition);
    }

    /** * 删除体重数据 * @param timeStamp 时间戳 * @return boolean */
    public static boolean deleteWeight(String timeStamp) {
        if (TextUtils.isEmpty(timeStamp)) {
            return false;
        } else {
            WeightDao dao = new WeightDao(context);
            // The timestamp serves as the row id. The method returns true when at least one row
            // was deleted.
            int count = dao.deleteById(timeStamp);
            if (count > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /** * 获取指定子项体检数据 * @param id * @param pid * @return */
    public static CheckRecordChild getCheckRecordChild(String id, String pid) {
        CheckRecordChildDao dao = new CheckRecordChildDao(context);
        Map<String, String> condition = new HashMap<String, String>();
        condition.put("_pid", pid);
        condition.put("_id", id);
        List<CheckRecordChild> result = dao.query(condition);
        // Returns the first match for the pid and id pair, or null when there is none.
        return Util.isEmptyCollection(result) ? null : result.get(0);
    }

    /** * 是否有公共联系人 * @return */
    public static boolean hasPublicContacts() {
        // Reuses the public-contact query, so it also depends on USERPHONE.
        List<ContactInfo> contacts = getPublicContacts();
        return contacts != null && contacts.size() > 0;
    }

    /** * 删除心率数据 * @param time * @return 删除成功 */
    public static boolean deleteHeartRate(String time) {
        if (TextUtils.isEmpty(time)) {
            return false;
        } else {
            HeartRateDao dao = new HeartRateDao(context);
            // The time string serves as the row id. The method returns true when at least one row
            // was deleted.
            int count = dao.deleteById(time);
            if (count > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /** * 获取待审核记录 * @return */
    public static List<FriendshipMessage> getFriendshipMessages() {
        FriendshipMessageDao dao = new FriendshipMessageDao(context);
        String phone = shared.getString("USERPHONE", null);
        Map<String, String> condition = new HashMap<String, String>();
        // Selects messages addressed to the current user's phone, as read from USERPHONE.
        condition.put("_to", phone);
        return dao.query(condition);
    }

    public static void markSendFailed(String messageId) {
        TalkMessageDao dao = new TalkMessageDao(context);
        // No empty check here: messageId goes to the DAO as is.
        dao.markSendFailed(messageId);
    }

    /** * 删除某子项下所有数据 * @param currentSubId * @param currentPid */
    public static void deleteCheckRecordChildren(String currentSubId, String currentPid) {
        CheckRecordChildDao dao = new CheckRecordChildDao(context);
        QueryCondition condition = new QueryCondition();
        // 删除子项id为传入id,并且父项id为传入pid的项
        String where = "_subid =? AND _pid=?";
        String[] args = new String[] {
            currentSubId, currentPid
        };
        condition.where = where;
        condition.args = args;
        // Logs the where clause and its arguments before the delete runs.
        Util.logObject(condition);
        dao.deleteByCondition(condition);
    }

    /** * 统计待验证记录数量 * @return */
    public static int countFriendshipMessages() {
        FriendshipMessageDao dao = new FriendshipMessageDao(context);
        String phone = shared.getString("USERPHONE", null);
        Map<String, String> condition = new HashMap<String, String>();
        condition.put("_to", phone);
        List<FriendshipMessage> result = dao.query(condition);
        if (result != null) {
            // Each pending message is logged before counting; a null result counts as 0.
            for (FriendshipMessage friendshipMessage : result) {
                Util.logObject(friendshipMessage);
            }
            return result.size();
        }
        return 0;
    }

    /** * 获取每日提醒 * @param id * @param phone * @return */
    public static BabyPlanNotification getBabyPlanNotification(String id, String phone) {
        BabyPlanNotificationDao dao = new BabyPlanNotificationDao(context);
        Map<String, String> condition = new HashMap<String, String>();
        condition.put("_id", id);
        // Concatenating with an empty string turns a null phone into the text 'null' rather than
        // passing null.
        condition.put("_phone", "" + phone);
        List<BabyPlanNotification> list = dao.query(condition);
        return (list != null && list.size() > 0) ? list.get(0) : null;
    }

    /** * 获取消息
     * @param message_id
     * @return */
    public static TalkMessage getTalkMessage(String message_id) {
        if (TextUtils.isEmpty(message_id)) {
            return null;
        } else {
            TalkMessageDao dao = new TalkMessageDao(context);
            // The result of getById is cast to TalkMessage; an empty id returns null before any
            // lookup.
            return (TalkMessage) dao.getById(message_id);
        }
    }

    /** * 删除所有消息 * @param message_id * @return */
    public static int deleteAllMessages(String message_id) {
        if (TextUtils.isEmpty(message_id)) {
            return 0;
        } else {
            TalkMessageDao dao = new TalkMessageDao(context);
            // Passes the value to the DAO's deleteByUser and returns the count it reports.
            return dao.deleteByUser(message_id);
        }
    }

    /** * 获取所有项目数据 * @return */
    public static List<CheckEntity> getCheckEntities() {
        CheckEntityDao dao = new CheckEntityDao(context);
        Map<String, String> condition = new HashMap<String, String>();
        // Only check entities whose _level is '0' are returned.
        condition.put("_level", "0");
        return dao.query(condition);
    }

    /** * 获取指定类型记录 * @param flag 体检类别 * @return */
    private static List<CheckRecordGroup> getCheckRecordGroups(String userid, String flag) {
        // Shared by the three visit-type getters below; the flag string selects firstvisit,
        // secondvisit or homeself groups for one user.
        List<CheckRecordGroup> result = null;
        CheckRecordGroupDao dao = new CheckRecordGroupDao(context);
        Map<String, String> condition = new HashMap<String, String>();
        condition.put("_userid", userid);
        condition.put("_flag", flag);
        result = dao.query(condition);
        return result;
    }

    /** * 按手机号获取好友
     * @return */
    public static ContactInfo getFriendContact(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            Logger.logToLogcat("查询是否在我的好友列表中，id:" + phone);
            // The lookup is scoped to the current owner taken from USERPHONE.
            String owner = shared.getString("USERPHONE", null);
            ContactInfoDao dao = new ContactInfoDao(context);
            ContactInfo contact = dao.findContact(phone, owner);
            return contact;
        } else {
            return null;
        }
    }

    /** * 根据电话查询联系人 * @param phone * @return */
    public static List<ContactInfo> getContactsByPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return null;
        } else {
            ContactInfoDao dao = new ContactInfoDao(context);
            // The phone is handed to the DAO's searchContacts; an empty phone returns null.
            return dao.searchContacts(phone);
        }
    }

    /** * 根据voip账号获取联系人
     * @param voipAccount
     * @return */
    public static ContactInfo getContactByVoipAccount(String voipAccount) {
        String userphone = shared.getString("USERPHONE", null);
        // USERPHONE is read before this check, so a missing or blank owner also returns null.
        if (Util.isBlankOrNullString(voipAccount) || Util.isBlankOrNullString(userphone)) {
            return null;
        }
        ContactInfoDao dao = new ContactInfoDao(context);
        Map<String, String> condition = new HashMap<String, String>();
        condition.put("_phone", userphone);
        condition.put("_voipAccount", voipAccount);
        List<ContactInfo> result = dao.query(condition);
        // Returns the first contact with this voip account under the current owner, or null.
        return Util.isEmptyCollection(result) ? null : result.get(0);
    }

    /** * 按电话获取联系人 * @param phone * @return */
    public static ContactInfo getContact(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            String owner = shared.getString("USERPHONE", null);
            ContactInfoDao dao = new ContactInfoDao(context);
            // Scoped to the current owner from USERPHONE; the DAO's findContactOrNull supplies the
            // result.
            return dao.findContactOrNull(phone, owner);
        } else {
            return null;
        }
    }

    /** * 删除联系人 * @param id 联系人主键 * @return 删除数量 */
    public static int deleteContactById(String id) {
        if (TextUtils.isEmpty(id)) {
            return 0;
        } else {
            ContactInfoDao dao = new ContactInfoDao(context);
            // Deletes by primary key and returns the DAO's count; an empty id returns 0.
            return dao.deleteById(id);
        }
    }

    /** * 删除联系人 * @param phone 联系人id * @return 删除数量 */
    public static int deleteContact(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return 0;
        } else {
            String owner = shared.getString("USERPHONE", null);
            ContactInfoDao dao = new ContactInfoDao(context);
            // 查询联系人
            ContactInfo info = dao.findContactOrNull(phone, owner);
            if (info != null) {
                // 清除最近联系人中该联系人
                deleteRecentContact(info.getId());
            }
            // 刷新最近联系人列表
            context.sendBroadcast(new Intent("com.bm.action.recentcontact.refresh"));
            // Returns the DAO's delete count for this phone under the current owner.
            return dao.deleteContact(phone, owner);
        }
    }

    /** * 获取第一首诊医生 * @param owner * @return */
    public static ContactInfo getFirstDoctor(String owner) {
        ContactInfoDao dao = new ContactInfoDao(context);
        Map<String, String> condition = new HashMap<String, String>();
        condition.put("_phone", owner);
        // Unlike the other contact lists, the owner here is the argument, not USERPHONE. The first
        // 'firstdoctor' contact is returned, or null when there is none.
        condition.put("_type", "firstdoctor");
        List<ContactInfo> list = dao.query(condition);
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /** * 是否有首诊医生 * @param owner * @return */
    public static boolean hasFirstDoctor(String owner) {
        // Delegates to getFirstDoctor, so it runs the same query.
        return getFirstDoctor(owner) != null;
    }

    /** * 按时间戳删除信息
     * @param timeString
     * @return */
    public static int deleteFriendshipMessage(String timeString) {
        if (TextUtils.isEmpty(timeString)) {
            return 0;
        } else {
            FriendshipMessageDao dao = new FriendshipMessageDao(context);
            // The timestamp string serves as the row id; an empty one returns 0.
            return dao.deleteById(timeString);
        }
    }

    /** * 删除最近联系人记录 * @param id 联系人主键 * @return */
    public static int deleteRecentContact(String id) {
        if (TextUtils.isEmpty(id)) {
            return 0;
        } else {
            RecentContactDao dao = new RecentContactDao(context);
            // A RecentContact carrying only the contact id as cid is handed to the DAO's delete.
            RecentContact record = new RecentContact();
            record.setCid(id);
            return dao.delete(record);
        }
    }

    /** * 删除最近联系人
     * @param owner */
    public static void clearRecentContacts(String owner) {
        // Logged before the empty check, so rejected calls also appear in the log.
        Logger.logVerbose("LocalDataManager", "清理最近联系人:" + owner, 3);
        if (TextUtils.isEmpty(owner)) {
            return;
        }
        RecentContactDao dao = new RecentContactDao(context);
        dao.deleteByOwner(owner);
    }

    /** * 获取心率 * @param owner 所有者 * @return */
    public static List<HeartRate> getHeartRates(String owner) {
        if (TextUtils.isEmpty(owner)) {
            return null;
        }
        HeartRateDao heartRateDao = new HeartRateDao(context);
        Map<String, String> condition = new HashMap<String, String>();
        // Heart rates are keyed by the _owner column; an empty owner returns null above.
        condition.put("_owner", owner);
        List<HeartRate> rates = heartRateDao.query(condition);
        return rates;
    }

    /** * 根据id集合获取项目数据 * @param ids * @return */
    public static List<CheckEntity> getCheckEntitiesByIds(String ids) {
        if (!TextUtils.isEmpty(ids)) {
            String[] idArray = ids.split(",");
            CheckEntityDao dao = new CheckEntityDao(context);
            QueryCondition condition = new QueryCondition();
            StringBuffer buffer = new StringBuffer();
            for (String id : idArray) {
                // Adds one placeholder per id, e.g. '3,7,9' gives '_id in (?,?,?)' with '3', '7'
                // and '9' bound in order. The pieces are bound as split, so spaces around the
                // commas stay in the arguments.
                buffer.append("?,");
            }
            // 删除末尾","
            buffer.delete(buffer.length() - 1, buffer.length());
            String where = "_id in (" + buffer.toString() + ")";
            condition.where = where;
            condition.args = idArray;
            return dao.queryByCondition(condition);
        } else {
            return null;
        }
    }

    /** * 获取首访（firstvisit）体检记录 * @return */
    public static List<CheckRecordGroup> getFirstVisitRecords(String userid) {
        // Passes the 'firstvisit' flag to the shared helper.
        return getCheckRecordGroups(userid, "firstvisit");
    }

    /** * 获取复访（secondvisit）体检记录 * @return */
    public static List<CheckRecordGroup> getSecondVisitRecords(String userid) {
        // Passes the 'secondvisit' flag to the shared helper.
        return getCheckRecordGroups(userid, "secondvisit");
    }

    /** * 获取自测（homeself）体检记录 * @return */
    public static List<CheckRecordGroup> getHomeSelfRecords(String userid) {
        // Passes the 'homeself' flag to the shared helper.
        return getCheckRecordGroups(userid, "homeself");
    }

    /** * 是否有首访记录 * @param userid * @return */
    public static boolean hasFirstVisitRecords(String userid) {
        List<CheckRecordGroup> result = getFirstVisitRecords(userid);
        // true when at least one first-visit group exists; a null list counts as none.
        return result != null && result.size() > 0;
    }

    /**
     * 查询体检记录子项
     * @param pid
     * @return
     */
    public static List<CheckRecordChild> getCheckRecordChildren(String pid) {
        CheckRecordChildDao dao = new CheckRecordChildDao(context);
        Map<String, String> condition = new HashMap<String, String>();
        // Returns every child stored under this parent id.
        condition.put("_pid", pid);
        List<CheckRecordChild> result = dao.query(condition);
        return result;
    }

    /** * 保存联系人 * @param contact */
    public synchronized void saveContact(ContactInfo contact) {
        // The only instance method, so it is reached through getInstance. synchronized locks the
        // singleton, which serializes saveContact calls with each other but not with the static
        // methods.
        if (contact != null) {
            ContactInfoDao dao = new ContactInfoDao(context);
            dao.insert(contact);
        }
    }

}
