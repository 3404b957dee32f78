// Stands in for the SDK's server (the account, config and order server at XiPuConfigInfo.baseUrl).
// It runs on 127.0.0.1 inside the tests; each reply is computed from the request and the
// stand-in's own state. Settings: stubs/server/settings.json.
package com.valtavo.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Serves the SDK's HTTP calls from in-memory state: handle merges the query string and form body
 * into one parameter map (a body value replaces a query value of the same key) and takes the route
 * from the path after "/v1/". Routes under "img/" get a 48x48 PNG circle whose colour comes from
 * the route's hash; "page/", "download/" and "usercenter/start_page" get HTML pages; routes in
 * ROUTES, plus "h5pay/query_order", get a JSON reply of errcode, errmsg and data, and any other
 * route gets a 404. Users, tokens, verify codes, devices, online time and orders are static and
 * change only under the class lock, and tokens made at login or register key the user for the
 * later token-checked routes. start must run first, since it loads settings.json, with "{base}"
 * replaced by the real URL, on which every route depends. stop discards all state but keeps the
 * port, so a later start binds the same address.
 */
public class Server implements HttpHandler {

    /** The path of the SDK's base URL ("https://api.sdkhost.example/v1/"). */
    private static final String PATH = "/v1/";

    private static final int ERR_APP = 1001;
    private static final int ERR_PARAM = 1002;
    private static final int ERR_EXISTS = 1003;
    private static final int ERR_LOGIN = 1004;
    private static final int ERR_CODE = 1005;
    private static final int ERR_TOKEN = 1006;
    private static final int ERR_IDENTITY = 1007;
    private static final int ERR_SIGN = 1008;
    private static final int ERR_ORDER = 1009;

    private static final List<String> ROUTES = Arrays.asList("privacy_policy/config", "app/upgrade", "app/config",
            "device/activate", "user/anonymous_account", "user/register", "user/login", "user/send_verifycode",
            "user/phone_register", "user/forgot_modifypwd", "user/bind_phone", "user/identity", "user/identity_status",
            "user/create_role", "user/role_login", "user/role_upgrade", "hio/report/activate", "hio/report/login",
            "hio/report/pay", "heartbeat", "h5pay/make_order");

    private static HttpServer server;
    /** Kept over stop(), so a restart listens where the SDK's URLs (fixed at its start) point. */
    private static int port;
    private static String base;
    private static JSONObject settings;

    private static class User {
        String username, password, phone = "", openid, sign, times;
        String realName = "", identityNo = "";
        int identityStatus;
        boolean loggedIn;
        final Map<String, Map<String, String>> roles = new LinkedHashMap<>();
    }

    private static class Order {
        final Map<String, String> params;
        final User user;
        boolean paid;

        Order(Map<String, String> params, User user) {
            this.params = params;
            this.user = user;
        }
    }

    private static final List<User> users = new ArrayList<>();
    private static final Map<String, User> tokens = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, String[]> devices = new HashMap<>();
    private static final Map<String, long[]> online = new HashMap<>();
    private static final Map<String, Order> orders = new LinkedHashMap<>();
    private static final Map<String, Integer> requests = new HashMap<>();
    private static final Random random = new Random();
    private static int orderCount;

    /** Starts the stand-in (once) and returns its base URL, "http://127.0.0.1:<port>/v1/". */
    public static synchronized String start() {
        if (server != null) return base;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            port = server.getAddress().getPort();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
            InputStream in = Server.class.getResourceAsStream("settings.json");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            in.close();
            settings = JSON.parseObject(text.replace("{base}", base));
            server.createContext(PATH, new Server());
            server.start();
            System.out.println("[server stand-in] listening at " + base);
            return base;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        users.clear();
        tokens.clear();
        codes.clear();
        devices.clear();
        online.clear();
        orders.clear();
        requests.clear();
    }

    /** The settings in use (with the base URL filled in); a test may change them before the SDK asks. */
    public static JSONObject settings() {
        return settings;
    }

    /** The verify code last sent to this phone by user/send_verifycode (what the SMS would carry). */
    public static synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** How many requests this route (e.g. "user/create_role") has had since the start. */
    public static synchronized int requests(String route) {
        return requests.getOrDefault(route, 0);
    }

