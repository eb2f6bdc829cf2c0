// Stand-in for the app's backend (the real one can't be had): users, products, orders,
// notifications and the provider side's moves, kept in memory. StandInServer serves it over HTTP.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The endpoints of UserService, ProductService and OrderService (call) and the provider hook
 * (provider). Every JSON object is stored as the app reads it; ids point from an order to its
 * user, product and providers and are expanded when answering.
 */
class Backend {
    /** An answer other than 2xx: 400 {"error": message} unless another status is given. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(String message) {
            this(400, message);
        }

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final int PAGE_SIZE = 20;
    private static final String[] PRODUCT_KEYS = {"category", "brand", "model", "purchase_time",
            "address", "detail_address", "alias", "location", "geocode"};
    private static final String[] PROBLEM_KEYS = {"contact_name", "contact_mobile", "service_time",
            "problem_voice", "problem_voice_length", "problem_view", "problem_info"};
    private static final String[] SCORE_KEYS = {"health", "price", "attitude", "punctual"};

    private final Gson gson = new Gson();
    private final JsonParser parser = new JsonParser();
    private final SecureRandom random = new SecureRandom();
    private long idCount;
    private int notifyCount;
    private int noticeCount;

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> userByPhone = new HashMap<>();
    private final Map<String, String> userByToken = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();      // phone -> code not used yet
    private final Map<String, String> lastCodes = new HashMap<>();  // phone -> last code sent
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<String, JsonObject> providers = new LinkedHashMap<>();
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Set<String> deletedProducts = new HashSet<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> notifications = new HashMap<>();
    private final Map<String, JsonObject> notices = new LinkedHashMap<>();
    private final Set<String> ossTokens = new HashSet<>();

    /** @param base the server's URL ("http://127.0.0.1:PORT/"), for the seed images */
    Backend(String base) {
        String[][] seedCategories = {{"手机", "phone"}, {"电脑", "computer"}, {"空调", "aircon"},
                {"冰箱", "fridge"}, {"洗衣机", "washer"}, {"电视", "tv"}};
        for (int i = 0; i < seedCategories.length; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("_id", String.format("5900000000000000000000c%d", i + 1));
            c.addProperty("name", seedCategories[i][0]);
            c.addProperty("icon", base + "icons/" + seedCategories[i][1] + ".png");
            categories.put(c.get("_id").getAsString(), c);
        }
        String[][] seedProviders = {
                {"速修家电服务中心", "深圳市南山区科技园南路18号", "0755-26000001", "十年家电维修经验，空调、冰箱、洗衣机上门维修。"},
                {"极客数码维修", "深圳市福田区华强北路1002号", "0755-83000002", "手机、电脑、平板专业维修，原厂配件，寄修当天返回。"},
                {"安心电器售后", "深圳市宝安区新安街道创业一路66号", "0755-27000003", "电视及大型家电售后服务，工程师持证上岗。"}};
        for (int i = 0; i < seedProviders.length; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("_id", String.format("5900000000000000000000a%d", i + 1));
            p.addProperty("name", seedProviders[i][0]);
            p.addProperty("address", seedProviders[i][1]);
            p.addProperty("phone", seedProviders[i][2]);
            p.addProperty("photo", base + "icons/provider" + (i + 1) + ".png");
            p.addProperty("description", seedProviders[i][3]);
            providers.put(p.get("_id").getAsString(), p);
        }
        addNotice("夏季空调保养小贴士", "<h3>夏季空调保养</h3><p>开机前请清洗滤网，检查室外机周围是否通风。</p>");
        addNotice("惠修服务说明", "<h3>服务流程</h3><p>发布报修后，服务商会为您报价；选定服务商后，工程师将按预约时间上门。</p>");
    }

    // ---------------------------------------------------------------- dispatch

