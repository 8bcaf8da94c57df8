/*
 * Answers the app's HTTP calls from a JSON store held in memory. handle first serves any generated
 * or uploaded file stored under the request path. Otherwise it parses the query, the JSON body and
 * the "Token" header and passes them to route. route tries each method-and-path pattern in turn,
 * and handle turns a thrown Fail into a reply with success false. Nothing is written back to
 * seed.json: changes live only in db, tokens and files until the process ends, and SMS codes and
 * reset mails are only printed to stdout.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stands in for the app's REST server (its api and docs hosts), which is not available: a JDK
 * HttpServer on 127.0.0.1 serving every path of network/api/*.java. The state lives in memory,
 * loaded from seed.json beside this file; every answer is computed from the request and that state.
 * Start it alone with {@code main(port)} or from a test with {@code ApiServer.start(0)}.
 */
public class ApiServer {

    private static final int PAGE = 24;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> smsTexts = new HashMap<>();
    // generated PDFs, Word files and uploaded images, by path
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    private ApiServer(int port, JsonObject db) throws IOException {
        this.db = db;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        return start(port, "stubs/server/seed.json");
    }

    public static ApiServer start(int port, String seedPath) throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        return new ApiServer(port, JsonParser.parseString(seed).getAsJsonObject());
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The text of the last SMS that send-sms-code would have sent to this phone, or null. */
    public synchronized String lastSms(String phone) {
        return smsTexts.get(phone);
    }

    /** The publish settings the app sent with a share code, or null for an unknown code. */
    public synchronized JsonObject shareSettings(String code) {
        JsonObject share = findBy("shareCodes", "code", code);
        return share == null ? null : share.getAsJsonObject("settings");
    }

    // ---------------------------------------------------------------- HTTP

    private static class Req {
        String method, path;
        Map<String, String> q = new HashMap<>();
        JsonObject body;
        String[] args = new String[3];

