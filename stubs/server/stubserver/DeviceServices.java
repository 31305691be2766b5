/*
 * Stand-in server handlers of the devices part (not the real services):
 * - the key-box (SKB) key service of jp.co.melneren.skcsdk under /skc/ (form POSTs, JSON answers
 *   {"code", "message", "jsonResult"}, "011000" for success): the vehicle id of a VIN, appointments
 *   (authIds) of a vehicle, and the licence of an appointment that the key box is linked with;
 * - the ID-card reader SDK's auth server (/api/sdk/v2/auth): a licence server, so it always refuses.
 */
package stubserver;

import com.google.gson.Gson;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DeviceServices implements StubServer.Module {
    static final String OK = "011000";
    static final String BAD_REQUEST = "011400";
    static final String NOT_FOUND = "011404";

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /** authId to {vehicleId, fromTime, toTime}, in the order made. */
    private final Map<String, Map<String, String>> appointments = new LinkedHashMap<>();
    private int nextAuthId = 1;
    private State state;

    @Override
    public void register(StubServer server) {
        state = server.state();
        skc(server, "getVehicleId", this::vehicleId);
        skc(server, "getBindVehicleId", this::vehicleId);
        skc(server, "makeAppointment", this::makeAppointment);
        skc(server, "changeAppointment", this::changeAppointment);
        skc(server, "cancelAppointment", f -> appointments.remove(f.get("authId")) == null ? answer(NOT_FOUND, null) : answer(OK, null));
        skc(server, "getSubscribeInfo", this::subscribeInfo);
        skc(server, "getLicense", this::license);
        server.route("/api/sdk/v2/auth", r -> new StubServer.Reply(403, "text/plain", "licence refused"));
    }

    private interface Call {
        String answer(Map<String, String> form) throws Exception;
    }

    private void skc(StubServer server, String name, Call call) {
        server.route("/skc/" + name, r -> {
            if (isEmpty(r.header("appKey")) || isEmpty(r.header("secretKey"))) {
                return StubServer.Reply.json(answer(BAD_REQUEST, null));
            }
            synchronized (this) {
                return StubServer.Reply.json(call.answer(form(r.text())));
            }
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private String answer(String code, Object result) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("code", code);
        a.put("message", OK.equals(code) ? "success" : "error " + code);
        a.put("jsonResult", result);
        return gson.toJson(a);
    }

    /** A vehicle's id at the key service: "SKB" and its VIN. */
    private String vehicleId(Map<String, String> f) {
        String vin = f.getOrDefault("vin", "");
        return state.vehicle(vin) == null ? answer(NOT_FOUND, null) : answer(OK, Map.of("vehicleId", "SKB" + vin));
    }

    private boolean knownVehicle(String vehicleId) {
        return vehicleId != null && vehicleId.startsWith("SKB") && state.vehicle(vehicleId.substring(3)) != null;
    }

    private String makeAppointment(Map<String, String> f) {
        if (!knownVehicle(f.get("vehicleId")) || isEmpty(f.get("fromTime")) || isEmpty(f.get("toTime"))) {
            return answer(BAD_REQUEST, null);
        }
        String authId = String.format("AUTH%06d", nextAuthId++);
        Map<String, String> a = new HashMap<>(f);
        appointments.put(authId, a);
        return answer(OK, Map.of("authId", authId));
    }

    private String changeAppointment(Map<String, String> f) {
        Map<String, String> a = appointments.get(f.get("authId"));
        if (a == null) {
            return answer(NOT_FOUND, null);
        }
        a.put("fromTime", f.get("fromTime"));
        a.put("toTime", f.get("toTime"));
        return answer(OK, Map.of("authId", f.get("authId")));
    }

    private String subscribeInfo(Map<String, String> f) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> e : appointments.entrySet()) {
            if (e.getValue().get("vehicleId").equals(f.get("vehicleId"))) {
                list.add(Map.of("authId", e.getKey(), "fromTime", e.getValue().get("fromTime"), "toTime", e.getValue().get("toTime")));
            }
        }
        return answer(OK, list);
    }

    /** The licence of an appointment: the key box's service UUID and id, and fresh keys. */
    private String license(Map<String, String> f) {
        Map<String, String> a = appointments.get(f.get("authId"));
        if (a == null || isEmpty(f.get("token"))) {
            return answer(NOT_FOUND, null);
        }
        String vehicleId = a.get("vehicleId");
        Map<String, String> r = new LinkedHashMap<>();
        r.put("publishId", f.get("authId") + "-" + nextAuthId++);
        r.put("serviceUuid", UUID.nameUUIDFromBytes(vehicleId.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
        r.put("bleDeviceId", vehicleId.substring(vehicleId.length() - 6));
        r.put("oneTimeKey", key());
        r.put("decryptionKey", key());
        return answer(OK, r);
    }

    private String key() {
        byte[] k = new byte[16];
        random.nextBytes(k);
        return Base64.getEncoder().encodeToString(k);
    }
}
