/*
 * Stand-in server handlers of the key service's vehicle authorisations (not the real service), the
 * calls of the key screens' QR authorisation screen and of the key home, under /dk/api like
 * DkServices, with the same {code, msg, data} answers and the same key access token:
 *   buc/v1/authorization/getToken              the owner's QR code for the vehicle: a token that
 *                                              a dealer's scanner can use for 60 seconds;
 *   buc/v1/authorization/getAuthorizationInfo  the vehicle's live authorisation (applying 0,
 *                                              authorised 2), if any;
 *   buc/v1/authorization/acceptAuthorizationApplication, refuseAuthorizationApplication
 *                                              the owner's answer to an application;
 *   buc/v1/authorization/deactiveAuthorization the owner revokes an authorised dealer (201110 no
 *                                              such authorisation, 201112 not authorised).
 * A dealer's scanner is a separate program, so it is stood in for by one call that needs no key
 * token: buc/v1/authorization/apply {token, dealerName, userName, phoneNo} applies (status 0) with
 * a live QR token; the vehicle's latest application is the one shown.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DkShareServices implements StubServer.Module {
    static final int CAR_NOT_EXIST = 500301, NO_KEY = 500129;
    static final int AUTH_NOT_EXIST = 201110, AUTH_NOT_AUTHORISED = 201112;
    static final int APPLYING = 0, AUTHORISED = 2;
    static final long QR_VALID_MS = 60_000;

    interface Call {
        JsonElement handle(State.Account user, JsonObject body) throws DkServices.Refusal;
    }

    /** One dealer's authorisation of a vehicle. */
    static final class Authorisation {
        String id, vin, dealer, userName, phone;
        int status;
        long authorizedTime;
        boolean ended;
    }

    private State state;
    /** QR token to vin and expiry. */
    private final Map<String, Object[]> qrTokens = new HashMap<>();
    private final List<Authorisation> authorisations = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        state = server.state();
        String base = DkServices.BASE + "buc/v1/authorization/";
        call(server, base + "getToken", (u, b) -> {
            State.Vehicle v = ownVehicle(u, DkServices.str(b, "vinNo"));
            String token = "Q" + UUID.randomUUID().toString().replace("-", "");
            long expires = System.currentTimeMillis() + QR_VALID_MS;
            synchronized (this) {
                qrTokens.put(token, new Object[]{v.vin, expires});
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            data.addProperty("expiredDateTime", expires);
            data.addProperty("vinNo", v.vin);
            data.addProperty("plateNo", v.numberPlate);
            data.addProperty("vmsNo", v.carNameCd);
            return data;
        });
        call(server, base + "getAuthorizationInfo", (u, b) -> {
            State.Vehicle v = ownVehicle(u, DkServices.str(b, "vinNo"));
            JsonObject data = new JsonObject();
            synchronized (this) {
                Authorisation live = live(v.vin);
                data.addProperty("hasAuthorizationInfo", live != null);
                if (live != null) data.add("authorizationInfo", bean(live, v));
            }
            return data;
        });
        call(server, base + "acceptAuthorizationApplication", (u, b) -> {
            synchronized (this) {
                Authorisation a = owned(u, DkServices.str(b, "authInfoId"));
                if (a.status == AUTHORISED) throw new DkServices.Refusal(AUTH_NOT_EXIST, "授权不存在");
                a.status = AUTHORISED;
                a.authorizedTime = System.currentTimeMillis();
            }
            return null;
        });
        call(server, base + "refuseAuthorizationApplication", (u, b) -> {
            synchronized (this) {
                Authorisation a = owned(u, DkServices.str(b, "authInfoId"));
                if (a.status == AUTHORISED) throw new DkServices.Refusal(AUTH_NOT_EXIST, "授权不存在");
                a.ended = true;
            }
            return null;
        });
        call(server, base + "deactiveAuthorization", (u, b) -> {
            synchronized (this) {
                Authorisation a = owned(u, DkServices.str(b, "authInfoId"));
                if (a.status != AUTHORISED) throw new DkServices.Refusal(AUTH_NOT_AUTHORISED, "授权信息状态不为已授权，无法撤销");
                a.ended = true;
            }
            return null;
        });
        server.route(base + "apply", r -> DkServices.reply(() -> {
            JsonObject b = DkServices.body(r);
            synchronized (this) {
                Object[] qr = qrTokens.get(DkServices.str(b, "token"));
                if (qr == null || (long) qr[1] < System.currentTimeMillis()) throw new DkServices.Refusal(AUTH_NOT_EXIST, "二维码已失效");
                Authorisation a = new Authorisation();
                a.id = "AUTH" + (authorisations.size() + 1);
                a.vin = (String) qr[0];
                a.dealer = DkServices.str(b, "dealerName");
                a.userName = DkServices.str(b, "userName");
                a.phone = DkServices.str(b, "phoneNo");
                a.status = APPLYING;
                authorisations.add(a);
                JsonObject data = new JsonObject();
                data.addProperty("authInfoId", a.id);
                return data;
            }
        }));
    }

    /** The vehicle's latest authorisation that is neither refused nor revoked. */
    private Authorisation live(String vin) {
        for (int i = authorisations.size() - 1; i >= 0; i--) {
            Authorisation a = authorisations.get(i);
            if (a.vin.equals(vin) && !a.ended) return a;
        }
        return null;
    }

    private Authorisation owned(State.Account u, String id) throws DkServices.Refusal {
        for (Authorisation a : authorisations) {
            State.Vehicle v = state.vehicle(a.vin);
            if (a.id.equals(id) && !a.ended && v != null && u.userId.equals(v.owner)) return a;
        }
        throw new DkServices.Refusal(AUTH_NOT_EXIST, "授权不存在");
    }

    private JsonObject bean(Authorisation a, State.Vehicle v) {
        JsonObject bean = new JsonObject();
        bean.addProperty("authInfoId", a.id);
        bean.addProperty("dealerName", a.dealer);
        bean.addProperty("userName", a.userName);
        bean.addProperty("phoneNo", a.phone);
        bean.addProperty("plateNo", v.numberPlate);
        bean.addProperty("status", a.status);
        bean.addProperty("authorizedTime", a.authorizedTime);
        return bean;
    }

    /** A vehicle of the user's keys that the user owns: 500301 for an unknown one, 500129 else. */
    private State.Vehicle ownVehicle(State.Account u, String vin) throws DkServices.Refusal {
        State.Vehicle v = state.vehicle(vin);
        if (v == null) throw new DkServices.Refusal(CAR_NOT_EXIST, "车辆不存在");
        for (State.Key k : state.keys) {
            if (k.vin.equals(vin) && u.userId.equals(k.owner) && u.userId.equals(v.owner)) return v;
        }
        throw new DkServices.Refusal(NO_KEY, "用户没有钥匙");
    }

    private void call(StubServer server, String path, Call call) {
        server.route(path, r -> DkServices.reply(() -> {
            State.Account user = state.tokenAccount("K", r.header("x-quariria-authorization"));
            if (user == null) throw new DkServices.Refusal(DkServices.ACCESS_TOKEN_ERROR, "accessToken已失效");
            return call.handle(user, DkServices.body(r));
        }));
    }
}
