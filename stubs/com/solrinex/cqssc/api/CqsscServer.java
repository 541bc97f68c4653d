/*
 * answer() parses the request JSON into a map of strings, picks a handler by the action name and
 * wraps that handler's result in a head/data envelope. A Refused carries its own error code, and a
 * failure to parse JSON, a number or a date becomes 1006. State is static and shared by every
 * call: the accounts by username, the session set by the last successful login, and the order
 * counter. reset_password, feedback, vip_info and pay need that session, and answer is
 * synchronized, so calls that touch this state run one at a time. No draw is stored: a term's
 * index (epoch day times 120, plus the term of the day minus one) fixes its draw time and its
 * label, and the SHA-256 of that label gives its five digits, so history, plan predictions and
 * analyses all recompute the digits from cars(index). Unknown actions get 1010, and that includes
 * several of the actions the shadow forwards.
 */
package com.solrinex.cqssc.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the lottery API server behind the native library cqssc, kept in memory. It holds the
 * accounts and the logged-in user (the session of the requests that send "{}"), draws the lottery
 * (120 terms a day, each term's five numbers computed from the term itself), and computes the plan
 * predictions and the analyses from the draws. Every reply has the envelope the app reads:
 * head {resultCode "0" or an error code, resultMsg}, data.
 */
class CqsscServer {
    private static final Gson gson = new Gson();
    private static final Type REQUEST = new TypeToken<Map<String, String>>() {
    }.getType();
    private static final DateTimeFormatter TERM_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter FULL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ORDER = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private static final String[] POS = {"万位", "千位", "百位", "十位", "个位"};
    private static final String[] RANGES = {"前二", "后二", "前三", "中三", "后三", "前四", "后四", "五星"};
    private static final String[] PAIRS = {"万千", "万百", "万十", "万个", "千百", "千十", "千个", "百十", "百个", "十个",
            "前三", "中三", "后三", "前四", "后四", "五星"};
    /**
     * Plan groups: info code, group name, type label, number of variants, offset of the types that
     * predict what will not come (carTypeCode = info code + variant, or + offset + variant).
     */
    private static final Object[][] GROUPS = {
            {"11000", "定位系列", "定码", 5, 10}, {"11100", "不定位系列", "不定位", 8, 10},
            {"11900", "大小系列", "大小", 5, 10}, {"12000", "和值大小系列", "和值大小", 16, 20},
            {"12100", "和尾大小系列", "和尾大小", 16, 20}, {"12200", "单双系列", "单双", 5, 10},
            {"12300", "和值单双系列", "和值单双", 16, 20}, {"12400", "质合系列", "质合", 5, 10},
            {"12500", "和尾质合系列", "和尾质合", 16, 20}, {"12600", "和尾系列", "和尾", 16, 20},
            {"13000", "跨度系列", "跨度", 8, 10}, {"13100", "012路系列", "012路", 5, 10},
            {"13200", "余数系列", "余数", 10, 10}, {"13300", "和尾余数系列", "和尾余数", 24, 30},
            {"13400", "均值系列", "均值", 8, 10}, {"13500", "极值系列", "极值", 16, 20}};
    /** Analyses: info code, name, chart type; each has a type per position and a description per window. */
    private static final String[][] ANALYSES = {{"1", "冷热分析", "bar"}, {"2", "遗漏分析", "line"}};
    private static final int[] WINDOWS = {30, 50, 100};
    /** VIP plans: number, name, price, current price, days. */
    private static final Object[][] VIP_TYPES = {{1, "月度授权", 98f, 68f, 30}, {2, "季度授权", 268f, 168f, 90},
            {3, "半年授权", 498f, 298f, 180}, {4, "年度授权", 888f, 498f, 365}};

    private static final Map<String, Account> accounts = new HashMap<>();
    private static Account session;
    private static int orderCount;

    private static class Account {
        final String userid;
        final String username;
        String password;
        final List<Map<String, Object>> feedback = new ArrayList<>();

        Account(String userid, String username, String password) {
            this.userid = userid;
            this.username = username;
            this.password = password;
        }
    }

    private static class Refused extends RuntimeException {
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Answers one request with the reply JSON. */
    static synchronized String answer(String action, String data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Map<String, String> request = data == null || data.trim().isEmpty() ? new HashMap<>() : gson.fromJson(data, REQUEST);
            Object result = handle(action, request, reply);
            reply.put("head", map("resultCode", "0", "resultMsg", "成功"));
            reply.put("data", result);
        } catch (Refused e) {
            reply.put("head", map("resultCode", e.code, "resultMsg", e.getMessage()));
        } catch (JsonSyntaxException | NumberFormatException | DateTimeParseException e) {
            reply.put("head", map("resultCode", "1006", "resultMsg", "参数错误"));
        }
        return gson.toJson(reply);
    }

    private static Object handle(String action, Map<String, String> request, Map<String, Object> reply) {
        switch (action) {
            case "register":
                return register(request.get("username"), request.get("password"));
            case "login":
                return login(request.get("username"), request.get("password"));
            case "reset_password":
                return resetPassword(request.get("oldPassword"), request.get("password"));
            case "history":
                return history(Integer.parseInt(request.get("page")), Integer.parseInt(request.get("pagesize")));
            case "car_type":
                return carTypes();
            case "car_number":
                return carNumbers(request.get("carTypeInfoCode"), request.get("carTypeCode"), request.get("dataStartTime"));
            case "data_analyse_type":
                return analyseTypes();
            case "data_analyse":
                return analyse(request, reply);
            case "Vip_List":
                return vipList();
            case "vip_info":
                user();
                // No account is VIP here: the purchase check stays in force.
                return map("vip", false, "vipname", "预览版", "starttime", "", "endtime", "");
            case "pay":
                return pay(request.get("viptypeno"), request.get("payplatformno"));
            case "feedback":
                return feedback(request.get("title"), request.get("content"));
            default:
                throw new Refused("1010", "不支持的请求");
        }
    }

    // region accounts

    private static Object register(String username, String password) {
        if (isEmpty(username) || isEmpty(password)) {
            throw new Refused("1001", "用户名和密码不能为空");
        }
        if (accounts.containsKey(username)) {
            throw new Refused("1002", "用户名已被注册");
        }
        accounts.put(username, new Account(String.valueOf(10001 + accounts.size()), username, password));
        return null;
    }

    private static Object login(String username, String password) {
        Account account = username == null ? null : accounts.get(username);
        if (account == null || !account.password.equals(password)) {
            throw new Refused("1003", "用户名或密码错误");
        }
        session = account;
        return map("userid", account.userid);
    }

    private static Object resetPassword(String oldPassword, String password) {
        Account account = user();
        if (!account.password.equals(oldPassword)) {
            throw new Refused("1004", "原密码错误");
        }
        if (isEmpty(password)) {
            throw new Refused("1001", "新密码不能为空");
        }
        account.password = password;
        return null;
    }

    private static Account user() {
        if (session == null) {
            throw new Refused("1005", "请先登录");
        }
        return session;
    }

    private static Object feedback(String title, String content) {
        Account account = user();
        if (isEmpty(title)) {
            throw new Refused("1007", "标题不能为空");
        }
        if (isEmpty(content)) {
            throw new Refused("1007", "内容不能为空");
        }
        account.feedback.add(map("title", title, "content", content, "time", LocalDateTime.now().format(FULL)));
        return null;
    }

    // endregion

    // region draws: term index = days since 1970-01-01 * 120 + term of the day - 1

    /** 001-023 every 5 minutes from 00:05, 024-096 every 10 minutes from 10:00, 097-120 every 5 minutes from 22:05. */
    private static LocalDateTime drawTime(long index) {
        int term = (int) (index % 120) + 1;
        int minutes = term <= 23 ? 5 * term : term <= 96 ? 600 + 10 * (term - 24) : 1320 + 5 * (term - 96);
        return LocalDate.ofEpochDay(index / 120).atStartOfDay().plusMinutes(minutes);
    }

    private static String term(long index) {
        return LocalDate.ofEpochDay(index / 120).format(TERM_DAY) + String.format("-%03d", index % 120 + 1);
    }

    private static long latestDrawn() {
        LocalDateTime now = LocalDateTime.now();
        long index = now.toLocalDate().toEpochDay() * 120 + 119;
        while (drawTime(index).isAfter(now)) {
            index--;
        }
        return index;
    }

    /** The same term always gives the same five numbers. */
    private static int[] cars(long index) {
        byte[] hash = digest(term(index));
        int[] cars = new int[5];
        for (int i = 0; i < cars.length; i++) {
            cars[i] = (hash[i] & 0xff) % 10;
        }
        return cars;
    }

    private static Map<String, Object> draw(long index) {
        LocalDateTime time = drawTime(index);
        StringBuilder cars = new StringBuilder();
        for (int car : cars(index)) {
            cars.append(cars.length() == 0 ? "" : ",").append(car);
        }
        return map("termnumber", term(index), "time", time.format(DAY), "fulltime", time.format(FULL), "cars", cars.toString());
    }

    /** Newest first; page 0 is the newest page. */
    private static Object history(int page, int pagesize) {
        if (page < 0 || pagesize <= 0) {
            throw new Refused("1006", "参数错误");
        }
        List<Object> draws = new ArrayList<>();
        long first = latestDrawn() - (long) page * pagesize;
        for (int i = 0; i < pagesize; i++) {
            draws.add(draw(first - i));
        }
        return draws;
    }

    // endregion

    // region plans

    private static Object[] group(String infoCode) {
        for (Object[] group : GROUPS) {
            if (group[0].equals(infoCode)) {
                return group;
            }
        }
        throw new Refused("1006", "计划不存在");
    }

    private static String variantName(String infoCode, int variant) {
        switch (infoCode) {
            case "13200":
                return POS[(variant - 1) / 2] + (variant % 2 == 1 ? "余4" : "余5");
            case "13300":
                return RANGES[(variant - 1) / 3] + "余" + ((variant - 1) % 3 + 3);
            case "13500":
                return RANGES[(variant - 1) / 2] + (variant % 2 == 1 ? "最大" : "最小");
            default:
                int count = (int) group(infoCode)[3];
                return (count == 5 ? POS : count == 8 ? RANGES : PAIRS)[variant - 1];
        }
    }

    private static Object carTypes() {
        List<Object> groups = new ArrayList<>();
        for (Object[] group : GROUPS) {
            String infoCode = (String) group[0];
            List<Object> types = new ArrayList<>();
            for (int exclude = 0; exclude <= 1; exclude++) {
                for (int variant = 1; variant <= (int) group[3]; variant++) {
                    types.add(map("carTypeInfoCode", infoCode,
                            "carTypeCode", String.valueOf(Integer.parseInt(infoCode) + variant + exclude * (int) group[4]),
                            "carTypeName", group[2] + " " + variantName(infoCode, variant) + (exclude == 1 ? " 杀" : "")));
                }
            }
            groups.add(map("carTypeInfoName", group[1], "vip", !"11000".equals(infoCode), "carTypeInfoCode", infoCode, "carTypes", types));
        }
        return groups;
    }

    /** The terms drawn after dataStartTime (today's without it), then the next term, not drawn yet (empty time and cars). */
    private static Object carNumbers(String infoCode, String typeCode, String dataStartTime) {
        Object[] group = group(infoCode);
        int sub = Integer.parseInt(typeCode) - Integer.parseInt(infoCode);
        boolean exclude = sub > (int) group[4];
        int variant = exclude ? sub - (int) group[4] : sub;
        if (variant < 1 || variant > (int) group[3]) {
            throw new Refused("1006", "计划不存在");
        }
        LocalDateTime start = dataStartTime == null ? LocalDate.now().atStartOfDay() : LocalDateTime.parse(dataStartTime, FULL);
        long latest = latestDrawn();
        long index = latest;
        while (drawTime(index).isAfter(start)) {
            index--;
        }
        List<Object> rows = new ArrayList<>();
        for (index++; index <= latest + 1; index++) {
            Map<String, Object> row = index <= latest ? draw(index) : map("termnumber", term(index), "time", "", "cars", "");
            row.put("carTypeInfoCode", infoCode);
            row.put("carTypeCode", typeCode);
            row.put("carNumber", predict(infoCode, variant, exclude, index));
            rows.add(row);
        }
        List<Object> data = new ArrayList<>();
        data.add(map("carTypeInfoCode", infoCode, "carNumbers", rows));
        return data;
    }

    /**
     * Every value the type can take, ranked by how often the type had it in the ten draws before
     * the term: most often first, or least often first for the types that predict what will not come.
     */
    private static String predict(String infoCode, int variant, boolean exclude, long index) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (int digit = 0; digit <= 9; digit++) {
            counts.merge(value(infoCode, variant, digit), 0, Integer::sum);
        }
        int[] positions = positions(variantName(infoCode, variant));
        for (long i = index - 10; i < index; i++) {
            for (String value : values(infoCode, variant, positions, cars(i))) {
                counts.merge(value, 1, Integer::sum);
            }
        }
        List<String> ranked = new ArrayList<>(counts.keySet());
        ranked.sort(Comparator.comparing(value -> exclude ? counts.get(value) : -counts.get(value)));
        return String.join(",", ranked);
    }

    /** The positions (0 万位 … 4 个位) a type's name covers: one (万位), a pair (万千) or a range (前三, 五星). */
    private static int[] positions(String name) {
        int first = "万千百十个".indexOf(name.charAt(0));
        int second = "万千百十个".indexOf(name.charAt(1));
        if (first >= 0) {
            return second >= 0 ? new int[]{first, second} : new int[]{first};
        }
        int size = "二三四星".indexOf(name.charAt(1)) + 2;
        int from = name.startsWith("后") ? 5 - size : name.startsWith("中") ? 1 : 0;
        int[] positions = new int[size];
        for (int i = 0; i < size; i++) {
            positions[i] = from + i;
        }
        return positions;
    }

    /**
     * The type's values in one draw: each digit of its range (不定位), or one value taken from its
     * positions as its group's name says (the digit, sum, sum tail, span, mean or extreme).
     */
    private static List<String> values(String infoCode, int variant, int[] positions, int[] cars) {
        List<String> digits = new ArrayList<>();
        int sum = 0;
        int max = 0;
        int min = 9;
        for (int position : positions) {
            digits.add(String.valueOf(cars[position]));
            sum += cars[position];
            max = Math.max(max, cars[position]);
            min = Math.min(min, cars[position]);
        }
        switch (infoCode) {
            case "11100":
                return digits;
            case "12000":
                // 大 above half the sum's top, rounded half up: 9 for a pair, 14, 18, 23 for 3, 4, 5 positions
                return Collections.singletonList(sum > (int) (positions.length * 9 / 2.0F + 0.5) ? "大" : "小");
            case "12100":
            case "12500":
            case "12600":
            case "13300":
                sum %= 10;
                break;
            case "13000":
                sum = max - min;
                break;
            case "13400":
                sum /= positions.length;
                break;
            case "13500":
                sum = variant % 2 == 1 ? max : min;
                break;
        }
        return Collections.singletonList(value(infoCode, variant, sum));
    }

    /** A number (a digit, or the sum for 和值单双) as the type's value, in the words CarNumberDao compares with. */
    private static String value(String infoCode, int variant, int digit) {
        switch (infoCode) {
            case "11900":
            case "12000":
            case "12100":
                return digit < 5 ? "小" : "大";
            case "12200":
            case "12300":
                return digit % 2 == 0 ? "双" : "单";
            case "12400":
            case "12500":
                return digit == 2 || digit == 3 || digit == 5 || digit == 7 ? "质" : "合";
            case "13100":
                return String.valueOf(digit % 3);
            case "13200":
                return String.valueOf(digit % (variant % 2 == 1 ? 4 : 5));
            case "13300":
                return String.valueOf(digit % ((variant - 1) % 3 + 3));
            default:
                return String.valueOf(digit);
        }
    }

    // endregion

    // region analyses

    private static Object analyseTypes() {
        List<Object> infos = new ArrayList<>();
        for (String[] analysis : ANALYSES) {
            List<Object> types = new ArrayList<>();
            for (int position = 1; position <= POS.length; position++) {
                List<Object> descs = new ArrayList<>();
                for (int window : WINDOWS) {
                    descs.add(map("dataAnalyseDescCode", String.valueOf(window), "dataAnalyseDescName", "近" + window + "期"));
                }
                types.add(map("dataAnalyseTypeCode", String.valueOf(position), "dataAnalyseTypeName", POS[position - 1], "dataAnalyseDescs", descs));
            }
            infos.add(map("dataAnalyseTypeInfoName", analysis[1], "dataAnalyseTypeInfoCode", analysis[0], "dataAnalyseChartType", analysis[2], "dataAnalyseTypes", types));
        }
        return infos;
    }

    /** Per digit 0-9 at the position: how often it came up in the window (冷热), or how many draws since it last did (遗漏). */
    private static Object analyse(Map<String, String> request, Map<String, Object> reply) {
        String infoCode = request.get("dataAnalyseTypeInfoCode");
        int position = Integer.parseInt(request.get("dataAnalyseTypeCode"));
        int window = Integer.parseInt(request.get("dataAnalyseDescCode"));
        boolean often = "1".equals(infoCode);
        if (!often && !"2".equals(infoCode) || position < 1 || position > POS.length
                || window != WINDOWS[0] && window != WINDOWS[1] && window != WINDOWS[2]) {
            throw new Refused("1006", "分析类型不存在");
        }
        reply.put("dataAnalyseTypeInfoCode", infoCode);
        reply.put("dataAnalyseTypeCode", request.get("dataAnalyseTypeCode"));
        reply.put("dataAnalyseDescCode", request.get("dataAnalyseDescCode"));
        long latest = latestDrawn();
        List<Object> pairs = new ArrayList<>();
        for (int digit = 0; digit <= 9; digit++) {
            int value = 0;
            if (often) {
                for (int i = 0; i < window; i++) {
                    value += cars(latest - i)[position - 1] == digit ? 1 : 0;
                }
            } else {
                while (value < window && cars(latest - value)[position - 1] != digit) {
                    value++;
                }
            }
            pairs.add(map("number", String.valueOf(digit), "value", String.valueOf(value)));
        }
        return pairs;
    }

    // endregion

    // region VIP plans and payment

    private static Object vipList() {
        List<Object> types = new ArrayList<>();
        for (Object[] type : VIP_TYPES) {
            types.add(map("viptypeno", type[0], "viptypename", type[1], "viptypeprice", type[2], "viptypecurrentprice", type[3], "viptime", type[4]));
        }
        List<Object> sections = new ArrayList<>();
        sections.add(map("title", "授权套餐", "floor", "1", "vipTypList", types));
        return sections;
    }

    /** An unpaid order for the chosen plan, paid through Alipay (payplatformno 1000). */
    private static Object pay(String viptypeno, String payplatformno) {
        user();
        if (!"1000".equals(payplatformno)) {
            throw new Refused("1008", "暂不支持该支付方式");
        }
        for (Object[] type : VIP_TYPES) {
            if (String.valueOf(type[0]).equals(viptypeno)) {
                String orderNo = LocalDateTime.now().format(ORDER) + String.format("%04d", ++orderCount);
                String amount = String.format("%.2f", (Float) type[3]);
                return map("payplatformno", payplatformno,
                        "payorder", "out_trade_no=" + orderNo + "&subject=" + type[1] + "&total_amount=" + amount);
            }
        }
        throw new Refused("1008", "套餐不存在");
    }

    // endregion

    static String sha256(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : digest(text)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
