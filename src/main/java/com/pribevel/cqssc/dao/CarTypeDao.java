/*
 * Manages the PK10 car-type catalog and the user's chosen subset of it. loadCartype requests the
 * catalog over HTTP, and receive stores the whole response in the database and passes a rebuilt UI
 * model to one callback. Two code sets hold the saved selection and are used to tick items when
 * the model is built. saveSelectCarType filters the stored catalog down to the ticked items, and
 * savedCarTypeBean reads that saved subset back. When nothing has been saved yet, savedCarTypeBean
 * writes a default group of five types.
 */
package com.pribevel.cqssc.dao;

import android.text.TextUtils;

import com.pribevel.cqssc.bean.http.response.CarTypeResponseBean;
import com.pribevel.cqssc.bean.http.response.CarTypeResponseBean.CarTypeInfoBean;
import com.pribevel.cqssc.bean.http.response.ResponseHeadBean;
import com.pribevel.cqssc.bean.ui.UIBaseBean;
import com.pribevel.cqssc.bean.ui.UICarTypeSelectBean;
import com.pribevel.cqssc.database.DBManager;
import com.pribevel.cqssc.database.bean.PK10CarType;
import com.pribevel.cqssc.database.bean.PK10CarTypeSaved;
import com.pribevel.cqssc.http.HttpManager;
import com.pribevel.gsonlibrary.GsonUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>类说明:
 * 车类型系列数据
 * </p>
 */

public class CarTypeDao {
    private static CarTypeDao carTypeDao;
    /**
     * True from the moment a request is sent until receive handles the response.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Type codes and group codes of the saved selection. carTypeBeanByJson ticks an item whose
     * type code is here, and saveSelectCarType rewrites both sets.
     */
    private final HashSet<String> carTypeCodeSelectSet = new HashSet<>();
    private final HashSet<String> carTypeInfoCodeSelectSet = new HashSet<>();
    /**
     * Fills the sets from every item of the saved selection whatever its select flag.
     * savedCarTypeBean first writes the default when nothing is saved.
     */
    private CarTypeDao() {
        EventBus.getDefault().register(this);
        if (carTypeCodeSelectSet.isEmpty()) {
            CarTypeBean carTypeBean = savedCarTypeBean();
            for (List<UICarTypeSelectBean> baseBean : carTypeBean.baseBeans) {
                for (UICarTypeSelectBean carTypeSelectBean : baseBean) {
                    carTypeCodeSelectSet.add(carTypeSelectBean.getCarTypeCode());
                    carTypeInfoCodeSelectSet.add(carTypeSelectBean.getCarTypeInfoCode());
                }
            }
        }
    }

    public static CarTypeDao getInstance() {
        if (carTypeDao == null) {
            synchronized (CarTypeDao.class) {
                if (carTypeDao == null) {
                    carTypeDao = new CarTypeDao();
                }
            }
        }

        return carTypeDao;
    }
    /**
     * Builds the model from the full catalog stored by receive. With no stored catalog it returns
     * empty heads and baseBeans. It shares the instance lock with saveSelectCarType, so it does
     * not read the sets while that method rewrites them.
     */
    public synchronized CarTypeBean carTypeBean() {
        PK10CarType pk10CarType = DBManager.getInstance().queryCarType();
        String json = pk10CarType == null ? "" : pk10CarType.getCarType();
        return carTypeBeanByJson(json);
    }

    /**
     * The two lists run in parallel: heads.get(i) is the title of the column baseBeans.get(i).
     */
    public class CarTypeBean {
        public List<String> heads;
        public List<List<UICarTypeSelectBean>> baseBeans;
    }

    /**
     * Adds one head and one column per group, in the order of the data list. A null or empty json
     * leaves both lists empty.
     */
    private CarTypeBean carTypeBeanByJson(String json) {
        CarTypeBean carTypeBean = new CarTypeBean();
        List<List<UICarTypeSelectBean>> resultList = new ArrayList<>();
        List<String> heads = new ArrayList<>();

        carTypeBean.heads = heads;
        carTypeBean.baseBeans = resultList;

        if (!TextUtils.isEmpty(json)) {
            CarTypeResponseBean carTypeResponseBean = GsonUtil.gson().fromJson(json, CarTypeResponseBean.class);

            for (CarTypeInfoBean carTypeInfoBean : carTypeResponseBean.getData()) {
                heads.add(carTypeInfoBean.getCarTypeInfoName());//表头
                List<UICarTypeSelectBean> baseBeans = new ArrayList<>();//车类型
                for (CarTypeInfoBean.CarTypeBean carType : carTypeInfoBean.getCarTypes()) {
                    UICarTypeSelectBean uibean = new UICarTypeSelectBean();//ui数据
                    uibean.setCarTypeCode(carType.getCarTypeCode());
                    uibean.setCarTypeInfoCode(carType.getCarTypeInfoCode());
                    uibean.setTitle(carType.getCarTypeName());
                    uibean.setSelect(carTypeCodeSelectSet.contains(carType.getCarTypeCode()));
                    baseBeans.add(uibean);
                }
                resultList.add(baseBeans);//每列装配好
            }
        }

        return carTypeBean;
    }

