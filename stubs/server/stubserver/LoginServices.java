/*
 * Stand-in server handlers of start-up and sign-in (not the real services): the splash's E1006,
 * 57001, 57002, 01002, E6010 (agreement texts) and the ID login (service 99001, task serviceLoginRegular); the SMS codes
 * B1001 and B1002; the GR member API's sendverifycode, logingr, refreshsystoken, refreshtoken,
 * getuserinfo, getvehicleInfo and signout (the account's cancellation: the account is gone). Answers are in the forms the app's parsers read
 * (AuthConnector.receiveLogin / receiveEntry / receiveLoginAuthCode, InsurancePointConnector,
 * MessageHelp, the grSpecial beans). The SMS gateway is the server's outbox (State.lastSms, and
 * GET /stub/outbox?phone=...). The one-click login (LOGINTYPE=1) takes the phone-number-auth
 * stand-in's token "pns-local:<number>" as that number's account. The JSON calls at the fallback
 * URLs of util.Constants: the login background 99006 (/ali/) and the access token 99005 (/token/).
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoginServices implements StubServer.Module {
    static final String LOGIN_OK = "001000";
    static final String NO_ENTRY = "101005";
    static final String NO_VEHICLE = "101006";
    static final String CODE_SENT = "0B1000";
    /** The token the phone-number-auth stand-in hands out: this prefix and the device's number. */
    static final String PNS_TOKEN = "pns-local:";

    private State state;
    private StubServer server;

    @Override
    public void register(StubServer server) {
        state = server.state();
        this.server = server;
        Gbmo g = server.gbmo();
        g.service("E1006", false, this::version);
        g.service("57001", false, c -> Gbmo.result(Gbmo.ok("57001"), Gbmo.el("MSG_VERSION", state.messages.version)));
        g.service("57002", false, this::messages);
        g.service("E6010", false, this::text);
        g.service("01002", true, this::entry);
        g.service("B1001", false, c -> sendCode(c, state.account(c.field("MOBILE_PHONE")) != null));
        g.service("B1002", true, c -> sendCode(c, true));
        g.login(this::login);

        GrApi gr = server.gr();
        gr.call("refreshsystoken", false, this::systemToken);
        gr.call("sendverifycode", true, this::grSendCode);
        gr.call("logingr", true, this::grLogin);
        gr.call("refreshtoken", true, this::grRefresh);
        gr.call("getuserinfo", true, c -> userInfo(c.account()));
        gr.call("getvehicleInfo", true, c -> Map.of("vehicleInfo", grVehicles(c.account())));
        gr.call("signout", true, c -> {
            State.Account a = c.account();
            state.revokeToken(c.request.header("A-Token"));
            state.cancel(a);
            return Map.of("guid", a.guid);
        });
        server.route("/ali/", r -> StubServer.Reply.json(loginBackground()));
        server.route("/token/", r -> StubServer.Reply.json(accessToken(state.sessionAccount(r.header("X-Passport")))));
        server.route("/stub/outbox", r -> {
            State.Sms sms = state.lastSms(r.query.getOrDefault("phone", ""));
            return StubServer.Reply.json(sms == null ? "{}" : "{\"phone\":\"" + sms.phone + "\",\"code\":\"" + sms.code + "\"}");
        });
    }

    private String version(Gbmo.Call c) {
        State.Settings s = state.settings;
        return Gbmo.result(Gbmo.ok("E1006"), Gbmo.el("APP_VER", s.appVer), Gbmo.el("COM_APP_VER", s.comAppVer),
                Gbmo.el("PRIVACY_AGREEMENT_VER", s.privacyAgreementVer), Gbmo.el("USAGE_AGREEMENT_VER", s.usageAgreementVer));
    }

    private String messages(Gbmo.Call c) {
        StringBuilder sb = new StringBuilder("<MESSAGELIST>").append(Gbmo.el("VERSION", state.messages.version));
        for (State.Message m : state.messages.list) {
            sb.append("<MSG CONTENT=\"").append(Gbmo.esc(m.content)).append("\" POPUPTYPE=\"")
                    .append(Gbmo.esc(m.popupType)).append("\">").append(Gbmo.esc(m.code)).append("</MSG>");
        }
        return Gbmo.result(Gbmo.ok("57002"), sb.append("</MESSAGELIST>").toString());
    }

    /** E6010: the text of TEXT_TYPE, Base64 of its HTML as Utility.decode reads it. */
    private String text(Gbmo.Call c) {
        String html = state.settings.texts.get(String.valueOf(c.field("TEXT_TYPE")));
        if (html == null) return Gbmo.result("1E6001");
        return Gbmo.result(Gbmo.ok("E6010"), Gbmo.el("DESCRIPTION",
                Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8))));
    }

    /** 01002: OPS registration of the session's user; given fields are stored, then read back. */
    private String entry(Gbmo.Call c) {
        State.Account a = c.account;
        State.Vehicle v = state.firstVehicle(a);
        if (v == null) return Gbmo.result(NO_VEHICLE);
        synchronized (state) {
            if (c.field("DEVICE_TEL") != null) v.telNo = c.field("DEVICE_TEL");
            if (c.field("MAIL_ADDRESS") != null) a.mail = c.field("MAIL_ADDRESS");
        }
        return Gbmo.result(LOGIN_OK, authorization(a, v));
    }

    /** B1001 / B1002: sends a login code to MOBILE_PHONE (B1001 only to a registered number). */
    private String sendCode(Gbmo.Call c, boolean allowed) {
        String phone = c.field("MOBILE_PHONE");
        if (phone == null || phone.isEmpty() || !allowed) return Gbmo.result(NO_ENTRY);
        state.sendCode(phone, state.settings.codeValidSeconds);
        return Gbmo.result(CODE_SENT, Gbmo.el("VERIFICATIONCODE", phone));
    }

    /**
     * The ID login. The WeChat login (LOGINTYPE=3) signs in the account that the WeChat user of
     * WECHATCODE is bound to (N1001) and refuses an unbound one. An Authorization with an ID checks
     * its PASS: the password, or, in the SMS login (LOGINTYPE=2, LoginMsgActivity), "sms" and the last
     * code sent to the account's phone (a password may start with "sms" too). Without an ID (the splash's automatic login) the live
     * X-Passport session, or else the live A token in the GR login data that GHVEHICLEINFO carries
     * (Base64 of its JSON), names the user.
     */
    private Gbmo.Call.LoginResult login(Gbmo.Call c) {
        Map<String, String> auth = Gbmo.authorization(c.request.header("Authorization"));
        String id = auth.getOrDefault("ID", "");
        State.Account a;
        if ("1".equals(auth.get("LOGINTYPE"))) {
            String code = auth.getOrDefault("ACCESSCODE", "");
            a = code.startsWith(PNS_TOKEN) ? state.account(code.substring(PNS_TOKEN.length())) : null;
            if (a == null) return new Gbmo.Call.LoginResult(Gbmo.result(NO_ENTRY), null);
        } else if ("3".equals(auth.get("LOGINTYPE"))) {
            a = state.wechatAccount(auth.get("WECHATCODE"));
            if (a == null) return new Gbmo.Call.LoginResult(Gbmo.result(Gbmo.WRONG_ID), null);
        } else if (!id.isEmpty()) {
            a = state.account(id);
            if (a == null) return new Gbmo.Call.LoginResult(Gbmo.result(NO_ENTRY), null);
            String pass = auth.getOrDefault("PASS", "");
            boolean ok = "2".equals(auth.get("LOGINTYPE")) && pass.startsWith("sms") ? state.codeMatches(a.phone, pass.substring(3)) : pass.equals(a.password);
            if (!ok) return new Gbmo.Call.LoginResult(Gbmo.result(Gbmo.WRONG_ID), null);
        } else {
            a = c.account != null ? c.account : state.tokenAccount("A", grAccessToken(c.field("GHVEHICLEINFO")));
            if (a == null) return new Gbmo.Call.LoginResult(Gbmo.result(Gbmo.WRONG_ID), null);
        }
        return new Gbmo.Call.LoginResult(userXml(a), a);
    }

    /** 99005: a new access token of the X-Passport session's user, as GetTokenBean reads it; none without a session. */
    private String accessToken(State.Account a) {
        if (a == null) return "{\"data\":null}";
        JsonObject data = new JsonObject();
        data.addProperty("accesstoken", state.issueToken("T", a));
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body.toString();
    }

    /** 99006: the login background of the settings, as LoginBacBean reads it. */
    private String loginBackground() {
        JsonObject data = new JsonObject();
        data.addProperty("jpgDownloadUrl", server.baseUrl() + state.settings.loginBacUrl);
        data.addProperty("colorMark", state.settings.loginBacColorMark);
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body.toString();
    }

    private static String grAccessToken(String loginData) {
        try {
            String json = new String(Base64.getMimeDecoder().decode(loginData), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject().get("accessToken").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The user as AuthConnector.receiveLogin reads it. */
    private String userXml(State.Account a) {
        State.Vehicle v = state.firstVehicle(a);
        List<String> body = new ArrayList<>();
        body.add(Gbmo.el("APP_VER", state.settings.appVer));
        body.add(Gbmo.el("COM_APP_VER", state.settings.comAppVer));
        body.add(Gbmo.el("USER_ID", a.userId));
        body.add(Gbmo.el("CARD_ID", a.cardId));
        body.add(Gbmo.el("SIGNED_STATUS", "1"));
        body.add(Gbmo.el("PRIVACY_SIGNED_STATUS", "1"));
        body.add(Gbmo.el("WECHATSIGN", state.wechatBindings.containsKey(a.userId) ? "1" : "0"));
        body.add("<OWNER_INFO>" + Gbmo.el("NAME_KNJ_1", a.lastName) + Gbmo.el("NAME_KNJ_2", a.firstName)
                + Gbmo.el("BRT_DAY", a.birthday) + Gbmo.el("POST_NO", a.postNo) + Gbmo.el("ADR_1", a.address)
                + Gbmo.el("TEL_NO", a.phone) + Gbmo.el("SEX_CLS", a.sex) + Gbmo.el("SEX_NAME", a.sexName)
                + Gbmo.el("CELPHON_NO", a.phone) + Gbmo.el("EML_ADR", a.mail) + Gbmo.el("NICKNAME", a.nickname)
                + Gbmo.el("RTA_CAR_NUM", String.valueOf(a.vehicles.size())) + Gbmo.el("START_DATE", a.startDate)
                + Gbmo.el("EXP_DATE", a.expDate) + "</OWNER_INFO>");
        body.add("<AUTHENTICATION_INFO>" + Gbmo.el("NAVI_STATUS", a.naviStatus) + Gbmo.el("NAVI_PLAN", a.naviPlan)
                + Gbmo.el("REMOTE_USE", v == null ? "0" : "1") + Gbmo.el("OPS_USE", v == null ? "0" : "1")
                + "</AUTHENTICATION_INFO>");
        StringBuilder session = new StringBuilder("<SESSION>")
                .append(Gbmo.el("USER_IDENTITY", a.userIdentity)).append(Gbmo.el("USER_GUID", a.guid))
                .append(Gbmo.el("ACTIVATED", a.activated)).append(Gbmo.el("USERNAME", a.nickname))
                .append(Gbmo.el("USERID", a.userId)).append(Gbmo.el("REALNAME_STATUS", a.realNameStatus))
                .append(Gbmo.el("PHONE_NUMBER", a.phone));
        if (v != null) {
            body.add("<CAR_INFO>" + Gbmo.el("CAR_NAME", v.carName) + Gbmo.el("REG_NO", v.numberPlate)
                    + Gbmo.el("MOT_EXP_DATE", v.motExpDate) + "</CAR_INFO>");
            body.add(authorization(a, v));
            session.append(vehicleSession(v));
        }
        body.add(session.append("</SESSION>").toString());
        return Gbmo.result(LOGIN_OK, body.toArray(new String[0]));
    }

    /** The vehicle's part of a SESSION, as AuthConnector's setSession reads it (the login's and H1002's). */
    static String vehicleSession(State.Vehicle v) {
        return Gbmo.el("FRAME_DIVISION", v.frameDivision) + Gbmo.el("FRAME_NO", v.frameNo)
                + Gbmo.el("VIN", v.vin) + Gbmo.el("DPCCARTYP", v.salType)
                + Gbmo.el("DCMTYPE", v.dcmType) + Gbmo.el("DCMMODELYEAR", v.dcmModelYear)
                + Gbmo.el("RULES", v.rules) + Gbmo.el("CONNECT", String.valueOf(v.connect));
    }

    private String authorization(State.Account a, State.Vehicle v) {
        return "<AUTHORIZATION_INFO>" + Gbmo.el("TEL_NO", v.telNo) + Gbmo.el("START_DATE", a.startDate) + "</AUTHORIZATION_INFO>";
    }

    private Object systemToken(GrApi.Call c) throws GrApi.Refusal {
        String secret = state.settings.grClients.get(c.string("clientId"));
        if (secret == null || !secret.equals(c.string("clientSecret"))) {
            throw new GrApi.Refusal(5006, "客户端无效");
        }
        return Map.of("systemToken", state.issueToken("S", null));
    }

    private Object grSendCode(GrApi.Call c) throws GrApi.Refusal {
        String mobile = c.string("mobile");
        if (!mobile.matches("1\\d{10}")) throw new GrApi.Refusal(5001, "手机号格式不正确");
        int valid = c.body.has("validTime") ? c.body.get("validTime").getAsInt() : state.settings.codeValidSeconds;
        state.sendCode(mobile, valid);
        return "";
    }

    /** logingr: loginModel 02 logs in with the SMS code, any other with the password. */
    private Object grLogin(GrApi.Call c) throws GrApi.Refusal {
        State.Account a = state.account(c.string("mobile"));
        if (a == null) throw new GrApi.Refusal(5003, "账号不存在");
        boolean ok = "02".equals(c.string("loginModel")) ? state.codeMatches(a.phone, c.string("verifyCode"))
                : a.password.equals(c.string("password"));
        if (!ok) throw new GrApi.Refusal(5005, "验证码或密码不正确");
        String now = String.valueOf(System.currentTimeMillis());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accessToken", state.issueToken("A", a));
        data.put("refreshToken", state.issueToken("R", a));
        data.put("accessTokenTimestamp", now);
        data.put("refreshTokenTimestamp", now);
        data.put("guid", a.guid);
        data.put("mobile", a.phone);
        data.put("vehicleInfo", grVehicles(a));
        return data;
    }

    private Object grRefresh(GrApi.Call c) throws GrApi.Refusal {
        State.Account a = state.tokenAccount("R", c.request.header("R-Token"));
        if (a == null) throw new GrApi.Refusal(GrApi.RE_LOGIN, "刷新令牌无效");
        return Map.of("accessToken", state.issueToken("A", a), "accessTokenTimestamp", String.valueOf(System.currentTimeMillis()));
    }

    private Object userInfo(State.Account a) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("guid", a.guid);
        data.put("mobile", a.phone);
        data.put("nickName", a.nickname);
        data.put("email", a.mail);
        data.put("sex", a.sex);
        data.put("birthday", a.birthday);
        data.put("realNameStatus", a.realNameStatus);
        return data;
    }

    private List<Object> grVehicles(State.Account a) {
        List<Object> list = new ArrayList<>();
        for (State.Vehicle v : state.vehiclesOf(a)) {
            JsonObject o = new JsonObject();
            o.addProperty("vin", v.vin);
            o.addProperty("connect", v.connect);
            o.addProperty("authorizationRelationship", a.userId.equals(v.owner) ? 1 : 2);
            o.addProperty("numberPlate", v.numberPlate);
            o.addProperty("defaultVehicle", list.isEmpty() ? "1" : "0");
            o.addProperty("frameDivision", v.frameDivision);
            o.addProperty("frameNo", v.frameNo);
            o.addProperty("carNameCd", v.carNameCd);
            o.addProperty("carName", v.carName);
            o.addProperty("dpccartyp", v.salType);
            o.addProperty("dcmserial", v.dcmSerial);
            o.addProperty("rules", v.rules);
            o.addProperty("ownersId", v.owner);
            o.addProperty("enterpriseId", "");
            list.add(o);
        }
        return list;
    }
}
