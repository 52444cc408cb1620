/*
 * Stand-in for the account and billing part of the app's server (sign-up, sign-in, account removal,
 * product list, orders with WeChat's pay fields, signed with nothing real) and for its system
 * settings, which come with each sign-up and sign-in: a 5-MINUTE trial and pay needed. Accounts live
 * in memory. Every order answers unpaid; only test code may mark an account paid through setPaid, or
 * change the system settings through setSysConfig. Answers are JSON:
 * {"code":0,"message":"ok","data":...}, code 0 = ok.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ly.tool.util.ConfigManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Routes each request by its path. A POST body is read as JSON, and a missing body or any other
 * method becomes an empty object, so the account calls then answer that the account does not
 * exist. All state is held in static maps that every handler instance shares, and it is lost when
 * the process ends.
 */
public final class AccountHandler implements HttpHandler {

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final AtomicLong ORDER_NO = new AtomicLong(1000);
    private static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, String> ORDERS = new ConcurrentHashMap<>(); // orderNo -> userName
    private static final Map<String, List<Long>> ORDERED_PRODUCTS = new ConcurrentHashMap<>(); // userName -> productIds
    private static final Map<String, String> DEFAULT_SYS_CONFIG = Map.of("FREE_TIMES", "5-MINUTE", "NEED_PAY", "true");
    private static final Map<String, String> SYS_CONFIG = new ConcurrentHashMap<>(DEFAULT_SYS_CONFIG);

    private static final class Account {
        final String password;
        volatile List<String> paidFeatures = new ArrayList<>();

        Account(String password) {
            this.password = password;
        }
    }

    /** Serves /account, /product and /pay on the given server. */
    public static void register(HttpServer server) {
        AccountHandler handler = new AccountHandler();
        server.createContext("/account", handler);
        server.createContext("/product", handler);
        server.createContext("/pay", handler);
    }

    /** For test code only: the account's orders answer paid from now on, granting these feature names. */
    public static void setPaid(String userName, List<String> features) {
        ACCOUNTS.get(userName).paidFeatures = new ArrayList<>(features);
    }

    /** For test code only: the product ids of the user's orders, oldest first. */
    public static List<Long> orderedProducts(String userName) {
        return ORDERED_PRODUCTS.getOrDefault(userName, new ArrayList<>());
    }

    /** For test code only: the system setting answered from now on; null answers the default again. */
    public static void setSysConfig(String key, String value) {
        SYS_CONFIG.put(key, value == null ? DEFAULT_SYS_CONFIG.get(key) : value);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject body = "POST".equals(exchange.getRequestMethod())
                ? GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class)
                : null;
        if (body == null) body = new JsonObject();
        Object answer;
        switch (path) {
            case "/account/register":
                answer = registerAccount();
                break;
            case "/account/login":
                answer = checked(body, (name, account) -> ok(accountData(name, account)));
                break;
            case "/account/delete":
                answer = checked(body, (name, account) -> {
                    ACCOUNTS.remove(name);
                    return ok(null);
                });
                break;
            case "/product/list":
                answer = ok(products());
                break;
            case "/pay/order":
                final JsonObject orderBody = body;
                answer = checked(body, (name, account) -> {
                    String orderNo = String.valueOf(ORDER_NO.incrementAndGet());
                    ORDERS.put(orderNo, name);
                    ORDERED_PRODUCTS.computeIfAbsent(name, key -> new CopyOnWriteArrayList<>())
                            .add(orderBody.has("productId") ? orderBody.get("productId").getAsLong() : 0L);
                    return ok(weChatOrder(orderNo));
                });
                break;
            case "/pay/status":
                String query = exchange.getRequestURI().getQuery();
                // The whole query must be exactly orderNo=<n>. With any other text left over, such
                // as orderNo=5&x=1 giving 5&x=1, no order is found.
                String orderNo = query == null ? "" : query.replace("orderNo=", "");
                answer = ORDERS.containsKey(orderNo) ? ok(order(orderNo)) : error("订单不存在");
                break;
            default:
                answer = error("未知接口");
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        StubServer.send(exchange, 200, GSON.toJson(answer));
    }

    private interface AccountAction {
        Map<String, Object> run(String userName, Account account);
    }

    /** Runs the action only when the body's userName and password match an account. */
    private static Map<String, Object> checked(JsonObject body, AccountAction action) {
        String name = body.has("userName") ? body.get("userName").getAsString() : "";
        String password = body.has("password") ? body.get("password").getAsString() : "";
        Account account = ACCOUNTS.get(name);
        if (account == null) return error("账号不存在");
        if (!account.password.equals(password)) return error("密码错误");
        return action.run(name, account);
    }

    private static Map<String, Object> registerAccount() {
        String name;
        do {
            // Names run from u10000000 to u99999999. A name already in use is drawn again, so no
            // account is overwritten.
            name = "u" + (10000000 + RANDOM.nextInt(90000000));
        } while (ACCOUNTS.containsKey(name));
        StringBuilder password = new StringBuilder();
        String chars = "abcdefghjkmnpqrstuvwxyz23456789";
        for (int i = 0; i < 8; i++) password.append(chars.charAt(RANDOM.nextInt(chars.length())));
        Account account = new Account(password.toString());
        ACCOUNTS.put(name, account);
        return ok(accountData(name, account));
    }

    private static Map<String, Object> accountData(String name, Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userName", name);
        data.put("password", account.password);
        data.put("features", account.paidFeatures);
        data.put("sysConfig", new LinkedHashMap<>(SYS_CONFIG));
        return data;
    }

    private static Map<String, Object> order(String orderNo) {
        Account account = ACCOUNTS.get(ORDERS.get(orderNo));
        List<String> features = account == null ? new ArrayList<>() : account.paidFeatures;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNo", orderNo);
        // An order counts as paid once setPaid has given its account at least one feature. Orders
        // of a deleted account answer unpaid with no features.
        data.put("paid", !features.isEmpty());
        data.put("features", features);
        return data;
    }

    /** A new order with the fields that WeChat's PayReq takes; the sign is no real signature. */
    private static Map<String, Object> weChatOrder(String orderNo) {
        Map<String, Object> data = order(orderNo);
        data.put("appId", ConfigManager.getInstance().getConfig("wxappId", ""));
        data.put("partnerId", "1900000109");
        data.put("prepayId", "wx" + orderNo);
        data.put("nonceStr", Long.toHexString(RANDOM.nextLong()));
        data.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("package", "Sign=WXPay");
        data.put("sign", "unsigned-" + orderNo);
        return data;
    }

    private static List<Map<String, Object>> products() {
        return Arrays.asList(
                product(1, "月度会员", "9.90", true, 1, "MONTH"),
                product(2, "年度会员", "39.90", true, 1, "YEAR"),
                product(3, "永久会员", "68.00", false, 0, null));
    }

    private static Map<String, Object> product(long id, String name, String price, boolean limitTime, int length, String unit) {
        Map<String, Object> feature = new LinkedHashMap<>();
        feature.put("feature", "BEIDOU_HELPER");
        feature.put("limitAmount", false);
        feature.put("limitExpireTime", limitTime);
        feature.put("expireLength", length);
        feature.put("expireUnit", unit);
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("id", id);
        product.put("name", name);
        product.put("price", new java.math.BigDecimal(price));
        product.put("productFeatures", Arrays.asList(feature));
        return product;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("message", "ok");
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 1);
        answer.put("message", message);
        return answer;
    }
}
