/*
 * Stand-in server state (part of the stand-in for the app's back ends, not the real service).
 * Seeded from ONE data file, stubs/server/seed.json (accounts, vehicles, keys, messages, settings);
 * the server changes it as requests come in (sessions, SMS codes, tokens, edited fields), so a
 * change is seen by the next read. Nothing is written back to the file.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class State {
    public static class Settings {
        public String appVer, comAppVer, privacyAgreementVer, usageAgreementVer;
        public String grKey, grIv;
        /** The remote-operation result service's AES key and IV (DDSAESKEY/DDSAESIV of the asset's service list). */
        public String ddsKey, ddsIv;
        /** The GR API's clients (the app's GR client, the GR SDK): client id to secret. */
        public Map<String, String> grClients = new HashMap<>();
        public int codeValidSeconds = 300;
        /** The login screen's background picture (a path on this server) and its colour set ("1": light texts), served by 99006. */
        public String loginBacUrl, loginBacColorMark;
        /** The version-up links (F6001): each link's name to its path on this server. */
        public Map<String, String> upLinks = new LinkedHashMap<>();
        /** The agreement and explanation texts (HTML) by TEXT_TYPE, served by E6010. */
        public Map<String, String> texts = new HashMap<>();
    }

    public static class Account {
        public String userId, cardId, guid, phone, password, lastName, firstName, nickname, mail;
        public String sex, sexName, birthday, postNo, address, userIdentity, activated, realNameStatus;
        public String startDate, expDate, naviStatus;
        /** The navigation plan (0: the connected service's plan, under which the vehicle home's controls open). */
        public String naviPlan;
        public List<String> vehicles = new ArrayList<>();
    }

    public static class Vehicle {
        public String vin, frameDivision, frameNo, carName, carNameCd, numberPlate, motExpDate;
        public String dcmSerial, dcmType, dcmModelYear, salType, rules, telNo, owner;
        public int connect;
        /** The last status report: its time (yyyyMMddHHmmss), fuel and range (FUGAGE, RAGE, TOFC ...: value and unit), picture, power train. */
        public String updated, imageUrl, powerTrain;
        /** Where the car was last parked, as the car finder reports it (degrees.minutes.seconds.hundredths, signed). */
        public String lat, lon;
        public Map<String, String[]> monitor = new HashMap<>();
        /** The vehicle's check items (doors, windows, lights ...), as the remote check and the home tab's warnings show them. */
        public List<Check> checks = new ArrayList<>();
    }

    /** One check item of a vehicle: TYPE, its name, the state's name and SECURITY (normal or caution). */
    public static class Check {
        public String type, typeName, dataName, security;
    }

    /**
     * One notice of the GBMO message list (H3002): owner's user id, class, message-centre category (MC01..), type (NOTICE_TYPE, the title the app shows), date, content, read,
     * a questionnaire's id. One with a push category is the push service's instead, with the vehicle (vin, carNumber), an OTA notice's
     * reservationId and otaType, a connected-service notice's owner (ownersId, a user id) and authorizationRelationship.
     */
    public static class Notice {
        public String noticeId, owner, classify, category, type, date, content, questionnaireId;
        public String pushCategory, vin, carNumber, reservationId, otaType, ownersId, authorizationRelationship;
        public boolean read;
    }

    public static class Key {
        public String keyId, vin, owner, status;
    }

    public static class Message {
        public String code, content, popupType;
    }

    public static class Messages {
        public String version;
        public List<Message> list = new ArrayList<>();
    }

    /** One SMS the server "sent": the stand-in for the SMS gateway keeps them here. */
    public static class Sms {
        public final String phone, code;
        public final long expiresAt;

        Sms(String phone, String code, long expiresAt) {
            this.phone = phone;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    public Settings settings = new Settings();
    public List<Account> accounts = new ArrayList<>();
    public List<Vehicle> vehicles = new ArrayList<>();
    public List<Key> keys = new ArrayList<>();
    public Messages messages = new Messages();
    public List<Notice> notices = new ArrayList<>();

    private final transient Map<String, String> sessions = new HashMap<>();
    /** The passport of each account's newest session (user id to passport). */
    private final transient Map<String, String> newestSessions = new HashMap<>();
    private final transient Map<String, String> tokens = new HashMap<>();
    private final transient Map<String, Sms> codes = new HashMap<>();
    private final transient List<Sms> outbox = new ArrayList<>();
    private final transient SecureRandom random = new SecureRandom();
    /**
     * The WeChat user bound to each account (user id to WeChat user; N1001 binds, N1003 unbinds).
     * The server asks no WeChat: it takes an authorization code as naming its WeChat user.
     */
    public final transient Map<String, String> wechatBindings = new ConcurrentHashMap<>();

    public static State load(Path file) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, State.class);
        }
    }

    /** The account whose user id or phone number is {@code id}, or null. */
    public synchronized Account account(String id) {
        if (id == null || id.isEmpty()) return null;
        for (Account a : accounts) {
            if (id.equals(a.userId) || id.equals(a.phone)) return a;
        }
        return null;
    }

    public synchronized Vehicle vehicle(String vin) {
        for (Vehicle v : vehicles) {
            if (v.vin.equals(vin)) return v;
        }
        return null;
    }

    public synchronized List<Vehicle> vehiclesOf(Account a) {
        List<Vehicle> list = new ArrayList<>();
        for (String vin : a.vehicles) {
            Vehicle v = vehicle(vin);
            if (v != null) list.add(v);
        }
        return list;
    }

    /** The account's first vehicle, or null for an account without one. */
    public synchronized Vehicle firstVehicle(Account a) {
        List<Vehicle> list = vehiclesOf(a);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Sends a new code to {@code phone}; it replaces any earlier one and lasts codeValidSeconds. */
    public synchronized Sms sendCode(String phone, int validSeconds) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        Sms sms = new Sms(phone, code, System.currentTimeMillis() + validSeconds * 1000L);
        codes.put(phone, sms);
        outbox.add(sms);
        System.out.println("[stubserver] SMS to " + phone + ": code " + code);
        return sms;
    }

    /** True when {@code code} is the last code sent to {@code phone} and it has not expired. */
    public synchronized boolean codeMatches(String phone, String code) {
        Sms sms = codes.get(phone);
        return sms != null && sms.code.equals(code) && System.currentTimeMillis() < sms.expiresAt;
    }

    /** The last SMS sent to {@code phone}, or null. */
    public synchronized Sms lastSms(String phone) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).phone.equals(phone)) return outbox.get(i);
        }
        return null;
    }

    /** Opens a session (a passport for the GBMO services) for the account. */
    public synchronized String openSession(Account a) {
        String passport = UUID.randomUUID().toString().replace("-", "");
        sessions.put(passport, a.userId);
        newestSessions.put(a.userId, passport);
        return passport;
    }

    /** Whether the account of a live passport has signed in again since (elsewhere). */
    public synchronized boolean superseded(String passport) {
        String user = passport == null ? null : sessions.get(passport);
        return user != null && !passport.equals(newestSessions.get(user));
    }

    /** The account of a live passport, or null. */
    public synchronized Account sessionAccount(String passport) {
        return passport == null ? null : account(sessions.get(passport));
    }

    /** Issues a token of the given kind ("S", "A" or "R"); S tokens belong to no account. */
    public synchronized String issueToken(String kind, Account a) {
        String token = kind + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a == null ? "" : a.userId);
        return token;
    }

    public synchronized boolean tokenValid(String kind, String token) {
        return token != null && token.startsWith(kind) && tokens.containsKey(token);
    }

    /** The account a live A or R token was issued to, or null. */
    public synchronized Account tokenAccount(String kind, String token) {
        return tokenValid(kind, token) ? account(tokens.get(token)) : null;
    }

    public synchronized void revokeToken(String token) {
        tokens.remove(token);
    }

    /** The account the WeChat user is bound to, or null. */
    public synchronized Account wechatAccount(String wechatUser) {
        for (Map.Entry<String, String> e : wechatBindings.entrySet()) {
            if (e.getValue().equals(wechatUser)) return account(e.getKey());
        }
        return null;
    }

    /** Cancels an account: it is gone, so no login, session or token names it again. */
    public synchronized void cancel(Account a) {
        accounts.remove(a);
    }
}