        /** True when method and path match; each "*" segment of the pattern is captured into args. */
        boolean is(String m, String pattern) {
            String[] p = pattern.split("/"), s = path.split("/");
            if (!method.equals(m) || p.length != s.length) {
                return false;
            }
            for (int i = 0, n = 0; i < p.length; i++) {
                if (p[i].equals("*")) {
                    args[n++] = s[i];
                } else if (!p[i].equals(s[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    /** An answer with success false: errCode and a Chinese errMsg, sent with the given HTTP status. */
    private static class Fail extends RuntimeException {
        final int status, code;

        Fail(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    private static Fail fail(String msg) {
        return new Fail(200, 400, msg);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] file = files.get(r.path);
        if (file != null && r.method.equals("GET")) {
            String type = r.path.endsWith(".pdf") ? "application/pdf" : r.path.endsWith(".docx")
                    ? "application/vnd.openxmlformats-officedocument.wordprocessingml.document" : "image/jpeg";
            send(ex, 200, type, file);
            return;
        }
        int status = 200;
        JsonObject reply = new JsonObject();
        try {
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    r.q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            r.body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Token ") ? auth.substring(6).trim() : "";
            JsonElement result = route(r, find("members", tokens.get(token)));
            reply.addProperty("success", true);
            reply.add("result", result);
        } catch (Fail f) {
            status = f.status;
            reply.addProperty("success", false);
            reply.add("result", obj("errCode", f.code, "errMsg", f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply.addProperty("success", false);
            reply.add("result", obj("errCode", 500, "errMsg", "服务器内部错误"));
        }
        System.out.println("[api] " + r.method + " /" + r.path + " -> " + status + " " + reply.get("success"));
        send(ex, status, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- routes

    private JsonElement route(Req r, JsonObject me) {
        JsonObject b = r.body;
        // ---- without a token
        if (r.is("POST", "auth/login/")) {
            JsonObject m = findBy("members", "email", str(b, "email"));
            if (m == null || !str(m, "password").equals(str(b, "password"))) {
                throw fail("邮箱或密码错误");
            }
            return session(m);
        }
        if (r.is("POST", "auth/phone/")) {
            checkSms(str(b, "phone"), str(b, "smsCode"));
            JsonObject m = findBy("members", "phone", str(b, "phone"));
            if (m == null) {
                throw fail("该手机号未绑定账号");
            }
            return session(m);
        }
        if (r.is("POST", "auth/send-reset-email/")) {
            if (findBy("members", "email", str(b, "email")) == null) {
                throw fail("该邮箱未注册");
            }
            // No mail leaves the process: the request is only logged, and no reset link or reset
            // token is created.
            System.out.println("[mail] 重置密码邮件已发送至 " + str(b, "email"));
            return new JsonObject();
        }
        if (me == null) {
            throw new Fail(401, 401, "登录已失效，请重新登录");
        }
        String myId = str(me, "id");

        // ---- account, organization
        if (r.is("GET", "tos/membership/info/")) {
            // the app's licence check: the stand-in always answers an expired team membership
            return obj("version", "TEAM", "status", 2);
        }
        if (r.is("GET", "organization/info/")) {
            return obj("group", me.get("group"));
        }
        if (r.is("GET", "organization/members/")) {
            JsonArray members = new JsonArray();
            for (JsonObject m : all("members")) {
                members.add(obj("user", user(str(m, "id"))));
            }
            return obj("members", members);
        }
        if (r.is("GET", "user/*/")) {
            return obj("user", account(get("members", r.args[0], "用户")));
        }
        if (r.is("PUT", "user/*/edit-profile/")) {
            self(r, myId);
            for (String key : new String[]{"name", "avatar"}) {
                if (!empty(str(b, key))) {
                    me.addProperty(key, str(b, key));
                }
            }
            return obj("user", account(me));
        }
        if (r.is("GET", "auth/phone-lookup/")) {
            return obj("existed", findBy("members", "phone", r.q.get("phone")) != null);
        }
        if (r.is("GET", "auth/email-lookup/")) {
            return obj("existed", findBy("members", "email", r.q.get("email")) != null);
        }
        if (r.is("POST", "auth/send-sms-code/")) {
            // No SMS is sent: the code is printed and kept in smsCodes and smsTexts, so a test
            // reads it through lastSms.
            String code = String.format("%06d", random.nextInt(1000000));
            String sms = "【路书官方】您的验证码是" + code + "，10分钟内有效，请勿告诉他人。";
            smsCodes.put(str(b, "phone"), code);
            smsTexts.put(str(b, "phone"), sms);
            System.out.println("[sms] " + str(b, "phone") + ": " + sms);
            return new JsonObject();
        }
        if (r.is("PUT", "user/*/update-phone/")) {
            self(r, myId);
            checkSms(str(b, "phone"), str(b, "smsCode"));
            JsonObject other = findBy("members", "phone", str(b, "phone"));
            if (other != null && other != me) {
                throw fail("该手机号已被其他账号绑定");
            }
            me.addProperty("phone", str(b, "phone"));
            smsCodes.remove(str(b, "phone"));
            return obj("user", account(me));
        }
        if (r.is("PUT", "user/*/update-email/")) {
            self(r, myId);
            if (!str(me, "password").equals(str(b, "password"))) {
                throw fail("密码错误");
            }
            JsonObject other = findBy("members", "email", str(b, "email"));
            if (other != null && other != me) {
                throw fail("该邮箱已被其他账号使用");
            }
            me.addProperty("email", str(b, "email"));
            return obj("user", account(me));
        }
        if (r.is("POST", "auth/change-password/")) {
            if (!str(me, "password").equals(str(b, "oriPassword"))) {
                throw fail("原密码错误");
            }
            me.addProperty("password", str(b, "password"));
            return new JsonObject();
        }
        if (r.is("POST", "images/uploadImageData/")) {
            String name = "images/" + newId() + ".jpg";
            files.put(name, Base64.getMimeDecoder().decode(str(b, "imgData")));
            return obj("imageFile", baseUrl() + name);
        }

        // ---- customers and their contact records
        if (r.is("GET", "tos/customer/find/")) {
            List<JsonElement> hits = new ArrayList<>();
            for (JsonObject c : sorted(all("customers"), BY_ID_DESC)) {
                if (matches(r.q.get("q"), str(c, "name"), str(c, "phone"))) {
                    hits.add(customer(c));
                }
            }
            return page("customers", hits, r);
        }
        if (r.is("POST", "tos/customer/new/")) {
            JsonObject c = obj("id", newId());
            setCustomer(c, b);
            list("customers").add(c);
            return obj("customer", customer(c));
        }
        if (r.is("GET", "tos/customer/*/")) {
            return obj("customer", customer(get("customers", r.args[0], "客户")));
        }
        if (r.is("PUT", "tos/customer/*/")) {
            JsonObject c = get("customers", r.args[0], "客户");
            setCustomer(c, b);
            return obj("customer", customer(c));
        }
        if (r.is("GET", "tos/customer/*/followups/")) {
            List<JsonElement> hits = new ArrayList<>();
            for (JsonObject rec : records(get("customers", r.args[0], "客户"))) {
                if (matches(r.q.get("q"), str(rec, "memo"))
                        && (empty(r.q.get("operator")) || r.q.get("operator").equals(str(rec, "operator")))) {
                    hits.add(record(rec));
                }
            }
            return page("contactRecords", hits, r);
        }
        if (r.is("POST", "tos/customer/*/record/new/")) {
            get("customers", r.args[0], "客户");
            JsonObject rec = obj("id", newId(), "customer", r.args[0], "date", str(b, "date"),
                    "memo", str(b, "memo"), "operator", myId);
            list("contactRecords").add(rec);
            return obj("contactRecord", record(rec));
        }
        if (r.is("PUT", "tos/customer/*/record/*/")) {
            JsonObject rec = own(child("contactRecords", "customer", r.args[0], r.args[1], "联系记录"), me);
            rec.addProperty("date", str(b, "date"));
            rec.addProperty("memo", str(b, "memo"));
            return obj("contactRecord", record(rec));
        }
        if (r.is("DELETE", "tos/customer/*/record/*/")) {
            list("contactRecords").remove(own(child("contactRecords", "customer", r.args[0], r.args[1], "联系记录"), me));
            return new JsonObject();
        }

        // ---- inquiries
        if (r.is("GET", "tos/inquiry/find/")) {
            return page("inquiries", findInquiries(r.q, myId), r);
        }
        if (r.is("POST", "tos/inquiry/new/")) {
            JsonObject i = obj("id", newId(), "status", 1, "creator", myId, "assigned", myId, "unread", false);
            setInquiry(i, b);
            list("inquiries").add(i);
            log(i, myId, 1, myId, "");
            return obj("inquiry", inquiry(i));
        }
        if (r.is("GET", "tos/inquiry/*/")) {
            JsonObject i = get("inquiries", r.args[0], "需求单");
            if (myId.equals(str(i, "assigned"))) {
                i.addProperty("unread", false);
            }
            return obj("inquiry", inquiry(i));
        }
        if (r.is("PUT", "tos/inquiry/*/")) {
            JsonObject i = get("inquiries", r.args[0], "需求单");
            setInquiry(i, b);
            log(i, myId, 2, null, "");
            return obj("inquiry", inquiry(i));
        }
        if (r.is("GET", "tos/inquiry/*/followups/")) {
            List<JsonElement> hits = new ArrayList<>();
            for (JsonObject f : sorted(children("followups", "inquiry", get("inquiries", r.args[0], "需求单")), BY_DATE_DESC)) {
                if (matches(r.q.get("q"), str(f, "memo"))) {
                    hits.add(record(f));
                }
            }
            return page("followupRecords", hits, r);
        }
        if (r.is("POST", "tos/inquiry/*/followups/new/")) {
            get("inquiries", r.args[0], "需求单");
            JsonObject f = obj("id", newId(), "inquiry", r.args[0], "operator", myId);
            setFollowup(f, b);
            list("followups").add(f);
            return obj("followupRecord", record(f));
        }
        if (r.is("PUT", "tos/inquiry/*/followups/*/")) {
            JsonObject f = own(child("followups", "inquiry", r.args[0], r.args[1], "跟进记录"), me);
            setFollowup(f, b);
            return obj("followupRecord", record(f));
        }
        if (r.is("DELETE", "tos/inquiry/*/followups/*/")) {
            list("followups").remove(own(child("followups", "inquiry", r.args[0], r.args[1], "跟进记录"), me));
            return new JsonObject();
        }
        if (r.is("POST", "tos/inquiry/*/action/")) {
            JsonObject i = get("inquiries", r.args[0], "需求单");
            String status = str(b, "status"), assignTo = str(b, "assignTo");
            if (status == null || !status.matches("[0-5]|9")) {
                throw fail("处理状态无效");
            }
            boolean reassigned = !empty(assignTo) && !assignTo.equals(str(i, "assigned"));
            if (reassigned) {
                get("members", assignTo, "用户");
                i.addProperty("assigned", assignTo);
                i.addProperty("unread", !assignTo.equals(myId));
            }
            if (!empty(str(b, "trip"))) {
                i.addProperty("trip", str(get("trips", str(b, "trip"), "行程"), "id"));
            }
            i.addProperty("status", Integer.parseInt(status));
            // status 0 closes, 9 completes, 2 starts and 3 submits the road book; others modify
            int action = status.equals("0") ? 0 : status.equals("9") ? 9 : status.equals("2") ? 3 : status.equals("3") ? 4 : 2;
            return obj("inquiryActionLog", actionLog(log(i, myId, action, reassigned ? assignTo : null, str(b, "memo"))));
        }
        if (r.is("GET", "tos/inquiry/*/action/logs/")) {
            List<JsonElement> hits = new ArrayList<>();
            for (JsonObject l : sorted(children("actionLogs", "inquiry", get("inquiries", r.args[0], "需求单")), BY_ID_DESC)) {
                hits.add(actionLog(l));
            }
            return page("actionLogs", hits, r);
        }

        // ---- destinations
        if (r.is("GET", "tos/destination/find/")) {
            String type = r.q.get("type");
            List<JsonElement> hits = new ArrayList<>();
            for (JsonObject d : all("destinations")) {
                JsonObject parent = find("destinations", str(d, "parent"));
                if ((empty(type) || type.equals(str(d, "type")))
                        && matches(r.q.get("q"), str(d, "name_cn"), str(d, "name_en"),
                        str(parent, "name_cn"), str(parent, "name_en"))) {
                    hits.add(destination(d));
                }
            }
            return page("destinations", hits, r);
        }

        // ---- trips: publish settings, share codes, PDF and Word, phone authorizations
        if (r.is("GET", "tos/trip/publish/settings/*/")) {
            JsonArray configs = new JsonArray();
            for (JsonObject c : all("publishConfigs")) {
                if (r.args[0].equals(str(c, "type"))) {
                    configs.add(config(c));
                }
            }
            return obj("configList", configs);
        }
        if (r.is("PUT", "tos/trip/*/share-code/")) {
            JsonObject t = get("trips", r.args[0], "行程");
            int version = children("shareCodes", "trip", t).size() + 1;
            StringBuilder code = new StringBuilder();
            while (code.length() < 8) {
                code.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31)));
            }
            JsonElement settings = JsonParser.parseString(String.valueOf(str(b, "publishSettings")));
            list("shareCodes").add(obj("trip", r.args[0], "code", code.toString(), "version", version, "settings", settings));
            return obj("code", code.toString(), "version", version);
        }
        if (r.is("GET", "tos/trip/share/*/")) {
            JsonObject share = findBy("shareCodes", "code", r.args[0]);
            if (share == null) {
                throw fail("分享码无效");
            }
            return obj("trip", trip(str(share, "trip")));
        }
        if (r.is("GET", "get-trip-pdf/*/*/*/")) {
            JsonObject share = share(r.args[0], r.args[1], r.args[2]);
            boolean itinerary = "itinerary".equals(r.q.get("type"));
            String name = "files/trip-" + r.args[0] + "-" + r.args[1] + "-" + r.args[2] + (itinerary ? "-itinerary" : "") + ".pdf";
            files.put(name, TripFiles.pdf(tripLines(share, itinerary ? "Itinerary" : "Road book")));
            return obj("url", baseUrl() + name);
        }
        if (r.is("GET", "tos/trip/*/docx/")) {
            String version = r.q.get("version"), code = r.q.get("shareCode");
            JsonObject share = share(r.args[0], version, code);
            String name = "files/trip-" + r.args[0] + "-" + version + "-" + code + ".docx";
            files.put(name, TripFiles.docx(tripLines(share, "Itinerary")));
            return obj("docx", obj("trip", r.args[0], "version", version, "shareCode", code, "fileUrl", baseUrl() + name));
        }
        if (r.is("GET", "tos/trip/*/phone-share/")) {
            return obj("authorizations", authorizations(get("trips", r.args[0], "行程")));
        }
        if (r.is("POST", "tos/trip/*/phone-share/batch/")) {
            JsonObject t = get("trips", r.args[0], "行程");
            for (JsonElement e : array(b, "addCustomers")) {
                list("authorizations").add(setAuthorization(obj("id", newId(), "trip", r.args[0]), e.getAsJsonObject()));
            }
            for (JsonElement e : array(b, "updateCustomers")) {
                setAuthorization(child("authorizations", "trip", r.args[0], str(e.getAsJsonObject(), "id"), "授权"), e.getAsJsonObject());
            }
            for (JsonElement e : array(b, "deleteAuths")) {
                list("authorizations").remove(child("authorizations", "trip", r.args[0], e.getAsString(), "授权"));
            }
            return obj("authorizations", authorizations(t));
        }
        if (r.is("POST", "tos/trip/*/phone-share/")) {
            get("trips", r.args[0], "行程");
            JsonObject a = setAuthorization(obj("id", newId(), "trip", r.args[0]), b);
            list("authorizations").add(a);
            return obj("authorization", authorization(a));
        }
        if (r.is("PUT", "tos/trip/*/phone-share/")) {
            return obj("authorization", authorization(setAuthorization(
                    child("authorizations", "trip", r.args[0], str(b, "id"), "授权"), b)));
        }
        if (r.is("DELETE", "tos/trip/*/phone-share/")) {
            list("authorizations").remove(child("authorizations", "trip", r.args[0], str(b, "id"), "授权"));
            return new JsonObject();
        }
        throw new Fail(404, 404, "接口不存在");
    }

    // ---------------------------------------------------------------- actions

    private JsonObject session(JsonObject member) {
        // Tokens exist only in this map, so they never expire and are all lost when the server
        // stops.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(member, "id"));
        return obj("account", account(member), "token", token);
    }

    private void checkSms(String phone, String code) {
        if (empty(code) || !code.equals(smsCodes.get(phone))) {
            throw fail("验证码错误");
        }
    }

    private static void self(Req r, String myId) {
        if (!r.args[0].equals(myId)) {
            throw fail("只能修改自己的账号");
        }
    }

    /** The record if the caller wrote it or is an admin (group 2). */
    private static JsonObject own(JsonObject record, JsonObject me) {
        if (!str(me, "id").equals(str(record, "operator")) && !"2".equals(str(me, "group"))) {
            throw fail("只能修改自己的记录");
        }
        return record;
    }

    private List<JsonElement> findInquiries(Map<String, String> q, String myId) {
        String status = q.get("status"), assigned = q.containsKey("assigned") ? q.get("assigned") : myId;
        String creator = q.get("creator"), customer = q.get("customer"), depart = q.get("depart");
        List<JsonElement> hits = new ArrayList<>();
        for (JsonObject i : sorted(all("inquiries"), BY_ID_DESC)) {
            int s = i.get("status").getAsInt();
            if ("active".equals(status) && (s == 0 || s == 9)
                    || status != null && status.matches("\\d+") && s != Integer.parseInt(status)
                    || !isAll(assigned) && !assigned.equals(str(i, "assigned"))
                    || !isAll(creator) && !creator.equals(str(i, "creator"))
                    || !empty(customer) && !customer.equals(str(i, "contact")) && !array(i, "travellers").contains(new JsonPrimitive(customer))) {
                continue;
            }
            if (!empty(depart)) {
                // "from-to", both yyyy-MM-dd: keep inquiries whose depart window meets the range
                String from = depart.substring(0, 10), to = depart.substring(11);
                String earliest = str(sub(i, "depart"), "earliest"), latest = str(sub(i, "depart"), "latest");
                earliest = empty(earliest) ? latest : earliest;
                latest = empty(latest) ? earliest : latest;
                if (empty(earliest) || earliest.compareTo(to) > 0 || latest.compareTo(from) < 0) {
                    continue;
                }
            }
            JsonObject full = inquiry(i);
            List<String> words = new ArrayList<>();
            words.add(str(full, "serial"));
            words.add(str(sub(full, "contact"), "name"));
            words.add(str(sub(full, "contact"), "phone"));
            words.add(str(sub(full, "trip"), "name"));
            for (JsonElement d : full.getAsJsonArray("destinations")) {
                words.add(str(d.getAsJsonObject(), "name_cn"));
                words.add(str(d.getAsJsonObject(), "name_en"));
            }
            if (matches(q.get("q"), words.toArray(new String[0]))) {
                hits.add(full);
            }
        }
        return hits;
    }

    /** Maps the app's flat inquiry body onto the stored shape (nested, with ids for references). */
    private void setInquiry(JsonObject i, JsonObject b) {
        String serial = str(b, "serial");
        i.addProperty("serial", empty(serial) ? new SimpleDateFormat("yyyyMMdd").format(new Date()) + str(i, "id") : serial);
        i.addProperty("contact", empty(str(b, "contact")) ? null : str(get("customers", str(b, "contact"), "联系人"), "id"));
        i.add("destinations", array(b, "destinations"));
        i.add("departCity", array(b, "departCity"));
        i.add("travellers", array(b, "travellers"));
        i.add("category", array(b, "category"));
        i.addProperty("arrangements", str(b, "arrangements"));
        i.addProperty("contactTime", str(b, "contactTime"));
        i.add("depart", obj("earliest", nonNull(str(b, "earliestDepart")), "latest", nonNull(str(b, "latestDepart"))));
        i.add("people", obj("adults", num(b, "adults"), "children", num(b, "children"), "babies", num(b, "babies")));
        i.add("duration", obj("days", num(b, "duration"), "flexible", b.has("durationFlexible") && b.get("durationFlexible").getAsBoolean()));
        i.add("budget", obj("avg", num(b, "avgBudget"), "total", num(b, "totalBudget"),
                "currency", b.has("budgetCurrency") ? num(b, "budgetCurrency") : -1));
        i.add("requirements", obj("hotels", array(b, "hotelReq"), "plane", array(b, "planeReq"),
                "dining", array(b, "diningReq"), "vehicle", array(b, "vehicleReq"), "guide", array(b, "guideReq"),
                "groupLeader", array(b, "groupLeaderReq"), "memo", nonNull(str(b, "memo"))));
    }

    private JsonObject log(JsonObject inquiry, String operator, int action, String assignTo, String memo) {
        JsonObject l = obj("id", newId(), "inquiry", str(inquiry, "id"), "operator", operator, "action", action,
                "assignTo", assignTo, "memo", nonNull(memo), "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        list("actionLogs").add(l);
        return l;
    }

    private void setCustomer(JsonObject c, JsonObject b) {
        for (String key : new String[]{"name", "birthyear", "birthday", "phone", "email", "idCard", "passport"}) {
            c.addProperty(key, nonNull(str(b, key)));
        }
        c.addProperty("isOrg", b.has("isOrg") && b.get("isOrg").getAsBoolean());
        c.addProperty("sex", num(b, "sex"));
    }

    private static void setFollowup(JsonObject f, JsonObject b) {
        f.addProperty("date", str(b, "date"));
        f.addProperty("action", num(b, "action"));
        f.addProperty("memo", str(b, "memo"));
    }

    private JsonObject setAuthorization(JsonObject a, JsonObject b) {
        a.addProperty("customerName", str(b, "customerName"));
        a.addProperty("phone", str(b, "phone"));
        a.addProperty("config", str(get("publishConfigs", str(b, "config"), "发布设置"), "id"));
        return a;
    }

    private JsonObject share(String tripId, String version, String code) {
        for (JsonObject s : all("shareCodes")) {
            if (str(s, "trip").equals(tripId) && str(s, "version").equals(version) && str(s, "code").equals(code)) {
                return s;
            }
        }
        throw fail("分享码无效");
    }

    /** The text of a trip's PDF or Word file: heading, depart and days, then the days (unless the schedule is off). */
    private List<String> tripLines(JsonObject share, String title) {
        JsonObject t = get("trips", str(share, "trip"), "行程");
        List<String> lines = new ArrayList<>();
        lines.add(str(t, "name"));
        lines.add(title + " of trip " + str(t, "id"));
        lines.add("Depart: " + str(sub(t, "info"), "depart") + "    Duration: " + str(t, "duration") + " days");
        lines.add("Version " + str(share, "version") + ", share code " + str(share, "code"));
        lines.add("");
        if (!"false".equals(str(sub(sub(share, "settings"), "schedule"), "on"))) {
            for (JsonElement day : array(t, "itinerary")) {
                lines.add(day.getAsString());
            }
        }
        return lines;
    }

    // ---------------------------------------------------------------- rendering (entity shapes)

    private JsonObject account(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("password");
        o.addProperty("avatar", abs(str(m, "avatar")));
        o.addProperty("homeCover", abs(str(m, "homeCover")));
        return o;
    }

    private JsonObject user(String id) {
        JsonObject m = find("members", id);
        return m == null ? null : obj("id", id, "name", str(m, "name"), "avatar", abs(str(m, "avatar")));
    }

    private JsonObject customer(JsonObject c) {
        JsonObject o = c.deepCopy();
        List<JsonObject> records = records(c);
        if (!records.isEmpty()) {
            o.add("lastContact", record(records.get(0)));
        }
        return o;
    }

    /** A contact record or a follow-up: its own keys with the operator as a user. */
    private JsonObject record(JsonObject rec) {
        JsonObject o = rec.deepCopy();
        o.remove("customer");
        o.remove("inquiry");
        o.add("operator", user(str(rec, "operator")));
        return o;
    }

    private JsonObject actionLog(JsonObject l) {
        JsonObject o = record(l);
        o.add("assignTo", user(str(l, "assignTo")));
        return o;
    }

    private JsonObject destination(JsonObject d) {
        JsonObject o = d.deepCopy();
        JsonObject parent = find("destinations", str(d, "parent"));
        o.add("parent", parent == null ? null : destination(parent));
        return o;
    }

    private JsonObject trip(String id) {
        JsonObject t = find("trips", id);
        if (t == null) {
            return null;
        }
        return obj("id", id, "name", str(t, "name"), "cover", abs(str(t, "cover")), "duration", t.get("duration"),
                "info", t.get("info"), "author", user(str(t, "author")));
    }

    private JsonObject inquiry(JsonObject i) {
        JsonObject o = i.deepCopy();
        JsonObject contact = find("customers", str(i, "contact"));
        o.add("contact", contact == null ? null : customer(contact));
        o.add("assigned", user(str(i, "assigned")));
        o.add("creator", user(str(i, "creator")));
        o.add("trip", trip(str(i, "trip")));
        for (String key : new String[]{"destinations", "departCity", "travellers"}) {
            JsonArray refs = new JsonArray();
            for (JsonElement id : array(i, key)) {
                JsonObject e = find(key.equals("travellers") ? "customers" : "destinations", id.getAsString());
                if (e != null) {
                    refs.add(key.equals("travellers") ? customer(e) : destination(e));
                }
            }
            o.add(key, refs);
        }
        return o;
    }

    private JsonObject config(JsonObject c) {
        return obj("id", str(c, "id"), "name", str(c, "name"),
                "settings", db.getAsJsonObject("publishSettings").get(str(c, "settings")));
    }

    private JsonObject authorization(JsonObject a) {
        return obj("id", str(a, "id"), "customerName", str(a, "customerName"), "phone", str(a, "phone"),
                "config", config(get("publishConfigs", str(a, "config"), "发布设置")));
    }

    private JsonArray authorizations(JsonObject trip) {
        JsonArray out = new JsonArray();
        for (JsonObject a : children("authorizations", "trip", trip)) {
            out.add(authorization(a));
        }
        return out;
    }

    private String abs(String url) {
        return empty(url) || url.startsWith("http") ? url : baseUrl() + url;
    }

    // ---------------------------------------------------------------- state helpers

    private JsonArray list(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject findBy(String name, String key, String value) {
        for (JsonObject o : all(name)) {
            if (value != null && value.equalsIgnoreCase(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    private JsonObject find(String name, String id) {
        return findBy(name, "id", id);
    }

    private JsonObject get(String name, String id, String what) {
        JsonObject o = find(name, id);
        if (o == null) {
            throw new Fail(200, 404, what + "不存在");
        }
        return o;
    }

    /** The rows of a collection that belong to the parent, e.g. the follow-ups of an inquiry. */
    private List<JsonObject> children(String name, String parentKey, JsonObject parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(name)) {
            if (str(parent, "id").equals(str(o, parentKey))) {
                out.add(o);
            }
        }
        return out;
    }

    private JsonObject child(String name, String parentKey, String parentId, String id, String what) {
        JsonObject o = get(name, id, what);
        if (!parentId.equals(str(o, parentKey))) {
            throw new Fail(200, 404, what + "不存在");
        }
        return o;
    }

    private List<JsonObject> records(JsonObject customer) {
        return sorted(children("contactRecords", "customer", customer), BY_DATE_DESC);
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static final Comparator<JsonObject> BY_ID_DESC =
            (a, b) -> Long.compare(Long.parseLong(str(b, "id")), Long.parseLong(str(a, "id")));
    private static final Comparator<JsonObject> BY_DATE_DESC = (a, b) -> {
        int c = nonNull(str(b, "date")).compareTo(nonNull(str(a, "date")));
        return c != 0 ? c : BY_ID_DESC.compare(a, b);
    };

    private static List<JsonObject> sorted(List<JsonObject> list, Comparator<JsonObject> order) {
        list.sort(order);
        return list;
    }

    /** One page of 24 from the offset in the query's start. */
    private static JsonObject page(String key, List<JsonElement> hits, Req r) {
        int start = empty(r.q.get("start")) ? 0 : Integer.parseInt(r.q.get("start"));
        JsonArray rows = new JsonArray();
        for (int i = start; i < hits.size() && i < start + PAGE; i++) {
            rows.add(hits.get(i));
        }
        return obj(key, rows, "hasMore", start + PAGE < hits.size());
    }

    // ---------------------------------------------------------------- JSON helpers

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean
                    ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject sub(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    private static Number num(JsonObject o, String key) {
        return empty(str(o, key)) ? 0 : o.get(key).getAsNumber();
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean isAll(String filter) {
        return empty(filter) || filter.equals("all");
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** True when the keyword is empty or found (ignoring case) in one of the texts. */
    private static boolean matches(String keyword, String... texts) {
        if (empty(keyword) || keyword.trim().isEmpty()) {
            return true;
        }
        for (String t : texts) {
            if (t != null && t.toLowerCase().contains(keyword.trim().toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