    /** Marks an order paid; the only way an order gets paid. Returns false for an unknown order. */
    public static synchronized boolean markPaid(String outTradeNo) {
        Order order = orders.get(outTradeNo);
        if (order == null) return false;
        order.paid = true;
        return true;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String route = ex.getRequestURI().getPath().substring(PATH.length());
            if (route.startsWith("img/")) {
                send(ex, 200, "image/png", image(route));
                return;
            }
            String html;
            Object reply;
            synchronized (Server.class) {
                requests.merge(route, 1, Integer::sum);
                html = page(route, p);
                reply = html == null ? api(route, p) : null;
            }
            if (html != null) {
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (reply == null) {
                send(ex, 404, "text/plain", ("no route " + route).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8",
                        JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- JSON routes

    private static JSONObject api(String route, Map<String, String> p) {
        if (route.equals("h5pay/query_order")) return queryOrder(p);
        if (!ROUTES.contains(route)) return null;
        if (!settings.getString("app_id").equals(p.get("app_id"))) return error(ERR_APP, "app_id 无效");
        switch (route) {
            case "privacy_policy/config":
                return ok("ok", settings.getJSONObject("privacy_policy"));
            case "app/upgrade":
                return upgrade(p);
            case "app/config":
                return ok("ok", settings.getJSONObject("app_config"));
            case "device/activate": {
                String[] device = device(p);
                JSONObject data = new JSONObject();
                data.put("device_id", device[0]);
                data.put("channel", device[1]);
                return ok("激活成功", data);
            }
            case "user/anonymous_account":
                return anonymousAccount();
            case "user/register":
                return register(p);
            case "user/login":
                return login(p);
            case "user/send_verifycode":
                return sendCode(p);
            case "user/phone_register":
                return phoneRegister(p);
            case "user/forgot_modifypwd":
                return forgotModifyPwd(p);
            case "user/bind_phone":
                return bindPhone(p);
            case "user/identity":
                return identity(tokens.get(p.get("accesstoken")), p.get("real_name"), p.get("identity_no"));
            case "user/identity_status":
                return identityStatus(p);
            case "user/create_role":
            case "user/role_login":
            case "user/role_upgrade":
                return role(route, p);
            case "hio/report/activate":
            case "hio/report/login":
            case "hio/report/pay":
                System.out.println("[server stand-in] " + route + " device " + p.get("android_id"));
                return ok("ok", null);
            case "heartbeat":
                return heartbeat(p);
            case "h5pay/make_order":
                return makeOrder(p);
            default:
                return null;
        }
    }

    private static JSONObject upgrade(Map<String, String> p) {
        JSONObject offer = settings.getJSONObject("upgrade");
        JSONObject data = new JSONObject();
        boolean newer = toInt(p.get("app_version_code"), 0) < offer.getIntValue("version_code");
        data.put("title", newer ? offer.getString("title") : "");
        data.put("description", newer ? offer.getString("description") : "");
        data.put("downloadUrl", newer ? offer.getString("downloadUrl") : "");
        return ok("ok", data);
    }

    /** [device_id, channel] of the requesting device, made on its first request. */
    private static String[] device(Map<String, String> p) {
        String key = firstOf(p.get("android_id"), p.get("imei"), p.get("oaid"), p.get("device_id"));
        String[] device = devices.get(key);
        if (device == null) {
            String channel = firstOf(p.get("channel"), settings.getString("channel"));
            device = new String[]{"D" + md5(key + devices.size()).substring(0, 15), channel};
            devices.put(key, device);
        }
        return device;
    }

    private static JSONObject anonymousAccount() {
        String prefix = settings.getJSONObject("app_config").getString("randname_prefix");
        String name;
        do {
            name = prefix + (100000 + random.nextInt(900000));
        } while (find(name) != null);
        JSONObject data = new JSONObject();
        data.put("username", name);
        data.put("password", randomText(8));
        return ok("ok", data);
    }

    private static JSONObject register(Map<String, String> p) {
        String name = trim(p.get("username"));
        if (!name.matches("[A-Za-z0-9_]{4,20}")) return error(ERR_PARAM, "账号须为4-20位字母、数字或下划线");
        if (!trim(p.get("password")).matches("\\S{6,20}")) return error(ERR_PARAM, "密码须为6-20位");
        if (find(name) != null) return error(ERR_EXISTS, "该账号已被注册");
        User user = new User();
        user.username = name;
        user.password = p.get("password");
        users.add(user);
        return loginReply("注册成功", user, p);
    }

    private static JSONObject login(Map<String, String> p) {
        User user = find(trim(p.get("username")));
        if (user == null) return error(ERR_LOGIN, "账号不存在");
        if (!user.password.equals(p.get("password"))) return error(ERR_LOGIN, "密码错误");
        return loginReply("登录成功", user, p);
    }

    private static JSONObject sendCode(Map<String, String> p) {
        String phone = trim(p.get("phone"));
        if (!isPhone(phone)) return error(ERR_PARAM, "手机号格式错误");
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        System.out.println("[server stand-in] SMS to " + phone + ": 验证码 " + code);
        return ok("验证码已发送", null);
    }

    private static JSONObject phoneRegister(Map<String, String> p) {
        String phone = trim(p.get("phone"));
        if (!isPhone(phone)) return error(ERR_PARAM, "手机号格式错误");
        if (!checkCode(phone, p.get("verify_code"))) return error(ERR_CODE, "验证码错误");
        if (!trim(p.get("password")).matches("\\S{6,20}")) return error(ERR_PARAM, "密码须为6-20位");
        if (find(phone) != null) return error(ERR_EXISTS, "该手机号已注册");
        codes.remove(phone);
        User user = new User();
        user.username = phone;
        user.phone = phone;
        user.password = p.get("password");
        users.add(user);
        return loginReply("注册成功", user, p);
    }

    private static JSONObject forgotModifyPwd(Map<String, String> p) {
        String phone = trim(p.get("phone"));
        if (!checkCode(phone, p.get("verify_code"))) return error(ERR_CODE, "验证码错误");
        User user = null;
        for (User u : users) if (phone.equals(u.phone)) user = u;
        if (user == null) return error(ERR_LOGIN, "该手机号未绑定账号");
        if (!trim(p.get("newpwd")).matches("\\S{6,20}")) return error(ERR_PARAM, "密码须为6-20位");
        codes.remove(phone);
        user.password = p.get("newpwd");
        return ok("密码修改成功", null);
    }

    private static JSONObject bindPhone(Map<String, String> p) {
        User user = tokens.get(p.get("accesstoken"));
        if (user == null) return error(ERR_TOKEN, "登录已失效，请重新登录");
        String phone = trim(p.get("phone"));
        if (!checkCode(phone, p.get("verify_code"))) return error(ERR_CODE, "验证码错误");
        User other = find(phone);
        if (other != null && other != user) return error(ERR_EXISTS, "该手机号已绑定其他账号");
        codes.remove(phone);
        user.phone = phone;
        return ok("绑定成功", null);
    }

    private static JSONObject identity(User user, String realName, String idNo) {
        if (user == null) return error(ERR_TOKEN, "登录已失效，请重新登录");
        if (user.identityStatus == 1) return error(ERR_IDENTITY, "该账号已实名认证");
        if (realName == null || !realName.trim().matches("[\\p{L}·• ]{2,30}")) return error(ERR_IDENTITY, "姓名格式错误");
        if (birth(idNo) == null) return error(ERR_IDENTITY, "身份证号格式错误");
        user.realName = realName.trim();
        user.identityNo = idNo.toUpperCase();
        user.identityStatus = 1;
        JSONObject data = new JSONObject();
        data.put("identity_status", "1");
        return ok("实名认证成功", data);
    }

    private static JSONObject identityStatus(Map<String, String> p) {
        User user = tokens.get(p.get("accesstoken"));
        if (user == null) return error(ERR_TOKEN, "登录已失效，请重新登录");
        JSONObject data = new JSONObject();
        data.put("identity_status", user.identityStatus);
        data.put("birth", user.identityStatus == 1 ? birth(user.identityNo) : "");
        return ok("ok", data);
    }

    private static JSONObject role(String route, Map<String, String> p) {
        User user = tokens.get(p.get("accesstoken"));
        if (user == null) return error(ERR_TOKEN, "登录已失效，请重新登录");
        String roleId = trim(p.get("role_id"));
        if (roleId.isEmpty()) return error(ERR_PARAM, "缺少角色ID");
        if (!route.equals("user/create_role") && !user.roles.containsKey(roleId)) {
            System.out.println("[server stand-in] " + route + " of a role not created before: " + roleId);
        }
        Map<String, String> role = new HashMap<>();
        for (String key : new String[]{"server_id", "server_name", "role_id", "role_name", "role_level", "vip_level", "remainder"}) {
            role.put(key, p.get(key));
        }
        user.roles.put(roleId, role);
        return ok("ok", null);
    }

    private static JSONObject heartbeat(Map<String, String> p) {
        String token = p.get("accesstoken");
        User user = tokens.get(token);
        if (user == null) return error(ERR_TOKEN, "登录已失效，请重新登录");
        long now = System.currentTimeMillis();
        long[] time = online.get(token);
        if (time == null) {
            time = new long[]{now, 0};
            online.put(token, time);
        }
        time[1] += now - time[0];
        time[0] = now;
        JSONObject limits = settings.getJSONObject("anti_addiction");
        boolean over = user.identityStatus != 1 && time[1] / 1000 >= limits.getLongValue("unverified_limit_seconds");
        JSONObject data = new JSONObject();
        data.put("alert_text", over ? limits.getString("alert_text") : "");
        data.put("is_quit", over ? 1 : 0);
        data.put("hour", String.valueOf(time[1] / 3600000.0));
        return ok("ok", data);
    }

    private static JSONObject makeOrder(Map<String, String> p) {
        User user = tokens.get(p.get("accesstoken"));
        if (user == null) return error(ERR_TOKEN, "登录已失效，请重新登录");
        if (toInt(p.get("amount"), 0) <= 0) return error(ERR_PARAM, "金额错误");
        String sign = md5("accesstoken=" + p.get("accesstoken") + "&amount=" + p.get("amount")
                + "&app_id=" + p.get("app_id") + "&timestamp=" + p.get("timestamp")
                + "|||appsecret=" + settings.getString("app_secret"));
        if (!sign.equalsIgnoreCase(String.valueOf(p.get("sign")))) return error(ERR_SIGN, "签名错误");
        String no = "XP" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++orderCount);
        orders.put(no, new Order(p, user));
        JSONObject data = new JSONObject();
        data.put("out_trade_no", no);
        return ok("下单成功", data);
    }

    private static JSONObject queryOrder(Map<String, String> p) {
        Order order = orders.get(p.get("out_trade_no"));
        if (order == null) return error(ERR_ORDER, "订单不存在");
        JSONObject data = new JSONObject();
        data.put("out_trade_no", p.get("out_trade_no"));
        data.put("status", order.paid ? 2 : 0);
        data.put("is_report", 0);
        data.put("report_amount", order.paid ? toInt(order.params.get("amount"), 0) : 0);
        return ok(order.paid ? "支付成功" : "未支付", data);
    }

    /** The reply of login and the registers: a new token, the user and the login extras. */
    private static JSONObject loginReply(String msg, User user, Map<String, String> p) {
        String token = md5(user.username + System.nanoTime() + random.nextLong());
        tokens.put(token, user);
        if (user.openid == null) user.openid = md5("openid:" + user.username).substring(0, 24);
        user.times = String.valueOf(System.currentTimeMillis() / 1000);
        user.sign = md5("app_id=" + settings.getString("app_id") + "&openid=" + user.openid
                + "&times=" + user.times + "|||appsecret=" + settings.getString("app_secret"));
        JSONObject entity = new JSONObject();
        entity.put("openid", user.openid);
        entity.put("access_token", token);
        entity.put("sign", user.sign);
        entity.put("times", user.times);
        entity.put("phone", user.phone);
        entity.put("username", user.username);
        entity.put("is_newuser", !user.loggedIn);
        entity.put("is_report", false);
        entity.put("is_next_retain", false);
        entity.put("is_login_report", false);
        user.loggedIn = true;
        JSONObject extras = settings.getJSONObject("login");
        JSONObject data = new JSONObject();
        data.put("userentity", entity);
        data.put("center", extras.getJSONArray("center"));
        data.put("notification", extras.getJSONObject("notification"));
        data.put("game_announce_config", extras.getJSONArray("game_announce_config"));
        boolean unverified = user.identityStatus != 1;
        data.put("need_identity", extras.getBooleanValue("ask_identity") && unverified ? "1" : "0");
        data.put("force_identity", extras.getBooleanValue("force_identity") ? "1" : "0");
        data.put("identity_status", String.valueOf(user.identityStatus));
        data.put("show_identity", extras.getBooleanValue("show_identity") ? "1" : "0");
        data.put("needbind", extras.getBooleanValue("ask_phone") && user.phone.isEmpty() ? "1" : "0");
        data.put("device_id", device(p)[0]);
        return ok(msg, data);
    }

    // ---------------------------------------------------------------- pages

    private static String page(String route, Map<String, String> p) {
        if (!route.startsWith("page/") && !route.equals("usercenter/start_page") && !route.startsWith("download/")) {
            return null;
        }
        String name = route.substring(route.lastIndexOf('/') + 1);
        User user = tokens.get(p.get("accesstoken"));
        StringBuilder body = new StringBuilder();
        String close = "<p><a href=\"kwsdk://close_window\">关闭</a></p>";
        switch (name) {
            case "pay": {
                Order order = orders.get(p.get("out_trade_no"));
                if (order == null) {
                    body.append("<p>订单不存在</p>").append(close);
                } else {
                    body.append("<p>订单 ").append(esc(p.get("out_trade_no"))).append("</p><p>金额 ")
                            .append(toInt(order.params.get("amount"), 0) / 100.0).append(" 元, 角色 ")
                            .append(esc(order.params.get("role_name"))).append("</p>")
                            .append("<p><a href=\"kwsdk://close_window_pay_confirm\">我已完成支付</a></p>")
                            .append("<p><a href=\"kwsdk://close_window_pay_cancel\">取消支付</a></p>");
                }
                break;
            }
            case "identity":
            case "force_identity": {
                if (p.containsKey("identity_no")) {
                    body.append("<p>").append(esc(identity(user, p.get("real_name"), p.get("identity_no")).getString("errmsg"))).append("</p>");
                }
                if (user != null && user.identityStatus != 1) {
                    body.append("<form method=\"get\"><input type=\"hidden\" name=\"accesstoken\" value=\"")
                            .append(esc(p.get("accesstoken"))).append("\">姓名 <input name=\"real_name\"> 身份证号 ")
                            .append("<input name=\"identity_no\"><input type=\"submit\" value=\"提交\"></form>");
                } else if (user != null) {
                    body.append("<p>已实名认证</p>");
                }
                if (!name.equals("force_identity") || user == null || user.identityStatus == 1) body.append(close);
                else body.append("<p><a href=\"kwsdk://switch_account\">切换账号</a></p>");
                break;
            }
            case "start_page":
            case "ball":
            case "gift":
            case "service":
            case "red":
            case "password": {
                if (user == null) {
                    body.append("<p>请先登录</p>");
                } else {
                    body.append("<p>账号 ").append(esc(user.username)).append("</p><p>手机 ")
                            .append(user.phone.isEmpty() ? "未绑定" : esc(user.phone)).append("</p><p>实名 ")
                            .append(user.identityStatus == 1 ? "已认证" : "未认证").append("</p><p>角色 ")
                            .append(user.roles.size()).append(" 个</p>");
                }
                body.append("<p><a href=\"kwsdk://switch_account\">切换账号</a></p>").append(close);
                break;
            }
            default:
                body.append("<p>").append(esc(name)).append("</p>").append(close);
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(name) + "</title></head><body>"
                + body + "</body></html>";
    }

    private static byte[] image(String route) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(route.hashCode() | 0xFF000000, true));
        g.fillOval(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject ok(String msg, Object data) {
        JSONObject reply = error(0, msg);
        reply.put("data", data);
        return reply;
    }

    private static JSONObject error(int code, String msg) {
        JSONObject reply = new JSONObject(true);
        reply.put("errcode", code);
        reply.put("errmsg", msg);
        reply.put("data", null);
        return reply;
    }

    private static User find(String nameOrPhone) {
        for (User u : users) {
            if (u.username.equals(nameOrPhone) || (!u.phone.isEmpty() && u.phone.equals(nameOrPhone))) return u;
        }
        return null;
    }

    private static boolean checkCode(String phone, String code) {
        return code != null && code.trim().equals(codes.get(phone));
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1[3-9][0-9]{9}");
    }

    /** The birth date "yyyy-MM-dd" of an 18-character id number of valid form, else null. */
    private static String birth(String idNo) {
        if (idNo == null || !idNo.matches("[0-9]{17}[0-9Xx]")) return null;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (idNo.charAt(i) - '0') * weights[i];
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(idNo.charAt(17))) return null;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(idNo.substring(6, 14));
            if (date.after(new Date())) return null;
            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String randomText(int length) {
        String chars = "abcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) text.append(chars.charAt(random.nextInt(chars.length())));
        return text.toString();
    }

    private static String firstOf(String... values) {
        for (String v : values) if (v != null && !v.trim().isEmpty()) return v.trim();
        return "unknown";
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
