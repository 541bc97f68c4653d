/*
 * Checks that CarTypeDao.saveSelectCarType saves nothing, returning 0, before the type catalog has
 * been loaded. It also saves nothing after loadCartype has filled the database, when the selection
 * holds 19001. The helpers build the sections the edit screen passes in: 11002 unselected, then
 * each given type selected.
 */
package com.pribevel.cqssc.dao;

import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.bean.ui.UIBaseBean;
import com.pribevel.cqssc.bean.ui.UICarTypeSelectBean;
import com.pribevel.cqssc.database.DBManager;
import com.pribevel.cqssc.ui.LoggedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CarTypeDaoTest {

    @Test
    public void nothingIsSavedWithoutTheCatalogOrForAnUnknownType() throws Exception {
        MyApplication.setUsernamePassword("cartype", "secret1", "cartype" + System.nanoTime());
        CarTypeDao dao = CarTypeDao.getInstance();
        assertEquals(0, dao.saveSelectCarType(selection("11003")));
        dao.loadCartype();
        // loadCartype finishes in the background; await runs the main looper until the database
        // returns a catalog, and fails after its limit.
        LoggedIn.await(() -> DBManager.getInstance().queryCarType() != null);
        assertEquals(0, dao.saveSelectCarType(selection("19001")));
    }

    /** The edit screen's sections: the given types selected, and 11002 not. */
    private static ArrayList<List<? extends UIBaseBean>> selection(String... carTypeCodes) {
        List<UICarTypeSelectBean> beans = new ArrayList<>();
        beans.add(bean("11002", false));
        for (String carTypeCode : carTypeCodes) {
            beans.add(bean(carTypeCode, true));
        }
        ArrayList<List<? extends UIBaseBean>> sections = new ArrayList<>();
        sections.add(beans);
        return sections;
    }

    private static UICarTypeSelectBean bean(String carTypeCode, boolean select) {
        UICarTypeSelectBean bean = new UICarTypeSelectBean();
        bean.setCarTypeCode(carTypeCode);
        // The info code is the first three digits followed by 00: 11003 gives 11000, and 19001
        // gives 19000.
        bean.setCarTypeInfoCode(carTypeCode.substring(0, 3) + "00");
        bean.setSelect(select);
        return bean;
    }
}