    //点了保存
    public synchronized int saveSelectCarType(ArrayList<List<? extends UIBaseBean>> baseBeans) {
        // The first pass only looks for any ticked item. With none, it returns 0 and leaves the
        // sets and the database as they were. Each item is cast to UICarTypeSelectBean, so any
        // other element type throws ClassCastException.
        boolean checkSelect = false;
        int selectCount = 0;
        for (List<? extends UIBaseBean> baseBeanList : baseBeans) {
            for (UIBaseBean baseBean : baseBeanList) {
                UICarTypeSelectBean carTypeSelectBean = (UICarTypeSelectBean) baseBean;
                if (carTypeSelectBean.isSelect()) {
                    checkSelect = true;
                    break;
                }
            }

            if (checkSelect) {
                break;
            }
        }

        if (!checkSelect) {//没一个选中的就不管了
            return 0;
        }


        // With no stored catalog nothing is filtered and 0 is returned, with the sets unchanged.
        PK10CarType pk10CarType = DBManager.getInstance().queryCarType();

        if (pk10CarType != null) {
            //获取全部车类型了！！！！
            CarTypeResponseBean carTypeResponseBean = GsonUtil.gson().fromJson(pk10CarType.getCarType(), CarTypeResponseBean.class);
            // The sets are replaced as soon as a catalog exists, even if the filter below keeps
            // nothing and no save happens.
            carTypeCodeSelectSet.clear();
            carTypeInfoCodeSelectSet.clear();
            for (List<? extends UIBaseBean> baseBeanList : baseBeans) {
                for (UIBaseBean baseBean : baseBeanList) {
                    UICarTypeSelectBean carTypeSelectBean = (UICarTypeSelectBean) baseBean;
                    if (carTypeSelectBean.isSelect()) {
                        carTypeCodeSelectSet.add(carTypeSelectBean.getCarTypeCode());
                        carTypeInfoCodeSelectSet.add(carTypeSelectBean.getCarTypeInfoCode());
                    }
                }
            }
            // Keeps a group when its code is selected, and within it only the types whose code is
            // selected. For example, ticking types 11001 and 11003 of group 11000 keeps that group
            // with those two types, and selectCount becomes 2.
            CarTypeResponseBean selectCarTypeBean = new CarTypeResponseBean();
            selectCarTypeBean.setHead(carTypeResponseBean.getHead());
            List<CarTypeInfoBean> selectedCarTypeInfoBeans = new ArrayList<>();
            selectCarTypeBean.setData(selectedCarTypeInfoBeans);
            for (CarTypeInfoBean carTypeInfoBean : carTypeResponseBean.getData()) {
                if (carTypeInfoCodeSelectSet.contains(carTypeInfoBean.getCarTypeInfoCode())) {
                    CarTypeInfoBean selectCarTypeInfoBean = new CarTypeInfoBean();

                    selectCarTypeInfoBean.setVip(carTypeInfoBean.isVip());
                    selectCarTypeInfoBean.setCarTypeInfoName(carTypeInfoBean.getCarTypeInfoName());
                    selectCarTypeInfoBean.setCarTypeInfoCode(carTypeInfoBean.getCarTypeInfoCode());

                    List<CarTypeInfoBean.CarTypeBean> selectedCarTypeBeans = new ArrayList<>();//车类型
                    selectCarTypeInfoBean.setCarTypes(selectedCarTypeBeans);
                    for (CarTypeInfoBean.CarTypeBean carTypeBean : carTypeInfoBean.getCarTypes()) {
                        if (carTypeCodeSelectSet.contains(carTypeBean.getCarTypeCode())) {
                            selectedCarTypeBeans.add(carTypeBean);
                            selectCount ++;
                        }
                    }

                    selectedCarTypeInfoBeans.add(selectCarTypeInfoBean);
                }

            }

            // The saved selection is overwritten only when at least one type matched. The return
            // value is the number of types kept.
            if (selectCount > 0) {
                DBManager.getInstance().deleteCarTypeSaved();
                DBManager.getInstance().addCarTypeSaved(new PK10CarTypeSaved(GsonUtil.gson().toJson(selectCarTypeBean)));
            }
        }

        return selectCount;
    }