    /** One endpoint of the app's three services; token is the "token" request header (all but the first six need it). */
    synchronized JsonElement call(String name, String token, JsonObject b) {
        switch (name) {
            case "sendSMSCode": return sendSmsCode(b);
            case "loginWithSMSCode": return loginWithSmsCode(b);
            case "loginWithPassword": return loginWithPassword(b);
            case "modifyPassword": return modifyPassword(b);
            case "getProductCategories": return getProductCategories();
            case "getNoticeWithId": return getNoticeWithId(b);
        }
        String uid = token == null ? null : userByToken.get(token);
        if (uid == null) {
            throw new Fail("无效Token");
        }
        switch (name) {
            case "getUserSummary": return userJson(users.get(uid));
            case "logout": return logout(uid, token);
            case "getNotifications": return getNotifications(uid);
            case "getOSSSecretToken": return getOssSecretToken();
            case "createProduct": return createProduct(uid, b);
            case "getProductList": return listProducts(uid, null);
            case "searchProductByKey": return listProducts(uid, str(b, "key"));
            case "getProductByid": return productJson(ownProduct(uid, str(b, "_id")));
            case "modifyProductById": return modifyProduct(uid, b);
            case "deleteProductById": return deleteProduct(uid, b);
            case "getProductsStatus": return getProductsStatus(uid, b);
            case "getProductHistory": return getProductHistory(uid, b);
            case "getProductBrands": return getProductBrands();
            case "publishOrder": return publishOrder(uid, b);
            case "getOrderListWithUser": return getOrderList(uid, b);
            case "getOrderDetail": return orderJson(ownOrder(uid, b));
            case "getOrderCountsWithStatus": return getOrderCounts(uid);
            case "revokeOrder": return revokeOrder(uid, b);
            case "modifyOrder": return modifyOrder(uid, b);
            case "rechoseProvider": return rechooseProvider(uid, b);
            case "choseProvider": return choseProvider(uid, b);
            case "judgeProvider": return judgeProvider(uid, b);
            case "makeAdditionalJudgement": return makeAdditionalJudgement(uid, b);
            case "applyCustomerService": return applyCustomerService(uid, b);
            case "getProviderJudge": return getProviderJudge(b);
            case "getProviderInfo": return providerJson(provider(str(b, "providerId"))).get("info");
            case "getOfferDetail": return getOfferDetail(uid, b);
            case "getOrderDistrict": return getOrderDistrict(uid);
            default: throw new Fail(404, "接口不存在");
        }
    }

    /** The provider side's moves (see StandInServer's hook methods for the body keys). */
    synchronized JsonElement provider(String name, JsonObject b) {
        switch (name) {
            case "offer": return offer(b);
            case "dispatch": return dispatch(b);
            case "plan": return plan(b);
            case "judgeUser": return judgeUser(b);
            case "notice": return addNotice(need(b, "title", "请输入标题"), need(b, "content", "请输入内容"));
            case "smsCode": return smsCode(b);
            case "providers": return providerList();
            case "orders": return allOrders();
            default: throw new Fail(404, "接口不存在");
        }
    }

    synchronized boolean isOssToken(String token) {
        return token != null && ossTokens.contains(token);
    }

    // ---------------------------------------------------------------- users

    private JsonElement sendSmsCode(JsonObject b) {
        String phone = need(b, "phone", "请输入手机号");
        // The code is only printed to standard output and kept in lastCodes, where the provider
        // hook's smsCode can read it back; nothing reaches the phone itself. Each call replaces
        // the phone's unused code, so only the latest code logs in.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        lastCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return new JsonObject();
    }

