/*
 * Exercises the local store through DAOs and LocalDataManager's static queries against the
 * Robolectric database. The tests cover round trips of stored fields, the sent flag that
 * loadUnsent filters on, and contact and baby-plan lookups. Before each test, setUp creates the
 * manager instance and writes USERPHONE into the USERSHARE preferences.
 */
package com.bm.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bm.AppTestRunner;
import com.bm.data.dao.CheckRecordChildDao;
import com.bm.data.dao.TalkMessageDao;
import com.bm.data.dao.WeightDao;
import com.bm.data.entity.BabyPlanRecord;
import com.bm.data.entity.CheckRecordChild;
import com.bm.data.entity.ContactInfo;
import com.bm.data.entity.TalkMessage;
import com.bm.data.entity.Weight;
import com.bm.data.entity.ui.MessageType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(AppTestRunner.class)
public class LocalDataTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The returned instance is discarded; the call only initialises the manager before the
        // tests use its static methods.
        LocalDataManager.getInstance(context);
        context.getSharedPreferences("USERSHARE", Context.MODE_PRIVATE).edit().putString("USERPHONE", "13800000001").commit();
    }

    /**
     * Every child built here has id 12 and differs only in pid and createdate, so the tests tell
     * rows apart by pid.
     */
    private static CheckRecordChild child(String pid, double createdate) {
        CheckRecordChild c = new CheckRecordChild();
        c.setId("12");
        c.setPid(pid);
        c.setSubid("1");
        c.setProjectname("收缩压");
        c.setProjectvalue("120");
        c.setFlag("firstvisitsub");
        c.setCreatedate(createdate);
        return c;
    }

    @Test
    public void entitiesRoundTripThroughDaosAndProviders() {
        Weight w = new Weight();
        w.setId("w1"); w.setName("13800000001"); w.setWeight("55.5"); w.setGrowweigth("0.4"); w.setWeek("20"); w.setDate("2024-05-01");
        new WeightDao(context).insert(w);
        assertEquals("0.4", new WeightDao(context).getById("w1").getGrowweigth());

        TalkMessage m = new TalkMessage();
        m.setId("m1"); m.setFrom("a"); m.setTo("b"); m.setContent("你好"); m.setReaded("false"); m.setSendFlag(-1); m.setType(MessageType.IMAGE); m.setDate("1");
        TalkMessageDao talk = new TalkMessageDao(context);
        talk.insert(m);
        // The enum type is read back from the row just inserted. One unread message from a to b is
        // counted because readed was stored as false.
        assertEquals(MessageType.IMAGE, talk.getById("m1").getType());
        assertEquals(1, talk.countUnreadBetween("a", "b"));

        CheckRecordChildDao childDao = new CheckRecordChildDao(context);
        childDao.insert(child("g1", 1716543210123.0));
        CheckRecordChild back = (CheckRecordChild) childDao.getById("12");
        assertEquals("firstvisitsub", back.getFlag());
        // A delta of 0 demands the exact double, so the thirteen-digit value 1716543210123.0 must
        // come back unchanged from storage.
        assertEquals(1716543210123.0, back.getCreatedate(), 0);
        // The assertion fixes the size of the list getCheckEntities returns at 3.
        assertEquals(3, LocalDataManager.getCheckEntities().size());
    }

    @Test
    public void markingSentChangesOnlyItsOwnRow() {
        CheckRecordChildDao dao = new CheckRecordChildDao(context);
        // Two rows share id 12 but have different pids. loadUnsent returning two shows that both
        // are kept as separate rows.
        dao.insert(child("g1", 1));
        dao.insert(child("g2", 2));
        List<CheckRecordChild> unsent = LocalDataManager.loadUnsent(dao);
        assertEquals(2, unsent.size());
        CheckRecordChild first = unsent.get(0);
        first.setSended(true);
        // The row is stored again with sended set to true, after which only the other pid should
        // remain unsent.
        LocalDataManager.insertSilently(dao, first);
        List<CheckRecordChild> left = LocalDataManager.loadUnsent(dao);
        assertEquals(1, left.size());
        // The expected pid is worked out from whichever row loaded first, so the test does not
        // depend on load order.
        assertEquals(first.getPid().equals("g1") ? "g2" : "g1", left.get(0).getPid());
    }

    @Test
    public void contactsAndPlanQueriesKeepTheirRules() {
        ContactInfo doctor = new ContactInfo();
        doctor.setId("d1"); doctor.setUsername("13900000002"); doctor.setRealname("王医生"); doctor.setType("doctor"); doctor.setPhone("13800000001");
        LocalDataManager.getInstance(context).saveContact(doctor);
        assertEquals("d1", LocalDataManager.getFriendContact("13900000002").getId());
        // A search on one character of the real name returns the single saved contact.
        assertEquals(1, LocalDataManager.getContactsByPhone("王").size());

        List<BabyPlanRecord> records = new java.util.ArrayList<BabyPlanRecord>();
        for (int i = 1; i <= 4; i++) {
            BabyPlanRecord r = new BabyPlanRecord();
            r.setId("" + i); r.setName("项目" + i); r.setType(1); r.setPhone("13800000001");
            records.add(r);
        }
        LocalDataManager.saveBabyPlanRecords(records);
        // Four type-1 records are saved for this phone. The assertions fix the result at three
        // pending records, with id 1 first.
        List<BabyPlanRecord> pending = LocalDataManager.getUncheckedBabyPlanRecords("13800000001", 1);
        assertEquals(3, pending.size());
        assertEquals("1", pending.get(0).getId());
    }
}
