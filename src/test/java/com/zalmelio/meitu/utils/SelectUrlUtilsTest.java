/*
 * Checks that SelectUrlUtils takes the hover URL, falls back to the middle one when hover is empty
 * and to the thumbnail when middle is null, so an empty hover and a null middle both count as
 * missing.
 */
package com.zalmelio.meitu.utils;

import static org.junit.Assert.assertEquals;

import com.zalmelio.meitu.bean.MainListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectUrlUtilsTest {

    @Test
    public void prefersHoverThenMiddleThenThumb() {
        MainListBean bean = new MainListBean();
        bean.setHoverURL("h");
        bean.setMiddleURL("m");
        bean.setThumbURL("t");
        assertEquals("h", SelectUrlUtils.selectUrl(bean));
        bean.setHoverURL("");
        assertEquals("m", SelectUrlUtils.selectUrl(bean));
        bean.setMiddleURL(null);
        assertEquals("t", SelectUrlUtils.selectUrl(bean));
    }
}