    /** The code sent to phone, good once. */
    private void useCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            throw new Fail("验证码错误");
        }
        codes.remove(phone);
    }

    private JsonElement loginWithSmsCode(JsonObject b) {
        String phone = str(b, "phone");
        useCode(phone, str(b, "code"));
        String uid = userByPhone.get(phone);
        if (uid == null) {
            JsonObject user = new JsonObject();
            uid = newId();
            user.addProperty("_id", uid);
            user.addProperty("phone", phone);
            user.addProperty("createdAt", now());
            users.put(uid, user);
            userByPhone.put(phone, uid);
        }
        return login(users.get(uid));
    }

    private JsonElement loginWithPassword(JsonObject b) {
        String uid = userByPhone.get(str(b, "phone"));
        if (uid == null) {
            throw new Fail("该手机号未注册");
        }
        String password = passwords.get(uid);
        if (password == null || !password.equals(str(b, "password"))) {
            throw new Fail("密码错误");
        }
        return login(users.get(uid));
    }

    /** A fresh token for each login; the one before stops working. */
    private JsonElement login(JsonObject user) {
        if (user.has("token")) {
            userByToken.remove(user.get("token").getAsString());
        }
        String token = UUID.randomUUID().toString();
        user.addProperty("token", token);
        userByToken.put(token, user.get("_id").getAsString());
        return userJson(user);
    }

    private JsonElement modifyPassword(JsonObject b) {
        String phone = str(b, "phone");
        useCode(phone, str(b, "code"));
        String uid = userByPhone.get(phone);
        if (uid == null) {
            throw new Fail("该手机号未注册");
        }
        passwords.put(uid, need(b, "password", "请输入新密码"));
        return new JsonObject();
    }

    private JsonElement logout(String uid, String token) {
        userByToken.remove(token);
        users.get(uid).remove("token");
        return new JsonObject();
    }

    private JsonObject userJson(JsonObject user) {
        JsonObject u = copy(user);
        List<JsonObject> judged = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (user.get("_id").getAsString().equals(o.get("user").getAsString()) && o.has("providerJudgement")) {
                judged.add(o.getAsJsonObject("providerJudgement"));
            }
        }
        u.add("score", averages(judged));
        return u;
    }

    private JsonElement getNotifications(String uid) {
        JsonArray list = new JsonArray();
        List<JsonObject> mine = notifications.get(uid);
        if (mine != null) {
            for (int i = mine.size() - 1; i >= 0; i--) {
                list.add(mine.get(i));
            }
        }
        return list;
    }

    private JsonElement getNoticeWithId(JsonObject b) {
        JsonObject notice = notices.get(str(b, "noticeId"));
        if (notice == null) {
            throw new Fail("文章不存在");
        }
        return notice;
    }

    private JsonElement getOssSecretToken() {
        JsonObject info = new JsonObject();
        // These credentials are random hex made here, not issued by Alibaba Cloud's STS. No expiry
        // is given, and isOssToken accepts every SecurityToken handed out for as long as the
        // backend runs.
        info.addProperty("AccessKeyId", "STS." + hex(8));
        info.addProperty("AccessKeySecret", hex(16));
        String token = hex(48);
        info.addProperty("SecurityToken", token);
        ossTokens.add(token);
        return info;
    }

    /** Stores a notification for the user; data carries the same fields as a push's extra. */
    private void addNotify(String uid, String category, String title, String text, String orderId, String noticeId) {
        JsonObject n = new JsonObject();
        int id = ++notifyCount;
        n.addProperty("_id", id);
        n.addProperty("title", title);
        n.addProperty("summary", text);
        n.addProperty("content", text);
        n.addProperty("category", category);
        n.addProperty("create_time", System.currentTimeMillis());
        n.addProperty("orderId", orderId);
        n.addProperty("noticeId", noticeId);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderId);
        data.addProperty("noticeId", noticeId);
        data.addProperty("notifyId", id);
        data.addProperty("category", category);
        data.addProperty("content", text);
        n.addProperty("data", data.toString());
        List<JsonObject> list = notifications.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            notifications.put(uid, list);
        }
        list.add(n);
    }

    private JsonObject addNotice(String title, String content) {
        JsonObject notice = new JsonObject();
        String id = String.valueOf(++noticeCount);
        String text = content.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        String summary = text.length() > 40 ? text.substring(0, 40) + "…" : text;
        notice.addProperty("_id", noticeCount);
        notice.addProperty("title", title);
        notice.addProperty("summary", summary);
        notice.addProperty("content", content);
        notice.addProperty("category", "NOTIFY_ARTICLE");
        notice.addProperty("create_time", System.currentTimeMillis());
        notices.put(id, notice);
        for (String uid : users.keySet()) {
            addNotify(uid, "NOTIFY_ARTICLE", title, summary, null, id);
        }
        return notice;
    }

    private JsonElement smsCode(JsonObject b) {
        String phone = need(b, "phone", "请输入手机号");
        if (!lastCodes.containsKey(phone)) {
            throw new Fail("没有发给该手机号的验证码");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("phone", phone);
        answer.addProperty("code", lastCodes.get(phone));
        return answer;
    }

    // ---------------------------------------------------------------- products

    private JsonElement getProductCategories() {
        JsonArray list = new JsonArray();
        for (JsonObject c : categories.values()) {
            list.add(c);
        }
        return list;
    }

    /** Answers ProductResult: the stored product, its category still the id. */
    private JsonElement createProduct(String uid, JsonObject b) {
        JsonObject p = new JsonObject();
        p.addProperty("_id", newId());
        p.addProperty("user", uid);
        mergeProduct(p, b);
        if (!p.has("category")) {
            throw new Fail("请选择产品分类");
        }
        p.addProperty("createdAt", now());
        p.addProperty("updatedAt", now());
        products.put(p.get("_id").getAsString(), p);
        return copy(p);
    }

    private void mergeProduct(JsonObject p, JsonObject b) {
        for (String key : PRODUCT_KEYS) {
            if (b.has(key) && !b.get(key).isJsonNull()) {
                if (key.equals("category") && !categories.containsKey(b.get(key).getAsString())) {
                    throw new Fail("产品分类不存在");
                }
                p.add(key, b.get(key));
            }
        }
    }

    private JsonElement modifyProduct(String uid, JsonObject b) {
        JsonObject p = ownProduct(uid, str(b, "_id"));
        mergeProduct(p, b);
        p.addProperty("updatedAt", now());
        return productJson(p);
    }

    private JsonElement deleteProduct(String uid, JsonObject b) {
        JsonObject p = ownProduct(uid, str(b, "_id"));
        deletedProducts.add(p.get("_id").getAsString());
        return new JsonObject();
    }

    private JsonObject ownProduct(String uid, String id) {
        JsonObject p = id == null ? null : products.get(id);
        if (p == null || deletedProducts.contains(id) || !uid.equals(p.get("user").getAsString())) {
            throw new Fail("产品不存在");
        }
        return p;
    }

    /** The user's products, or those whose brand, model, alias or category name holds key. */
    private JsonElement listProducts(String uid, String key) {
        JsonArray list = new JsonArray();
        String k = key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
        for (JsonObject p : products.values()) {
            String id = p.get("_id").getAsString();
            if (!uid.equals(p.get("user").getAsString()) || deletedProducts.contains(id)) {
                continue;
            }
            JsonObject json = productJson(p);
            String text = (str(p, "brand") + " " + str(p, "model") + " " + str(p, "alias") + " "
                    + json.getAsJsonObject("category").get("name").getAsString()).toLowerCase(Locale.ROOT);
            if (text.contains(k)) {
                list.add(json);
            }
        }
        return list;
    }

    /** A product as the app reads it: the category object, and status of its latest order. */
    private JsonObject productJson(JsonObject p) {
        JsonObject json = copy(p);
        json.add("category", categories.get(p.get("category").getAsString()));
        int status = latestStatus(p.get("_id").getAsString());
        if (status != 0) {
            json.addProperty("status", status);
        }
        return json;
    }

    private int latestStatus(String productId) {
        int status = 0;
        for (JsonObject o : orders.values()) {
            if (productId.equals(o.get("product").getAsString())) {
                status = o.get("status").getAsInt();
            }
        }
        return status;
    }

    private JsonElement getProductsStatus(String uid, JsonObject b) {
        JsonObject map = new JsonObject();
        if (b.has("productIds") && b.get("productIds").isJsonArray()) {
            for (JsonElement id : b.getAsJsonArray("productIds")) {
                JsonObject p = products.get(id.getAsString());
                if (p != null && uid.equals(p.get("user").getAsString())) {
                    map.addProperty(id.getAsString(), latestStatus(id.getAsString()));
                }
            }
        }
        return map;
    }

    /** The product's orders as RepairRecords, newest first. */
    private JsonElement getProductHistory(String uid, JsonObject b) {
        String productId = ownProduct(uid, str(b, "productId")).get("_id").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : newestFirst(uid)) {
            if (productId.equals(o.get("product").getAsString())) {
                JsonObject record = orderJson(o);
                if (o.has("repairMan")) {
                    record.addProperty("repairMan", o.getAsJsonObject("repairMan").get("name").getAsString());
                }
                list.add(record);
            }
        }
        return page(list, intOf(b, "pageIndex", 0));
    }

    /** A JSON string holding the array of the brands in use. */
    private JsonElement getProductBrands() {
        Set<String> brands = new LinkedHashSet<>();
        for (JsonObject p : products.values()) {
            if (str(p, "brand") != null && !str(p, "brand").isEmpty()) {
                brands.add(str(p, "brand"));
            }
        }
        return new JsonPrimitive(gson.toJson(brands));
    }

    // ---------------------------------------------------------------- orders

    private JsonElement publishOrder(String uid, JsonObject b) {
        JsonObject product = ownProduct(uid, str(b, "product"));
        int category = intOf(b, "order_category", 0);
        if (category != 2001 && category != 2002) {
            throw new Fail("订单类型错误");
        }
        JsonObject o = new JsonObject();
        o.addProperty("_id", newId());
        o.addProperty("user", uid);
        o.add("product", product.get("_id"));
        o.addProperty("order_category", category);
        copyProblem(b, o);
        if (!o.has("service_time") || !o.get("service_time").isJsonObject()) {
            throw new Fail("请选择服务时间");
        }
        o.add("offers", new JsonArray());
        o.addProperty("createdAt", now());
        orders.put(o.get("_id").getAsString(), o);
        setStatus(o, 1001, "NOTIFY_NEW_ORDER", "订单已发布", "您的订单已发布，正在等待服务商报价");
        return orderJson(o);
    }

    private JsonElement getOrderList(String uid, JsonObject b) {
        int status = intOf(b, "status", -1);
        String date = str(b, "date");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : newestFirst(uid)) {
            if (status > 0 && o.get("status").getAsInt() != status) {
                continue;
            }
            if (date != null && !date.isEmpty() && !date.equals(day.format(new Date(parseTime(str(o, "createdAt")))))) {
                continue;
            }
            list.add(orderJson(o));
        }
        return page(list, intOf(b, "pageIndex", 0));
    }

    private JsonElement getOrderCounts(String uid) {
        int[] counts = new int[9];
        for (JsonObject o : orders.values()) {
            int status = o.get("status").getAsInt();
            if (uid.equals(o.get("user").getAsString()) && status >= 1000 && status <= 1008) {
                counts[status - 1000]++;
            }
        }
        JsonObject map = new JsonObject();
        for (int i = 0; i < counts.length; i++) {
            map.addProperty(String.valueOf(1000 + i), counts[i]);
        }
        return map;
    }

    private JsonElement revokeOrder(String uid, JsonObject b) {
        JsonObject o = ownOrder(uid, b);
        needStatus(o, "订单当前状态不能撤销", 1001, 1002, 1003, 1004);
        setStatus(o, 1008, "NOTIFY_REVOKED", "订单已撤销", "您的订单已撤销");
        return new JsonObject();
    }

    private JsonElement modifyOrder(String uid, JsonObject b) {
        JsonObject o = ownOrder(uid, b);
        needStatus(o, "服务商已接单，订单不能修改", 1001);
        copyProblem(b, o);
        o.addProperty("updatedAt", now());
        notifyOrder(o, "NOTIFY_MODITY_ORDER", "订单已修改", "您的订单已修改，正在等待服务商报价");
        return new JsonObject();
    }

    /** Back to pricing with the problem given anew; offers, dispatch and plan are dropped. */
    private JsonElement rechooseProvider(String uid, JsonObject b) {
        JsonObject o = ownOrder(uid, b);
        needStatus(o, "订单当前状态不能重选服务商", 1002, 1003);
        if (!b.has("modifiedOrder") || !b.get("modifiedOrder").isJsonObject()) {
            throw new Fail("请求格式错误");
        }
        JsonObject m = b.getAsJsonObject("modifiedOrder");
        copyProblem(m, o);
        if (str(m, "product") != null) {
            o.add("product", ownProduct(uid, str(m, "product")).get("_id"));
        }
        int category = intOf(m, "order_category", 0);
        if (category == 2001 || category == 2002) {
            o.addProperty("order_category", category);
        }
        o.add("offers", new JsonArray());
        for (String key : new String[]{"repairMan", "problem_diagnosis", "resolve_plan", "service_content",
                "hardware_replace", "confirmed_info", "payment_price"}) {
            o.remove(key);
        }
        setStatus(o, 1001, "NOTIFY_MODITY_ORDER", "订单已重新发布", "您的订单已重新发布，正在等待服务商报价");
        return new JsonObject();
    }

    private JsonElement choseProvider(String uid, JsonObject b) {
        JsonObject o = ownOrder(uid, b);
        needStatus(o, "订单当前状态不能选择服务商", 1001);
        JsonObject offer = offerOf(o, str(b, "providerId"));
        if (offer == null) {
            throw new Fail("该服务商没有报价");
        }
        offer.addProperty("selected", true);
        setStatus(o, 1002, "NOTIFY_CHOSED_PROVIDER", "已选定服务商",
                "您已选定" + providers.get(offer.get("provider").getAsString()).get("name").getAsString() + "，等待派工");
        return new JsonObject();
    }

    private JsonElement judgeProvider(String uid, JsonObject b) {
        JsonObject o = ownOrder(uid, b);
        needStatus(o, "订单当前状态不能评价", 1005);
        JsonObject judgement = scores(b);
        judgement.addProperty("createdAt", now());
        o.add("userJudgement", judgement);
        setStatus(o, 1006, "NOTIFY_JUDGEMENT", "订单已完成", "感谢您的评价，订单已完成");
        return new JsonObject();
    }

    private JsonElement makeAdditionalJudgement(String uid, JsonObject b) {
        JsonObject o = ownOrder(uid, b);
        if (!o.has("userJudgement")) {
            throw new Fail("订单尚未评价");
        }
        JsonObject judgement = o.getAsJsonObject("userJudgement");
        if (judgement.has("additional")) {
            throw new Fail("已追加过评价");
        }
        JsonObject additional = new JsonObject();
        additional.addProperty("content", need(b, "content", "请输入追加评价内容"));
        additional.addProperty("createdAt", now());
        judgement.add("additional", additional);
        o.addProperty("updatedAt", now());
        return new JsonObject();
    }

    /** Recorded on the order under "customer_service", where the provider side reads it. */
    private JsonElement applyCustomerService(String uid, JsonObject b) {
        JsonObject o = ownOrder(uid, b);
        needStatus(o, "订单完成后才能申请售后", 1006);
        if (!o.has("customer_service")) {
            o.add("customer_service", new JsonArray());
        }
        JsonObject request = new JsonObject();
        request.addProperty("createdAt", now());
        o.getAsJsonArray("customer_service").add(request);
        notifyOrder(o, "NOTIFY_CUSTOMER_SERVICE", "售后申请已提交", "服务商将在30分钟内与您联系");
        return new JsonObject();
    }

    /** The users' judgements of a provider as CustomEvaluate, newest first. */
    private JsonElement getProviderJudge(JsonObject b) {
        String providerId = provider(str(b, "providerId")).get("_id").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (o.has("userJudgement") && providerId.equals(selectedProvider(o))) {
                JsonObject evaluate = copy(o.getAsJsonObject("userJudgement"));
                JsonObject user = users.get(o.get("user").getAsString());
                JsonObject from = new JsonObject();
                from.add("_id", user.get("_id"));
                from.add("phone", user.get("phone"));
                evaluate.add("from", from);
                list.add(evaluate);
            }
        }
        Collections.sort(list, (x, y) -> str(y, "createdAt").compareTo(str(x, "createdAt")));
        return page(list, intOf(b, "pageIndex", 0));
    }

    private JsonElement getOfferDetail(String uid, JsonObject b) {
        String offerId = str(b, "offerId");
        for (JsonObject o : orders.values()) {
            if (!uid.equals(o.get("user").getAsString())) {
                continue;
            }
            for (JsonElement offer : o.getAsJsonArray("offers")) {
                if (offer.getAsJsonObject().get("_id").getAsString().equals(offerId)) {
                    return offerJson(offer.getAsJsonObject());
                }
            }
        }
        throw new Fail("报价不存在");
    }

    /** A JSON string holding the array of the districts ({province, city, district}) of the user's orders. */
    private JsonElement getOrderDistrict(String uid) {
        JsonArray districts = new JsonArray();
        for (JsonObject o : orders.values()) {
            JsonObject p = products.get(o.get("product").getAsString());
            if (uid.equals(o.get("user").getAsString()) && p.has("geocode") && !districts.contains(p.get("geocode"))) {
                districts.add(p.get("geocode"));
            }
        }
        return new JsonPrimitive(districts.toString());
    }

    private JsonObject ownOrder(String uid, JsonObject b) {
        String id = str(b, "orderId");
        JsonObject o = id == null ? null : orders.get(id);
        if (o == null || !uid.equals(o.get("user").getAsString())) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private List<JsonObject> newestFirst(String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (uid == null || uid.equals(o.get("user").getAsString())) {
                list.add(0, o);
            }
        }
        return list;
    }

    /** An order as the app reads it: product and offers' providers expanded. */
    private JsonObject orderJson(JsonObject o) {
        JsonObject json = copy(o);
        json.add("product", productJson(products.get(o.get("product").getAsString())));
        JsonArray offers = new JsonArray();
        for (JsonElement offer : o.getAsJsonArray("offers")) {
            offers.add(offerJson(offer.getAsJsonObject()));
        }
        json.add("offers", offers);
        return json;
    }

    private JsonObject offerJson(JsonObject offer) {
        JsonObject json = copy(offer);
        json.add("provider", providerJson(providers.get(offer.get("provider").getAsString())));
        return json;
    }

    private JsonObject offerOf(JsonObject o, String providerId) {
        for (JsonElement offer : o.getAsJsonArray("offers")) {
            if (offer.getAsJsonObject().get("provider").getAsString().equals(providerId)) {
                return offer.getAsJsonObject();
            }
        }
        return null;
    }

    private String selectedProvider(JsonObject o) {
        for (JsonElement offer : o.getAsJsonArray("offers")) {
            if (offer.getAsJsonObject().get("selected").getAsBoolean()) {
                return offer.getAsJsonObject().get("provider").getAsString();
            }
        }
        return null;
    }

    private void needStatus(JsonObject o, String message, int... allowed) {
        int status = o.get("status").getAsInt();
        for (int s : allowed) {
            if (s == status) {
                return;
            }
        }
        throw new Fail(message);
    }

    private void setStatus(JsonObject o, int status, String category, String title, String text) {
        o.addProperty("status", status);
        o.addProperty("updatedAt", now());
        notifyOrder(o, category, title, text);
    }

    private void notifyOrder(JsonObject o, String category, String title, String text) {
        String id = o.get("_id").getAsString();
        addNotify(o.get("user").getAsString(), category, title, "订单" + id + "：" + text, id, null);
    }

    // ---------------------------------------------------------------- providers

    private JsonObject provider(String id) {
        JsonObject p = id == null ? null : providers.get(id);
        if (p == null) {
            throw new Fail("服务商不存在");
        }
        return p;
    }

    /** A provider with its score (means of its users' judgements) and info. */
    private JsonObject providerJson(JsonObject p) {
        String id = p.get("_id").getAsString();
        List<JsonObject> judged = new ArrayList<>();
        int served = 0;
        for (JsonObject o : orders.values()) {
            if (id.equals(selectedProvider(o))) {
                int status = o.get("status").getAsInt();
                if (status == 1005 || status == 1006) {
                    served++;
                }
                if (o.has("userJudgement")) {
                    judged.add(o.getAsJsonObject("userJudgement"));
                }
            }
        }
        JsonObject json = new JsonObject();
        for (String key : new String[]{"_id", "name", "address", "phone", "photo"}) {
            json.add(key, p.get(key));
        }
        json.add("score", averages(judged));
        JsonObject info = new JsonObject();
        info.addProperty("total_count", served);
        info.add("description", p.get("description"));
        json.add("info", info);
        return json;
    }

    private JsonElement providerList() {
        JsonArray list = new JsonArray();
        for (JsonObject p : providers.values()) {
            list.add(providerJson(p));
        }
        return list;
    }

    private JsonElement allOrders() {
        JsonArray list = new JsonArray();
        for (JsonObject o : newestFirst(null)) {
            JsonObject json = orderJson(o);
            json.add("user_phone", users.get(o.get("user").getAsString()).get("phone"));
            list.add(json);
        }
        return list;
    }

    /** A provider's offer on a pricing order; a second offer from the same provider replaces its content. */
    private JsonElement offer(JsonObject b) {
        JsonObject o = anyOrder(b);
        needStatus(o, "订单不在报价中", 1001);
        JsonObject p = provider(str(b, "providerId"));
        if (!b.has("content") || !b.get("content").isJsonArray() || b.getAsJsonArray("content").size() == 0) {
            throw new Fail("请填写报价内容");
        }
        String providerId = p.get("_id").getAsString();
        JsonObject offer = offerOf(o, providerId);
        if (offer == null) {
            offer = new JsonObject();
            offer.addProperty("_id", newId());
            offer.addProperty("provider", providerId);
            offer.addProperty("selected", false);
            offer.add("order", o.get("_id"));
            o.getAsJsonArray("offers").add(offer);
        }
        offer.add("content", b.get("content"));
        offer.addProperty("createdAt", now());
        o.addProperty("updatedAt", now());
        notifyOrder(o, "NOTIFY_RECEIVED_OFFER", "收到新报价", p.get("name").getAsString() + "为您的订单报价");
        return offerJson(offer);
    }

    private JsonElement dispatch(JsonObject b) {
        JsonObject o = anyOrder(b);
        needStatus(o, "订单不在待派单状态", 1002);
        JsonObject repairMan = new JsonObject();
        repairMan.addProperty("name", need(b, "name", "请输入维修员姓名"));
        repairMan.addProperty("phone", need(b, "phone", "请输入维修员电话"));
        o.add("repairMan", repairMan);
        setStatus(o, 1003, "NOTIFY_DISPATCHED", "服务商已派单",
                "维修员" + str(repairMan, "name") + "（" + str(repairMan, "phone") + "）将为您服务");
        return orderJson(o);
    }

    /** The repair plan; payment_price (fen) is "price" (yuan) or, without it, the sum of the items. */
    private JsonElement plan(JsonObject b) {
        JsonObject o = anyOrder(b);
        needStatus(o, "订单不在维修中", 1003);
        String diagnosis = need(b, "problem_diagnosis", "请填写问题诊断");
        String resolvePlan = need(b, "resolve_plan", "请填写解决方案");
        double sum = 0;
        for (String[] list : new String[][]{{"service_content", "service_price"}, {"hardware_replace", "hardware_price"}}) {
            JsonArray items = new JsonArray();
            if (b.has(list[0]) && b.get(list[0]).isJsonArray()) {
                for (JsonElement item : b.getAsJsonArray(list[0])) {
                    JsonObject copy = copy(item.getAsJsonObject());
                    copy.addProperty("_id", newId());
                    sum += copy.has(list[1]) ? copy.get(list[1]).getAsDouble() : 0;
                    items.add(copy);
                }
            }
            o.add(list[0], items);
        }
        double price = b.has("price") && !b.get("price").isJsonNull() ? b.get("price").getAsDouble() : sum;
        o.addProperty("problem_diagnosis", diagnosis);
        o.addProperty("resolve_plan", resolvePlan);
        o.addProperty("confirmed_info", "诊断：" + diagnosis + "；方案：" + resolvePlan + "；费用：" + price + "元");
        o.addProperty("payment_price", Math.round(price * 100));
        setStatus(o, 1004, "NOTIFY_COMMITED_PLAN", "服务商已提交维修方案", "请确认维修方案并支付" + price + "元");
        return orderJson(o);
    }

    /**
     * What the payment service's notification does; "channel" is ALI or WX (the default). No HTTP
     * route reaches it: payment goes through BeeCloud, so only StandInServer.paid (tests) calls it.
     */
    synchronized JsonElement paid(JsonObject b) {
        JsonObject o = anyOrder(b);
        needStatus(o, "订单不在待支付状态", 1004);
        String channel = str(b, "channel");
        long time = System.currentTimeMillis();
        o.addProperty("payment_status", "SUCCESS");
        o.addProperty("payment_time", time);
        o.addProperty("payment_source", channel == null ? "WX" : channel);
        o.addProperty("payment_id", new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(time)) + random.nextInt(10));
        setStatus(o, 1005, "NOTIFY_PAYMENT_SUCCESS", "支付成功",
                "您已支付" + o.get("payment_price").getAsLong() / 100.0 + "元，请评价服务商");
        return orderJson(o);
    }

    /** The provider's judgement of the user, once, after payment. */
    private JsonElement judgeUser(JsonObject b) {
        JsonObject o = anyOrder(b);
        needStatus(o, "订单支付后才能评价用户", 1005, 1006);
        if (o.has("providerJudgement")) {
            throw new Fail("已评价过该用户");
        }
        o.add("providerJudgement", scores(b));
        o.addProperty("updatedAt", now());
        return orderJson(o);
    }

    private JsonObject anyOrder(JsonObject b) {
        String id = str(b, "orderId");
        JsonObject o = id == null ? null : orders.get(id);
        if (o == null) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    // ---------------------------------------------------------------- helpers

    /** health, price, attitude, punctual (0 when absent) and content. */
    private JsonObject scores(JsonObject b) {
        JsonObject j = new JsonObject();
        for (String key : SCORE_KEYS) {
            j.addProperty(key, b.has(key) && !b.get(key).isJsonNull() ? b.get(key).getAsFloat() : 0f);
        }
        j.addProperty("content", str(b, "content"));
        return j;
    }

    /** The mean of each score over the judgements, 0 with none. */
    private JsonObject averages(List<JsonObject> judgements) {
        JsonObject score = new JsonObject();
        for (String key : SCORE_KEYS) {
            float total = 0;
            for (JsonObject j : judgements) {
                total += j.get(key).getAsFloat();
            }
            score.addProperty(key, judgements.isEmpty() ? 0f : total / judgements.size());
        }
        return score;
    }

    private JsonArray page(List<JsonObject> list, int pageIndex) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(pageIndex, 0) * PAGE_SIZE; i < list.size() && page.size() < PAGE_SIZE; i++) {
            page.add(list.get(i));
        }
        return page;
    }

    /** The problem's keys; a picture list that the request leaves out is stored empty. */
    private static void copyProblem(JsonObject from, JsonObject to) {
        copyKeys(from, to, PROBLEM_KEYS);
        if (!from.has("problem_view")) {
            to.add("problem_view", new JsonArray());
        }
    }

    private static void copyKeys(JsonObject from, JsonObject to, String[] keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
    }

    private JsonObject copy(JsonObject o) {
        return parser.parse(o.toString()).getAsJsonObject();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static String need(JsonObject o, String key, String message) {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) {
            throw new Fail(message);
        }
        return s;
    }

    private static int intOf(JsonObject o, String key, int def) {
        try {
            return str(o, key) == null ? def : (int) o.get(key).getAsDouble();
        } catch (NumberFormatException e) {
            throw new Fail("参数错误：" + key);
        }
    }

    /** Ids like the backend's: 8 hex digits of seconds and a 16-digit counter. */
    private String newId() {
        return String.format("%08x%016x", System.currentTimeMillis() / 1000, ++idCount);
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    private static SimpleDateFormat isoFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    static String now() {
        return isoFormat().format(new Date());
    }

    private static long parseTime(String iso) {
        try {
            return isoFormat().parse(iso).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
