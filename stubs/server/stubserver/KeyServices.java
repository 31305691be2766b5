/*
 * Stand-in server handlers of the digital-key service (the key SDK's dkb/v1 calls; not the real
 * service), under api/dkb/v1/ and api/dams/dkb/v1/ (the path of environment 1). Requests and
 * answers are plain JSON, answers {"code", "msg", "data"} with code 0 for success:
 *   secureInitialization  accepted when the request names its app (header x-quariria-appid) and
 *                         the app's identifier;
 *   keyDownload           takes a download token that this server issued (issueToken: three
 *                         Base64 parts header.payload.signature, the payload naming the device,
 *                         the vehicle and this server's public key "hpk") and the etk, a random of
 *                         64 characters encrypted with that key (RSA, PKCS#1). Answers the keys of
 *                         the vehicle: dkInfo (the key's TLV record), signDf (this server's
 *                         signature of dkInfo), encKey (the key's 16-byte secret, AES/ECB with the
 *                         first 32 characters of the random) and hmac (HmacSHA256 of the encKey
 *                         bytes with the last 32 characters);
 *   getKeyInfo            the keys downloaded to a device (body deviceId), OWNER when the key's
 *                         owner owns the vehicle, else LUK; validity 0 (the seed data names none);
 *   getAccessToken        a new access token of a downloaded key (body dkInfo), and encKey: the
 *                         key's secret, AES/ECB with the 32-character random in etk.
 * The calls the SDK sends encrypted with a vehicle's token (getKeyState, getRtcTime, setVersion,
 * ota/v1/...) are encrypted by the phone's security engine, whose network encryption this side
 * does not define: they have no route here (404).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class KeyServices implements StubServer.Module {
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final KeyPair serverKey;
    private State state;
    /** Device id to the ids of the keys downloaded to it. */
    private final Map<String, Set<String>> downloaded = new HashMap<>();
    /** Key id to its 16-byte secret, made at the first download. */
    private final Map<String, byte[]> secrets = new HashMap<>();
    /** Access token to the key id it was issued for. */
    private final Map<String, String> tokens = new HashMap<>();

    public KeyServices() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            serverKey = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void register(StubServer server) {
        state = server.state();
        for (String prefix : new String[]{"/api/dkb/v1/", "/api/dams/dkb/v1/"}) {
            server.route(prefix + "secureInitialization", r -> answer(initialization(r)));
            server.route(prefix + "keyDownload", r -> answer(keyDownload(r)));
            server.route(prefix + "getKeyInfo", r -> answer(keyInfo(r)));
            server.route(prefix + "getAccessToken", r -> answer(accessToken(r)));
        }
    }

    /** A download token of the vehicle's keys for the device, as the key-service back end issues it. */
    public String issueToken(String deviceId, String vin) throws Exception {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String header = b64.encodeToString("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8));
        Map<String, String> payload = new LinkedHashMap<>();
        payload.put("deviceId", deviceId);
        payload.put("vin", vin);
        payload.put("hpk", Base64.getEncoder().encodeToString(serverKey.getPublic().getEncoded()));
        String body = b64.encodeToString(gson.toJson(payload).getBytes(StandardCharsets.UTF_8));
        return header + "." + body + "." + b64.encodeToString(sign((header + "." + body).getBytes(StandardCharsets.UTF_8)));
    }

    private StubServer.Reply answer(Map<String, Object> result) {
        return StubServer.Reply.json(gson.toJson(result));
    }

    static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) m.put("data", data);
        return m;
    }

    private static JsonObject json(StubServer.Request r) {
        return JsonParser.parseString(r.text()).getAsJsonObject();
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private Map<String, Object> initialization(StubServer.Request r) {
        String appId = r.header("x-quariria-appid");
        if (appId == null || appId.isEmpty()) return result(100004, "invalid appId", null);
        if (text(json(r), "appIdentifier").isEmpty() || "null".equals(text(json(r), "appIdentifier"))) {
            return result(100001, "invalid parameter", null);
        }
        return result(0, "success", null);
    }

    private synchronized Map<String, Object> keyDownload(StubServer.Request r) throws Exception {
        JsonObject body = json(r);
        String[] parts = text(body, "token").split("\\.");
        if (parts.length != 3 || !verify((parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8),
                Base64.getUrlDecoder().decode(parts[2]))) {
            return result(210211, "invalid token", null);
        }
        JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                StandardCharsets.UTF_8)).getAsJsonObject();
        String randomText = decryptEtk(text(body, "etk"));
        if (randomText == null || randomText.length() != 64) return result(100001, "invalid etk", null);
        String deviceId = text(payload, "deviceId");
        List<Map<String, String>> keys = new ArrayList<>();
        for (State.Key key : state.keys) {
            if (!key.vin.equals(text(payload, "vin")) || !"1".equals(key.status)) continue;
            byte[] secret = secrets.computeIfAbsent(key.keyId, id -> randomBytes(16));
            byte[] encKey = aes(randomText.substring(0, 32).getBytes(StandardCharsets.UTF_8), secret);
            byte[] dkInfo = dkInfo(key);
            Map<String, String> bean = new LinkedHashMap<>();
            bean.put("ecuId", key.vin);
            bean.put("keyInfoId", key.keyId);
            bean.put("dkInfo", Base64.getEncoder().encodeToString(dkInfo));
            bean.put("signDf", Base64.getEncoder().encodeToString(sign(dkInfo)));
            bean.put("encKey", Base64.getEncoder().encodeToString(encKey));
            bean.put("hmac", Base64.getEncoder().encodeToString(
                    hmac(randomText.substring(32).getBytes(StandardCharsets.UTF_8), encKey)));
            keys.add(bean);
            downloaded.computeIfAbsent(deviceId, d -> new LinkedHashSet<>()).add(key.keyId);
        }
        return result(0, "success", keys);
    }

    private synchronized Map<String, Object> keyInfo(StubServer.Request r) {
        Set<String> ids = downloaded.getOrDefault(text(json(r), "deviceId"), new LinkedHashSet<>());
        List<Map<String, Object>> infos = new ArrayList<>();
        for (State.Key key : state.keys) {
            if (!ids.contains(key.keyId)) continue;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("ecuId", key.vin);
            info.put("keyInfoId", key.keyId);
            info.put("keyType", isOwner(key) ? "OWNER" : "LUK");
            Map<String, Long> luk = new LinkedHashMap<>();
            luk.put("startDate", 0L);
            luk.put("expirationDate", 0L);
            info.put("lukInfo", luk);
            infos.add(info);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("keyInfos", infos);
        return result(0, "success", data);
    }

    private synchronized Map<String, Object> accessToken(StubServer.Request r) throws Exception {
        JsonObject body = json(r);
        String keyId = null;
        for (State.Key key : state.keys) {
            if (Base64.getEncoder().encodeToString(dkInfo(key)).equals(text(body, "dkInfo")) && secrets.containsKey(key.keyId)) {
                keyId = key.keyId;
            }
        }
        if (keyId == null) return result(210210, "invalid dkInfo", null);
        String aesKey = decryptEtk(text(body, "etk"));
        if (aesKey == null || aesKey.length() != 32) return result(100001, "invalid etk", null);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, keyId);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("encKey", Base64.getEncoder().encodeToString(aes(aesKey.getBytes(StandardCharsets.UTF_8), secrets.get(keyId))));
        return result(0, "success", data);
    }

    private boolean isOwner(State.Key key) {
        for (State.Vehicle vehicle : state.vehicles) {
            if (vehicle.vin.equals(key.vin)) return key.owner.equals(vehicle.owner);
        }
        return false;
    }

    /**
     * The key's record as the SDK reads it: tag, length, value; 0x01 the vehicle (ASCII), 0x08 the
     * access category ("0" owner, "1" shared), 0x09 the key id (ASCII), 0x0A the offline counter
     * (ASCII, 10 offline connections).
     */
    private byte[] dkInfo(State.Key key) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        tlv(out, 0x01, key.vin.getBytes(StandardCharsets.US_ASCII));
        tlv(out, 0x08, (isOwner(key) ? "0" : "1").getBytes(StandardCharsets.US_ASCII));
        tlv(out, 0x09, key.keyId.getBytes(StandardCharsets.US_ASCII));
        tlv(out, 0x0A, "10".getBytes(StandardCharsets.US_ASCII));
        return out.toByteArray();
    }

    private static void tlv(ByteArrayOutputStream out, int tag, byte[] value) {
        out.write(tag);
        out.write(value.length);
        out.write(value, 0, value.length);
    }

    private String decryptEtk(String etk) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, serverKey.getPrivate());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(etk)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private byte[] sign(byte[] data) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(serverKey.getPrivate());
        signature.update(data);
        return signature.sign();
    }

    private boolean verify(byte[] data, byte[] sig) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(serverKey.getPublic());
        signature.update(data);
        return signature.verify(sig);
    }

    private static byte[] aes(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    private static byte[] hmac(byte[] key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }
}
