/*
 * Stand-in server handlers of the vehicle home, remote control, message centre and GR member
 * account (not the real services):
 *   G1008 (service.aspx)  a remote command for the session's vehicle (HomeServices' lookup); the
 *                         answer names the request;
 *   /dds/                 the remote-operation result service (bodies AES/CBC with the settings'
 *                         ddsKey/ddsIv, Base64 outside): an update body (target, operation,
 *                         status) records a running operation, a body with only vin asks for the
 *                         vehicle's operations; each ask reports a running one once as "03" and then
 *                         as done ("04", what the remote check waits for; the home takes any status but "03" as done); a finished operation changes the
 *                         vehicle's check items (EFFECTS) and report time, as G1012, G1013 and
 *                         H4002 report them, and leaves a notice naming it as the home's buttons
 *                         do in the account's message centre (push category C05, the message centre's MC07);
 *   /push/...             the push service's message centre for each account guid: message types
 *                         (MC01..MC08) with their push category codes and unread counts, messages
 *                         of the categories a type names (newest first; the data file's notices
 *                         with a push category among them), read, delete, unread count, device
 *                         registration (the device's push id and the account's vehicles);
 *   /questionnaire/?param=  the questionnaire page (QUESTIONNAIREURL): the member (guid) and the
 *                         questionnaire (qTemplateId) of the parameter, decrypted with the service
 *                         list's key and IV, shown from the member's questionnaire notice;
 *   /renewal/?vin=&owner=  the connected service's renewal page (NCG_RENEWAL_URL): the vehicle and
 *                         its owner (user id), 404 for a vehicle the owner doesn't hold;
 *   /stub/push?guid=...   the push console: the account's device token (01016) and its device
 *                         registration, as the push service holds them;
 *   01016                 the push device token of the session's account (DVC_TKN_NEW);
 *   D2002                 the online-service page of the session's account (ONLINE_URL, with a
 *                         token issued for the visit);
 *   /online/?token=...    that page: the member's name for a token D2002 issued, 403 for others;
 *   GR logout             ends the member's session (revokes the A token);
 *   GR updatepassword     checks the SMS code ("01") or the old password ("02") and sets the new one.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class VehicleServices implements StubServer.Module {
    /** Push message categories (MC01..MC08), as the app's noticeName array names them. */
    static final String[] CATEGORIES = {"车辆消息", "服务消息", "活动消息", "系统公告", "问卷消息", "互联消息", "远程操作", "OTA消息"};
    /**
     * The push service's category codes of each message-centre category, as the app's code names
     * them (the vehicle notices C02, C03, C04 and C06 under MC01, the questionnaires P02 under
     * MC05, the remote operations C05 under MC07, read by the push-detail request as MC08, OTA);
     * the other categories go by their own id.
     */
    static final String[] CATEGORY_CODES = {"C02,C03,C04,C06", "MC02", "MC03", "MC04", "P02", "MC06", "C05", "MC08"};
    static final String REMOTE_CATEGORY = "C05";
    /**
     * What a finished operation (target/operation) leaves: the app's name for it (its home
     * buttons'; the hazard's switching off, only the remote check's, is named by none), then the
     * state's name and security its check items of the types that follow take.
     */
    private static final String[][] EFFECTS = {
            {"02/01", "警告灯寻车", "开启", "caution", "HAZB"},
            {"02/02", "远程操作", "关闭", "normal", "HAZB"},
            {"03/01", "寻车"},
            {"04/01", "解锁", "未上锁", "caution", "LGCY", "LSWD"},
            {"04/02", "锁车", "已上锁", "normal", "LGCY", "LSWD"},
            {"05/02", "关窗", "已关闭", "normal", "PWDRD", "SRPOS"}};
    private static final Gson GSON = new Gson();

    /** One remote operation of a vehicle: target/operation as the app sends them, and its state. */
    static final class Operation {
        String vin, target, operation, status, requestNo;
        boolean reported;
    }

    /**
     * The AES key and IV of the connected-service notices' owner ids (RENEWAL_AESKEY/RENEWAL_AESIV of
     * the service list) and of the questionnaire page's parameter (QUESTIONNAIREURL's VAL/SID).
     */
    static final String RENEWAL_KEY = "RENEWAL_KEY_16B_", RENEWAL_IV = "RENEWAL_IV_16B__";
    static final String QUESTIONNAIRE_KEY = "QUESTION_KEY_16B", QUESTIONNAIRE_IV = "QUESTION_IV_16B_";

    /**
     * One message of the push service's message centre: its title (noticeType), an OTA notice's
     * vehicles (reservationId, otaType), a connected-service notice's vin, owner id (encrypted) and
     * authorizationRelationship, and its push category, not sent.
     */
    static final class Notice {
        String noticeId, noticeType, noticeDate, noticeContent, readState = "false", noticeTimeStamp, vin;
        String carNumber, ownersId, authorizationRelationship;
        List<Map<String, String>> vehicles;
        transient String category;
    }

    private StubServer server;
    private State state;
    private final List<Operation> operations = new ArrayList<>();
    private final Map<String, List<Notice>> notices = new LinkedHashMap<>();
    private final AtomicInteger sequence = new AtomicInteger();
    /** The push device token of each account guid (01016). */
    private final Map<String, String> pushTokens = new java.util.concurrent.ConcurrentHashMap<>();
    /** The device registration of each account guid (UpdatePushIdUserInfo). */
    private final Map<String, JsonObject> devices = new java.util.concurrent.ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        this.server = server;
        state = server.state();
        server.gbmo().service("G1008", true, this::remoteCommand);
        server.gbmo().service("01016", true, c -> {
            pushTokens.put(c.account.guid, c.field("DVC_TKN_NEW") == null ? "" : c.field("DVC_TKN_NEW"));
            return Gbmo.result(Gbmo.ok("01016"));
        });
        server.gbmo().service("D2002", true, c -> Gbmo.result(Gbmo.ok("D2002"),
                Gbmo.el("ONLINE_URL", server.baseUrl() + "online/?token=" + state.issueToken("O", c.account))));
        server.route("/online/", r -> {
            State.Account a = state.tokenAccount("O", r.query.get("token"));
            return a == null ? new StubServer.Reply(403, "text/plain;charset=UTF-8", "无效的在线服务令牌")
                    : HomeServices.page(a.lastName + a.firstName + "的在线服务");
        });
        server.route("/dds/", r -> StubServer.Reply.json(dds(Cipher.ENCRYPT_MODE,
                remoteOperation(JsonParser.parseString(dds(Cipher.DECRYPT_MODE, r.text())).getAsJsonObject()))));
        for (State.Account a : state.accounts) {
            String guid = a.guid;
            notices.put(guid, new ArrayList<>());
            seedPushNotices(a);
            server.route("/push/GetMessageList/" + guid, r -> StubServer.Reply.json(messageTypes(guid)));
            server.route("/push/GetUnreadMessageCount/" + guid, r -> StubServer.Reply.json(unreadCount(guid)));
            for (String codes : CATEGORY_CODES) {
                server.route("/push/GetDetailMessage/" + guid + "/" + codes, r -> StubServer.Reply.json(messages(guid, codes)));
            }
        }
        server.route("/push/DeleteMessage", r -> StubServer.Reply.json(delete(JsonParser.parseString(r.text()).getAsJsonObject())));
        server.route("/push/UpdatePushIdUserInfo", r -> StubServer.Reply.json(register(JsonParser.parseString(r.text()).getAsJsonObject())));
        server.route("/stub/push", r -> StubServer.Reply.json(device(r.query.getOrDefault("guid", ""))));
        server.route("/questionnaire/", r -> questionnaire(aes(Cipher.DECRYPT_MODE, QUESTIONNAIRE_KEY, QUESTIONNAIRE_IV,
                r.query.getOrDefault("param", ""))));
        server.route("/renewal/", r -> renewal(r.query.get("vin"), r.query.get("owner")));
        GrApi gr = server.gr();
        gr.call("logout", true, c -> {
            State.Account a = c.account();
            state.revokeToken(c.request.header("A-Token"));
            return Map.of("guid", a.guid);
        });
        gr.call("updatepassword", true, this::changePassword);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    /** The remote-operation result service's AES/CBC (PKCS#7) with Base64 outside. */
    private String dds(int mode, String text) throws Exception {
        return aes(mode, state.settings.ddsKey, state.settings.ddsIv, text);
    }

    /** AES/CBC (PKCS#7) with Base64 outside, with {@code key} and {@code iv}. */
    private static String aes(int mode, String key, String iv, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    private static String result(String code) {
        return "{\"resultCode\":\"" + code + "\"}";
    }

    /** G1008: accepts OPERATION_NO for the session's vehicle and names the request. */
    private String remoteCommand(Gbmo.Call c) {
        String no = c.field("OPERATION_NO");
        if (no == null || no.isEmpty() || HomeServices.vehicle(state, c) == null) {
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SPML><RESULT><CODE>1G1001</CODE></RESULT></SPML>";
        }
        String requestNo = "RQ" + sequence.incrementAndGet();
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SPML><RESULT><CODE>0G1000</CODE></RESULT>"
                + Gbmo.el("DATETIME", now("yyyyMMddHHmmss")) + Gbmo.el("AppRequestNo", requestNo) + "</SPML>";
    }

    private synchronized String remoteOperation(JsonObject body) {
        String vin = body.has("vin") ? body.get("vin").getAsString() : "";
        if (state.vehicle(vin) == null) return result("5P06999");
        if (body.has("operation")) {
            Operation op = new Operation();
            op.vin = vin;
            op.target = body.get("target").getAsString();
            op.operation = body.get("operation").getAsString();
            op.status = body.get("status").getAsString();
            op.requestNo = body.has("appRequestNo") ? body.get("appRequestNo").getAsString() : "";
            operations.add(op);
            return result("3P07000");
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (Operation op : operations) {
            if (!op.vin.equals(vin)) continue;
            if ("03".equals(op.status) && op.reported) finish(op);
            op.reported = true;
            list.add(Map.of("target", op.target, "operation", op.operation, "status", op.status));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("resultCode", "3P06000");
        answer.put("statusList", list);
        return GSON.toJson(answer);
    }

    /** The vehicle has carried the operation out: it is done, its state changed, and its owner gets a notice. */
    private void finish(Operation op) {
        op.status = "04";
        State.Vehicle v = state.vehicle(op.vin);
        String name = "远程操作";
        synchronized (state) {
            for (String[] effect : EFFECTS) {
                if (!effect[0].equals(op.target + "/" + op.operation)) continue;
                name = effect[1];
                for (int i = 4; i < effect.length; i++) {
                    for (State.Check check : v.checks) {
                        if (!check.type.equals(effect[i])) continue;
                        check.dataName = effect[2];
                        check.security = effect[3];
                    }
                }
            }
            v.updated = now("yyyyMMddHHmmss");
        }
        State.Account owner = state.account(v.owner);
        if (owner == null) return;
        Notice n = new Notice();
        n.noticeId = "N" + sequence.incrementAndGet();
        n.category = REMOTE_CATEGORY;
        n.noticeType = name;
        // the host's clock (under Robolectric System.currentTimeMillis is its paused clock), read once for both
        Date at = new Date();
        n.noticeDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(at);
        n.noticeTimeStamp = String.valueOf(at.getTime());
        n.noticeContent = v.carName + " " + name + "已完成";
        n.vin = v.vin;
        notices.get(owner.guid).add(n);
        readRoute(n);
    }

    private void readRoute(Notice n) {
        server.route("/push/UpdateReadedMessage/" + n.noticeId,
                r -> StubServer.Reply.json(result(markRead(n.noticeId) ? "3M08000" : "4M08997")));
    }

    /** The data file's notices of {@code a} with a push category move to the push service, as the app reads them. */
    private void seedPushNotices(State.Account a) {
        try {
            for (java.util.Iterator<State.Notice> i = state.notices.iterator(); i.hasNext(); ) {
                State.Notice s = i.next();
                if (s.pushCategory == null || !s.owner.equals(a.userId)) continue;
                i.remove();
                Notice n = new Notice();
                n.noticeId = s.noticeId;
                n.category = s.pushCategory;
                n.noticeType = s.type;
                n.noticeContent = s.content;
                n.noticeDate = HomeServices.shown(s.date);
                n.noticeTimeStamp = String.valueOf(HomeServices.millis(s.date));
                n.readState = String.valueOf(s.read);
                n.vin = s.vin;
                n.carNumber = s.carNumber;
                n.authorizationRelationship = s.authorizationRelationship;
                if (s.ownersId != null) n.ownersId = aes(Cipher.ENCRYPT_MODE, RENEWAL_KEY, RENEWAL_IV, s.ownersId);
                if (s.reservationId != null) n.vehicles = List.of(Map.of("reservationId", s.reservationId, "otaType", s.otaType));
                notices.get(a.guid).add(n);
                readRoute(n);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The questionnaire page: the member (guid) and questionnaire (qTemplateId) of the decrypted parameter. */
    private StubServer.Reply questionnaire(String param) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : param.split("&")) values.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        synchronized (state) {
            for (State.Account a : state.accounts) {
                if (!a.guid.equals(values.get("guid"))) continue;
                for (State.Notice n : state.notices) {
                    if (n.owner.equals(a.userId) && n.questionnaireId != null && n.questionnaireId.equals(values.get("qTemplateId"))) {
                        return HomeServices.page(a.lastName + a.firstName + "的问卷 " + n.questionnaireId + "：" + n.content);
                    }
                }
            }
        }
        return new StubServer.Reply(404, "text/plain;charset=UTF-8", "没有该会员的问卷");
    }

    /** The connected service's renewal page of the vehicle {@code vin} for its owner {@code owner} (user id). */
    private StubServer.Reply renewal(String vin, String owner) {
        State.Vehicle v = state.vehicle(vin);
        State.Account a = state.account(owner);
        if (v == null || a == null || !a.userId.equals(v.owner)) {
            return new StubServer.Reply(404, "text/plain;charset=UTF-8", "没有该车主的车辆");
        }
        return HomeServices.page("互联服务续费：" + v.carName + " " + v.numberPlate + "（" + v.vin + "），车主" + a.lastName + a.firstName);
    }

    private synchronized String messageTypes(String guid) {
        List<Map<String, String>> types = new ArrayList<>();
        for (int i = 1; i <= CATEGORIES.length; i++) {
            String category = String.format(Locale.ROOT, "MC%02d", i);
            Notice last = null;
            int unread = 0;
            List<String> codes = java.util.Arrays.asList(CATEGORY_CODES[i - 1].split(","));
            for (Notice n : notices.get(guid)) {
                if (!codes.contains(n.category)) continue;
                if (last == null || Long.parseLong(n.noticeTimeStamp) > Long.parseLong(last.noticeTimeStamp)) last = n;
                if ("false".equals(n.readState)) unread++;
            }
            Map<String, String> t = new LinkedHashMap<>();
            t.put("classifyId", category);
            t.put("classifyCode", CATEGORY_CODES[i - 1]);
            t.put("classifyValue", CATEGORIES[i - 1]);
            t.put("unreadNum", String.valueOf(unread));
            t.put("noticeContent", last == null ? "" : last.noticeContent);
            t.put("noticeDate", last == null ? "" : last.noticeDate);
            t.put("noticeTimeStamp", last == null ? "" : last.noticeTimeStamp);
            types.add(t);
        }
        return GSON.toJson(Map.of("code", "3M04000", "typeBeans", types));
    }

    /** The messages of the push categories named by {@code codes} (joined by commas), newest first. */
    private synchronized String messages(String guid, String codes) {
        List<Notice> list = new ArrayList<>();
        List<String> wanted = java.util.Arrays.asList(codes.split(","));
        for (Notice n : notices.get(guid)) {
            if (wanted.contains(n.category)) list.add(n);
        }
        list.sort((a, b) -> Long.compare(Long.parseLong(b.noticeTimeStamp), Long.parseLong(a.noticeTimeStamp)));
        return GSON.toJson(Map.of("code", "3M05000", "msgBeans", list));
    }

    private synchronized String unreadCount(String guid) {
        int unread = 0;
        for (Notice n : notices.get(guid)) {
            if ("false".equals(n.readState)) unread++;
        }
        return GSON.toJson(Map.of("code", "3M07000", "infoNum", String.valueOf(unread)));
    }

    /** UpdatePushIdUserInfo: the device (pushId) of a known account, with the vehicles it hears about. */
    private String register(JsonObject body) {
        String guid = body.has("guid") ? body.get("guid").getAsString() : "";
        if (!notices.containsKey(guid) || !body.has("pushId")) return result("4M09997");
        devices.put(guid, body);
        return result("3M09000");
    }

    private String device(String guid) {
        JsonObject answer = new JsonObject();
        answer.addProperty("token", pushTokens.get(guid));
        answer.add("registration", devices.get(guid));
        return GSON.toJson(answer);
    }

    /** DeleteMessage: the ids joined by commas. */
    private synchronized String delete(JsonObject body) {
        String ids = body.has("noticeId") ? body.get("noticeId").getAsString() : "";
        int removed = 0;
        for (String id : ids.split(",")) {
            for (List<Notice> list : notices.values()) {
                if (list.removeIf(n -> n.noticeId.equals(id.trim()))) removed++;
            }
        }
        return result(removed > 0 ? "3M06000" : "4M06997");
    }

    synchronized boolean markRead(String noticeId) {
        for (List<Notice> list : notices.values()) {
            for (Notice n : list) {
                if (n.noticeId.equals(noticeId)) {
                    n.readState = "true";
                    return true;
                }
            }
        }
        return false;
    }

    /** updatepassword: verifyModel "01" proves the member with the SMS code, "02" with the old password. */
    private Object changePassword(GrApi.Call c) throws GrApi.Refusal {
        State.Account a = state.account(c.string("mobile"));
        if (a == null) throw new GrApi.Refusal(5003, "账号不存在");
        boolean proven = "01".equals(c.string("verifyModel")) ? state.codeMatches(a.phone, c.string("verifyCode"))
                : "02".equals(c.string("verifyModel")) && a.password.equals(c.string("oldPassword"));
        if (!proven) throw new GrApi.Refusal(5005, "验证码或密码不正确");
        String password = c.string("newPassword");
        if (password.length() < 8 || !password.equals(c.string("confirmPassword"))) {
            throw new GrApi.Refusal(5006, "新密码至少8位，且两次输入须一致");
        }
        synchronized (state) {
            a.password = password;
        }
        return "";
    }
}