    /**
     * Returns the saved selection. If none is stored, or its text is empty, it first builds and
     * stores a default selection.
     */
    public CarTypeBean savedCarTypeBean() {
        String carTypeStr = "";

        PK10CarTypeSaved pk10CarTypeSaved = DBManager.getInstance().queryCarTypeSaved();

        if (pk10CarTypeSaved != null && !TextUtils.isEmpty(pk10CarTypeSaved.getCarType())) {
            carTypeStr = pk10CarTypeSaved.getCarType();

        } else {
            // The default is a single group "11000" with five types and result code "0". It is
            // stored so that later calls read it back instead of rebuilding it.
            CarTypeResponseBean carTypeResponseBean = new CarTypeResponseBean();
            carTypeResponseBean.setHead(new ResponseHeadBean());
            carTypeResponseBean.getHead().setResultCode("0");
            List<CarTypeInfoBean> carTypeInfoBeans = new ArrayList<>();
            carTypeResponseBean.setData(carTypeInfoBeans);

            CarTypeInfoBean carTypeInfoBean = new CarTypeInfoBean();
            carTypeInfoBean.setCarTypeInfoCode("11000");
            carTypeInfoBean.setCarTypeInfoName("定位系列");
            carTypeInfoBean.setVip(false);
            List<CarTypeInfoBean.CarTypeBean> carTypes = new ArrayList<>();

            for (int i = 0; i < 5; i++) {
                CarTypeInfoBean.CarTypeBean carTypeBean = new CarTypeInfoBean.CarTypeBean();
                carTypeBean.setCarTypeInfoCode("11000");
                // For example, i = 0 gives code "11001" named "定码 " + dingmaName(0), and i = 4
                // gives "11005".
                carTypeBean.setCarTypeCode("" + (11000 + i + 1));
                carTypeBean.setCarTypeName("定码 " + dingmaName(i));
                carTypes.add(carTypeBean);
            }

            carTypeInfoBean.setCarTypes(carTypes);

            carTypeInfoBeans.add(carTypeInfoBean);

            carTypeStr = GsonUtil.gson().toJson(carTypeResponseBean);

            DBManager.getInstance().deleteCarTypeSaved();
            DBManager.getInstance().addCarTypeSaved(new PK10CarTypeSaved(carTypeStr));
        }

        return carTypeBeanByJson(carTypeStr);
    }

    /**
     * Holds a single listener. It is volatile so that a listener set on one thread is seen by
     * receive on the EventBus background thread.
     */
    private volatile CarTypeCallback carTypeCallback;

    //向网络发送请求
    public void loadCartype() {
        // Skips the request while one is outstanding. receive() clears loading.
        if (!loading.get()) {
            loading.set(true);
            // Sends an empty JSON object as the request body. The answer arrives through receive.
            HttpManager.instance().CarType("{}");
        }
    }

    /**
     * Replaces any previous listener, and null stops notifications. Returns this so the call can
     * be chained.
     */
    public CarTypeDao setCarTypeCallback(CarTypeCallback carTypeCallback) {
        this.carTypeCallback = carTypeCallback;
        return this;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void receive(CarTypeResponseBean carTypeResponseBean) {
        // Cleared first, so any response, success or error, lets the next loadCartype send again.
        loading.set(false);
        if (carTypeResponseBean.getHead() != null && "0".equals(carTypeResponseBean.getHead().getResultCode())) {
            // Replaces the stored catalog with the whole response. carTypeBean then rebuilds the
            // model from it, ticked from the current sets.
            DBManager.getInstance().deleteCarType();
            PK10CarType pk10CarType = new PK10CarType();
            pk10CarType.setCarType(GsonUtil.gson().toJson(carTypeResponseBean));
            DBManager.getInstance().addCarType(pk10CarType);

            if (carTypeCallback != null) {
                carTypeCallback.carTypeRefresh(carTypeBean());
            }
        } else if (carTypeResponseBean.getHead() != null) {
            if (carTypeCallback != null) {
                carTypeCallback.carTypeError(carTypeResponseBean.getHead().getResultCode(), carTypeResponseBean.getHead().getResultMsg());
            }
        } else {
            // A missing head is reported as code "-1" with a fixed message.
            if (carTypeCallback != null) {
                carTypeCallback.carTypeError("-1", "网络错误");
            }
        }
    }
    /**
     * Maps i % 5 to one of five position names, for example 0 to "万位" and 4 to "个位".
     * savedCarTypeBean passes 0 to 4.
     */
    private String dingmaName(int i) {
        String result = "";
        switch (i % 5) {
            case 0:
                result = "万位";
                break;
            case 1:
                result = "千位";
                break;
            case 2:
                result = "百位";
                break;
            case 3:
                result = "十位";
                break;
            case 4:
                result = "个位";
        }
        return result;
    }
    /**
     * Both methods are called from receive on the EventBus background thread.
     */
    public interface CarTypeCallback {
        void carTypeRefresh(CarTypeBean carTypeBeans);
        void carTypeError(String responseCode, String responseMsg);
    }

    /**
     * Removes the EventBus subscription made in the constructor if the instance is ever collected.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        EventBus.getDefault().unregister(this);
    }
}
