/*
 * Stand-in for the GBMO XML services the app reaches through lib.GbmoInterface (not the real
 * service). Wire format, as GbmoInterface and HttpUtil write and read it: POST, body = Base64 of
 * an SPML XML request; the service id in header X-Servicekey; the session in header X-Passport;
 * the reply body Base64 of the XML answer; a login answers a new passport in X-Set-Passport.
 *
 * Paths (the URLs of the asset server/jz/KensyoService.xml):
 *   /gbmo/dispatch  service 99002, the dispatcher of ReqXml and ReqAuthCodeXml;
 *   /gbmo/auth      service 99001: without X-Servicekey the ID login (IDLogin), with it reqXmlWithAuth;
 *   /service.aspx   the Retrofit calls (vehicle/http, multiplevehicles/util/Retrofit*Help), same services.
 * A request in plain XML (RetrofitManagerAli sends it so) is answered in plain XML with header
 * CIPHERTEXT: 1, which HttpUtil and ResponseBodyInterceptor read as "not Base64".
 * Parts register their service ids with service(id, needsSession, handler).
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Gbmo {
    public static final String DISPATCH_PATH = "/gbmo/dispatch";
    public static final String AUTH_PATH = "/gbmo/auth";
    public static final String RETROFIT_PATH = "/service.aspx";
    /** Result code of a wrong ID, password or code, and of a request without a live session. */
    public static final String WRONG_ID = "101002";

    /** One XML service: answers the XML of the call. */
    public interface Service {
        String answer(Call call) throws Exception;
    }

    /** The login's answer: the reply XML, and the passport to hand out (null for none). */
    public interface Login {
        Call.LoginResult login(Call call) throws Exception;
    }

    public static final class Call {
        public final StubServer.Request request;
        public final String serviceId, xml;
        /** The account of the X-Passport session, or null. */
        public final State.Account account;

        Call(StubServer.Request request, String serviceId, String xml, State.Account account) {
            this.request = request;
            this.serviceId = serviceId;
            this.xml = xml;
            this.account = account;
        }

        /** The text of the first element {@code name} of the request XML, or null. */
        public String field(String name) {
            return Gbmo.field(xml, name);
        }

        public static final class LoginResult {
            public final String xml;
            public final State.Account account;

            public LoginResult(String xml, State.Account account) {
                this.xml = xml;
                this.account = account;
            }
        }
    }

    private static final class Entry {
        final boolean needsSession;
        final Service service;

        Entry(boolean needsSession, Service service) {
            this.needsSession = needsSession;
            this.service = service;
        }
    }

    private final StubServer server;
    private final Map<String, Entry> services = new ConcurrentHashMap<>();
    private Login login;

    Gbmo(StubServer server) {
        this.server = server;
        server.route(DISPATCH_PATH, r -> dispatch(r, r.header("X-Servicekey")));
        server.route(RETROFIT_PATH, r -> dispatch(r, r.header("X-Servicekey")));
        server.route(AUTH_PATH, r -> r.header("X-Servicekey") == null ? login(r) : dispatch(r, r.header("X-Servicekey")));
    }

    /** Registers a service id; with needsSession a request without a live passport is refused. */
    public void service(String id, boolean needsSession, Service service) {
        services.put(id, new Entry(needsSession, service));
    }

    /** Sets the handler of the ID login (service 99001 without a service key). */
    public void login(Login login) {
        this.login = login;
    }

    private StubServer.Reply dispatch(StubServer.Request r, String id) throws Exception {
        Entry entry = id == null ? null : services.get(id);
        if (entry == null) return new StubServer.Reply(404, "text/plain;charset=UTF-8", "unknown service " + id);
        State.Account account = server.state().sessionAccount(r.header("X-Passport"));
        Call call = new Call(r, id, decode(r.body), account);
        String xml = entry.needsSession && account == null ? result(WRONG_ID) : entry.service.answer(call);
        return reply(xml, plain(r.body));
    }

    private StubServer.Reply login(StubServer.Request r) throws Exception {
        State.Account account = server.state().sessionAccount(r.header("X-Passport"));
        Call.LoginResult result = login.login(new Call(r, "99001", decode(r.body), account));
        StubServer.Reply reply = reply(result.xml, plain(r.body));
        if (result.account != null) reply.header("X-Set-Passport", server.state().openSession(result.account));
        return reply;
    }

    private static StubServer.Reply reply(String xml, boolean plain) {
        if (plain) return new StubServer.Reply(200, "text/xml;charset=UTF-8", xml).header("CIPHERTEXT", "1");
        String body = Base64.getEncoder().encodeToString(xml.getBytes(StandardCharsets.UTF_8));
        return new StubServer.Reply(200, "text/xml;charset=UTF-8", body);
    }

    private static boolean plain(byte[] body) {
        return new String(body, StandardCharsets.UTF_8).trim().startsWith("<");
    }

    /** The request body: XML, or Base64 (with line breaks, as android.util.Base64.DEFAULT writes it) of it. */
    static String decode(byte[] body) {
        if (body.length == 0) return "";
        if (plain(body)) return new String(body, StandardCharsets.UTF_8);
        return new String(Base64.getMimeDecoder().decode(body), StandardCharsets.UTF_8);
    }

    /** Reads the fields of an Authorization header "GBOOK ID=..;PASS=..;PIN=..;LOGINTYPE=..;...". */
    public static Map<String, String> authorization(String header) {
        Map<String, String> map = new HashMap<>();
        if (header == null || header.isEmpty()) return map;
        String text = new String(Base64.getMimeDecoder().decode(header), StandardCharsets.UTF_8);
        if (text.startsWith("GBOOK ")) text = text.substring(6);
        for (String part : text.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) map.put(part.substring(0, eq).trim(), part.substring(eq + 1));
        }
        return map;
    }

    /** The text of the first element {@code name} in {@code xml}, unescaped, or null. */
    public static String field(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + "(?:\\s[^>]*)?>(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        if (!m.find()) return null;
        return m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

    public static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** An element with escaped text. */
    public static String el(String name, String text) {
        return "<" + name + ">" + esc(text) + "</" + name + ">";
    }

    /** The success code of a service id, as the app's parsers compare it: 57001 gives 057000. */
    public static String ok(String serviceId) {
        return "0" + serviceId.substring(0, 2) + "000";
    }

    /** An SPML answer: the result code in RESULT (as the app's beans read it), then the body elements. */
    public static String result(String code, String... body) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><SPML><RESULT>")
                .append(el("CODE", code)).append("</RESULT>");
        for (String b : body) sb.append(b);
        return sb.append("</SPML>").toString();
    }
}
