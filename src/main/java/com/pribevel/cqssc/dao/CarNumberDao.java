/*
 * Keeps a local store of draw records for each lottery key and fetches new records from the server
 * when they are needed. It also turns the stored records into plan-result rows for display. A
 * caller starts with loadCarNumberIfNeed, which checks the newest stored record and the VIP state;
 * loadCarNumber then sends at most one request per key at a time, guarded by loadingMap. The
 * response arrives as an EventBus event in receiveCarTypeNumberResponseBean, which clears the
 * loading flag, rewrites the stored records, builds rows with planContents and pushes them to the
 * per-key callback and to every full callback. planContents cuts the records into windows, and
 * getContents picks a per-play builder that compares one value derived from each record with the
 * predicted numbers to find the hit.
 */
package com.pribevel.cqssc.dao;

import android.text.TextUtils;
import android.util.Log;

import com.pribevel.cqssc.application.Gongshi;
import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.bean.http.response.CarTypeNumberResponseBean;
import com.pribevel.cqssc.bean.ui.UIPlanContentBean;
import com.pribevel.cqssc.database.DBManager;
import com.pribevel.cqssc.database.bean.PK10CarNumber;
import com.pribevel.cqssc.http.HttpManager;
import com.pribevel.cqssc.utils.StringJoiner;
import com.pribevel.cqssc.utils.TimeUtil;
import com.pribevel.gsonlibrary.GsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CarNumberDao
{
	private static final String TAG = CarNumberDao.class.getSimpleName();
	/**
	 * Lazily created by getInstance. It is the single shared instance that owns every map below,
	 * so all callers see the same loading flags and callbacks.
	 */
	private static CarNumberDao carNumberDao;
	/**
	 * Separator for every display string built here: the predicted numbers and the cars of the
	 * deciding record are both joined with a single space.
	 */
	private final static String delimiter = " ";

	/**
	 * Registration happens in the constructor, so the instance receives CarTypeNumberResponseBean
	 * events from its first creation; finalize is the only place that unregisters it.
	 */
	private CarNumberDao()
	{
		EventBus.getDefault().register(this);
	}

	/**
	 * Double-checked creation. The outer null test skips the lock once the instance exists, and
	 * the inner test under the class lock keeps two first callers from each building an instance
	 * and registering twice with EventBus.
	 */
	public static CarNumberDao getInstance()
	{
		if (carNumberDao == null)
		{
			synchronized (CarNumberDao.class)
			{
				if (carNumberDao == null)
					carNumberDao = new CarNumberDao();
			}
		}
		return carNumberDao;
	}

	/**
	 * For non-VIP users every stored draw record is deleted, so their data starts empty each time
	 * this runs. VIP data is kept, which lets loadCarNumber resume from the last stored record's
	 * fulltime.
	 */
	public void initAll()
	{
		if (!VipInfoDao.getInstance().isVip())
			DBManager.getInstance().deleteAllPK10CarNumbers();
	}

	/**
	 * Receivers of results. When a response event triggers them, the per-key callback and all full
	 * callbacks are called from receiveCarTypeNumberResponseBean, which runs on an EventBus
	 * background thread, not the main thread.
	 */
	public interface CarNumberDaoCallback
	{
		/**
		 * Gets one row per plan window, in the order planContents returns after reversing. Each
		 * receiver gets its own ArrayList copy of the list.
		 */
		void onCarNumberReceived(List<UIPlanContentBean> uiPlanContentBeanList, String carTypeInfoCode, String carTypeCode);
		/**
		 * resultCode is the server's head code, or "-1" when the response had no head at all.
		 */
		void onCarNumberError(String resultCode, String resultMsg);
	}

	/**
	 * Holds one callback per key "carTypeInfoCode#carTypeCode"; registering again for the same key
	 * replaces the earlier callback.
	 */
	private final ConcurrentHashMap<String, CarNumberDaoCallback> callbackHashMap = new ConcurrentHashMap<>();
	/**
	 * Callbacks that are told about results and errors for every key, not just one.
	 */
	private final ConcurrentLinkedQueue<CarNumberDaoCallback> fullCallbackQueue = new ConcurrentLinkedQueue<>();
	// 每个彩种同一时间只执行一个请求
	private final ConcurrentHashMap<String, AtomicBoolean> loadingMap = new ConcurrentHashMap<>();


	/**
	 * The key built here must match the one built in onCarNumberReceived and onCarNumberError, or
	 * the callback is never found.
	 */
	public void registerCarNumberDaoCallback(String carTypeInfoCode, String carTypeCode, CarNumberDaoCallback carNumberDaoCallback)
	{
		callbackHashMap.put(carTypeInfoCode + "#" + carTypeCode, carNumberDaoCallback);
	}

	/**
	 * Removes only the per-key callback; full callbacks stay registered.
	 */
	public void unregisterCarNumberDaoCallback(String carTypeInfoCode, String carTypeCode)
	{
		callbackHashMap.remove(carTypeInfoCode + "#" + carTypeCode);
	}

	/**
	 * The contains check keeps one entry per callback object, so a receiver registered twice is
	 * still called once per result; null is ignored.
	 */
	public void registerFullCarNumberDaoCallback(CarNumberDaoCallback carNumberDaoCallback)
	{
		if (carNumberDaoCallback != null && !fullCallbackQueue.contains(carNumberDaoCallback))
			fullCallbackQueue.add(carNumberDaoCallback);
	}

	/**
	 * Removing a callback that was never added has no effect.
	 */
	public void unregisterFullCarNumberDaoCallback(CarNumberDaoCallback carNumberDaoCallback)
	{
		if (carNumberDaoCallback != null)
			fullCallbackQueue.remove(carNumberDaoCallback);
	}

	/**
	 * Entry point for callers. A request is sent only when needUpdateCarNumber says the stored
	 * data is behind; otherwise nothing is sent and no callback fires from this call.
	 */
	public void loadCarNumberIfNeed(String carTypeInfoCode, String carTypeCode, String fulltime)
	{
		if (needUpdateCarNumber(carTypeInfoCode, carTypeCode, fulltime))
			loadCarNumber(carTypeInfoCode, carTypeCode);
	}

	/**
	 * Decides whether a fetch is needed. With no stored record for the key, the answer is true for
	 * VIP and non-VIP users alike.
	 */
	private boolean needUpdateCarNumber(String carTypeInfoCode, String carTypeCode, String fulltime)
	{
		boolean needUpdate = true;
		// Newest stored record for the key, in whatever order DBManager uses to define the last
		// one.
		PK10CarNumber pk10CarNumber = DBManager.getInstance().queryLastPK10CarNumber(carTypeInfoCode, carTypeCode);
		if (pk10CarNumber != null)
		{
			// VIP 用传入的时间和最后一期的时间比较，传入时间不晚于最后一期就不需要更新数据
			if (VipInfoDao.getInstance().isVip())
			{
				try
				{
					// If either time fails to parse, the exception is printed and needUpdate keeps
					// its initial true, so a bad time leads to a fetch rather than a skip.
					long fulltimeLong = TimeUtil.timeToLong(fulltime);
					long pk10fullTimeLong = TimeUtil.timeToLong(pk10CarNumber.getFulltime());
					// Example: a passed fulltime five minutes after the stored record's fulltime
					// gives true and a fetch; an equal or earlier time gives false.
					needUpdate = fulltimeLong > pk10fullTimeLong;
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			} else
			{
				// 非VIP 每个彩种只加载一次，已加载过的就不需要更新数据
				String tag = carTypeInfoCode + carTypeCode;
				// Non-VIP flags are keyed by the two codes joined with no separator, unlike the
				// "#" keys used by the callback and loading maps.
				AtomicBoolean loaded = noVipAlreadyLoadDataMap.get(tag);
				if (loaded == null)
				{
					// A missing flag is created as false, so the first check after a record exists
					// still asks for a fetch.
					noVipAlreadyLoadDataMap.put(tag, new AtomicBoolean(false));
				}
				loaded = noVipAlreadyLoadDataMap.get(tag);
				// The flag becomes true only in receiveCarTypeNumberResponseBean, after more than
				// one record has been saved. A response with zero or one record therefore leaves
				// later checks asking again.
				needUpdate = !loaded.get();
			}
		}

		return needUpdate;
	}


	/**
	 * Per-key "already loaded" flags for non-VIP users. They exist only in this instance's memory,
	 * so a new process starts with every flag absent.
	 */
	private ConcurrentHashMap<String, AtomicBoolean> noVipAlreadyLoadDataMap = new ConcurrentHashMap<>();

	/**
	 * Sends one fetch for the key unless one is already in flight. The request carries the two
	 * codes and, for VIP users, a start time.
	 */
	private void loadCarNumber(String carTypeInfoCode, String carTypeCode)
	{
		Log.i(TAG, "loadCarNumber->carTypeInfoCode:" + carTypeInfoCode + " carTypeCode:" + carTypeCode);

		String key = carTypeInfoCode + "#" + carTypeCode;
		// This is a get-or-create of the per-key flag. receiveCarTypeNumberResponseBean uses the
		// same flag and sets it back to false.
		AtomicBoolean loading = loadingMap.get(key);
		if (loading == null)
		{
			loading = new AtomicBoolean(false);
			loadingMap.put(key, loading);
		}

		// While the flag is true, a second call returns without sending, so repeated triggers
		// before the response arrives produce only one request. The flag is cleared only when a
		// response event with parsable requestData comes back.
		if (loading.get())
		{
			Log.d("car_number", "already load " + carTypeInfoCode + " " + carTypeCode);
			return; // no need repeat load data
		} else
			loading.set(true);

		// Request body fields. receiveCarTypeNumberResponseBean later reads the key back from
		// fields with these same names.
		HashMap<String, String> map = new HashMap<>();
		map.put("carTypeInfoCode", carTypeInfoCode);
		map.put("carTypeCode", carTypeCode);

		// VIP需要根据上次的时间来决定数据的开始时间
		if (MyApplication.isVip())
		{
			// 上一次最后一期彩票数据
			PK10CarNumber lastPK10CarNumber = DBManager.getInstance().queryLastPK10CarNumber(carTypeInfoCode, carTypeCode);

			String dataStartTime = null;
			// 彩票表中没有数据需要加载今天的数据
			if (lastPK10CarNumber == null)
				dataStartTime = TimeUtil.currentYYYYMMDD() + " 00:00:00";
			else
			{
				// 今天时间的00:00:00
				String todayStartTime = TimeUtil.currentYYYYMMDD() + " 00:00:00";
				// 截止时间
				String fullTime = lastPK10CarNumber.getFulltime();
				// 如果截止时间在今天开始之前，就从今天开始加载
				boolean isOldData = TimeUtil.timeToLong(fullTime) < TimeUtil.timeToLong(todayStartTime);
				// Example: a last stored fulltime of yesterday 23:50:00 is before today's
				// 00:00:00, so the request starts at today 00:00:00. A last fulltime of today
				// 10:20:00 is sent unchanged.
				dataStartTime = isOldData ? todayStartTime : fullTime;
			}

			// Non-VIP requests omit dataStartTime entirely.
			map.put("dataStartTime", dataStartTime);
		}

		// The map is serialized to JSON by Gson and handed to HttpManager. The result does not
		// come back from this call; it arrives later as an EventBus event.
		String json = GsonUtil.gson().toJson(map);
		HttpManager.instance().CarNumber(json);
	}

	/**
	 * Builds display rows for a key from the stored records. It needs one record with an empty
	 * time, either first or last in the query result; without one it returns an empty list. The
	 * remaining records are cut into windows, each window becomes one row through getContents, and
	 * the rows are reversed.
	 */
	public List<UIPlanContentBean> planContents(String carTypeInfoCode, String carTypeCode)
	{
		List<UIPlanContentBean> uiPlanContentBeanList = new ArrayList<>();

		List<PK10CarNumber> carNumbers = DBManager.getInstance().queryPK10CarNumbers(carTypeInfoCode, carTypeCode);

		// A null or empty query result returns an empty list before any formula is looked up.
		if (carNumbers == null || carNumbers.size() == 0)
			return uiPlanContentBeanList;

		// 获取当前彩票的公式
		Gongshi gongshi = MyApplication.selectGongshi(carTypeInfoCode, carTypeCode);

		List<List<PK10CarNumber>> listNumbers = new ArrayList<>();

		PK10CarNumber last;
		// 每组之间的步长
		int jumpNum;

		// 去除未开奖的那期
		if (TextUtils.isEmpty(carNumbers.get(0).getTime()))
		{
			// The empty-time record is taken out of the list and kept as last. Any window that
			// ends up empty uses it as its prediction source.
			last = carNumbers.remove(0);
		} else if (TextUtils.isEmpty(carNumbers.get(carNumbers.size() - 1).getTime()))
		{
			last = carNumbers.remove(carNumbers.size() - 1);// 去除未开奖的那期
		} else
			return uiPlanContentBeanList;

		// Windows start at every record when a plan covers one draw, and at every second record
		// otherwise. For example, windows of size 3 with a step of 2 overlap by one record.
		jumpNum = (gongshi.getJihuaNumber() > 1 ? 2 : 1);

		// 按计划期数分组，遇到不完整的一组就停止
		int curNum = 0, carNumberSize = carNumbers.size();
		List<PK10CarNumber> listPlanContent;
		// Example with 5 records, jihuaNumber 3 and step 2: curNum 0 gives [0,1,2], curNum 2 gives
		// [2,3,4], and curNum 4 gives [4], which is short, is still added, and ends the loop. With
		// 4 records and jihuaNumber 2: [0,1], then [2,3], then curNum 4 passes 4>=4 and yields an
		// empty window.
		do
		{
			// Each window holds up to jihuaNumber consecutive records starting at curNum. Indexes
			// past the end are skipped, so the final window may be short or empty.
			listPlanContent = new ArrayList<>(gongshi.getJihuaNumber());
			for (int i = 0; i < gongshi.getJihuaNumber(); i++)
			{
				if ((i + curNum) < carNumberSize)
					listPlanContent.add(carNumbers.get(i + curNum));
			}
			listNumbers.add(listPlanContent);

			curNum += jumpNum;
		} while (listPlanContent.size() < gongshi.getJihuaNumber() ? false : carNumberSize >= curNum);

		uiPlanContentBeanList.addAll(getContents(gongshi, listNumbers, last));
		// Reversal puts the last-built window first in the returned list.
		Collections.reverse(uiPlanContentBeanList);
		return uiPlanContentBeanList;
	}

	/**
	 * Sends every window to the builder for the play named by the formula's carTypeInfoCode, which
	 * comes from gongshi rather than from the planContents argument. An info code not in the
	 * switch gives an empty list. Every builder receives the same empty-time record as last.
	 */
	private List<UIPlanContentBean> getContents(Gongshi gongshi, List<List<PK10CarNumber>> listNumbers, PK10CarNumber last)
	{
		List<UIPlanContentBean> uiPlanContentBeanList = new ArrayList<>();

		switch (gongshi.getCarTypeInfoCode())
		{
			case "11000"://定 位 胆
				for (List<PK10CarNumber> listNumber : listNumbers)
					uiPlanContentBeanList.add(dingweiContent(gongshi, listNumber, last));
				break;

			case "11100"://不 定 位
				for (List<PK10CarNumber> listNumber : listNumbers)
					uiPlanContentBeanList.add(budingweiContent(gongshi, listNumber, last));
				break;

			case "11900"://大 小
				for (List<PK10CarNumber> listNumber : listNumbers)
					uiPlanContentBeanList.add(daxiaoContent(gongshi, listNumber, last));
				break;

			case "12000"://和 值 大 小
				for (List<PK10CarNumber> listNumber : listNumbers)
					uiPlanContentBeanList.add(hezhiDaxiaoContent(gongshi, listNumber, last));
				break;

			case "12100"://和 尾 大 小
				for (List<PK10CarNumber> listNumber : listNumbers)
					uiPlanContentBeanList.add(heweiDaxiaoContent(gongshi, listNumber, last));
				break;

			case "12200":// 单 双
				for (List<PK10CarNumber> listNumber : listNumbers)
					uiPlanContentBeanList.add(danshuangContent(gongshi, listNumber, last));
				break;
			case "12300"://和 值 单 双
				for (List<PK10CarNumber> listNumber : listNumbers)
					uiPlanContentBeanList.add(hezhiDanshuangContent(gongshi, listNumber, last));
				break;
			case "12400"://质 合
				for (List<PK10CarNumber> listNumber : listNumbers)
					uiPlanContentBeanList.add(zhiheContent(gongshi, listNumber, last));
				break;
			case "12500"://和 尾 质 合
				for (List<PK10CarNumber> listNumber : listNumbers)
					uiPlanContentBeanList.add(heweiZhiheContent(gongshi, listNumber, last));
				break;
			case "12600"://和 尾
				for (List<PK10CarNumber> listNumber : listNumbers)
					uiPlanContentBeanList.add(heweiContent(gongshi, listNumber, last));
				break;

			case "13000"://跨   度
				for (List<PK10CarNumber> listNumber : listNumbers)
					uiPlanContentBeanList.add(kuaduContent(gongshi, listNumber, last));
				break;
			case "13100"://0 1 2 路
				for (List<PK10CarNumber> listNumber : listNumbers)
					uiPlanContentBeanList.add(o12luContent(gongshi, listNumber, last));
				break;
			case "13200"://余 数
				for (List<PK10CarNumber> listNumber : listNumbers)
					uiPlanContentBeanList.add(yushuContent(gongshi, listNumber, last));
				break;
			case "13300"://和 尾 余 数
				for (List<PK10CarNumber> listNumber : listNumbers)
					uiPlanContentBeanList.add(heweiYushuContent(gongshi, listNumber, last));
				break;
			case "13400"://均  值
				for (List<PK10CarNumber> listNumber : listNumbers)
					uiPlanContentBeanList.add(junzhiContent(gongshi, listNumber, last));
				break;
			case "13500"://极  值
				for (List<PK10CarNumber> listNumber : listNumbers)
					uiPlanContentBeanList.add(jizhiContent(gongshi, listNumber, last));
				break;

		}
		return uiPlanContentBeanList;
	}

	/**
	 * 均值
	 *
	 * @param gongshi
	 * @param listNumber
	 * @param last
	 * @return
	 */
	private UIPlanContentBean junzhiContent(Gongshi gongshi, List<PK10CarNumber> listNumber, PK10CarNumber last)
	{
		// Average builder. Every builder follows one shape: subtract the info code from the type
		// code to get a 1-based offset, derive a position and a mode from it, read the predictions
		// from the window's first record, derive one value per record, then find the first record
		// whose value hits.
		Integer infoCode = Integer.valueOf(gongshi.getCarTypeInfoCode());
		Integer code = Integer.valueOf(gongshi.getCarTypeCode());
		// Example: type code 13405 with info code 13400 gives offset 5. Both codes must parse as
		// integers.
		code = code - infoCode;

		// 获取预测位置
		int index = (code - 1) % 10 + 1;
		// Offsets repeat every 20. Offsets 1..10 pick a range in contain mode, and 11..20 reuse
		// the same ranges in not-contain mode. Example: offset 13 gives index 3 and jincai 13, so
		// positions 0..2 are averaged and a hit means the average is not among the predictions.
		int jincai = (code - 1) % 20 + 1;

		UIPlanContentBean uiPlanContentBean = new UIPlanContentBean();
		// A row is complete only when its window is full. Short or empty final windows show their
		// predictions without any hit check.
		boolean isCompile = listNumber.size() == gongshi.getJihuaNumber();
		uiPlanContentBean.setCompile(isCompile);
		// The window's first record, or the empty-time record when the window is empty, supplies
		// both the term range and the predicted numbers.
		PK10CarNumber pk10CarNumber = getYucePK10CarNumber(listNumber, last);

		// 期数设置
		String termnumber = pk10CarNumber.getTermnumber();
		// Only the last three characters of the term number are shown, so the term number needs at
		// least three characters.
		termnumber = termnumber.substring(termnumber.length() - 3);
		Integer term = Integer.valueOf(termnumber);
		// Example: a term ending "023" with jihuaNumber 3 gives "023-025".
		uiPlanContentBean.setFromToTerm(termnumber + "-" + String.format("%03d", term + gongshi.getJihuaNumber() - 1));

		// 预测数字
		String[] strings = pk10CarNumber.getCarNumber().split(",");
		// Only the first yuceNumber comma-separated entries count as predictions; the rest are
		// dropped.
		List<String> carNumberList = new ArrayList<>();
		for (int i = 0; i < strings.length; i++)
		{
			if (i < gongshi.getYuceNumber())
				carNumberList.add(strings[i]);
		}
		// Sorting uses String order, so "10" sorts before "2". Later checks use exact string
		// matching, so entries must be written the same way as the derived values.
		Collections.sort(carNumberList);
		StringJoiner stringJoiner = new StringJoiner(delimiter);
		for (String carNumber : carNumberList)
		{
			stringJoiner.add(carNumber);
		}

		NumberRange numberRange = budingweiRange(index);
		List<String> numbers = new ArrayList<>();
		int sum;
		for (PK10CarNumber number : listNumber)
		{
			sum = 0;
			String[] cars = number.getCars().split(",");
			for (int i = numberRange.x; i <= numberRange.y; i++)
			{
				// Example: range positions 0..2 with cars "3,7,8" sum to 18.
				sum += Integer.valueOf(cars[i]);
			}
			// Integer division truncates: 18/3 gives "6" and 17/3 gives "5".
			numbers.add("" + Math.abs(sum / (numberRange.y - numberRange.x + 1)));
		}
		uiPlanContentBean.setYuceCars(stringJoiner.toString());

		PK10CarNumber planNumber = pk10CarNumber;
		// For an incomplete row, planNumber stays the prediction record, so its term and cars are
		// shown, and right and rightNumber are not set here.
		if (!uiPlanContentBean.isCompile())
		{
			// 没有填充完就只显示全部预测数字
		} else
		{
			int rightIndex = -1;
			// 后一半编码按不包含判断
			if (jincai > 10)
			{
				// Not-contain mode: the hit is the first record whose average is absent from the
				// predictions.
				for (int i = 0; i < numbers.size(); i++)
				{
					if (!carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			} else
			{
				// Contain mode: the hit is the first record whose average is among the
				// predictions.
				for (int i = 0; i < numbers.size(); i++)
				{
					if (carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			}
			// With no hit, the row is marked wrong and the window's last record is reported, so
			// rightTerm and rightCars still show the end of the window.
			if (rightIndex == -1)
			{
				uiPlanContentBean.setRight(false);
				rightIndex = numbers.size() - 1;
			} else
				uiPlanContentBean.setRight(true);

			planNumber = listNumber.get(rightIndex);
			// rightNumber is 1-based, so a hit on the window's first record gives "1".
			uiPlanContentBean.setRightNumber(rightIndex + 1 + "");
		}

		// Term and cars of the deciding record. The cars are re-joined with the space delimiter.
		String rightTerm = planNumber.getTermnumber().substring(planNumber.getTermnumber().length() - 3);
		uiPlanContentBean.setRightTerm(rightTerm);

		StringJoiner rightCars = new StringJoiner(delimiter);
		for (String s : planNumber.getCars().split(","))
			rightCars.add(s);
		uiPlanContentBean.setRightCars(rightCars.toString());
		return uiPlanContentBean;
	}

	private UIPlanContentBean jizhiContent(Gongshi gongshi, List<PK10CarNumber> listNumber, PK10CarNumber last)
	{


		// Extreme-value builder: each record's value is the largest or smallest digit within a
		// range of positions.
		Integer infoCode = Integer.valueOf(gongshi.getCarTypeInfoCode());
		Integer code = Integer.valueOf(gongshi.getCarTypeCode());
		code = code - infoCode;


		// 获取预测位置
		int n = (code - 1) % 20 + 1;
		// Within each block of 20 offsets, pairs of n share one range: odd n asks for the maximum
		// and even n for the minimum. Example: n 5 gives index 3 (positions 0..2) and max_min 1,
		// meaning maximum; n 6 gives the same range and the minimum.
		int index = (n + 1) / 2;
		int max_min = n % 2;
		// Offsets repeat every 40, and jincai 21..40 selects not-contain mode.
		int jincai = (code - 1) % 40 + 1;

		UIPlanContentBean uiPlanContentBean = new UIPlanContentBean();
		boolean isCompile = listNumber.size() == gongshi.getJihuaNumber();
		uiPlanContentBean.setCompile(isCompile);
		PK10CarNumber pk10CarNumber = getYucePK10CarNumber(listNumber, last);

		// 期数设置
		String termnumber = pk10CarNumber.getTermnumber();
		termnumber = termnumber.substring(termnumber.length() - 3);
		Integer term = Integer.valueOf(termnumber);
		uiPlanContentBean.setFromToTerm(termnumber + "-" + String.format("%03d", term + gongshi.getJihuaNumber() - 1));

		// 预测数字
		String[] strings = pk10CarNumber.getCarNumber().split(",");
		List<String> carNumberList = new ArrayList<>();
		for (int i = 0; i < strings.length; i++)
		{
			if (i < gongshi.getYuceNumber())
				carNumberList.add(strings[i]);
		}
		Collections.sort(carNumberList);
		StringJoiner stringJoiner = new StringJoiner(delimiter);
		for (String carNumber : carNumberList)
		{
			stringJoiner.add(carNumber);
		}

		NumberRange numberRange = budingweiRange(index);
		List<String> numbers = new ArrayList<>();
		for (PK10CarNumber number : listNumber)
		{
			String[] cars = number.getCars().split(",");
			List<Integer> carList = new ArrayList<>();
			for (int i = numberRange.x; i <= numberRange.y; i++)
				carList.add(Integer.valueOf(cars[i]));
			// After sorting, the first element is the smallest and the last is the largest, so
			// Math.max and Math.min of those two simply pick one end. Example: "4,1,7" gives "7"
			// as the maximum and "1" as the minimum.
			Collections.sort(carList);
			if (max_min == 1)
				numbers.add(Math.max(carList.get(0), carList.get(carList.size() - 1)) + "");
			else
				numbers.add(Math.min(carList.get(0), carList.get(carList.size() - 1)) + "");
		}
		uiPlanContentBean.setYuceCars(stringJoiner.toString());

		PK10CarNumber planNumber = pk10CarNumber;
		if (!uiPlanContentBean.isCompile())
		{
			// 没有填充完就只显示全部预测数字
		} else
		{
			int rightIndex = -1;
			// 后一半编码按不包含判断
			if (jincai > 20)
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (!carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			} else
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			}
			if (rightIndex == -1)
			{
				uiPlanContentBean.setRight(false);
				rightIndex = numbers.size() - 1;
			} else
				uiPlanContentBean.setRight(true);

			// As in the other builders, the deciding record is either the first hit or, with no
			// hit, the window's last record.
			planNumber = listNumber.get(rightIndex);
			uiPlanContentBean.setRightNumber(rightIndex + 1 + "");
		}

		String rightTerm = planNumber.getTermnumber().substring(planNumber.getTermnumber().length() - 3);
		uiPlanContentBean.setRightTerm(rightTerm);

		StringJoiner rightCars = new StringJoiner(delimiter);
		for (String s : planNumber.getCars().split(","))
			rightCars.add(s);
		uiPlanContentBean.setRightCars(rightCars.toString());
		return uiPlanContentBean;
	}

	/***
	 * 余数
	 * @param gongshi
	 * @param listNumber
	 * @param last
	 * @return
	 */

	private UIPlanContentBean yushuContent(Gongshi gongshi, List<PK10CarNumber> listNumber, PK10CarNumber last)
	{
		// Remainder builder: one position's digit taken modulo 4 or modulo 5. The log prints the
		// formula and the whole window.
		Log.i(TAG, "yushuContent -> Gongshi:\n" + gongshi + " listNumber:\n" + listNumber);

		Integer infoCode = Integer.valueOf(gongshi.getCarTypeInfoCode());
		Integer code = Integer.valueOf(gongshi.getCarTypeCode());
		code = code - infoCode;

		// 获取预测位置
		int n = (code - 1) % 10 + 1;
		// n 1..10 maps to positions 0..4, with two values of n per position: odd n uses modulo 4
		// and even n uses modulo 5. Example: n 3 gives position 1 with modulo 4, so a 9 becomes
		// "1"; n 4 gives the same position with modulo 5, so a 9 becomes "4".
		int index = (n + 1) / 2 - 1;
		// jincai 11..20 selects not-contain mode.
		int jincai = (code - 1) % 20 + 1;



		UIPlanContentBean uiPlanContentBean = new UIPlanContentBean();
		boolean isCompile = listNumber.size() == gongshi.getJihuaNumber();
		uiPlanContentBean.setCompile(isCompile);
		PK10CarNumber pk10CarNumber = getYucePK10CarNumber(listNumber, last);

		// 期数设置
		String termnumber = pk10CarNumber.getTermnumber();
		termnumber = termnumber.substring(termnumber.length() - 3);
		Integer term = Integer.valueOf(termnumber);
		uiPlanContentBean.setFromToTerm(termnumber + "-" + String.format("%03d", term + gongshi.getJihuaNumber() - 1));

		// 预测数字
		String[] strings = pk10CarNumber.getCarNumber().split(",");
		List<String> carNumberList = new ArrayList<>();
		for (int i = 0; i < strings.length; i++)
		{
			if (i < gongshi.getYuceNumber())
				carNumberList.add(strings[i]);
		}
		Collections.sort(carNumberList);
		StringJoiner stringJoiner = new StringJoiner(delimiter);
		for (String carNumber : carNumberList)
		{
			stringJoiner.add(carNumber);
		}

		List<String> numbers = new ArrayList<>();
		for (PK10CarNumber number : listNumber)
		{
			String[] cars = number.getCars().split(",");
			// A record with too few fields for the position adds no value, so numbers can be
			// shorter than the window.
			if (index < cars.length)
			{
				if (n % 2 == 1)
					numbers.add(yu4(cars[index]));
				else
					numbers.add(yu5(cars[index]));
			}
		}
		uiPlanContentBean.setYuceCars(stringJoiner.toString());

		PK10CarNumber planNumber = pk10CarNumber;
		if (!uiPlanContentBean.isCompile())
		{
			// 没有填充完就只显示全部预测数字
		} else
		{
			int rightIndex = -1;
			// 后一半编码按不包含判断
			if (jincai > 10)
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (!carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			} else
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			}
			if (rightIndex == -1)
			{
				uiPlanContentBean.setRight(false);
				rightIndex = numbers.size() - 1;
			} else
				uiPlanContentBean.setRight(true);

			planNumber = listNumber.get(rightIndex);
			uiPlanContentBean.setRightNumber(rightIndex + 1 + "");
		}

		String rightTerm = planNumber.getTermnumber().substring(planNumber.getTermnumber().length() - 3);
		uiPlanContentBean.setRightTerm(rightTerm);

		StringJoiner rightCars = new StringJoiner(delimiter);
		for (String s : planNumber.getCars().split(","))
			rightCars.add(s);
		uiPlanContentBean.setRightCars(rightCars.toString());
		return uiPlanContentBean;
	}

	/***
	 * 和尾余数
	 * @param gongshi
	 * @param listNumber
	 * @param last
	 * @return
	 */

	private UIPlanContentBean heweiYushuContent(Gongshi gongshi, List<PK10CarNumber> listNumber, PK10CarNumber last)
	{

		// Sum-tail remainder builder: the last digit of a range sum, taken modulo 3, 4 or 5.
		Integer infoCode = Integer.valueOf(gongshi.getCarTypeInfoCode());
		Integer code = Integer.valueOf(gongshi.getCarTypeCode());
		code = code - infoCode;

		// 获取预测位置
		int n = (code - 1) % 30 + 1;
		// Offsets repeat every 60. Within each block of 30, three values of n share one range
		// index 1..10, and n%3 picks the modulus: 1 gives 3, 2 gives 4, and 0 gives 5. Example: n
		// 4 gives index 2 (positions 3..4) and modulo 3.
		int index = (n + 2) / 3;
		// jincai 31..60 selects not-contain mode.
		int jincai = (code - 1) % 60 + 1;



		UIPlanContentBean uiPlanContentBean = new UIPlanContentBean();
		boolean isCompile = listNumber.size() == gongshi.getJihuaNumber();
		uiPlanContentBean.setCompile(isCompile);
		PK10CarNumber pk10CarNumber = getYucePK10CarNumber(listNumber, last);

		// 期数设置
		String termnumber = pk10CarNumber.getTermnumber();
		termnumber = termnumber.substring(termnumber.length() - 3);
		Integer term = Integer.valueOf(termnumber);
		uiPlanContentBean.setFromToTerm(termnumber + "-" + String.format("%03d", term + gongshi.getJihuaNumber() - 1));

		// 预测数字
		String[] strings = pk10CarNumber.getCarNumber().split(",");
		List<String> carNumberList = new ArrayList<>();
		for (int i = 0; i < strings.length; i++)
		{
			if (i < gongshi.getYuceNumber())
				carNumberList.add(strings[i]);
		}
		Collections.sort(carNumberList);
		StringJoiner stringJoiner = new StringJoiner(delimiter);
		for (String carNumber : carNumberList)
		{
			stringJoiner.add(carNumber);
		}



		NumberRange numberRange = budingweiRange(index);
		List<String> numbers = new ArrayList<>();
		int sum;
		for (PK10CarNumber number : listNumber)
		{
			sum = 0;
			String[] cars = number.getCars().split(",");
			for (int i = numberRange.x; i <= numberRange.y; i++)
			{
				sum += Integer.valueOf(cars[i]);
			}

			// Example: positions 3..4 holding 6 and 8 sum to 14, the tail is 4, and modulo 3 gives
			// "1".
			sum = sum % 10;

			if (n % 3 == 1)
				numbers.add(yu3(sum + ""));
			else if (n % 3 == 2)
				numbers.add(yu4(sum + ""));
			else
				numbers.add(yu5(sum + ""));
		}
		uiPlanContentBean.setYuceCars(stringJoiner.toString());

		PK10CarNumber planNumber = pk10CarNumber;
		if (!uiPlanContentBean.isCompile())
		{
			// 没有填充完就只显示全部预测数字
		} else
		{
			int rightIndex = -1;
			// 后一半编码按不包含判断
			if (jincai > 30)
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (!carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			} else
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			}
			if (rightIndex == -1)
			{
				uiPlanContentBean.setRight(false);
				rightIndex = numbers.size() - 1;
			} else
				uiPlanContentBean.setRight(true);

			planNumber = listNumber.get(rightIndex);
			uiPlanContentBean.setRightNumber(rightIndex + 1 + "");
		}

		String rightTerm = planNumber.getTermnumber().substring(planNumber.getTermnumber().length() - 3);
		uiPlanContentBean.setRightTerm(rightTerm);

		StringJoiner rightCars = new StringJoiner(delimiter);
		for (String s : planNumber.getCars().split(","))
			rightCars.add(s);
		uiPlanContentBean.setRightCars(rightCars.toString());
		return uiPlanContentBean;
	}


	/**
	 * Remainder helpers parse the digit string and format the result without padding, so it can
	 * match predictions written as plain digits. Example: yu3("8") gives "2".
	 */
	private String yu3(String n)
	{
		return String.format("%d", Integer.valueOf(n) % 3);
	}

	/**
	 * Example: yu5("8") gives "3".
	 */
	private String yu5(String n)
	{
		return String.format("%d", Integer.valueOf(n) % 5);
	}

	/**
	 * Example: yu4("8") gives "0".
	 */
	private String yu4(String n)
	{
		return String.format("%d", Integer.valueOf(n) % 4);
	}

	/**
	 * Odd/even builder for a single position.
	 */
	private UIPlanContentBean danshuangContent(Gongshi gongshi, List<PK10CarNumber> listNumber, PK10CarNumber last)
	{
		Integer infoCode = Integer.valueOf(gongshi.getCarTypeInfoCode());
		Integer code = Integer.valueOf(gongshi.getCarTypeCode());
		code = code - infoCode;

		// 获取预测位置
		int index = (code - 1) % 10 + 1;
		// n 1..10 becomes position 0..9, and offsets 11..20 reuse the same positions in
		// not-contain mode. Example: offset 12 gives position 1 and jincai 12.
		index = index - 1;
		int jincai = (code - 1) % 20 + 1;


		UIPlanContentBean uiPlanContentBean = new UIPlanContentBean();
		boolean isCompile = listNumber.size() == gongshi.getJihuaNumber();
		uiPlanContentBean.setCompile(isCompile);
		PK10CarNumber pk10CarNumber = getYucePK10CarNumber(listNumber, last);

		// 期数设置
		String termnumber = pk10CarNumber.getTermnumber();
		termnumber = termnumber.substring(termnumber.length() - 3);
		Integer term = Integer.valueOf(termnumber);
		uiPlanContentBean.setFromToTerm(termnumber + "-" + String.format("%03d", term + gongshi.getJihuaNumber() - 1));

		// 预测数字
		String[] strings = pk10CarNumber.getCarNumber().split(",");
		List<String> carNumberList = new ArrayList<>();
		for (int i = 0; i < strings.length; i++)
		{
			if (i < gongshi.getYuceNumber())
				carNumberList.add(strings[i]);
		}
		Collections.sort(carNumberList);
		StringJoiner stringJoiner = new StringJoiner(delimiter);
		for (String carNumber : carNumberList)
		{
			stringJoiner.add(carNumber);
		}

		// 判断位置所在的最新数字
		List<String> numbers = new ArrayList<>();
		for (PK10CarNumber number : listNumber)
		{
			String[] cars = number.getCars().split(",");
			// Values here are the labels "单" and "双", so predictions for this play must be those
			// labels to match.
			if (index < cars.length)
				numbers.add(danshuang(cars[index]));
		}
		uiPlanContentBean.setYuceCars(stringJoiner.toString());

		PK10CarNumber planNumber = pk10CarNumber;
		if (!uiPlanContentBean.isCompile())
		{
			// 没有填充完就只显示全部预测数字
		} else
		{
			int rightIndex = -1;
			// 后一半编码按不包含判断
			if (jincai > 10)
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (!carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			} else
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			}
			if (rightIndex == -1)
			{
				uiPlanContentBean.setRight(false);
				rightIndex = numbers.size() - 1;
			} else
				uiPlanContentBean.setRight(true);

			planNumber = listNumber.get(rightIndex);
			uiPlanContentBean.setRightNumber(rightIndex + 1 + "");
		}

		String rightTerm = planNumber.getTermnumber().substring(planNumber.getTermnumber().length() - 3);
		uiPlanContentBean.setRightTerm(rightTerm);

		StringJoiner rightCars = new StringJoiner(delimiter);
		for (String s : planNumber.getCars().split(","))
			rightCars.add(s);
		uiPlanContentBean.setRightCars(rightCars.toString());
		return uiPlanContentBean;
	}

	/**
	 * Even numbers map to "双" and odd numbers to "单", and zero counts as even. Example: "7" gives
	 * "单".
	 */
	private String danshuang(String s)
	{
		return Integer.valueOf(s) % 2 == 0 ? "双" : "单";
	}

	/**
	 * Big/small builder for a single position, using the same position and mode scheme as the
	 * odd/even builder.
	 */
	private UIPlanContentBean daxiaoContent(Gongshi gongshi, List<PK10CarNumber> listNumber, PK10CarNumber last)
	{
		Integer infoCode = Integer.valueOf(gongshi.getCarTypeInfoCode());
		Integer code = Integer.valueOf(gongshi.getCarTypeCode());
		code = code - infoCode;

		// 获取预测位置
		int index = (code - 1) % 10 + 1;
		index = (index - 1);
		int jincai = (code - 1) % 20 + 1;

		UIPlanContentBean uiPlanContentBean = new UIPlanContentBean();
		boolean isCompile = listNumber.size() == gongshi.getJihuaNumber();
		uiPlanContentBean.setCompile(isCompile);
		PK10CarNumber pk10CarNumber = getYucePK10CarNumber(listNumber, last);

		// 期数设置
		String termnumber = pk10CarNumber.getTermnumber();
		termnumber = termnumber.substring(termnumber.length() - 3);
		Integer term = Integer.valueOf(termnumber);
		uiPlanContentBean.setFromToTerm(termnumber + "-" + String.format("%03d", term + gongshi.getJihuaNumber() - 1));

		// 预测数字
		String[] strings = pk10CarNumber.getCarNumber().split(",");
		List<String> carNumberList = new ArrayList<>();
		for (int i = 0; i < strings.length; i++)
		{
			if (i < gongshi.getYuceNumber())
				carNumberList.add(strings[i]);
		}
		Collections.sort(carNumberList);
		StringJoiner stringJoiner = new StringJoiner(delimiter);
		for (String carNumber : carNumberList)
		{
			stringJoiner.add(carNumber);
		}

		// 判断位置所在的最新数字
		List<String> numbers = new ArrayList<>();
		for (PK10CarNumber number : listNumber)
		{
			String[] cars = number.getCars().split(",");
			// Each value is a "大" or "小" label produced by daxiao.
			if (index < cars.length)
				numbers.add(daxiao(cars[index]));
		}
		uiPlanContentBean.setYuceCars(stringJoiner.toString());

		PK10CarNumber planNumber = pk10CarNumber;
		if (!uiPlanContentBean.isCompile())
		{
			// 没有填充完就只显示全部预测数字
		} else
		{
			int rightIndex = -1;
			// 后一半编码按不包含判断
			if (jincai > 10)
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (!carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			} else
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			}
			if (rightIndex == -1)
			{
				uiPlanContentBean.setRight(false);
				rightIndex = numbers.size() - 1;
			} else
				uiPlanContentBean.setRight(true);

			planNumber = listNumber.get(rightIndex);
			uiPlanContentBean.setRightNumber(rightIndex + 1 + "");
		}

		String rightTerm = planNumber.getTermnumber().substring(planNumber.getTermnumber().length() - 3);
		uiPlanContentBean.setRightTerm(rightTerm);

		StringJoiner rightCars = new StringJoiner(delimiter);
		for (String s : planNumber.getCars().split(","))
			rightCars.add(s);
		uiPlanContentBean.setRightCars(rightCars.toString());
		return uiPlanContentBean;

	}

	/***
	 * 和值大小
	 * @param gongshi
	 * @param listNumber
	 * @param last
	 * @return
	 */
	private UIPlanContentBean hezhiDaxiaoContent(Gongshi gongshi, List<PK10CarNumber> listNumber, PK10CarNumber last)
	{


		Integer infoCode = Integer.valueOf(gongshi.getCarTypeInfoCode());
		Integer code = Integer.valueOf(gongshi.getCarTypeCode());
		code = code - infoCode;


		// 获取预测位置
		int index = (code - 1) % 20 + 1;
		// index 1..10 selects one of ten position pairs through budingweiPoint2, and 11..20
		// selects a range through budingweiRange2; jincai 21..40 selects not-contain mode.
		// Example: offset 3 gives the pair (0,3), and offset 12 gives positions 1..3.
		int jincai = (code - 1) % 40 + 1;



		UIPlanContentBean uiPlanContentBean = new UIPlanContentBean();
		boolean isCompile = listNumber.size() == gongshi.getJihuaNumber();
		uiPlanContentBean.setCompile(isCompile);
		PK10CarNumber pk10CarNumber = getYucePK10CarNumber(listNumber, last);

		// 期数设置
		String termnumber = pk10CarNumber.getTermnumber();
		termnumber = termnumber.substring(termnumber.length() - 3);
		Integer term = Integer.valueOf(termnumber);
		uiPlanContentBean.setFromToTerm(termnumber + "-" + String.format("%03d", term + gongshi.getJihuaNumber() - 1));

		// 预测数字
		String[] strings = pk10CarNumber.getCarNumber().split(",");
		List<String> carNumberList = new ArrayList<>();
		for (int i = 0; i < strings.length; i++)
		{
			if (i < gongshi.getYuceNumber())
				carNumberList.add(strings[i]);
		}
		Collections.sort(carNumberList);
		StringJoiner stringJoiner = new StringJoiner(delimiter);
		for (String carNumber : carNumberList)
		{
			stringJoiner.add(carNumber);
		}


		// 判断位置所在的最新数字
		List<String> numbers = new ArrayList<>();
		NumberPoint point = null;
		NumberRange range = null;
		// Only one of point and range is set. For index 17..20, budingweiRange2 returns null,
		// neither branch below runs, and no value is added for any record.
		if (index <= 10)
			point = budingweiPoint2(index);
		else
			range = budingweiRange2(index);

		for (PK10CarNumber number : listNumber)
		{
			String[] cars = number.getCars().split(",");
			if (index <= 10 && point != null)
			{
				// Pair rule: a sum above 9 is "大". Example: 4 and 6 sum to 10, giving "大"; 4 and 5
				// give 9, giving "小".
				numbers.add(Integer.valueOf(cars[point.first]) + Integer.valueOf(cars[point.second]) > 9 ? "大" : "小");
			} else if (index > 10 && range != null)
			{
				int sum = 0;
				for (int i = range.x; i <= range.y; i++)
				{
					sum += Integer.valueOf(cars[i]);
				}
				// The threshold is half the range's maximum possible sum, rounded by adding 0.5
				// and casting. Three positions give 13.5+0.5, truncated to 14; four give 18; five
				// give 23. A sum equal to the threshold counts as "小".
				int threshold = (int) ((range.y - range.x + 1) * 9 / 2.0F + 0.5);
				numbers.add(sum > threshold ? "大" : "小");
			}
		}

		uiPlanContentBean.setYuceCars(stringJoiner.toString());

		PK10CarNumber planNumber = pk10CarNumber;
		if (!uiPlanContentBean.isCompile())
		{
			// 没有填充完就只显示全部预测数字
		} else
		{
			int rightIndex = -1;
			// 后一半编码按不包含判断
			if (jincai > 20)
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (!carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			} else
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			}
			if (rightIndex == -1)
			{
				uiPlanContentBean.setRight(false);
				rightIndex = numbers.size() - 1;
			} else
				uiPlanContentBean.setRight(true);

			planNumber = listNumber.get(rightIndex);
			uiPlanContentBean.setRightNumber(rightIndex + 1 + "");
		}

		String rightTerm = planNumber.getTermnumber().substring(planNumber.getTermnumber().length() - 3);
		uiPlanContentBean.setRightTerm(rightTerm);

		StringJoiner rightCars = new StringJoiner(delimiter);
		for (String s : planNumber.getCars().split(","))
			rightCars.add(s);
		uiPlanContentBean.setRightCars(rightCars.toString());
		return uiPlanContentBean;
	}

	/**
	 * Sum odd/even builder, with the same index and mode scheme as the sum big/small builder.
	 */
	private UIPlanContentBean hezhiDanshuangContent(Gongshi gongshi, List<PK10CarNumber> listNumber, PK10CarNumber last)
	{


		Integer infoCode = Integer.valueOf(gongshi.getCarTypeInfoCode());
		Integer code = Integer.valueOf(gongshi.getCarTypeCode());
		code = code - infoCode;


		// 获取预测位置
		int index = (code - 1) % 20 + 1;
		int jincai = (code - 1) % 40 + 1;


		UIPlanContentBean uiPlanContentBean = new UIPlanContentBean();
		boolean isCompile = listNumber.size() == gongshi.getJihuaNumber();
		uiPlanContentBean.setCompile(isCompile);
		PK10CarNumber pk10CarNumber = getYucePK10CarNumber(listNumber, last);

		// 期数设置
		String termnumber = pk10CarNumber.getTermnumber();
		termnumber = termnumber.substring(termnumber.length() - 3);
		Integer term = Integer.valueOf(termnumber);
		uiPlanContentBean.setFromToTerm(termnumber + "-" + String.format("%03d", term + gongshi.getJihuaNumber() - 1));

		// 预测数字
		String[] strings = pk10CarNumber.getCarNumber().split(",");
		List<String> carNumberList = new ArrayList<>();
		for (int i = 0; i < strings.length; i++)
		{
			if (i < gongshi.getYuceNumber())
				carNumberList.add(strings[i]);
		}
		Collections.sort(carNumberList);
		StringJoiner stringJoiner = new StringJoiner(delimiter);
		for (String carNumber : carNumberList)
		{
			stringJoiner.add(carNumber);
		}


		// 判断位置所在的最新数字
		List<String> numbers = new ArrayList<>();
		NumberPoint point = null;
		NumberRange range = null;
		if (index <= 10)
			point = budingweiPoint2(index);
		else
			range = budingweiRange2(index);
		for (PK10CarNumber number : listNumber)
		{
			String[] cars = number.getCars().split(",");
			if (index <= 10 && point != null)
			{
				// The pair sum is turned into a string only so danshuang can be reused. Example: 3
				// and 8 give "11", which is "单".
				String pairSum = Integer.valueOf(cars[point.first]) + Integer.valueOf(cars[point.second]) + "";
				numbers.add(danshuang(pairSum));
			} else if (index > 10 && range != null)
			{
				int sum = 0;
				for (int i = range.x; i <= range.y; i++)
				{
					sum += Integer.valueOf(cars[i]);
				}
				// Example: a range sum of 20 gives "双".
				numbers.add(danshuang(sum + ""));
			}
		}

		uiPlanContentBean.setYuceCars(stringJoiner.toString());

		PK10CarNumber planNumber = pk10CarNumber;
		if (!uiPlanContentBean.isCompile())
		{
			// 没有填充完就只显示全部预测数字
		} else
		{
			int rightIndex = -1;
			// 后一半编码按不包含判断
			if (jincai > 20)
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (!carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			} else
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			}
			if (rightIndex == -1)
			{
				uiPlanContentBean.setRight(false);
				rightIndex = numbers.size() - 1;
			} else
				uiPlanContentBean.setRight(true);

			planNumber = listNumber.get(rightIndex);
			uiPlanContentBean.setRightNumber(rightIndex + 1 + "");
		}

		String rightTerm = planNumber.getTermnumber().substring(planNumber.getTermnumber().length() - 3);
		uiPlanContentBean.setRightTerm(rightTerm);

		StringJoiner rightCars = new StringJoiner(delimiter);
		for (String s : planNumber.getCars().split(","))
			rightCars.add(s);
		uiPlanContentBean.setRightCars(rightCars.toString());
		return uiPlanContentBean;
	}

	/***
	 * 和尾大小
	 * @param gongshi
	 * @param listNumber
	 * @param last
	 * @return
	 */

	private UIPlanContentBean heweiDaxiaoContent(Gongshi gongshi, List<PK10CarNumber> listNumber, PK10CarNumber last)
	{


		// Sum-tail big/small builder: the last digit of the pair or range sum, with 5..9 counted
		// as "大".
		Integer infoCode = Integer.valueOf(gongshi.getCarTypeInfoCode());
		Integer code = Integer.valueOf(gongshi.getCarTypeCode());
		code = code - infoCode;


		// 获取预测位置
		int index = (code - 1) % 20 + 1;
		int jincai = (code - 1) % 40 + 1;


		UIPlanContentBean uiPlanContentBean = new UIPlanContentBean();
		boolean isCompile = listNumber.size() == gongshi.getJihuaNumber();
		uiPlanContentBean.setCompile(isCompile);
		PK10CarNumber pk10CarNumber = getYucePK10CarNumber(listNumber, last);

		// 期数设置
		String termnumber = pk10CarNumber.getTermnumber();
		termnumber = termnumber.substring(termnumber.length() - 3);
		Integer term = Integer.valueOf(termnumber);
		uiPlanContentBean.setFromToTerm(termnumber + "-" + String.format("%03d", term + gongshi.getJihuaNumber() - 1));

		// 预测数字
		String[] strings = pk10CarNumber.getCarNumber().split(",");
		List<String> carNumberList = new ArrayList<>();
		for (int i = 0; i < strings.length; i++)
		{
			if (i < gongshi.getYuceNumber())
				carNumberList.add(strings[i]);
		}
		Collections.sort(carNumberList);
		StringJoiner stringJoiner = new StringJoiner(delimiter);
		for (String carNumber : carNumberList)
		{
			stringJoiner.add(carNumber);
		}


		// 判断位置所在的最新数字
		List<String> numbers = new ArrayList<>();
		NumberPoint point = null;
		NumberRange range = null;
		if (index <= 10)
			point = budingweiPoint2(index);
		else
			range = budingweiRange2(index);

		for (PK10CarNumber number : listNumber)
		{
			String[] cars = number.getCars().split(",");
			if (index <= 10 && point != null)
			{
				// Example: 7 and 8 sum to 15 with tail 5, giving "大"; 2 and 2 give tail 4, giving
				// "小".
				numbers.add((Integer.valueOf(cars[point.first]) + Integer.valueOf(cars[point.second])) % 10 >= 5 ? "大" : "小");
			} else if (index > 10 && range != null)
			{
				int sum = 0;
				for (int i = range.x; i <= range.y; i++)
				{
					sum += Integer.valueOf(cars[i]);
				}
				int tail = sum % 10;
				// Example: a range sum of 23 has tail 3, giving "小".
				numbers.add(tail >= 5 ? "大" : "小");
			}
		}

		uiPlanContentBean.setYuceCars(stringJoiner.toString());

		PK10CarNumber planNumber = pk10CarNumber;
		if (!uiPlanContentBean.isCompile())
		{
			// 没有填充完就只显示全部预测数字
		} else
		{
			int rightIndex = -1;
			// 后一半编码按不包含判断
			if (jincai > 20)
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (!carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			} else
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			}
			if (rightIndex == -1)
			{
				uiPlanContentBean.setRight(false);
				rightIndex = numbers.size() - 1;
			} else
				uiPlanContentBean.setRight(true);

			planNumber = listNumber.get(rightIndex);
			uiPlanContentBean.setRightNumber(rightIndex + 1 + "");
		}

		String rightTerm = planNumber.getTermnumber().substring(planNumber.getTermnumber().length() - 3);
		uiPlanContentBean.setRightTerm(rightTerm);

		StringJoiner rightCars = new StringJoiner(delimiter);
		for (String s : planNumber.getCars().split(","))
			rightCars.add(s);
		uiPlanContentBean.setRightCars(rightCars.toString());
		return uiPlanContentBean;
	}

	/***
	 * 和尾质合
	 * @param gongshi
	 * @param listNumber
	 * @param last
	 * @return
	 */

	private UIPlanContentBean heweiZhiheContent(Gongshi gongshi, List<PK10CarNumber> listNumber, PK10CarNumber last)
	{

		// Sum-tail prime/composite builder, with the same index and mode scheme as the other sum
		// builders.
		Integer infoCode = Integer.valueOf(gongshi.getCarTypeInfoCode());
		Integer code = Integer.valueOf(gongshi.getCarTypeCode());
		code = code - infoCode;


		// 获取预测位置
		int index = (code - 1) % 20 + 1;
		int jincai = (code - 1) % 40 + 1;



		UIPlanContentBean uiPlanContentBean = new UIPlanContentBean();
		boolean isCompile = listNumber.size() == gongshi.getJihuaNumber();
		uiPlanContentBean.setCompile(isCompile);
		PK10CarNumber pk10CarNumber = getYucePK10CarNumber(listNumber, last);

		// 期数设置
		String termnumber = pk10CarNumber.getTermnumber();
		termnumber = termnumber.substring(termnumber.length() - 3);
		Integer term = Integer.valueOf(termnumber);
		uiPlanContentBean.setFromToTerm(termnumber + "-" + String.format("%03d", term + gongshi.getJihuaNumber() - 1));

		// 预测数字
		String[] strings = pk10CarNumber.getCarNumber().split(",");
		List<String> carNumberList = new ArrayList<>();
		for (int i = 0; i < strings.length; i++)
		{
			if (i < gongshi.getYuceNumber())
				carNumberList.add(strings[i]);
		}
		Collections.sort(carNumberList);
		StringJoiner stringJoiner = new StringJoiner(delimiter);
		for (String carNumber : carNumberList)
		{
			stringJoiner.add(carNumber);
		}


		// 判断位置所在的最新数字
		List<String> numbers = new ArrayList<>();
		NumberPoint point = null;
		NumberRange range = null;
		if (index <= 10)
			point = budingweiPoint2(index);
		else
			range = budingweiRange2(index);

		for (PK10CarNumber number : listNumber)
		{
			String[] cars = number.getCars().split(",");
			if (index <= 10 && point != null)
			{
				// Example: 6 and 7 sum to 13 with tail 3, which prime marks "质". A tail of 0 or 1
				// is "合", because prime returns false below 2.
				String tail = (Integer.valueOf(cars[point.first]) + Integer.valueOf(cars[point.second])) % 10 + "";
				numbers.add(prime(tail));
			} else if (index > 10 && range != null)
			{
				int sum = 0;
				for (int i = range.x; i <= range.y; i++)
				{
					sum += Integer.valueOf(cars[i]);
				}
				int tail = sum % 10;
				numbers.add(prime(tail + ""));
			}
		}

		uiPlanContentBean.setYuceCars(stringJoiner.toString());

		PK10CarNumber planNumber = pk10CarNumber;
		if (!uiPlanContentBean.isCompile())
		{
			// 没有填充完就只显示全部预测数字
		} else
		{
			int rightIndex = -1;
			// 后一半编码按不包含判断
			if (jincai > 20)
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (!carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			} else
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			}
			if (rightIndex == -1)
			{
				uiPlanContentBean.setRight(false);
				rightIndex = numbers.size() - 1;
			} else
				uiPlanContentBean.setRight(true);

			planNumber = listNumber.get(rightIndex);
			uiPlanContentBean.setRightNumber(rightIndex + 1 + "");
		}

		String rightTerm = planNumber.getTermnumber().substring(planNumber.getTermnumber().length() - 3);
		uiPlanContentBean.setRightTerm(rightTerm);

		StringJoiner rightCars = new StringJoiner(delimiter);
		for (String s : planNumber.getCars().split(","))
			rightCars.add(s);
		uiPlanContentBean.setRightCars(rightCars.toString());
		return uiPlanContentBean;
	}


	/**
	 * Sum-tail builder: the value is the tail digit itself, as a string.
	 */
	private UIPlanContentBean heweiContent(Gongshi gongshi, List<PK10CarNumber> listNumber, PK10CarNumber last)
	{


		Integer infoCode = Integer.valueOf(gongshi.getCarTypeInfoCode());
		Integer code = Integer.valueOf(gongshi.getCarTypeCode());
		code = code - infoCode;


		// 获取预测位置
		int index = (code - 1) % 20 + 1;
		int jincai = (code - 1) % 40 + 1;



		UIPlanContentBean uiPlanContentBean = new UIPlanContentBean();
		boolean isCompile = listNumber.size() == gongshi.getJihuaNumber();
		uiPlanContentBean.setCompile(isCompile);
		PK10CarNumber pk10CarNumber = getYucePK10CarNumber(listNumber, last);

		// 期数设置
		String termnumber = pk10CarNumber.getTermnumber();
		termnumber = termnumber.substring(termnumber.length() - 3);
		Integer term = Integer.valueOf(termnumber);
		uiPlanContentBean.setFromToTerm(termnumber + "-" + String.format("%03d", term + gongshi.getJihuaNumber() - 1));

		// 预测数字
		String[] strings = pk10CarNumber.getCarNumber().split(",");
		List<String> carNumberList = new ArrayList<>();
		for (int i = 0; i < strings.length; i++)
		{
			if (i < gongshi.getYuceNumber())
				carNumberList.add(strings[i]);
		}
		Collections.sort(carNumberList);
		StringJoiner stringJoiner = new StringJoiner(delimiter);
		for (String carNumber : carNumberList)
		{
			stringJoiner.add(carNumber);
		}


		// 判断位置所在的最新数字
		List<String> numbers = new ArrayList<>();
		NumberPoint point = null;
		NumberRange range = null;
		if (index <= 10)
			point = budingweiPoint2(index);
		else
			range = budingweiRange2(index);

		for (PK10CarNumber number : listNumber)
		{
			String[] cars = number.getCars().split(",");
			if (index <= 10 && point != null)
			{
				String tail = (Integer.valueOf(cars[point.first]) + Integer.valueOf(cars[point.second])) % 10 + "";
				// Example: 9 and 8 sum to 17, giving "7".
				numbers.add(tail);
			} else if (index > 10 && range != null)
			{
				int sum = 0;
				for (int i = range.x; i <= range.y; i++)
				{
					sum += Integer.valueOf(cars[i]);
				}
				int tail = sum % 10;
				numbers.add(tail + "");
			}
		}

		uiPlanContentBean.setYuceCars(stringJoiner.toString());

		PK10CarNumber planNumber = pk10CarNumber;
		if (!uiPlanContentBean.isCompile())
		{
			// 没有填充完就只显示全部预测数字
		} else
		{
			int rightIndex = -1;
			// 后一半编码按不包含判断
			if (jincai > 20)
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (!carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			} else
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			}
			if (rightIndex == -1)
			{
				uiPlanContentBean.setRight(false);
				rightIndex = numbers.size() - 1;
			} else
				uiPlanContentBean.setRight(true);

			planNumber = listNumber.get(rightIndex);
			uiPlanContentBean.setRightNumber(rightIndex + 1 + "");
		}

		String rightTerm = planNumber.getTermnumber().substring(planNumber.getTermnumber().length() - 3);
		uiPlanContentBean.setRightTerm(rightTerm);

		StringJoiner rightCars = new StringJoiner(delimiter);
		for (String s : planNumber.getCars().split(","))
			rightCars.add(s);
		uiPlanContentBean.setRightCars(rightCars.toString());
		return uiPlanContentBean;
	}

	/***
	 * 大小
	 * @param num
	 * @return
	 */
	private String daxiao(String num)
	{
		// Digits 0..4 are "小" and anything 5 or above is "大". Example: "5" gives "大".
		return Integer.valueOf(num) < 5 ? "小" : "大";
	}


	/**
	 * 定位胆
	 *
	 * @param gongshi
	 * @param listNumber
	 * @param last
	 * @return
	 */
	private UIPlanContentBean dingweiContent(Gongshi gongshi, List<PK10CarNumber> listNumber, PK10CarNumber last)
	{


		// Fixed-position builder: the value is the digit at a single position.
		Integer infoCode = Integer.valueOf(gongshi.getCarTypeInfoCode());
		Integer code = Integer.valueOf(gongshi.getCarTypeCode());
		code = code - infoCode;

		// 获取预测位置
		int n = (code - 1) % 10 + 1;
		int index = n - 1;
		// n gives positions 0..9, and offsets 11..20 reuse them in not-contain mode.
		int jincai = (code - 1) % 20 + 1;



		UIPlanContentBean uiPlanContentBean = new UIPlanContentBean();
		boolean isCompile = listNumber.size() == gongshi.getJihuaNumber();
		uiPlanContentBean.setCompile(isCompile);
		PK10CarNumber pk10CarNumber = getYucePK10CarNumber(listNumber, last);

		// 期数设置
		String termnumber = pk10CarNumber.getTermnumber();
		termnumber = termnumber.substring(termnumber.length() - 3);
		Integer term = Integer.valueOf(termnumber);
		uiPlanContentBean.setFromToTerm(termnumber + "-" + String.format("%03d", term + gongshi.getJihuaNumber() - 1));

		// 预测数字
		String[] strings = pk10CarNumber.getCarNumber().split(",");
		List<String> carNumberList = new ArrayList<>();
		for (int i = 0; i < strings.length; i++)
		{
			if (i < gongshi.getYuceNumber())
				carNumberList.add(strings[i]);
		}
		Collections.sort(carNumberList);
		StringJoiner stringJoiner = new StringJoiner(delimiter);
		for (String carNumber : carNumberList)
		{
			stringJoiner.add(carNumber);
		}

		// 判断位置所在的最新数字
		List<String> numbers = new ArrayList<>();
		for (PK10CarNumber number : listNumber)
		{
			String[] cars = number.getCars().split(",");
			if (index < cars.length)
				numbers.add(String.format("%d", Integer.valueOf(cars[index])));
		}
		uiPlanContentBean.setYuceCars(stringJoiner.toString());

		PK10CarNumber planNumber = pk10CarNumber;
		if (!uiPlanContentBean.isCompile())
		{
			// 没有填充完就只显示全部预测数字
		} else
		{
			int rightIndex = -1;
			// 后一半编码按不包含判断
			if (jincai > 10)
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (!carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			} else
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			}
			if (rightIndex == -1)
			{
				uiPlanContentBean.setRight(false);
				rightIndex = numbers.size() - 1;
			} else
				uiPlanContentBean.setRight(true);

			planNumber = listNumber.get(rightIndex);
			uiPlanContentBean.setRightNumber(rightIndex + 1 + "");

		}

		String rightTerm = planNumber.getTermnumber().substring(planNumber.getTermnumber().length() - 3);
		uiPlanContentBean.setRightTerm(rightTerm);

		StringJoiner rightCars = new StringJoiner(delimiter);
		for (String s : planNumber.getCars().split(","))
			rightCars.add(s);
		uiPlanContentBean.setRightCars(rightCars.toString());
		return uiPlanContentBean;
	}

	/**
	 * Inclusive position ranges shared by the builders. budingweiRange and budingweiRange2 return
	 * these same instances rather than new ones.
	 */
	private NumberRange qianerRange = new NumberRange(0, 1);

	private NumberRange houerRange = new NumberRange(3, 4);

	private NumberRange qiansanRange = new NumberRange(0, 2);

	private NumberRange zhongsanRange = new NumberRange(1, 3);

	private NumberRange housanRange = new NumberRange(2, 4);

	private NumberRange qiansiRange = new NumberRange(0, 3);

	private NumberRange housiRange = new NumberRange(1, 4);

	/**
	 * Covers all five positions, 0..4.
	 */
	private NumberRange wuxingRange = new NumberRange(0, 4);



	/**
	 * An inclusive span of positions x..y into a record's comma-separated cars. Builders loop i
	 * from x to y, and the average builder divides by y-x+1.
	 */
	class NumberRange
	{
		final int x;
		final int y;

		public NumberRange(int x, int y)
		{
			this.x = x;
			this.y = y;
		}
	}

	/**
	 * Maps 1..8 to a range: 1 is 0..1, 2 is 3..4, 3 is 0..2, 4 is 1..3, 5 is 2..4, 6 is 0..3, 7 is
	 * 1..4, and 8 is 0..4. Any other value gives null.
	 */
	private NumberRange budingweiRange(int x)
	{
		switch (x)
		{
			case 1:
				return qianerRange;

			case 2:
				return houerRange;

			case 3:
				return qiansanRange;

			case 4:
				return zhongsanRange;

			case 5:
				return housanRange;

			case 6:
				return qiansiRange;

			case 7:
				return housiRange;

			case 8:
				return wuxingRange;

			default:
				return null;
		}
	}

	/**
	 * The ten unordered pairs of positions 0..4, used for two-position sums.
	 */
	private NumberPoint wanqianPoint = new NumberPoint(0, 1);
	private NumberPoint wanbaiPoint = new NumberPoint(0, 2);
	private NumberPoint wanshiPoint = new NumberPoint(0, 3);
	private NumberPoint wangePoint = new NumberPoint(0, 4);
	private NumberPoint qianbaiPoint = new NumberPoint(1, 2);
	private NumberPoint qianshiPoint = new NumberPoint(1, 3);
	private NumberPoint qiangePoint = new NumberPoint(1, 4);
	private NumberPoint baishiPoint = new NumberPoint(2, 3);
	private NumberPoint baigePoint = new NumberPoint(2, 4);
	private NumberPoint shigePoint = new NumberPoint(3, 4);

	/**
	 * Two positions whose digits are added together; first and second index into the
	 * comma-separated cars.
	 */
	class NumberPoint
	{
		final int first;
		final int second;

		public NumberPoint(int first, int second)
		{
			this.first = first;
			this.second = second;
		}
	}

	/**
	 * Maps 1..10 to the pairs in this order: (0,1), (0,2), (0,3), (0,4), (1,2), (1,3), (1,4),
	 * (2,3), (2,4), (3,4). Any other value gives null.
	 */
	private NumberPoint budingweiPoint2(int i)
	{
		switch (i)
		{
			case 1:
				return wanqianPoint;
			case 2:
				return wanbaiPoint;
			case 3:
				return wanshiPoint;
			case 4:
				return wangePoint;
			case 5:
				return qianbaiPoint;
			case 6:
				return qianshiPoint;
			case 7:
				return qiangePoint;
			case 8:
				return baishiPoint;
			case 9:
				return baigePoint;
			case 10:
				return shigePoint;
			default:
				return null;
		}
	}


	/**
	 * Maps 11..16 to the ranges 0..2, 1..3, 2..4, 0..3, 1..4 and 0..4. Any other value gives null.
	 */
	private NumberRange budingweiRange2(int x)
	{
		switch (x)
		{
			case 11:
				return qiansanRange;

			case 12:
				return zhongsanRange;

			case 13:
				return housanRange;

			case 14:
				return qiansiRange;

			case 15:
				return housiRange;

			case 16:
				return wuxingRange;

			default:
				return null;
		}
	}

	/**
	 * 不定位
	 *
	 * @param gongshi
	 * @param listNumber
	 * @param last
	 * @return
	 */
	private UIPlanContentBean budingweiContent(Gongshi gongshi, List<PK10CarNumber> listNumber, PK10CarNumber last)
	{

		// Unfixed-position builder: each record's value is the whole list of digits in a range,
		// and a record hits when any one of its digits passes the mode's test.
		Integer infoCode = Integer.valueOf(gongshi.getCarTypeInfoCode());
		Integer code = Integer.valueOf(gongshi.getCarTypeCode());
		code = code - infoCode;

		// 获取预测位置
		int n = (code - 1) % 10 + 1;
		// n selects the range through budingweiRange, and jincai 11..20 selects not-contain mode.
		int jincai = (code - 1) % 20 + 1;




		UIPlanContentBean uiPlanContentBean = new UIPlanContentBean();
		boolean isCompile = listNumber.size() == gongshi.getJihuaNumber();
		uiPlanContentBean.setCompile(isCompile);
		PK10CarNumber pk10CarNumber = getYucePK10CarNumber(listNumber, last);

		// 期数设置
		String termnumber = pk10CarNumber.getTermnumber();
		termnumber = termnumber.substring(termnumber.length() - 3);
		Integer term = Integer.valueOf(termnumber);
		uiPlanContentBean.setFromToTerm(termnumber + "-" + String.format("%03d", term + gongshi.getJihuaNumber() - 1));

		// 预测数字
		String[] strings = pk10CarNumber.getCarNumber().split(",");
		List<String> carNumberList = new ArrayList<>();
		for (int i = 0; i < strings.length; i++)
		{
			if (i < gongshi.getYuceNumber())
				carNumberList.add(strings[i]);
		}
		Collections.sort(carNumberList);
		StringJoiner stringJoiner = new StringJoiner(delimiter);
		for (String carNumber : carNumberList)
		{
			stringJoiner.add(carNumber);
		}

		NumberRange numberRange = budingweiRange(n);
		List<List<String>> numbers = new ArrayList<>();
		for (PK10CarNumber number : listNumber)
		{
			String[] cars = number.getCars().split(",");
			List<String> carList = new ArrayList<>();
			for (int i = numberRange.x; i <= numberRange.y; i++)
				carList.add(String.format("%d", Integer.valueOf(cars[i])));
			// Example: range 0..2 with cars "05,3,9" gives ["5","3","9"].
			numbers.add(carList);
		}
		uiPlanContentBean.setYuceCars(stringJoiner.toString());

		PK10CarNumber planNumber = pk10CarNumber;
		if (!uiPlanContentBean.isCompile())
		{
			// 没有填充完就只显示全部预测数字
		} else
		{
			int rightIndex = -1;
			// 后一半编码按不包含判断
			if (jincai > 10)
			{
				// The outer loop condition stops at the first record with a hit, while the inner
				// break only leaves that record's digit loop. In not-contain mode, one missing
				// digit is enough for a hit.
				for (int i = 0; i < numbers.size() && rightIndex == -1; i++)
				{
					List<String> list = numbers.get(i);
					for (int j = 0; j < numbers.get(i).size(); j++)
					{
						if (!carNumberList.contains(list.get(j)))
						{
							rightIndex = i;
							break;
						}
					}
				}
			} else
			{
				// In contain mode, one predicted digit among the record's digits makes a hit.
				// Example: predictions "3 8" with digits ["5","3","9"] hit at this record.
				for (int i = 0; i < numbers.size() && rightIndex == -1; i++)
				{
					List<String> list = numbers.get(i);
					for (int j = 0; j < numbers.get(i).size(); j++)
					{
						if (carNumberList.contains(list.get(j)))
						{
							rightIndex = i;
							break;
						}
					}
				}
			}
			if (rightIndex == -1)
			{
				uiPlanContentBean.setRight(false);
				rightIndex = numbers.size() - 1;
			} else
				uiPlanContentBean.setRight(true);

			planNumber = listNumber.get(rightIndex);
			uiPlanContentBean.setRightNumber(rightIndex + 1 + "");
		}

		String rightTerm = planNumber.getTermnumber().substring(planNumber.getTermnumber().length() - 3);
		uiPlanContentBean.setRightTerm(rightTerm);

		StringJoiner rightCars = new StringJoiner(delimiter);
		for (String s : planNumber.getCars().split(","))
			rightCars.add(s);
		uiPlanContentBean.setRightCars(rightCars.toString());
		return uiPlanContentBean;
	}

	/**
	 * 跨度
	 *
	 * @param gongshi
	 * @param listNumber
	 * @param last
	 * @return
	 */
	private UIPlanContentBean kuaduContent(Gongshi gongshi, List<PK10CarNumber> listNumber, PK10CarNumber last)
	{



		// Span builder: each value is the largest digit minus the smallest digit within a range.
		Integer infoCode = Integer.valueOf(gongshi.getCarTypeInfoCode());
		Integer code = Integer.valueOf(gongshi.getCarTypeCode());
		code = code - infoCode;

		// 获取预测位置
		int n = (code - 1) % 10 + 1;
		int jincai = (code - 1) % 20 + 1;


		UIPlanContentBean uiPlanContentBean = new UIPlanContentBean();
		boolean isCompile = listNumber.size() == gongshi.getJihuaNumber();
		uiPlanContentBean.setCompile(isCompile);
		PK10CarNumber pk10CarNumber = getYucePK10CarNumber(listNumber, last);

		// 期数设置
		String termnumber = pk10CarNumber.getTermnumber();
		termnumber = termnumber.substring(termnumber.length() - 3);
		Integer term = Integer.valueOf(termnumber);
		uiPlanContentBean.setFromToTerm(termnumber + "-" + String.format("%03d", term + gongshi.getJihuaNumber() - 1));

		// 预测数字
		String[] strings = pk10CarNumber.getCarNumber().split(",");
		List<String> carNumberList = new ArrayList<>();
		for (int i = 0; i < strings.length; i++)
		{
			if (i < gongshi.getYuceNumber())
				carNumberList.add(strings[i]);
		}
		Collections.sort(carNumberList);
		StringJoiner stringJoiner = new StringJoiner(delimiter);
		for (String carNumber : carNumberList)
		{
			stringJoiner.add(carNumber);
		}

		// 判断位置所在的最新数字

		NumberRange numberRange = budingweiRange(n);
		List<String> numbers = new ArrayList<>();
		for (PK10CarNumber number : listNumber)
		{
			String[] cars = number.getCars().split(",");
			List<Integer> carList = new ArrayList<>();
			for (int i = numberRange.x; i <= numberRange.y; i++)
				carList.add(Integer.valueOf(cars[i]));
			Collections.sort(carList);
			// After sorting, first minus last is zero or negative, and abs turns it into the span.
			// Example: "2,9,4" sorts to [2,4,9] and gives "7".
			numbers.add(Math.abs(carList.get(0) - carList.get(carList.size() - 1)) + "");
		}
		uiPlanContentBean.setYuceCars(stringJoiner.toString());

		PK10CarNumber planNumber = pk10CarNumber;
		if (!uiPlanContentBean.isCompile())
		{
			// 没有填充完就只显示全部预测数字
		} else
		{
			int rightIndex = -1;
			// 后一半编码按不包含判断
			if (jincai > 10)
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (!carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			} else
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			}
			if (rightIndex == -1)
			{
				uiPlanContentBean.setRight(false);
				rightIndex = numbers.size() - 1;
			} else
				uiPlanContentBean.setRight(true);

			planNumber = listNumber.get(rightIndex);
			uiPlanContentBean.setRightNumber(rightIndex + 1 + "");
		}

		String rightTerm = planNumber.getTermnumber().substring(planNumber.getTermnumber().length() - 3);
		uiPlanContentBean.setRightTerm(rightTerm);

		StringJoiner rightCars = new StringJoiner(delimiter);
		for (String s : planNumber.getCars().split(","))
			rightCars.add(s);
		uiPlanContentBean.setRightCars(rightCars.toString());
		return uiPlanContentBean;
	}

	/**
	 * 0/1/2 route builder: the digit at a single position, taken modulo 3.
	 */
	private UIPlanContentBean o12luContent(Gongshi gongshi, List<PK10CarNumber> listNumber, PK10CarNumber last)
	{
		Integer infoCode = Integer.valueOf(gongshi.getCarTypeInfoCode());
		Integer code = Integer.valueOf(gongshi.getCarTypeCode());
		code = code - infoCode;

		// 获取预测位置
		int n = (code - 1) % 10 + 1;
		int index = n - 1;
		int jincai = (code - 1) % 20 + 1;


		UIPlanContentBean uiPlanContentBean = new UIPlanContentBean();
		boolean isCompile = listNumber.size() == gongshi.getJihuaNumber();
		uiPlanContentBean.setCompile(isCompile);
		PK10CarNumber pk10CarNumber = getYucePK10CarNumber(listNumber, last);

		// 期数设置
		String termnumber = pk10CarNumber.getTermnumber();
		termnumber = termnumber.substring(termnumber.length() - 3);
		Integer term = Integer.valueOf(termnumber);
		uiPlanContentBean.setFromToTerm(termnumber + "-" + String.format("%03d", term + gongshi.getJihuaNumber() - 1));

		// 预测数字
		String[] strings = pk10CarNumber.getCarNumber().split(",");
		List<String> carNumberList = new ArrayList<>();
		for (int i = 0; i < strings.length; i++)
		{
			if (i < gongshi.getYuceNumber())
				carNumberList.add(strings[i]);
		}
		Collections.sort(carNumberList);
		StringJoiner stringJoiner = new StringJoiner(delimiter);
		for (String carNumber : carNumberList)
		{
			stringJoiner.add(carNumber);
		}

		// 判断位置所在的最新数字
		List<String> numbers = new ArrayList<>();
		for (PK10CarNumber number : listNumber)
		{
			String[] cars = number.getCars().split(",");
			// A record with too few fields for the position contributes no value.
			if (index < cars.length)
				numbers.add(o12lu(cars[index]));
		}
		uiPlanContentBean.setYuceCars(stringJoiner.toString());

		PK10CarNumber planNumber = pk10CarNumber;
		if (!uiPlanContentBean.isCompile())
		{
			// 没有填充完就只显示全部预测数字
		} else
		{
			int rightIndex = -1;
			// 后一半编码按不包含判断
			if (jincai > 10)
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (!carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			} else
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			}
			if (rightIndex == -1)
			{
				uiPlanContentBean.setRight(false);
				rightIndex = numbers.size() - 1;
			} else
				uiPlanContentBean.setRight(true);

			planNumber = listNumber.get(rightIndex);
			uiPlanContentBean.setRightNumber(rightIndex + 1 + "");
		}

		String rightTerm = planNumber.getTermnumber().substring(planNumber.getTermnumber().length() - 3);
		uiPlanContentBean.setRightTerm(rightTerm);

		StringJoiner rightCars = new StringJoiner(delimiter);
		for (String s : planNumber.getCars().split(","))
			rightCars.add(s);
		uiPlanContentBean.setRightCars(rightCars.toString());
		return uiPlanContentBean;
	}

	/**
	 * Example: "8" gives "2" and "9" gives "0".
	 */
	private String o12lu(String n)
	{
		return String.format("%d", Integer.valueOf(n) % 3);
	}

	/**
	 * Prime/composite builder for a single position.
	 */
	private UIPlanContentBean zhiheContent(Gongshi gongshi, List<PK10CarNumber> listNumber, PK10CarNumber last)
	{

		Integer infoCode = Integer.valueOf(gongshi.getCarTypeInfoCode());
		Integer code = Integer.valueOf(gongshi.getCarTypeCode());
		code = code - infoCode;


		// 获取预测位置
		int n = (code - 1) % 10 + 1;
		int index = n - 1;

		int jincai = (code - 1) % 20 + 1;


		UIPlanContentBean uiPlanContentBean = new UIPlanContentBean();
		boolean isCompile = listNumber.size() == gongshi.getJihuaNumber();
		uiPlanContentBean.setCompile(isCompile);
		PK10CarNumber pk10CarNumber = getYucePK10CarNumber(listNumber, last);

		// 期数设置
		String termnumber = pk10CarNumber.getTermnumber();
		termnumber = termnumber.substring(termnumber.length() - 3);
		Integer term = Integer.valueOf(termnumber);
		uiPlanContentBean.setFromToTerm(termnumber + "-" + String.format("%03d", term + gongshi.getJihuaNumber() - 1));

		// 预测数字
		String[] strings = pk10CarNumber.getCarNumber().split(",");
		List<String> carNumberList = new ArrayList<>();
		for (int i = 0; i < strings.length; i++)
		{
			if (i < gongshi.getYuceNumber())
				carNumberList.add(strings[i]);
		}
		Collections.sort(carNumberList);
		StringJoiner stringJoiner = new StringJoiner(delimiter);
		for (String carNumber : carNumberList)
		{
			stringJoiner.add(carNumber);
		}

		// 判断位置所在的最新数字
		List<String> numbers = new ArrayList<>();
		for (PK10CarNumber number : listNumber)
		{
			String[] cars = number.getCars().split(",");
			if (index < cars.length)
				numbers.add(prime(cars[index]));
		}
		uiPlanContentBean.setYuceCars(stringJoiner.toString());

		PK10CarNumber planNumber = pk10CarNumber;
		if (!uiPlanContentBean.isCompile())
		{
			// 没有填充完就只显示全部预测数字
		} else
		{
			int rightIndex = -1;
			// 后一半编码按不包含判断
			if (jincai > 10)
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (!carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			} else
			{
				for (int i = 0; i < numbers.size(); i++)
				{
					if (carNumberList.contains(numbers.get(i)))
					{
						rightIndex = i;
						break;
					}
				}
			}
			if (rightIndex == -1)
			{
				uiPlanContentBean.setRight(false);
				rightIndex = numbers.size() - 1;
			} else
				uiPlanContentBean.setRight(true);

			planNumber = listNumber.get(rightIndex);
			uiPlanContentBean.setRightNumber(rightIndex + 1 + "");
		}

		String rightTerm = planNumber.getTermnumber().substring(planNumber.getTermnumber().length() - 3);
		uiPlanContentBean.setRightTerm(rightTerm);

		StringJoiner rightCars = new StringJoiner(delimiter);
		for (String s : planNumber.getCars().split(","))
			rightCars.add(s);
		uiPlanContentBean.setRightCars(rightCars.toString());
		return uiPlanContentBean;
	}


	/**
	 * Label form of the test, used by both prime/composite builders. A non-numeric string makes
	 * Integer.valueOf throw NumberFormatException.
	 */
	public String prime(String num)
	{
		return prime(Integer.valueOf(num)) ? "质" : "合";
	}

	/**
	 * Trial division up to the floor of the square root. Example: 9 has len 3 and 9%3 is 0, so it
	 * returns false; 7 has len 2 and 7%2 is 1, so it returns true.
	 */
	public boolean prime(int n)
	{
		if (n < 2)
			return false;
		if (n == 2 || n == 3)
			return true;

		int len = (int) Math.sqrt(n);
		for (int i = 2; i <= len; i++)
		{
			if (n % i == 0)
				return false;
		}
		return true;
	}


	/**
	 * 获取预测的数据
	 *
	 * @param list
	 * @return
	 */
	private PK10CarNumber getYucePK10CarNumber(List<PK10CarNumber> list, PK10CarNumber last)
	{
		// Returns the window's first record, or last when the window is empty. Because last is the
		// empty-time record from planContents, an empty final window still gives a row with that
		// record's predictions.
		return list.size() > 0 ? list.get(0) : last;
	}


	/**
	 * Handles each server response for draw records on an EventBus background thread. It first
	 * frees the key's loading flag; then, on result code "0", it rewrites the stored records and
	 * pushes freshly built rows. Any other outcome goes to the error callbacks.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void receiveCarTypeNumberResponseBean(CarTypeNumberResponseBean carTypeNumberResponseBean)
	{
		String carTypeInfoCode;
		String carTypeCode;
		// 获取彩票信息
		try
		{
			// The key is read back from the request JSON carried in the response, using the same
			// field names loadCarNumber put in its map. optString turns a missing field into an
			// empty string.
			JSONObject jsonObject = new JSONObject(carTypeNumberResponseBean.getRequestData());
			carTypeInfoCode = jsonObject.optString("carTypeInfoCode");
			carTypeCode = jsonObject.optString("carTypeCode");
			String key = carTypeInfoCode + "#" + carTypeCode;
			AtomicBoolean loading = loadingMap.get(key);
			if (loading == null)
			{
				loading = new AtomicBoolean(false);
				loadingMap.put(key, loading);
			}
			// The flag is cleared here, before the result is checked, so a later loadCarNumber can
			// send again even after an error response.
			loading.set(false);
			Log.i(TAG, "receiveCarTypeNumberResponseBean->carTypeInfoCode:" + carTypeInfoCode + " carTypeCode:" + carTypeCode);
		} catch (JSONException e)
		{
			// Unparsable requestData ends handling at this point: the loading flag is not cleared
			// and no callback is told.
			e.printStackTrace();
			return;
		}


		// Success requires a head whose result code is "0".
		if (carTypeNumberResponseBean.getHead() != null && "0".equals(carTypeNumberResponseBean.getHead().getResultCode()))
		{
			List<PK10CarNumber> pk10CarNumbers = new ArrayList<>();
			for(CarTypeNumberResponseBean.CarNumberInfo carNumberInfo : carTypeNumberResponseBean.getData())
			{
				for(CarTypeNumberResponseBean.CarNumberInfo.CarNumber carNumber : carNumberInfo.getCarNumbers())
				{
					// Each server record is copied field by field into a database bean, flattening
					// the nested info and number lists into one list.
					PK10CarNumber pk10CarNumber = new PK10CarNumber();
					pk10CarNumber.setCarNumber(carNumber.getCarNumber());
					pk10CarNumber.setCarTypeCode(carNumber.getCarTypeCode());
					pk10CarNumber.setCarTypeInfoCode(carNumber.getCarTypeInfoCode());
					pk10CarNumber.setTermnumber(carNumber.getTermnumber());
					pk10CarNumber.setTime(carNumber.getTime());
					pk10CarNumber.setFulltime(carNumber.getFulltime());
					pk10CarNumber.setCars(carNumber.getCars());
					pk10CarNumbers.add(pk10CarNumber);
				}
			}

			// 少于两条数据时不写入数据库
			if (pk10CarNumbers.size() > 1)
			{
				// With two or more records, the stored set is replaced in this order: two
				// DBManager deletes for the key, the second given today's 00:00:00, then the
				// insert.
				DBManager.getInstance().deleteNullPK10CarNumbers(carTypeInfoCode, carTypeCode);
				DBManager.getInstance().deleteOldPK10CarNumbers(carTypeInfoCode, carTypeCode, getDayTime());
				DBManager.getInstance().addPK10CarNumbers(pk10CarNumbers);

				// 记录时间
				if (MyApplication.isVip())
					MyApplication.saveDataStartTime(carTypeInfoCode, carTypeCode, TimeUtil.currentYYYYMMDDHHMMSS());
				else
				{
					// 如果是NO VIP，就将请求过的标记，以后就不会再有请求了
					String tag = carTypeInfoCode + carTypeCode;
					// Marks the non-VIP key as loaded, so needUpdateCarNumber answers false for
					// this key for as long as the process lives.
					AtomicBoolean loaded = noVipAlreadyLoadDataMap.get(tag);
					if (loaded == null)
					{
						noVipAlreadyLoadDataMap.put(tag, new AtomicBoolean(true));
					} else
						noVipAlreadyLoadDataMap.get(tag).set(true);
				}
			}
			// Rows are rebuilt from the database and pushed even when fewer than two records came
			// back and nothing was written.
			onCarNumberReceived(carTypeInfoCode, carTypeCode, planContents(carTypeInfoCode, carTypeCode));
		} else if (carTypeNumberResponseBean.getHead() != null)
		{
			// Reports the server's own code and message.
			onCarNumberError(carTypeInfoCode, carTypeCode, carTypeNumberResponseBean.getHead().getResultCode(), carTypeNumberResponseBean.getHead().getResultMsg());
		} else
		{
			// When there is no head at all, callbacks get code "-1" and a network-error message.
			onCarNumberError(carTypeInfoCode, carTypeCode, "-1", "网络错误");
		}
	}

	/**
	 * Today's midnight, in the same form loadCarNumber uses for a VIP start time.
	 */
	private String getDayTime()
	{
		// 今天时间的00:00:00
		return TimeUtil.currentYYYYMMDD() + " 00:00:00";
	}

	/**
	 * Tells the per-key callback, if one is registered, then every full callback.
	 */
	private void onCarNumberError(String carTypeInfoCode, String carTypeCode, String resultCode, String resultMsg)
	{
		CarNumberDaoCallback carNumberDaoCallback = callbackHashMap.get(carTypeInfoCode + "#" + carTypeCode);
		if (carNumberDaoCallback != null)
		{
			carNumberDaoCallback.onCarNumberError(resultCode, resultMsg);
		}
		for (CarNumberDaoCallback callback : fullCallbackQueue)
		{
			callback.onCarNumberError(resultCode, resultMsg);
		}
	}

	/**
	 * Each receiver gets a new ArrayList copy of the rows, so one receiver reordering or clearing
	 * its list does not change what the others see. The row objects inside are shared.
	 */
	private void onCarNumberReceived(String carTypeInfoCode, String carTypeCode, List<UIPlanContentBean> uiPlanContentBeanList)
	{
		CarNumberDaoCallback carNumberDaoCallback = callbackHashMap.get(carTypeInfoCode + "#" + carTypeCode);
		if (carNumberDaoCallback != null)
		{
			carNumberDaoCallback.onCarNumberReceived(new ArrayList<>(uiPlanContentBeanList), carTypeInfoCode, carTypeCode);
		}
		for (CarNumberDaoCallback callback : fullCallbackQueue)
		{
			callback.onCarNumberReceived(new ArrayList<>(uiPlanContentBeanList), carTypeInfoCode, carTypeCode);
		}
	}


	/**
	 * Unregisters from EventBus and drops the per-key callbacks once the instance is collected.
	 */
	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		EventBus.getDefault().unregister(this);
		callbackHashMap.clear();
	}
}
