/*
 * Stand-in server handlers of the digital-key screens' key service (not the real service): the
 * module's interfaces under /dk/api (QuaririaDkConfig's base), JSON bodies in, {code, msg, data}
 * out, code 0 meaning done.
 *   buc/v1/getAccessToken          a live A token of the app's login (the token ticket) gives a key
 *                                  access token "K..." of the same user; the first device a user
 *                                  comes with is kept, another device is reported as a change;
 *   buc/v1/queryKeyUseAgreement    the key agreement and whether the user accepted it (userStatus 1);
 *   buc/v1/keyUseAgreementConfirm  type 1 accepts, any other type declines;
 *   ksc/v1/vehicle/...             the user's vehicles with a key (seed data "keys"): the picker list
 *                                  (digital-key vehicles type "0", key-box vehicles type "1": a seed
 *                                  key whose id starts with "SKB", the key service's prefix for a
 *                                  key-box vehicle), the grouped list, family visibility, last
 *                                  position report/read (digital-key vehicles only);
 *   ksc/v1/getVehicleStatus        the key status of a vehicle of the user;
 *   ksc/v1/beginKeyRotation, commitKeyRotation   a rotation only after a device change;
 *   ksc/v1/getTrackStrategy        analytics switched off (no collection addresses);
 *   fmc/v1/...                     friends: look-up by phone, applications, confirm, remark, family
 *                                  or friend, removal;
 *   ksc/v1/... limited keys        an owner lends a vehicle to a friend for a time with a list of
 *                                  permissions (at most 5 keys in force per vehicle), lists, edits
 *                                  and revokes them; the friend sees the vehicle while the key is in
 *                                  force and can return it or clear the ended ones.
 * Every interface but getAccessToken needs the header x-quariria-authorization with a live K token
 * (code 100006 otherwise).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DkServices implements StubServer.Module {
    static final String BASE = "/dk/api/";
    static final int ACCESS_TOKEN_ERROR = 100006;
    static final int NOT_FOUND = 100404;
    static final int ROLE_OWNER = 0, ROLE_FAMILY = 1, ROLE_FRIEND = 2;
    static final int APPLY_PENDING = 0, APPLY_AGREED = 1, APPLY_REFUSED = 2;

    interface Handler {
        JsonElement handle(State.Account user, JsonObject body, StubServer.Request request) throws Refusal;
    }

    static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One friend application: from applies to to. */
    static final class Apply {
        String from, to, notice;
        int status = APPLY_PENDING;
    }

    private State state;
    private final Set<String> agreed = new HashSet<>();
    private final Map<String, String> firstDevice = new HashMap<>();
    private final Set<String> rotationPending = new HashSet<>();
    /** Per user: friend user id to role (family or friend) and remark. */
    private final Map<String, Map<String, String[]>> friends = new HashMap<>();
    private final List<Apply> applies = new ArrayList<>();
    private final Map<String, JsonObject> locations = new HashMap<>();
    private final Set<String> hiddenFromFamily = new HashSet<>();
    private final List<Share> shares = new ArrayList<>();
    static final int SHARES_PER_VEHICLE = 5;
    static final int SHARE_WILL_VALID = 0, SHARE_VALID = 1, SHARE_TIMEOUT = 2, SHARE_REVOKED = 3;

    /** A limited key: the owner's vehicle lent to a friend from start to expire (UTC times as sent). */
    static final class Share {
        String roleId, vin, owner, to;
        JsonObject luk;
        boolean revoked, cleared;

        int status() {
            String now = java.time.Instant.now().toString();
            if (revoked) return SHARE_REVOKED;
            String start = luk.has("startTime") ? luk.get("startTime").getAsString() : "";
            String expire = luk.has("expireTime") ? luk.get("expireTime").getAsString() : "";
            if (!expire.isEmpty() && expire.compareTo(now) <= 0) return SHARE_TIMEOUT;
            return !start.isEmpty() && start.compareTo(now) > 0 ? SHARE_WILL_VALID : SHARE_VALID;
        }
    }

    @Override
    public void register(StubServer server) {
        state = server.state();
        server.route(BASE + "buc/v1/getAccessToken", r -> reply(() -> accessToken(body(r))));
        call(server, "buc/v1/queryKeyUseAgreement", (u, b, r) -> agreement(u));
        call(server, "buc/v1/keyUseAgreementConfirm", (u, b, r) -> {
            synchronized (this) {
                if (b.has("type") && b.get("type").getAsInt() == 1) agreed.add(u.userId); else agreed.remove(u.userId);
            }
            return null;
        });
        call(server, "ksc/v1/vehicle/getSKBAndDKVehicleList", (u, b, r) -> pickerList(u));
        call(server, "ksc/v1/vehicle/getVehicleList", (u, b, r) -> vehicleList(u));
        call(server, "ksc/v1/vehicle/setFamilyUserVisible", (u, b, r) -> {
            String vin = ownVehicle(u, str(b, "vinNo")).vin;
            synchronized (this) {
                if (b.has("visible") && b.get("visible").getAsBoolean()) hiddenFromFamily.remove(vin); else hiddenFromFamily.add(vin);
            }
            return null;
        });
        call(server, "ksc/v1/vehicle/reportVehicleLocation", (u, b, r) -> {
            State.Vehicle v = keyVehicle(u, str(b, "vinNo"));
            JsonObject at = new JsonObject();
            at.add("latitude", b.get("latitude"));
            at.add("longitude", b.get("longitude"));
            at.addProperty("gisType", b.has("gisType") ? b.get("gisType").getAsInt() : 0);
            at.addProperty("reportTime", String.valueOf(System.currentTimeMillis()));
            at.addProperty("roleType", role(u, v));
            at.addProperty("userName", u.nickname);
            synchronized (this) {
                locations.put(v.vin, at);
            }
            return null;
        });
        call(server, "ksc/v1/vehicle/getVehicleLocation", (u, b, r) -> {
            State.Vehicle v = keyVehicle(u, str(b, "vinNo"));
            synchronized (this) {
                if (!locations.containsKey(v.vin)) throw new Refusal(NOT_FOUND, "没有车辆位置");
                return locations.get(v.vin);
            }
        });
        call(server, "ksc/v1/getVehicleStatus", (u, b, r) -> {
            State.Vehicle v = keyVehicle(u, str(b, "vinNo"));
            JsonObject status = new JsonObject();
            status.addProperty("status", keyOf(v.vin) != null && "1".equals(keyOf(v.vin).status) ? 1 : 2);
            return status;
        });
        call(server, "ksc/v1/beginKeyRotation", (u, b, r) -> {
            synchronized (this) {
                if (!rotationPending.contains(u.userId)) throw new Refusal(NOT_FOUND, "无需轮换");
            }
            JsonObject data = new JsonObject();
            data.addProperty("deviceId", r.header("x-quariria-deviceId"));
            return data;
        });
        call(server, "ksc/v1/commitKeyRotation", (u, b, r) -> {
            synchronized (this) {
                if (!rotationPending.remove(u.userId)) throw new Refusal(NOT_FOUND, "无需轮换");
                firstDevice.put(u.userId, str(b, "deviceId"));
            }
            return null;
        });
        call(server, "ksc/v1/getTrackStrategy", (u, b, r) -> {
            JsonObject off = new JsonObject();
            off.addProperty("baseCollectSwitch", 0);
            off.addProperty("extCollectSwitch", 0);
            off.addProperty("logCollectSwitch", 0);
            return off;
        });
        friendCalls(server);
        shareCalls(server);
    }

    private void shareCalls(StubServer server) {
        call(server, "ksc/v1/lendLimitedVehicle", (u, b, r) -> {
            State.Vehicle v = ownVehicle(u, str(b, "vinNo"));
            String to = str(b, "limitedUserId");
            friendOf(u, to);
            synchronized (this) {
                if (remain(v.vin) <= 0) throw new Refusal(NOT_FOUND, "可分享钥匙数量不足");
                Share share = new Share();
                share.roleId = "R" + (shares.size() + 1);
                share.vin = v.vin;
                share.owner = u.userId;
                share.to = to;
                share.luk = b.has("luk") ? b.getAsJsonObject("luk") : new JsonObject();
                shares.add(share);
            }
            return null;
        });
        call(server, "ksc/v1/getLendLimitedKeyRecord", (u, b, r) -> {
            String vin = str(b, "vinNo");
            int pageNo = b.has("pageNo") ? Math.max(1, b.get("pageNo").getAsInt()) : 1;
            int pageSize = b.has("pageSize") && b.get("pageSize").getAsInt() > 0 ? b.get("pageSize").getAsInt() : 10;
            JsonArray list = new JsonArray();
            synchronized (this) {
                int index = 0;
                for (Share share : shares) {
                    if (!share.owner.equals(u.userId) || (!vin.isEmpty() && !vin.equals(share.vin))) continue;
                    if (index++ / pageSize == pageNo - 1) list.add(shareBean(share));
                }
            }
            return list;
        });
        call(server, "ksc/v1/updateLimitedKey", (u, b, r) -> {
            Share share = lent(u, str(b, "vinNo"), str(b, "limitedUserId"));
            synchronized (this) {
                if (b.has("luk")) share.luk = b.getAsJsonObject("luk");
            }
            return null;
        });
        call(server, "ksc/v1/deactiveLimitedKey", (u, b, r) -> {
            Share share = lent(u, str(b, "vinNo"), str(b, "limitedUserId"));
            synchronized (this) {
                share.revoked = true;
            }
            return null;
        });
        call(server, "ksc/v1/getFriendRemainKeyNum", (u, b, r) -> {
            State.Vehicle v = ownVehicle(u, str(b, "vinNo"));
            JsonObject data = new JsonObject();
            synchronized (this) {
                data.addProperty("remain", remain(v.vin));
            }
            data.addProperty("total", SHARES_PER_VEHICLE);
            return data;
        });
        call(server, "ksc/v1/returnLimitedVehicle", (u, b, r) -> {
            synchronized (this) {
                Share share = borrowed(u, str(b, "vinNo"), true);
                if (share == null) throw new Refusal(NOT_FOUND, "没有借用的钥匙");
                share.revoked = true;
            }
            return null;
        });
        call(server, "ksc/v1/clearDeactivedVehicle", (u, b, r) -> {
            String vin = str(b, "vinNo");
            synchronized (this) {
                for (Share share : shares) {
                    if (share.to.equals(u.userId) && (vin.isEmpty() || vin.equals(share.vin)) && share.status() >= SHARE_TIMEOUT) share.cleared = true;
                }
            }
            return null;
        });
        call(server, "ksc/v1/getVehicleInfoByRoleId", (u, b, r) -> {
            String roleId = str(b, "roleId");
            synchronized (this) {
                for (Share share : shares) {
                    if (share.roleId.equals(roleId) && (share.owner.equals(u.userId) || share.to.equals(u.userId))) {
                        JsonObject bean = shareBean(share);
                        bean.addProperty("limitedUserId", share.to);
                        bean.addProperty("ownerId", share.owner);
                        bean.addProperty("roleType", ROLE_FRIEND);
                        return bean;
                    }
                }
            }
            throw new Refusal(NOT_FOUND, "钥匙不存在");
        });
    }

    private int remain(String vin) {
        int inForce = 0;
        for (Share share : shares) if (share.vin.equals(vin) && share.status() <= SHARE_VALID) inForce++;
        return SHARES_PER_VEHICLE - inForce;
    }

    private Share lent(State.Account owner, String vin, String to) throws Refusal {
        synchronized (this) {
            for (Share share : shares) {
                if (share.owner.equals(owner.userId) && share.vin.equals(vin) && share.to.equals(to) && !share.revoked) return share;
            }
        }
        throw new Refusal(NOT_FOUND, "钥匙不存在");
    }

    /** The key lent to the user for the vehicle: one in force, or (inForce false) any not cleared. */
    private Share borrowed(State.Account u, String vin, boolean inForce) {
        for (Share share : shares) {
            if (!share.to.equals(u.userId) || !share.vin.equals(vin) || share.cleared) continue;
            if (!inForce || share.status() <= SHARE_VALID) return share;
        }
        return null;
    }

    private JsonObject shareBean(Share share) {
        State.Account to = state.account(share.to);
        State.Vehicle v = state.vehicle(share.vin);
        JsonObject bean = person(to);
        bean.addProperty("roleId", share.roleId);
        bean.addProperty("keyStatus", share.status());
        bean.addProperty("vinNo", v.vin);
        bean.addProperty("plateNo", v.numberPlate);
        bean.addProperty("vmsNo", v.carNameCd);
        bean.add("luk", share.luk);
        return bean;
    }

    private void friendCalls(StubServer server) {
        call(server, "fmc/v1/getUserFriendList", (u, b, r) -> {
            JsonArray family = new JsonArray(), friend = new JsonArray();
            for (Map.Entry<String, String[]> f : friendsOf(u.userId).entrySet()) {
                JsonObject bean = person(state.account(f.getKey()));
                bean.addProperty("roleType", Integer.parseInt(f.getValue()[0]));
                bean.addProperty("remark", f.getValue()[1]);
                (Integer.parseInt(f.getValue()[0]) == ROLE_FAMILY ? family : friend).add(bean);
            }
            JsonObject data = new JsonObject();
            data.add("familyList", family);
            data.add("friendList", friend);
            return data;
        });
        call(server, "fmc/v1/getUserInfoByPhone", (u, b, r) -> {
            State.Account other = byPhone(str(b, "phoneNo"));
            JsonObject bean = person(other);
            String[] f = friendsOf(u.userId).get(other.userId);
            bean.addProperty("roleType", f == null ? ROLE_OWNER : Integer.parseInt(f[0]));
            if (f != null) bean.addProperty("remark", f[1]);
            return bean;
        });
        call(server, "fmc/v1/applyAddFriend", (u, b, r) -> {
            State.Account other = account(str(b, "userId"));
            Apply apply = new Apply();
            apply.from = u.userId;
            apply.to = other.userId;
            apply.notice = str(b, "notice");
            synchronized (this) {
                applies.add(apply);
            }
            return null;
        });
        call(server, "fmc/v1/getAddFriendApplies", (u, b, r) -> {
            JsonArray list = new JsonArray();
            synchronized (this) {
                for (Apply a : applies) {
                    if (!a.to.equals(u.userId)) continue;
                    JsonObject bean = person(state.account(a.from));
                    bean.addProperty("notice", a.notice);
                    bean.addProperty("status", a.status);
                    list.add(bean);
                }
            }
            return list;
        });
        call(server, "fmc/v1/getPendingApplyCount", (u, b, r) -> {
            int count = 0;
            synchronized (this) {
                for (Apply a : applies) if (a.to.equals(u.userId) && a.status == APPLY_PENDING) count++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", count);
            return data;
        });
        call(server, "fmc/v1/confirmAddFriendApply", (u, b, r) -> {
            String from = account(str(b, "userId")).userId;
            boolean confirm = b.has("confirm") && b.get("confirm").getAsBoolean();
            synchronized (this) {
                Apply pending = null;
                for (Apply a : applies) if (a.from.equals(from) && a.to.equals(u.userId) && a.status == APPLY_PENDING) pending = a;
                if (pending == null) throw new Refusal(NOT_FOUND, "申请不存在");
                pending.status = confirm ? APPLY_AGREED : APPLY_REFUSED;
                if (confirm) {
                    int role = b.has("roleType") && b.get("roleType").getAsInt() == ROLE_FAMILY ? ROLE_FAMILY : ROLE_FRIEND;
                    friendsOf(u.userId).put(from, new String[]{String.valueOf(role), str(b, "remark")});
                    friendsOf(from).put(u.userId, new String[]{String.valueOf(role), ""});
                }
            }
            return null;
        });
        call(server, "fmc/v1/setFriendRemark", (u, b, r) -> {
            friendOf(u, str(b, "userId"))[1] = str(b, "remark");
            return null;
        });
        call(server, "fmc/v1/changeFriendToFamily", (u, b, r) -> {
            friendOf(u, str(b, "userId"))[0] = String.valueOf(ROLE_FAMILY);
            return null;
        });
        call(server, "fmc/v1/changeFamilyToFriend", (u, b, r) -> {
            friendOf(u, str(b, "userId"))[0] = String.valueOf(ROLE_FRIEND);
            return null;
        });
        call(server, "fmc/v1/removeFriend", (u, b, r) -> {
            String other = str(b, "userId");
            friendOf(u, other);
            synchronized (this) {
                friendsOf(u.userId).remove(other);
                friendsOf(other).remove(u.userId);
            }
            return null;
        });
    }

    private JsonObject accessToken(JsonObject body) throws Refusal {
        State.Account user = state.tokenAccount("A", str(body, "tokenTicket"));
        if (user == null) throw new Refusal(ACCESS_TOKEN_ERROR, "登录已失效");
        String device = str(body, "deviceId");
        JsonObject data = new JsonObject();
        synchronized (this) {
            String first = firstDevice.putIfAbsent(user.userId, device);
            boolean changed = first != null && !first.equals(device);
            if (changed) rotationPending.add(user.userId);
            data.addProperty("deviceChanged", changed);
            data.addProperty("lastDeviceId", changed ? first : "");
        }
        data.addProperty("userId", user.userId);
        data.addProperty("userName", user.nickname);
        data.addProperty("accessToken", state.issueToken("K", user));
        return data;
    }

    private JsonObject agreement(State.Account u) {
        JsonObject info = new JsonObject();
        info.addProperty("title", "数字钥匙用户协议");
        info.addProperty("agreementName", "《数字钥匙用户协议》");
        info.addProperty("agreementSummery", "使用数字钥匙前，请阅读并同意《数字钥匙用户协议》。\n数字钥匙通过蓝牙连接车辆，需要蓝牙与定位权限。");
        info.addProperty("agreementContent", "<p>数字钥匙用户协议：数字钥匙的开通、分享、使用与注销。</p>");
        info.addProperty("version", "1.0");
        JsonObject data = new JsonObject();
        data.add("agreementInfo", info);
        synchronized (this) {
            data.addProperty("userStatus", agreed.contains(u.userId) ? 1 : 0);
        }
        return data;
    }

    /** The vehicles the user holds a key of, as the vehicle picker lists them: "0" a digital-key vehicle, "1" a key-box one. */
    private JsonArray pickerList(State.Account u) {
        JsonArray list = new JsonArray();
        List<State.Vehicle> keyBoxes = new ArrayList<>();
        for (State.Key k : state.keys) {
            if (isKeyBox(k) && u.userId.equals(k.owner) && state.vehicle(k.vin) != null) keyBoxes.add(state.vehicle(k.vin));
        }
        for (State.Vehicle v : keyVehicles(u)) list.add(pickerItem(v, "0"));
        for (State.Vehicle v : keyBoxes) list.add(pickerItem(v, "1"));
        return list;
    }

    private static JsonObject pickerItem(State.Vehicle v, String type) {
        JsonObject item = new JsonObject();
        item.addProperty("vinNo", v.vin);
        item.addProperty("vmsNo", v.carNameCd);
        item.addProperty("plateNo", v.numberPlate);
        item.addProperty("vehicleType", type);
        return item;
    }

    private static boolean isKeyBox(State.Key k) {
        return k.keyId.startsWith("SKB");
    }

    /** The user's key vehicles grouped by the user's role. */
    private JsonArray vehicleList(State.Account u) {
        Map<Integer, JsonArray> groups = new LinkedHashMap<>();
        for (State.Vehicle v : keyVehicles(u)) {
            int role = role(u, v);
            State.Key key = keyOf(v.vin);
            JsonObject bean = new JsonObject();
            bean.addProperty("vinNo", v.vin);
            bean.addProperty("plateNo", v.numberPlate);
            bean.addProperty("vmsNo", v.carNameCd);
            bean.addProperty("nickName", v.carName);
            bean.addProperty("ownerId", v.owner);
            bean.addProperty("roleType", role);
            bean.addProperty("roleId", key.keyId);
            bean.addProperty("keyStatus", "1".equals(key.status) ? 1 : 2);
            if (role == ROLE_FRIEND) {
                synchronized (this) {
                    Share share = borrowed(u, v.vin, false);
                    bean.addProperty("roleId", share.roleId);
                    bean.addProperty("keyStatus", share.status() <= SHARE_VALID ? share.status() : 2);
                    // the vehicle list's luk names the list "permissions" (the share's "permission")
                    JsonObject luk = share.luk.deepCopy();
                    if (luk.has("permission")) luk.add("permissions", luk.remove("permission"));
                    bean.add("luk", luk);
                }
            }
            synchronized (this) {
                bean.addProperty("visible", !hiddenFromFamily.contains(v.vin));
            }
            groups.computeIfAbsent(role, k -> new JsonArray()).add(bean);
        }
        JsonArray data = new JsonArray();
        groups.forEach((role, vehicles) -> {
            JsonObject group = new JsonObject();
            group.addProperty("userRole", role);
            group.add("vehicleList", vehicles);
            data.add(group);
        });
        return data;
    }

    private List<State.Vehicle> keyVehicles(State.Account u) {
        List<State.Vehicle> list = new ArrayList<>();
        for (State.Key k : state.keys) {
            State.Vehicle v = state.vehicle(k.vin);
            if (v != null && !isKeyBox(k) && (u.userId.equals(k.owner) || familyOf(k.owner, u.userId, v) || lentTo(u, v))) list.add(v);
        }
        return list;
    }

    private synchronized boolean lentTo(State.Account u, State.Vehicle v) {
        return borrowed(u, v.vin, false) != null;
    }

    private boolean familyOf(String owner, String userId, State.Vehicle v) {
        String[] f = friendsOf(owner).get(userId);
        synchronized (this) {
            return f != null && Integer.parseInt(f[0]) == ROLE_FAMILY && !hiddenFromFamily.contains(v.vin);
        }
    }

    private int role(State.Account u, State.Vehicle v) {
        if (u.userId.equals(v.owner)) return ROLE_OWNER;
        String[] f = friendsOf(v.owner).get(u.userId);
        return f != null && Integer.parseInt(f[0]) == ROLE_FAMILY ? ROLE_FAMILY : ROLE_FRIEND;
    }

    private State.Key keyOf(String vin) {
        for (State.Key k : state.keys) if (k.vin.equals(vin)) return k;
        return null;
    }

    private State.Vehicle keyVehicle(State.Account u, String vin) throws Refusal {
        for (State.Vehicle v : keyVehicles(u)) if (v.vin.equals(vin)) return v;
        throw new Refusal(NOT_FOUND, "车辆不存在");
    }

    private State.Vehicle ownVehicle(State.Account u, String vin) throws Refusal {
        State.Vehicle v = keyVehicle(u, vin);
        if (!u.userId.equals(v.owner)) throw new Refusal(NOT_FOUND, "非车主");
        return v;
    }

    private synchronized Map<String, String[]> friendsOf(String userId) {
        return friends.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    private String[] friendOf(State.Account u, String other) throws Refusal {
        String[] f = friendsOf(u.userId).get(other);
        if (f == null) throw new Refusal(NOT_FOUND, "好友不存在");
        return f;
    }

    private State.Account account(String userId) throws Refusal {
        State.Account a = state.account(userId);
        if (a == null) throw new Refusal(NOT_FOUND, "用户不存在");
        return a;
    }

    private State.Account byPhone(String phone) throws Refusal {
        for (State.Account a : state.accounts) if (a.phone.equals(phone)) return a;
        throw new Refusal(NOT_FOUND, "用户不存在");
    }

    private static JsonObject person(State.Account a) {
        JsonObject bean = new JsonObject();
        bean.addProperty("userId", a.userId);
        bean.addProperty("userName", a.nickname);
        bean.addProperty("phoneNo", a.phone);
        return bean;
    }

    /** Registers an interface that needs the key access token. */
    private void call(StubServer server, String path, Handler handler) {
        server.route(BASE + path, r -> reply(() -> {
            State.Account user = state.tokenAccount("K", r.header("x-quariria-authorization"));
            if (user == null) throw new Refusal(ACCESS_TOKEN_ERROR, "accessToken已失效");
            return handler.handle(user, body(r), r);
        }));
    }

    interface Body {
        JsonElement get() throws Refusal;
    }

    static StubServer.Reply reply(Body body) {
        JsonObject out = new JsonObject();
        try {
            JsonElement data = body.get();
            out.addProperty("code", 0);
            out.addProperty("msg", "success");
            if (data != null) out.add("data", data);
        } catch (Refusal refusal) {
            out.addProperty("code", refusal.code);
            out.addProperty("msg", refusal.getMessage());
        }
        return StubServer.Reply.json(out.toString());
    }

    static JsonObject body(StubServer.Request r) {
        String text = r.text();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    static String str(JsonObject b, String name) {
        return b.has(name) && !b.get(name).isJsonNull() ? b.get(name).getAsString() : "";
    }
}
