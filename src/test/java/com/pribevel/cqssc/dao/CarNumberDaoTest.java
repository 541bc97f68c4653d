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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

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
    public void aWindowIsRightAtItsFirstDrawWhoseValueIsPredicted() throws Exception {
        // 定码 万位: the 万位
        assertFirstHits("11000", "11001", cars -> Arrays.asList(cars[0]));
        // 不定位 前二: either digit of 万千, so a window often holds more than one such draw
        assertFirstHits("11100", "11101", cars -> Arrays.asList(cars[0], cars[1]));
        // 极值 前四最大, a variant of the later ranges, judged as included: the largest of 万千百十
        assertFirstHits("13500", "13511", cars -> Arrays.asList(Collections.max(Arrays.asList(cars).subList(0, 4))));
    }

    /** Each full window of the plan is 中 when one of its draws gives a predicted value, and names the first such draw. */
    private static void assertFirstHits(String carTypeInfoCode, String carTypeCode, Function<String[], List<String>> values) throws Exception {
        List<UIPlanContentBean> contents = contents(carTypeInfoCode, carTypeCode);
        Map<String, String[]> draws = draws(carTypeInfoCode, carTypeCode);
        int checked = 0;
        for (UIPlanContentBean content : contents) {
            if (!content.isCompile()) {
                continue;
            }
            List<String> predicted = Arrays.asList(content.getYuceCars().split(" "));
            String[] fromTo = content.getFromToTerm().split("-");
            String hit = null;
            for (int term = Integer.parseInt(fromTo[0]); term <= Integer.parseInt(fromTo[1]) && hit == null; term++) {
                String suffix = String.format("%03d", term);
                hit = !Collections.disjoint(predicted, values.apply(draws.get(suffix))) ? suffix : null;
            }
            assertEquals(carTypeCode + " " + content.getFromToTerm(), hit != null, content.isRight());
            if (hit != null) {
                assertEquals(carTypeCode + " " + content.getFromToTerm(), hit, content.getRightTerm());
            }
            checked++;
        }
        assertTrue(checked > 0);
    }

    @Test
    public void aOneTermKillPlanHitsWhenTheDrawIsNotPredicted() throws Exception {
        MyApplication.setSelectGongshi(new Gongshi("11000", "11011").setYuceNumber(2).setJihuaNumber(1));
        List<UIPlanContentBean> contents = contents("11000", "11011");

        // 定码 万位 杀: the running window first, then a window per drawn term, 中 when its 万位 is not predicted
        Map<String, String[]> draws = draws("11000", "11011");
        assertFalse(contents.get(0).isCompile());
        assertEquals(draws.size(), contents.size() - 1);
        for (UIPlanContentBean content : contents.subList(1, contents.size())) {
            List<String> predicted = Arrays.asList(content.getYuceCars().split(" "));
            assertEquals(2, predicted.size());
            String term = content.getFromToTerm().split("-")[0];
            assertEquals(term + "-" + term, content.getFromToTerm());
            assertEquals(term, !predicted.contains(draws.get(term)[0]), content.isRight());
        }
    }

    /** The plan contents of a type, loaded from the server as the plan screens load them. */
    private static List<UIPlanContentBean> contents(String carTypeInfoCode, String carTypeCode) throws InterruptedException {
        final LinkedBlockingQueue<List<UIPlanContentBean>> received = new LinkedBlockingQueue<>();
        CarNumberDao dao = CarNumberDao.getInstance();
        dao.registerCarNumberDaoCallback(carTypeInfoCode, carTypeCode, new CarNumberDao.CarNumberDaoCallback() {
            public void onCarNumberReceived(List<UIPlanContentBean> list, String carTypeInfoCode, String carTypeCode) {
                received.add(list);
            }

            public void onCarNumberError(String resultCode, String resultMsg) {
            }
        });
        dao.loadCarNumberIfNeed(carTypeInfoCode, carTypeCode, "");
        List<UIPlanContentBean> contents = received.poll(10, TimeUnit.SECONDS);
        dao.unregisterCarNumberDaoCallback(carTypeInfoCode, carTypeCode);
        return contents;
    }

    /** The five numbers of each drawn term, by the term's last three digits. */
    private static Map<String, String[]> draws(String carTypeInfoCode, String carTypeCode) {
        Map<String, String[]> draws = new HashMap<>();
        for (PK10CarNumber draw : DBManager.getInstance().queryPK10CarNumbers(carTypeInfoCode, carTypeCode)) {
            if (!draw.getTime().isEmpty()) {
                draws.put(draw.getTermnumber().substring(draw.getTermnumber().length() - 3), draw.getCars().split(","));
            }
        }
        return draws;
    }
}
