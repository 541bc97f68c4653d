/*
 * Checks the formula settings that MyApplication.selectGongshi returns. For a type never saved,
 * the prediction count, plan cycle and their maxima take defaults that depend on plan and variant.
 * A Gongshi saved with setSelectGongshi is returned with its own counts, for its own type code
 * only.
 */
package com.pribevel.cqssc.application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void formulaNumbersDefaultPerPlanAndKeepWhatWasSaved() {
        // A third argument new on every run, so that formulas saved by earlier runs do not change
        // the defaults checked below.
        MyApplication.setUsernamePassword("gongshi", "secret1", "gongshi" + System.nanoTime());
        // prediction count, plan cycle, their maxima
        assertGongshi("11000", "11001", 4, 3, 9, 10);
        assertGongshi("11900", "11901", 1, 3, 1, 10);
        // 余数: odd variants take the remainder by 4, even ones by 5
        assertGongshi("13200", "13201", 2, 3, 3, 10);
        assertGongshi("13200", "13212", 3, 3, 4, 10);
        // 和尾余数: the remainder by 3, 4 or 5 in turn
        assertGongshi("13300", "13301", 2, 3, 2, 10);
        assertGongshi("13300", "13302", 3, 3, 3, 10);
        assertGongshi("13300", "13333", 4, 3, 4, 10);

        MyApplication.setSelectGongshi(new Gongshi("11000", "11001").setYuceNumber(6).setJihuaNumber(5));
        assertGongshi("11000", "11001", 6, 5, 9, 10);
        // 11002 shares the info code 11000 but was never saved, so it still gets the defaults:
        // saved counts are kept per type code.
        assertGongshi("11000", "11002", 4, 3, 9, 10);
    }

    private static void assertGongshi(String carTypeInfoCode, String carTypeCode, int... numbers) {
        Gongshi gongshi = MyApplication.selectGongshi(carTypeInfoCode, carTypeCode);
        // The type code is the failure message. Comparing the arrays as strings shows all four
        // numbers when any one of them differs.
        assertEquals(carTypeCode, Arrays.toString(numbers), Arrays.toString(new int[]{gongshi.getYuceNumber(),
                gongshi.getJihuaNumber(), gongshi.getMaxYuceNumber(), gongshi.getMaxJihuaNumber()}));
    }
}
