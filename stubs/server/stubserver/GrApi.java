/*
 * Stand-in for the GR member API (not the real service), as grSpecial.net.retrofit.GrJsonInterceptor
 * talks to it: POST <base>center/grmemberapi/<name>, body {"param":"<AES>"} where <AES> is Base64 of
 * the AES/CBC (PKCS#7) encryption of the request JSON, with the key and IV of the settings (the
 * same values as VAL and SID of GRBaseUrl in the asset KensyoService.xml); header S-Token on every
 * call but refreshsystoken, A-Token or R-Token where the API names one. Answer
 * {"code":200,"msg":"success","data":"<AES of the data JSON>"}, a refusal its code and msg with
 * data {}; 4004 asks for a new S token, 4001 for a new A token, 4002 (a dead R token) for a new login. Parts register their calls by name with call(name, handler).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class GrApi {
    public static final String PREFIX = "/center/grmemberapi/";
    /** RE_LOGIN: a dead R token; the GR SDK takes it as "sign in again" (HttpData.isNeedReLogin). */
    public static final int OK = 200, A_TOKEN_INVALID = 4001, RE_LOGIN = 4002, S_TOKEN_INVALID = 4004;
    private static final Gson GSON = new Gson();

    /** One API call: returns the data object (turned into JSON), or throws Refusal. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A refused call: its code and message go back, from the member API with the empty object {} as data. */
    public static final class Refusal extends Exception {
        public final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final class Call {
        public final StubServer.Request request;
        /** The decrypted request JSON ({} without a body). */
        public final JsonObject body;
        private final State state;

        Call(StubServer.Request request, JsonObject body, State state) {
            this.request = request;
            this.body = body;
            this.state = state;
        }

        public String string(String name) {
            return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
        }

        /** The account of the A-Token header; refused with 4001 when it is not live. */
        public State.Account account() throws Refusal {
            State.Account a = state.tokenAccount("A", request.header("A-Token"));
            if (a == null) throw new Refusal(A_TOKEN_INVALID, "访问令牌无效");
            return a;
        }
    }

    private final StubServer server;

    GrApi(StubServer server) {
        this.server = server;
    }

    /** Registers the call {@code name}; needsSToken refuses it with 4004 without a live S token. */
    public void call(String name, boolean needsSToken, Handler handler) {
        server.route(PREFIX + name, r -> handle(r, needsSToken, handler));
    }

    private StubServer.Reply handle(StubServer.Request r, boolean needsSToken, Handler handler) throws Exception {
        State state = server.state();
        JsonObject body = new JsonObject();
        if (r.body.length > 0) {
            String param = JsonParser.parseString(r.text()).getAsJsonObject().get("param").getAsString();
            String json = crypt(Cipher.DECRYPT_MODE, param);
            // a call without a body of its own comes as the encryption of ""
            if (!json.isEmpty()) body = JsonParser.parseString(json).getAsJsonObject();
        }
        Map<String, Object> answer = new HashMap<>();
        try {
            if (needsSToken && !state.tokenValid("S", r.header("S-Token"))) {
                throw new Refusal(S_TOKEN_INVALID, "系统令牌无效");
            }
            Object data = handler.handle(new Call(r, body, state));
            answer.put("code", OK);
            answer.put("msg", "success");
            answer.put("data", crypt(Cipher.ENCRYPT_MODE, data instanceof String ? (String) data : GSON.toJson(data)));
        } catch (Refusal e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
            answer.put("data", crypt(Cipher.ENCRYPT_MODE, "{}"));
        }
        return StubServer.Reply.json(GSON.toJson(answer));
    }

    /** AES/CBC with PKCS#7 padding (named PKCS5 in the JDK), Base64 outside. */
    String crypt(int mode, String text) throws Exception {
        State.Settings s = server.state().settings;
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(s.grKey.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(s.grIv.getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.ENCRYPT_MODE) {
            if (text.isEmpty()) return "";
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
