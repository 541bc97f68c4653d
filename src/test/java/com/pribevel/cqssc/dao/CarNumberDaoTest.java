package com.pribevel.cqssc.dao;

import com.pribevel.cqssc.application.Gongshi;
import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.bean.ui.UIPlanContentBean;
import com.pribevel.cqssc.database.DBManager;
import com.pribevel.cqssc.database.bean.PK10CarNumber;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

@RunWith(RobolectricTestRunner.class)
public class CarNumberDaoTest {

    @Before
    public void setUp() {
        // in the first minutes of a day no plan window is full yet
        assumeTrue(LocalTime.now().isAfter(LocalTime.of(0, 20)));
        MyApplication.setUsernamePassword("plan", "secret1", "plan" + System.nanoTime());
    }

    @Test
    public void planContentsSayHitOrMissAsTheDrawsDo() throws Exception {
        List<UIPlanContentBean> contents = contents("11001");

        // 定码 万位: a window is 中 when the 万位 of one of its draws is among the predicted numbers
        Map<String, String> wanwei = wanwei("11001");
        int checked = 0;
        for (UIPlanContentBean content : contents) {
            if (!content.isCompile()) {
                continue;
            }
            List<String> predicted = Arrays.asList(content.getYuceCars().split(" "));
            assertEquals(4, predicted.size());
            String[] fromTo = content.getFromToTerm().split("-");
            String hit = null;
            for (int term = Integer.parseInt(fromTo[0]); term <= Integer.parseInt(fromTo[1]) && hit == null; term++) {
                String suffix = String.format("%03d", term);
                hit = predicted.contains(wanwei.get(suffix)) ? suffix : null;
            }
            assertEquals(content.getFromToTerm(), hit != null, content.isRight());
            if (hit != null) {
                assertEquals(hit, content.getRightTerm());
            }
            checked++;
        }
        assertTrue(checked > 0);
    }

    @Test
    public void aOneTermKillPlanHitsWhenTheDrawIsNotPredicted() throws Exception {
        MyApplication.setSelectGongshi(new Gongshi("11000", "11011").setYuceNumber(2).setJihuaNumber(1));
        List<UIPlanContentBean> contents = contents("11011");

        // 定码 万位 杀: the running window first, then a window per drawn term, 中 when its 万位 is not predicted
        Map<String, String> wanwei = wanwei("11011");
        assertFalse(contents.get(0).isCompile());
        assertEquals(wanwei.size(), contents.size() - 1);
        for (UIPlanContentBean content : contents.subList(1, contents.size())) {
            List<String> predicted = Arrays.asList(content.getYuceCars().split(" "));
            assertEquals(2, predicted.size());
            String term = content.getFromToTerm().split("-")[0];
            assertEquals(term + "-" + term, content.getFromToTerm());
            assertEquals(term, !predicted.contains(wanwei.get(term)), content.isRight());
        }
    }

    /** The plan contents of a 定位 type, loaded from the server as the plan screens load them. */
    private static List<UIPlanContentBean> contents(String carTypeCode) throws InterruptedException {
        final LinkedBlockingQueue<List<UIPlanContentBean>> received = new LinkedBlockingQueue<>();
        CarNumberDao dao = CarNumberDao.getInstance();
        dao.registerCarNumberDaoCallback("11000", carTypeCode, new CarNumberDao.CarNumberDaoCallback() {
            public void onCarNumberReceived(List<UIPlanContentBean> list, String carTypeInfoCode, String carTypeCode) {
                received.add(list);
            }

            public void onCarNumberError(String resultCode, String resultMsg) {
            }
        });
        dao.loadCarNumberIfNeed("11000", carTypeCode, "");
        List<UIPlanContentBean> contents = received.poll(10, TimeUnit.SECONDS);
        dao.unregisterCarNumberDaoCallback("11000", carTypeCode);
        return contents;
    }

    /** The 万位 of each drawn term, by the term's last three digits. */
    private static Map<String, String> wanwei(String carTypeCode) {
        Map<String, String> wanwei = new HashMap<>();
        for (PK10CarNumber draw : DBManager.getInstance().queryPK10CarNumbers("11000", carTypeCode)) {
            if (!draw.getTime().isEmpty()) {
                wanwei.put(draw.getTermnumber().substring(draw.getTermnumber().length() - 3), draw.getCars().split(",")[0]);
            }
        }
        return wanwei;
    }
}
