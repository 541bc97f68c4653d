package com.pribevel.cqssc.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PublicUtilTest {

    @Test
    public void nextTermCountsToOneHundredTwentyThenStartsTheNextDay() {
        assertEquals("20261217-066", PublicUtil.getNextTerm("20261217-065"));
        assertEquals("20270101-001", PublicUtil.getNextTerm("20261231-120"));
        // the home header's placeholder stays; a term whose day can't be read has no next term
        assertEquals("--", PublicUtil.getNextTerm("--"));
        assertEquals("", PublicUtil.getNextTerm("2026x-001"));
    }
}
