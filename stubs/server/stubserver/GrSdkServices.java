/*
 * Stand-in server handlers of the GR SDK (com.vellavio.grsdk), not the real services: member info
 * read and change, phone change, hobbies, city and car-type lists, IP location, usage tracking,
 * image upload and licence OCR, and the vehicle bindings (list, add, invite, delete, actual user,
 * default, sharing permissions), and the app's default vehicle H1002 that the SDK's main-vehicle
 * change leads to. The SDK's token calls (refreshsystoken, refreshtoken,
 * sendverifycode) are LoginServices' GR member API calls.
 *
 * Envelope: {"code":200,"msg":"success","data":<plain JSON>} (HttpData); 4004 without a live
 * S-Token, 4001 without a live A-Token, 5xxx refusals with a message. The two GRApi/common lists use
 * {"status":1,"data":...} (OldGrHttpData). Bindings are seeded from the state: each account owns the
 * vehicles it lists. GET /stub/behaviors lists the usage events received. An uploaded image is
 * served at the path the upload answers (files/<id>.jpg). The OCR stand-in reads no picture: an uploaded licence image that is text of
 * key=value lines gives those fields, any other image gives only its imageUrl.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class GrSdkServices implements StubServer.Module {
    static final int NOT_FOUND = 5003, BAD_CODE = 5005, BAD_PARAM = 5001, NOT_ALLOWED = 5007;
    private static final Gson GSON = new Gson();
    static final String[] HOBBIES = {"自驾游", "摄影", "露营", "运动", "美食", "音乐"};
    static final String[][] CITIES = {{"北京市", "北京市"}, {"上海市", "上海市"}, {"广东省", "广州市", "深圳市"}};
    static final String[][] CAR_TYPES = {{"GR HOME", "GR HOME 2.0", "GR HOME 2.5"}, {"GR SPORT", "GR SPORT 1.5T"}};

    /** One binding of a user to a vehicle; the owner's relation stands for the vehicle's certificate. */
    static final class Relation {
        int id, certId, ownerId, notOwnerId;
        String vin, notOwnerName, owner, actualUser = "0", auditStatus, carBuyingType = "0";
        int location = 1, warning = 1;
    }

    /** Behaviour events received from /center/v1/user/behavior/save, oldest first. */
    public final List<JsonObject> behaviors = new CopyOnWriteArrayList<>();
    private final List<Relation> relations = new ArrayList<>();
    private final Map<String, JsonObject> profiles = new LinkedHashMap<>();
    private final Map<String, String> defaults = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private int nextId = 1;
    private State state;
    private StubServer server;

    interface Handler {
        Object handle(StubServer.Request r, State.Account a) throws GrApi.Refusal;
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        state = server.state();
        synchronized (state) {
            for (State.Account a : state.accounts) {
                for (String vin : a.vehicles) {
                    Relation r = relation(vin, a, "1", "1");
                    r.actualUser = "1";
                    r.certId = r.id;
                    defaults.putIfAbsent(a.userId, String.valueOf(r.certId));
                }
            }
        }
        member("/center/v2/member/info/get", (r, a) -> userInfo(a));
        member("/center/v2/member/info/modify", this::modifyInfo);
        member("/center/v1/member/mobile/change", this::changeMobile);
        member("/center/v1/member/interest/get", (r, a) -> hobbies(a));
        member("/center/v1/vehicle/list/query", (r, a) -> vehicles(a));
        member("/center/v1/vehicle/add", this::addVehicle);
        member("/center/v1/vehicle/correlation/invite", this::invite);
        member("/center/v1/vehicle/del", (r, a) -> delete(a, r.query.get("relationId"), null));
        member("/center/v2/vehicle/del", (r, a) -> delete(a, body(r).has("relationId") ? body(r).get("relationId").getAsString() : "",
                body(r).has("verifyCode") ? body(r).get("verifyCode").getAsString() : null));
        member("/center/v1/vehicle/actualUser/modify", this::changeActual);
        member("/center/v1/vehicle/default/set", this::setDefault);
        member("/center/v1/vehicle/permission/query", (r, a) -> permission(ownedRelation(a, r.query.get("relationId")), null));
        member("/center/v1/vehicle/permission/set", (r, a) -> permission(ownedRelation(a, body(r).get("relationId").getAsString()), body(r)));
        member("/center/v1/vehicle/vehicleLicense/ocr", (r, a) -> ocr(r, "vinCode", "carPlate", "name", "carType", "engineNumber", "issueDate", "registerDate", "modeNumber"));
        member("/center/v1/vehicle/drivingLicense/ocr", (r, a) -> ocr(r, "idCard", "idCardName", "validDate", "validEndDate"));
        member("/center/v1/file/upload", (r, a) -> store(r));
        server.route("/center/v1/user/behavior/save", r -> {
            behaviors.add(body(r));
            return envelope(200, "success", null);
        });
        server.route("/stub/behaviors", r -> StubServer.Reply.json(GSON.toJson(behaviors)));
        server.route("/manager/common/api/iplocaltion", r -> envelope(200, "success", GSON.toJson(ipLocation(r))));
        server.route("/GRApi/common/city/acquisition", r -> old(lists(CITIES, "provinces", "cities")));
        server.route("/GRApi/common/user/car/type/list", r -> old(lists(CAR_TYPES, "list", "list")));
        server.gbmo().service("H1002", true, this::appDefault);
    }

    /**
     * H1002: the app's default vehicle (VEHICLE_INFO: Base64 of the vehicle's JSON), sent when the
     * SDK's main vehicle changes. A vehicle the session's user is approved on becomes the first of
     * its vehicles (the one the app's services show) and is answered as CAR_INFO and SESSION (its
     * VIN ..., which the app's user takes); any other 1H1001.
     */
    private String appDefault(Gbmo.Call c) {
        String vin;
        try {
            String json = new String(java.util.Base64.getMimeDecoder().decode(c.field("VEHICLE_INFO")), StandardCharsets.UTF_8);
            vin = str(JsonParser.parseString(json).getAsJsonObject(), "vin");
        } catch (RuntimeException e) {
            return Gbmo.result("1H1001");
        }
        State.Vehicle v = state.vehicle(vin);
        synchronized (this) {
            boolean bound = false;
            for (Relation x : relations) {
                bound |= x.vin.equals(vin) && x.notOwnerId == number(c.account.userId) && "1".equals(x.auditStatus);
            }
            if (v == null || !bound) return Gbmo.result("1H1001");
        }
        synchronized (state) {
            c.account.vehicles.remove(vin);
            c.account.vehicles.add(0, vin);
        }
        return Gbmo.result(Gbmo.ok("H1002"), "<CAR_INFO>" + Gbmo.el("CAR_NAME", v.carName)
                + Gbmo.el("REG_NO", v.numberPlate) + Gbmo.el("MOT_EXP_DATE", v.motExpDate) + "</CAR_INFO>",
                "<SESSION>" + LoginServices.vehicleSession(v) + "</SESSION>");
    }

    private void member(String path, Handler h) {
        server.route(path, r -> {
            try {
                if (!state.tokenValid("S", r.header("S-Token"))) throw new GrApi.Refusal(GrApi.S_TOKEN_INVALID, "系统令牌无效");
                State.Account a = state.tokenAccount("A", r.header("A-Token"));
                if (a == null) throw new GrApi.Refusal(GrApi.A_TOKEN_INVALID, "访问令牌无效");
                synchronized (this) {
                    return envelope(200, "success", h.handle(r, a));
                }
            } catch (GrApi.Refusal e) {
                return envelope(e.code, e.getMessage(), null);
            }
        });
    }

    static StubServer.Reply envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return StubServer.Reply.json(GSON.toJson(m));
    }

    private static StubServer.Reply old(Object data) {
        return StubServer.Reply.json(GSON.toJson(Map.of("status", 1, "message", "success", "data", data)));
    }

    static JsonObject body(StubServer.Request r) {
        return r.body.length == 0 ? new JsonObject() : JsonParser.parseString(r.text()).getAsJsonObject();
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** The number of a user id (GR0000000002 gives 2), the form the SDK's entities use. */
    static int number(String userId) {
        return Integer.parseInt(userId.replaceAll("\\D", ""));
    }

    private Relation relation(String vin, State.Account a, String owner, String auditStatus) {
        Relation r = new Relation();
        r.id = nextId++;
        r.vin = vin;
        r.notOwnerId = number(a.userId);
        r.notOwnerName = a.lastName + a.firstName;
        r.owner = owner;
        r.auditStatus = auditStatus;
        relations.add(r);
        return r;
    }

    private Relation byId(String id) throws GrApi.Refusal {
        for (Relation r : relations) {
            if (String.valueOf(r.id).equals(id)) return r;
        }
        throw new GrApi.Refusal(NOT_FOUND, "关系不存在");
    }

    private Relation ownerOf(int certId) {
        for (Relation r : relations) {
            if (r.id == certId) return r;
        }
        return null;
    }

    private List<Relation> ofCert(int certId) {
        List<Relation> list = new ArrayList<>();
        for (Relation r : relations) {
            if (r.certId == certId) list.add(r);
        }
        return list;
    }

    /** A relation of a vehicle that the account owns (an approved owner relation of the same certificate). */
    private Relation ownedRelation(State.Account a, String relationId) throws GrApi.Refusal {
        Relation r = byId(relationId);
        Relation owner = ownerOf(r.certId);
        if (owner == null || owner.notOwnerId != number(a.userId) || !"1".equals(owner.auditStatus)) {
            throw new GrApi.Refusal(NOT_ALLOWED, "仅车主可操作");
        }
        return r;
    }

    private JsonObject profile(State.Account a) {
        return profiles.computeIfAbsent(a.userId, k -> new JsonObject());
    }

    private Map<String, Object> userInfo(State.Account a) {
        JsonObject p = profile(a);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", number(a.userId));
        m.put("customerTel", a.phone);
        m.put("customerNickname", p.has("customerNickname") ? str(p, "customerNickname") : a.nickname);
        m.put("customerName", p.has("customerName") ? str(p, "customerName") : a.lastName + a.firstName);
        m.put("customerSex", p.has("customerSex") ? p.get("customerSex") : "1".equals(a.sex) ? 1 : 0);
        m.put("customerBirthday", p.has("customerBirthday") ? str(p, "customerBirthday") : a.birthday);
        m.put("customerAddress", p.has("customerAddress") ? str(p, "customerAddress") : a.address);
        for (String k : new String[]{"customerAddressDetail", "customerProfession", "customerPosition", "identityCard", "carName", "wechatImg", "maritalStatus", "isChildren"}) {
            if (p.has(k) && !p.get(k).isJsonNull()) m.put(k, p.get(k));
        }
        return m;
    }

    private Object modifyInfo(StubServer.Request r, State.Account a) {
        JsonObject b = body(r);
        JsonObject p = profile(a);
        for (String k : b.keySet()) {
            if (!"customerTel".equals(k) && !"openId".equals(k)) p.add(k, b.get(k));
        }
        return null;
    }

    private Object changeMobile(StubServer.Request r, State.Account a) throws GrApi.Refusal {
        JsonObject b = body(r);
        String mobile = str(b, "mobile");
        if (!mobile.matches("1\\d{10}")) throw new GrApi.Refusal(BAD_PARAM, "手机号格式不正确");
        if (!state.codeMatches(mobile, str(b, "verifyCode"))) throw new GrApi.Refusal(BAD_CODE, "验证码错误");
        if (state.account(mobile) != null) throw new GrApi.Refusal(BAD_PARAM, "该手机号已被绑定");
        synchronized (state) {
            a.phone = mobile;
        }
        return null;
    }

    private List<Map<String, Object>> hobbies(State.Account a) {
        JsonObject p = profile(a);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < HOBBIES.length; i++) {
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("interestId", i + 1);
            h.put("content", HOBBIES[i]);
            h.put("type", 1);
            h.put("userInterest", p.has("interestList") && p.get("interestList").isJsonArray()
                    && p.getAsJsonArray("interestList").toString().matches(".*\\b" + (i + 1) + "\\b.*"));
            list.add(h);
        }
        return list;
    }

    private static Map<String, Object> lists(String[][] table, String outer, String inner) {
        List<Object> groups = new ArrayList<>();
        for (int i = 0; i < table.length; i++) {
            List<Object> items = new ArrayList<>();
            for (int j = 1; j < table[i].length; j++) items.add(Map.of("name", table[i][j], "carTypeId", i * 100 + j));
            groups.add(Map.of("name", table[i][0], "brandId", i + 1, inner, items));
        }
        return Map.of(outer, groups);
    }

    /** Location of the caller's address; a loopback or private address lies on this machine's network. */
    private static Map<String, Object> ipLocation(StubServer.Request r) {
        String ip = r.header("X-Forwarded-For") != null ? r.header("X-Forwarded-For") : "127.0.0.1";
        boolean local = ip.startsWith("127.") || ip.startsWith("10.") || ip.startsWith("192.168.");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("nation", local ? "中国" : "");
        result.put("province", local ? "本机" : "");
        result.put("city", local ? "局域网" : "");
        result.put("district", "");
        return Map.of("ip", ip, "result", result);
    }

    private List<Map<String, Object>> vehicles(State.Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        int me = number(a.userId);
        for (Relation mine : relations) {
            if (mine.notOwnerId != me) continue;
            Relation owner = ownerOf(mine.certId);
            State.Vehicle v = state.vehicle(mine.vin);
            State.Account ownerAccount = state.account(owner == null ? "" : "GR" + String.format("%010d", owner.notOwnerId));
            List<Map<String, Object>> rels = new ArrayList<>();
            for (Relation r : ofCert(mine.certId)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", r.id);
                m.put("ownerId", owner == null ? null : owner.notOwnerId);
                m.put("notOwnerId", r.notOwnerId);
                m.put("notOwnerName", r.notOwnerName);
                m.put("owner", r.owner);
                m.put("actualUser", r.actualUser);
                m.put("auditStatus", r.auditStatus);
                m.put("carBuyingType", r.carBuyingType);
                m.put("frameNo", v == null ? null : v.frameNo);
                m.put("licensePlateNumber", v == null ? null : v.numberPlate);
                rels.add(m);
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("carId", mine.certId);
            e.put("certId", mine.certId);
            e.put("userId", me);
            e.put("auditStatus", mine.auditStatus);
            e.put("owner", mine.owner);
            e.put("carPlate", v == null ? null : v.numberPlate);
            e.put("carRange", v == null ? null : v.carName);
            e.put("cardName", owner == null ? null : owner.notOwnerName);
            e.put("vinCode", mine.vin);
            e.put("ownerMobile", ownerAccount == null ? null : ownerAccount.phone);
            e.put("defaultVehicle", String.valueOf(mine.certId).equals(defaults.get(a.userId)) ? 1 : 0);
            e.put("relationList", rels);
            if (v != null) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("vin", v.vin);
                g.put("connect", v.connect);
                g.put("numberPlate", v.numberPlate);
                g.put("frameDivision", v.frameDivision);
                g.put("frameNo", v.frameNo);
                g.put("carNameCd", v.carNameCd);
                g.put("carName", v.carName);
                g.put("dcmserial", v.dcmSerial);
                g.put("rules", v.rules);
                g.put("ownersId", v.owner);
                g.put("defaultVehicle", e.get("defaultVehicle"));
                e.put("vehicle", g);
            }
            list.add(e);
        }
        return list;
    }

    /** Binds a known vehicle (full VIN, or its last five characters with the buyer's SMS code) for review. */
    private Object addVehicle(StubServer.Request r, State.Account a) throws GrApi.Refusal {
        JsonObject b = body(r);
        String vin = str(b, "vinCode");
        if (str(b, "drivingLicenceUrl").isEmpty() || vin.isEmpty() || str(b, "userName").isEmpty()) {
            throw new GrApi.Refusal(BAD_PARAM, "参数不完整");
        }
        boolean phoneType = b.has("ownerPhone");
        if (phoneType && !state.codeMatches(str(b, "ownerPhone"), str(b, "ownerPhoneCode"))) {
            throw new GrApi.Refusal(BAD_CODE, "验证码错误");
        }
        State.Vehicle found = null;
        synchronized (state) {
            for (State.Vehicle v : state.vehicles) {
                if (phoneType ? v.vin.endsWith(vin) && vin.length() == 5 : v.vin.equals(vin)) found = v;
            }
        }
        if (found == null) throw new GrApi.Refusal(NOT_FOUND, "车辆不存在");
        for (Relation x : relations) {
            if (x.vin.equals(found.vin) && x.notOwnerId == number(a.userId)) throw new GrApi.Refusal(NOT_ALLOWED, "车辆已绑定");
        }
        Relation owner = null;
        for (Relation x : relations) {
            if (x.vin.equals(found.vin) && x.id == x.certId) owner = x;
        }
        Relation n = relation(found.vin, a, owner == null ? "1" : "0", "0");
        n.certId = owner == null ? n.id : owner.certId;
        n.carBuyingType = str(b, "carBuyingType");
        return null;
    }

    /** The owner invites a registered user, whose phone got the SMS code; the new member is approved at once. */
    private Object invite(StubServer.Request r, State.Account a) throws GrApi.Refusal {
        JsonObject b = body(r);
        Relation owner = ownerOf(b.has("certId") ? b.get("certId").getAsInt() : -1);
        if (owner == null || owner.notOwnerId != number(a.userId) || !"1".equals(owner.auditStatus)) {
            throw new GrApi.Refusal(NOT_ALLOWED, "仅车主可邀请");
        }
        if (!state.codeMatches(str(b, "mobile"), str(b, "verifyCode"))) throw new GrApi.Refusal(BAD_CODE, "验证码错误");
        State.Account invitee = state.account(str(b, "mobile"));
        if (invitee == null) throw new GrApi.Refusal(NOT_FOUND, "该用户尚未注册");
        for (Relation x : ofCert(owner.certId)) {
            if (x.notOwnerId == number(invitee.userId)) throw new GrApi.Refusal(NOT_ALLOWED, "该用户已绑定此车");
        }
        relation(owner.vin, invitee, "0", "1").certId = owner.certId;
        return null;
    }

    /**
     * The owner removes any member; a member removes only itself. Removing the owner's relation (which
     * needs the SMS code sent to the owner's phone) unbinds the whole vehicle.
     */
    private Object delete(State.Account a, String relationId, String verifyCode) throws GrApi.Refusal {
        Relation r = byId(relationId);
        Relation owner = ownerOf(r.certId);
        boolean isOwner = owner != null && owner.notOwnerId == number(a.userId);
        if (!isOwner && r.notOwnerId != number(a.userId)) throw new GrApi.Refusal(NOT_ALLOWED, "无权删除");
        if (r == owner) {
            if (verifyCode == null || !state.codeMatches(a.phone, verifyCode)) throw new GrApi.Refusal(BAD_CODE, "验证码错误");
            relations.removeAll(ofCert(r.certId));
        } else {
            relations.remove(r);
        }
        return null;
    }

    /** The owner makes an approved member of the vehicle its actual user. */
    private Object changeActual(StubServer.Request r, State.Account a) throws GrApi.Refusal {
        Relation old = ownedRelation(a, r.query.get("oldRelationId"));
        Relation now = ownedRelation(a, r.query.get("newRelationId"));
        if (old.certId != now.certId || !"1".equals(now.auditStatus)) throw new GrApi.Refusal(NOT_ALLOWED, "不能设为实际使用人");
        for (Relation x : ofCert(now.certId)) x.actualUser = x == now ? "1" : "0";
        return null;
    }

    private Object setDefault(StubServer.Request r, State.Account a) throws GrApi.Refusal {
        String certId = r.query.getOrDefault("certId", "");
        for (Relation x : relations) {
            if (String.valueOf(x.certId).equals(certId) && x.notOwnerId == number(a.userId) && "1".equals(x.auditStatus)) {
                defaults.put(a.userId, certId);
                return null;
            }
        }
        throw new GrApi.Refusal(NOT_ALLOWED, "车辆未认证");
    }

    /** Reads, or with a body sets, a member's sharing permissions; only location and warning can be turned off. */
    private Object permission(Relation r, JsonObject set) {
        if (set != null) {
            r.location = set.get("location").getAsInt();
            r.warning = set.get("warning").getAsInt();
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("relationId", r.id);
        m.put("carInfo", 1);
        m.put("remoteControl", 1);
        m.put("location", r.location);
        m.put("warning", r.warning);
        return m;
    }

    /** Keeps the multipart file part, serves it at its path under the host and answers that path. */
    private String store(StubServer.Request r) throws GrApi.Refusal {
        byte[] data = Multipart.file(r);
        if (data == null) throw new GrApi.Refusal(BAD_PARAM, "没有文件");
        String name = "files/" + UUID.randomUUID() + ".jpg";
        files.put(name, data);
        server.route("/" + name, q -> new StubServer.Reply(200, "image/jpeg", data));
        return name;
    }

    private Map<String, Object> ocr(StubServer.Request r, String... fields) throws GrApi.Refusal {
        String name = store(r);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("imageUrl", server.baseUrl() + name);
        for (String line : new String(files.get(name), StandardCharsets.UTF_8).split("\n")) {
            int eq = line.indexOf('=');
            if (eq > 0 && List.of(fields).contains(line.substring(0, eq).trim())) m.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
        }
        return m;
    }

    /** The first file part of a multipart/form-data body. */
    static final class Multipart {
        static byte[] file(StubServer.Request r) {
            String type = r.header("Content-Type");
            if (type == null || !type.contains("boundary=")) return null;
            byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            String all = new String(r.body, StandardCharsets.ISO_8859_1);
            String b = new String(boundary, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(b))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0 || !part.substring(0, head).contains("filename=")) continue;
                String content = part.substring(head + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
            return null;
        }
    }
}
