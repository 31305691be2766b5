/*
 * Stand-in server handlers of the app screens (not the real services):
 *   31001  a document by FILE_NAME (the account-cancellation pages, the personal-information lists,
 *          the permission list): Base64 of its HTML in DESCRIPTION, as Utility.decode reads it, from
 *          the texts of the seed data; an unknown name answers the general error E99999.
 *   /web/faq  the FAQ page (service 06301 of the service list), the seed's text "Faq" as HTML.
 *   01012  the signed-in owner's support telephone numbers (TEL_NO1..3, empty until set), 01013
 *          sets them, as MyCarSettingSupportConnector reads and sends them; both answer 001000.
 *   11002  the signed-in owner's G-Security notices (NAME, TYPE, VALUE ON/OFF, RESUME_TIME of each
 *          SERVICE, as MyCarSettingConnector reads them; all on but the phone alarm and the engine
 *          notices until changed), 11003 sets the VALUE of each TYPE sent; both answer 011000.
 *   64001  the signed-in member's phone (USER_PHONE), answer 064000; E3001 checks the SMS code of
 *          USER_PHONE (sent by B1002) before the phone number is changed: 0E3000, or 1E3001 for a
 *          wrong or expired code.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.concurrent.ConcurrentHashMap;

public class ScreensServices implements StubServer.Module {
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
        server.gbmo().service("64001", true, c -> Gbmo.result("064000", Gbmo.el("USER_PHONE", c.account.phone)));
        server.gbmo().service("E3001", true, c -> {
            String phone = c.field("USER_PHONE");
            boolean ok = phone != null && phone.equals(c.account.phone) && state.codeMatches(phone, c.field("VERIFICATIONCODE"));
            return Gbmo.result(ok ? "0E3000" : "1E3001");
        });
        server.route("/web/faq", r -> new StubServer.Reply(200, "text/html;charset=UTF-8", state.settings.texts.get("Faq")));
    }

    private Map<String, String> noticesOf(String userId) {
        return notices.computeIfAbsent(userId, k -> {
            Map<String, String> values = new LinkedHashMap<>();
            for (String[] n : NOTICES) values.put(n[0], n[2]);
            return values;
        });
    }
}
