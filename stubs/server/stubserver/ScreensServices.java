/*
 * Stand-in server handlers of the app screens (not the real services):
 *   31001  a document by FILE_NAME (the account-cancellation pages, the personal-information lists,
 *          the permission list): Base64 of its HTML in DESCRIPTION, as Utility.decode reads it, from
 *          the texts of the seed data; an unknown name answers the general error E99999.
 *   10008  the remote check's explanation: Base64 of its groups (GROUPS of GROUP with TITLE and
 *          T_CONTENT), the seed's text "RemoteCheckExplanation", in DESCRIPTION; 010000.
 *   /web/faq  the FAQ page (service 06301 of the service list), the seed's text "Faq" as HTML;
 *          /web/privacy the privacy policy (PA001), its text "PrivacyDescriptionAddLink";
 *          /web/icp the ICP record (ICPSEARCHURL), its text "IcpRecord".
 *   01012  the signed-in owner's support telephone numbers (TEL_NO1..3, empty until set), 01013
 *          sets them, as MyCarSettingSupportConnector reads and sends them; both answer 001000.
 *   11002  the signed-in owner's G-Security notices (NAME, TYPE, VALUE ON/OFF, RESUME_TIME of each
 *          SERVICE, as MyCarSettingConnector reads them; all on but the phone alarm and the engine
 *          notices until changed), 11003 sets the VALUE of each TYPE sent; both answer 011000.
 *   64001  the signed-in member's personal data (USER_PHONE, USER_NAME: the nickname, SEX: its
 *          name), answer 064000; E3001 checks the SMS code of
 *          USER_PHONE (sent by B1002) before the phone number is changed: 0E3000, or 1E3001 for a
 *          wrong or expired code.
 *   N1001  binds the WeChat account of the authorization code WECHATCODE (as the WeChat login hands
 *          it to the app) to the signed-in member: 0N1000, or 1N1001 without a code; N1003 unbinds
 *          it: 0N1000, or 1N1003 when none is bound.
 *   F6001  the version-up links (LINK_NAME, LINK_URL of each LINK): settings.upLinks of the data
 *          (name to a path on this server); 0F6000. The download page /download/ names the newest
 *          version (settings.appVer).
 *   75002  checks a password change, 75001 makes it: either with the old password (OLD_PWD), or
 *          with the SMS code (VERIFICATIONCODE, sent by B1002) of the member's phone USER_PHONE;
 *          NEW_PWD must be given and match CONFIRM_PWD. 075000; 101002 for a wrong old password
 *          or code, 175002 for a new password that is empty or not confirmed.
 *   66001  binds a new phone number USER_PHONE to the signed-in member with the SMS code sent to
 *          it (B1002): 066000; 166832 for a wrong or expired code, 166001 for a number another
 *          account holds.
 *   E5003  the validity periods of the member's services: the contract (startDate to expDate of
 *          the account) and the digital key of its first vehicle; 0E5000.
 *   /community/  the community site's page (COMMUNITYURL of the service list): it decrypts the
 *          member's data from the parameter param (AES/CBC, Base64, with the app's community key
 *          and IV of util.Constants, as CipherHelp.getEncodeValueCommunity encrypts it) and
 *          greets the member with it; a parameter that doesn't decrypt answers 400. The community
 *          convention /community/convention (COMMUNITY_CONVENTION) does the same under its title.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ScreensServices implements StubServer.Module {
    /** The community page's key and IV: the app's (util.Constants), as the service list gives none. */
    private static final String COMMUNITY_KEY = "communityLocalK0", COMMUNITY_IV = "communityLocalI0";
    private static final String[] SUPPORT_TELS = {"TEL_NO1", "TEL_NO2", "TEL_NO3"};
    /** Support telephone numbers by user id. */
    private final Map<String, String[]> supportTels = new ConcurrentHashMap<>();
    /** G-Security notices by type: their names, and their first values. */
    private static final String[][] NOTICES = {
            {"alarm_tel", "警报电话通知", "OFF"}, {"alarm_mail", "警报短信通知", "ON"},
            {"careless_mail", "忘关提醒", "ON"}, {"engine_started", "发动机启动通知", "OFF"},
            {"option_accoff", "熄火未锁提醒", "OFF"}, {"result_operation", "远程操作结果通知", "ON"}};
    /** The G-Security notice values (type to ON/OFF) by user id. */
    private final Map<String, Map<String, String>> notices = new ConcurrentHashMap<>();


    @Override
    public void register(StubServer server) {
        State state = server.state();
        server.gbmo().service("31001", false, c -> {
            String html = state.settings.texts.get(String.valueOf(c.field("FILE_NAME")));
            if (html == null) return Gbmo.result("E99999");
            return Gbmo.result(Gbmo.ok("31001"), Gbmo.el("DESCRIPTION",
                    Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8))));
        });
        server.gbmo().service("10008", true, c -> Gbmo.result("010000", Gbmo.el("DESCRIPTION", Base64.getEncoder()
                .encodeToString(state.settings.texts.get("RemoteCheckExplanation").getBytes(StandardCharsets.UTF_8)))));
        server.gbmo().service("01012", true, c -> {
            String[] tels = supportTels.getOrDefault(c.account.userId, new String[] {"", "", ""});
            StringBuilder support = new StringBuilder("<SUPPORT>");
            for (int i = 0; i < SUPPORT_TELS.length; i++) support.append(Gbmo.el(SUPPORT_TELS[i], tels[i]));
            return Gbmo.result("001000", support.append("</SUPPORT>").toString());
        });
        server.gbmo().service("01013", true, c -> {
            String[] tels = new String[SUPPORT_TELS.length];
            for (int i = 0; i < tels.length; i++) {
                String tel = c.field(SUPPORT_TELS[i]);
                tels[i] = tel == null ? "" : tel;
            }
            supportTels.put(c.account.userId, tels);
            return Gbmo.result("001000");
        });
        server.gbmo().service("11002", true, c -> {
            Map<String, String> values = noticesOf(c.account.userId);
            StringBuilder list = new StringBuilder("<LIST>");
            for (String[] n : NOTICES) {
                list.append("<SERVICE>").append(Gbmo.el("NAME", n[1])).append(Gbmo.el("TYPE", n[0]))
                        .append(Gbmo.el("VALUE", values.get(n[0]))).append(Gbmo.el("RESUME_TIME", "")).append("</SERVICE>");
            }
            return Gbmo.result("011000", list.append("</LIST>").toString());
        });
        server.gbmo().service("11003", true, c -> {
            Map<String, String> values = noticesOf(c.account.userId);
            Matcher m = Pattern.compile("<SERVICE>(.*?)</SERVICE>", Pattern.DOTALL).matcher(c.xml);
            while (m.find()) {
                String type = Gbmo.field(m.group(1), "TYPE");
                if (values.containsKey(type)) values.put(type, Gbmo.field(m.group(1), "VALUE"));
            }
            return Gbmo.result("011000");
        });
        server.gbmo().service("64001", true, c -> Gbmo.result("064000", Gbmo.el("USER_PHONE", c.account.phone),
                Gbmo.el("USER_NAME", c.account.nickname), Gbmo.el("SEX", c.account.sexName)));
        server.gbmo().service("E3001", true, c -> {
            String phone = c.field("USER_PHONE");
            boolean ok = phone != null && phone.equals(c.account.phone) && state.codeMatches(phone, c.field("VERIFICATIONCODE"));
            return Gbmo.result(ok ? "0E3000" : "1E3001");
        });
        Map<String, String> wechat = state.wechatBindings;
        server.gbmo().service("N1001", true, c -> {
            String code = c.field("WECHATCODE");
            if (code == null || code.isEmpty() || "null".equals(code)) return Gbmo.result("1N1001");
            wechat.put(c.account.userId, code);
            return Gbmo.result(Gbmo.ok("N1001"));
        });
        server.gbmo().service("N1003", true, c -> Gbmo.result(wechat.remove(c.account.userId) != null ? Gbmo.ok("N1003") : "1N1003"));
        server.gbmo().service("F6001", false, c -> {
            StringBuilder list = new StringBuilder("<LIST>");
            state.settings.upLinks.forEach((name, path) -> list.append("<LINK>").append(Gbmo.el("LINK_NAME", name))
                    .append(Gbmo.el("LINK_URL", server.baseUrl() + path)).append("</LINK>"));
            return Gbmo.result(Gbmo.ok("F6001"), list.append("</LIST>").toString());
        });
        server.route("/download/", r -> new StubServer.Reply(200, "text/html;charset=UTF-8",
                "<html><body><p>最新版本 " + Gbmo.esc(state.settings.appVer) + "</p></body></html>"));
        server.gbmo().service("75002", true, c -> passwordChange(state, c, false));
        server.gbmo().service("75001", true, c -> passwordChange(state, c, true));
        server.gbmo().service("66001", true, c -> {
            String phone = c.field("USER_PHONE");
            if (phone == null || !state.codeMatches(phone, c.field("VERIFICATIONCODE"))) return Gbmo.result("166832");
            State.Account holder = state.account(phone);
            if (holder != null && holder != c.account) return Gbmo.result("166001");
            c.account.phone = phone;
            return Gbmo.result(Gbmo.ok("66001"));
        });
        server.gbmo().service("E5003", true, c -> {
            State.Vehicle v = state.firstVehicle(c.account);
            return Gbmo.result(Gbmo.ok("E5003"),
                    Gbmo.el("CONTRACT_VALIDITY_PERIOD_MSG", "服务有效期：" + day(c.account.startDate) + "至" + day(c.account.expDate)),
                    Gbmo.el("BASIC_SERVICES", "基础服务"),
                    Gbmo.el("DIGITALKEY_VALIDITY_PERIOD_MSG", v == null ? "" : "数字钥匙有效期：" + day(c.account.startDate) + "至" + day(c.account.expDate)));
        });
        for (String[] site : new String[][] {{"/community/", "车友社区"}, {"/community/convention", "社区公约"}}) server.route(site[0], r -> {
            String member;
            try {
                Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
                aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(COMMUNITY_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                        new IvParameterSpec(COMMUNITY_IV.getBytes(StandardCharsets.UTF_8)));
                member = new String(aes.doFinal(Base64.getDecoder().decode(r.query.getOrDefault("param", ""))), StandardCharsets.UTF_8);
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                return new StubServer.Reply(400, "text/plain;charset=UTF-8", "bad param");
            }
            return new StubServer.Reply(200, "text/html;charset=UTF-8",
                    "<html><body><h1>" + site[1] + "</h1><p>" + Gbmo.esc(member) + "</p></body></html>");
        });
        server.route("/web/faq", r -> new StubServer.Reply(200, "text/html;charset=UTF-8", state.settings.texts.get("Faq")));
        server.route("/web/privacy", r -> new StubServer.Reply(200, "text/html;charset=UTF-8", state.settings.texts.get("PrivacyDescriptionAddLink")));
        server.route("/web/icp", r -> new StubServer.Reply(200, "text/html;charset=UTF-8", state.settings.texts.get("IcpRecord")));
    }

    /** A password change: 75002 only checks it, 75001 (change) also sets the new password. */
    private static String passwordChange(State state, Gbmo.Call c, boolean change) {
        String oldPassword = c.field("OLD_PWD");
        boolean allowed = oldPassword != null ? oldPassword.equals(c.account.password)
                : c.account.phone.equals(c.field("USER_PHONE")) && state.codeMatches(c.account.phone, c.field("VERIFICATIONCODE"));
        if (!allowed) return Gbmo.result(Gbmo.WRONG_ID);
        String password = c.field("NEW_PWD");
        if (password == null || password.isEmpty() || !password.equals(c.field("CONFIRM_PWD"))) return Gbmo.result("175002");
        if (change) c.account.password = password;
        return Gbmo.result(Gbmo.ok("75001"));
    }

    /** yyyyMMdd as yyyy-MM-dd. */
    private static String day(String date) {
        return date == null || date.length() != 8 ? "" : date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
    }

    private Map<String, String> noticesOf(String userId) {
        return notices.computeIfAbsent(userId, k -> {
            Map<String, String> values = new LinkedHashMap<>();
            for (String[] n : NOTICES) values.put(n[0], n[2]);
            return values;
        });
    }
}
