/*
 * Starts the stub server from the seed file on a free port before each test and stops it after
 * each one, then drives its sign-in rules over real HTTP. gbmo and login speak the Base64 XML
 * format, with headers for the service key, passport or Authorization. gr sends JSON encrypted by
 * the server's own cipher inside a param field and decrypts the data field it gets back. The tests
 * take the SMS code the server sent from its state. Each code test asks for a code, then tries one
 * that surely differs, then the real one.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The server's rules the sign-in jobs rest on, over HTTP in the app's wire formats. */
public class StubServerTest {
    private static final String PHONE = "13800000001";
    private StubServer server;

    @Before
    public void start() throws Exception {
        int port;
        // Port 0 lets the OS choose a free port. The socket is closed at once so the server can
        // bind that port.
        try (ServerSocket free = new ServerSocket(0)) {   // its own port: other builds may hold 18480
            port = free.getLocalPort();
        }
        // The seed path is relative, so it resolves against the working directory the tests run
        // in.
        server = new StubServer(port, State.load(Paths.get("stubs/server/seed.json"))).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** POSTs like GbmoInterface: Base64 body, the given headers; returns {status-line, passport, xml}. */
    private String[] gbmo(String path, Map<String, String> headers, String xml) throws Exception {
        // substring(1) drops the path's leading slash, which relies on baseUrl ending in one.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path.substring(1)).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        headers.forEach(c::setRequestProperty);
        // The MIME encoder wraps long bodies in CRLF-separated lines. The answer is decoded with
        // the basic decoder, which rejects line breaks, so the server's answers must be unwrapped
        // Base64.
        c.getOutputStream().write(Base64.getMimeEncoder().encode(xml.getBytes(StandardCharsets.UTF_8)));
        String body = new String(Base64.getDecoder().decode(c.getInputStream().readAllBytes()), StandardCharsets.UTF_8);
        // getInputStream throws for HTTP status 400 and up, so these calls only work when the
        // server signals failure in the body's CODE field.
        return new String[] {String.valueOf(c.getResponseCode()), c.getHeaderField("X-Set-Passport"), body};
    }

    private String[] login(String id, String pass) throws Exception {
        // PASS carries either a password or "sms" followed by the code. The whole field list is
        // sent as basic Base64 in the Authorization header.
        String auth = "GBOOK ID=" + id + ";PASS=" + pass + ";PIN=0;LOGINTYPE=2;ACCESSCODE=;WECHATCODE=;UNIONID=;";
        return gbmo(Gbmo.AUTH_PATH, Map.of("Authorization", Base64.getEncoder().encodeToString(auth.getBytes())),
                "<SPML><COMMON/><GHVEHICLEINFO></GHVEHICLEINFO></SPML>");
    }

    /** POSTs like GrJsonInterceptor; returns {code, decrypted data}. */
    private String[] gr(String name, Map<String, String> headers, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + GrApi.PREFIX.substring(1) + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        headers.forEach(c::setRequestProperty);
        // Unlike gbmo, the body is not Base64: it is a JSON object whose param holds the JSON
        // encrypted with the same cipher the server decrypts with.
        c.getOutputStream().write(("{\"param\":\"" + server.gr().crypt(Cipher.ENCRYPT_MODE, json) + "\"}").getBytes(StandardCharsets.UTF_8));
        JsonObject answer = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        String data = answer.get("data").getAsString();
        // An empty data field is returned as "" without reaching the cipher. This is how answers
        // that carry no data come back.
        return new String[] {answer.get("code").getAsString(), data.isEmpty() ? "" : server.gr().crypt(Cipher.DECRYPT_MODE, data)};
    }

    @Test
    public void smsLoginRefusesAWrongCodeAndAcceptsTheSentOne() throws Exception {
        String sent = gbmo(Gbmo.DISPATCH_PATH, Map.of("X-Servicekey", "B1001"),
                "<SPML><COMMON></COMMON><ISLOGIN>1</ISLOGIN><MOBILE_PHONE>" + PHONE + "</MOBILE_PHONE></SPML>")[2];
        assertEquals("0B1000", Gbmo.field(sent, "CODE"));
        String code = server.state().lastSms(PHONE).code;
        // Gives a code that cannot be the sent one: "000000", unless that was sent, in which case
        // "000001".
        String wrong = code.equals("000000") ? "000001" : "000000";

        // A wrong SMS code and a wrong password both give 101002, and the refusal has no
        // X-Set-Passport header. A phone the server does not know gives 101005.
        String[] refused = login(PHONE, "sms" + wrong);
        assertEquals("101002", Gbmo.field(refused[2], "CODE"));
        assertNull(refused[1]);
        assertEquals("101002", Gbmo.field(login(PHONE, "Passw0rd2")[2], "CODE"));
        assertEquals("101005", Gbmo.field(login("13811112222", "sms" + code)[2], "CODE"));

        String[] ok = login(PHONE, "sms" + code);
        assertEquals("001000", Gbmo.field(ok[2], "CODE"));
        assertEquals("GR0000000001", Gbmo.field(ok[2], "USER_ID"));
        assertEquals("LGRH1234567890001", Gbmo.field(ok[2], "VIN"));
        // Only a successful login sets the passport header that session services need.
        assertNotNull(ok[1]);
    }

    @Test
    public void sessionServicesNeedTheLoginPassportAndKeepAChange() throws Exception {
        String entry = "<SPML><COMMON /><DEVICE_TEL>14711112222</DEVICE_TEL></SPML>";
        // A passport that no login issued is refused with the same 101002 as a bad login.
        assertEquals("101002", Gbmo.field(gbmo(Gbmo.DISPATCH_PATH, Map.of("X-Servicekey", "01002", "X-Passport", "forged"), entry)[2], "CODE"));

        String passport = login(PHONE, "Passw0rd1")[1];
        String[] changed = gbmo(Gbmo.DISPATCH_PATH, Map.of("X-Servicekey", "01002", "X-Passport", passport), entry);
        assertEquals("001000", Gbmo.field(changed[2], "CODE"));
        // the next login of the same user reads the changed number back
        String again = login(PHONE, "Passw0rd1")[2];
        // TEL_NO is read from inside the AUTHORIZATION_INFO field. The change made through 01002
        // persists in the server state across logins.
        assertEquals("14711112222", Gbmo.field(Gbmo.field(again, "AUTHORIZATION_INFO"), "TEL_NO"));
    }

    @Test
    public void grApiChecksTokensAndTheSmsCode() throws Exception {
        // Without an S-Token, sendverifycode answers 4004. A wrong client secret on
        // refreshsystoken answers 5006.
        assertEquals("4004", gr("sendverifycode", Map.of(), "{\"mobile\":\"" + PHONE + "\",\"type\":\"02\"}")[0]);
        assertEquals("5006", gr("refreshsystoken", Map.of(), "{\"clientId\":\"grhome-android\",\"clientSecret\":\"x\"}")[0]);
        String[] sToken = gr("refreshsystoken", Map.of(), "{\"clientId\":\"grhome-android\",\"clientSecret\":\"grhome-stub-secret\"}");
        // The system token comes from the decrypted data of a refreshsystoken call made with the
        // right secret.
        Map<String, String> s = Map.of("S-Token", JsonParser.parseString(sToken[1]).getAsJsonObject().get("systemToken").getAsString());

        assertEquals("200", gr("sendverifycode", s, "{\"mobile\":\"" + PHONE + "\",\"type\":\"02\"}")[0]);
        String code = server.state().lastSms(PHONE).code;
        String wrong = code.equals("000000") ? "000001" : "000000";
        String login = "{\"mobile\":\"" + PHONE + "\",\"loginModel\":\"02\",\"password\":\"\",\"verifyCode\":\"%s\",\"deviceId\":\"\"}";
        // A wrong SMS code on logingr gives 5005.
        assertEquals("5005", gr("logingr", s, String.format(login, wrong))[0]);
        JsonObject data = JsonParser.parseString(gr("logingr", s, String.format(login, code))[1]).getAsJsonObject();
        String aToken = data.get("accessToken").getAsString();
        assertEquals("LGRH1234567890001", data.getAsJsonArray("vehicleInfo").get(0).getAsJsonObject().get("vin").getAsString());

        // the splash's automatic login names its user by the GR login data
        String loginData = Base64.getMimeEncoder().encodeToString(data.toString().getBytes(StandardCharsets.UTF_8));
        // LOGINTYPE=4 leaves ID and PASS empty. The user is instead named by the MIME-Base64 GR
        // login data placed inside GHVEHICLEINFO.
        String auth = Base64.getEncoder().encodeToString("GBOOK ID=;PASS=;PIN=0;LOGINTYPE=4;ACCESSCODE=;WECHATCODE=;UNIONID=;".getBytes());
        String[] auto = gbmo(Gbmo.AUTH_PATH, Map.of("Authorization", auth),
                "<SPML><COMMON/><GHVEHICLEINFO>" + loginData + "</GHVEHICLEINFO></SPML>");
        assertEquals("GR0000000001", Gbmo.field(auto[2], "USER_ID"));

        // Calls that need the user send both tokens. After signout the same pair is refused with
        // 4001.
        Map<String, String> a = Map.of("S-Token", s.get("S-Token"), "A-Token", aToken);
        assertEquals(PHONE, JsonParser.parseString(gr("getuserinfo", a, "{}")[1]).getAsJsonObject().get("mobile").getAsString());
        assertEquals("200", gr("signout", a, "{}")[0]);
        assertEquals("4001", gr("getuserinfo", a, "{}")[0]);
    }
}
