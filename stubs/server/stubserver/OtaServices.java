/*
 * Stand-in server handlers of the key service's firmware-update calls (the key SDK's ota/v1 calls;
 * not the real service), under api/ota/v1/ and api/dams/ota/v1/ (the path of environment 1).
 * Answers are JSON {"code", "msg", "data"}, code 0 for success, as KeyServices answers. The request
 * is read as the SDK's request beans write themselves (vehicleId, keyInfoId, ...); the key named
 * must be one of the seed data's keys of that vehicle, in force ("status" "1").
 *   getCurrentVersion  the module's version (seed "ota"."modules") and the newest package seeded
 *                      above it ("ota"."packages"): updateFlag "1" when there is one, else "0" and
 *                      the current version again as the latest;
 *   getUpgradePackage  that package as a new task (taskNo), its items (type, version, data, sign,
 *                      address) as updateData.body; no newer package: no updateData;
 *   syncUpgradeResult  the result of one item of a task (its type; the SDK sends MCU for every
 *                      MCU item): "0000" marks it done, and when every item of the task is done
 *                      the module's version becomes the package's; any other result leaves it.
 * The SDK sends these calls encrypted with the phone security engine's network encryption,
 * {data:"...",hash:"..."} under the vehicle's access token; this side shares no such keys: an
 * encrypted body is answered 100001 (it can't be read).
 * The seed entries are read from the data file the server was started with (system property
 * stubserver.data, as StubServer.fromConfiguration reads it); module versions change as results
 * come in, and are not written back.
 * Beside them, the key module's help page (/dk/help, the address its help screen loads): the seed
 * entry "ota"."help", as HTML.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class OtaServices implements StubServer.Module {

    /** The key module of a vehicle: its firmware version, when it was issued and what it holds. */
    static class Module {
        String vin, version, deployTime, desc;
    }

    /** A firmware package for a vehicle's key module and its items. */
    static class Package {
        String vin, version, deployTime, desc, forced;
        List<Item> items = new ArrayList<>();
    }

    static class Item {
        String type, version, data, sign, address;
    }

    static class Seed {
        String help = "";
        List<Module> modules = new ArrayList<>();
        List<Package> packages = new ArrayList<>();
    }

    /** A task handed out with a package: the package and the item types reported done. */
    private static class Task {
        final Package pack;
        final Set<String> done = new HashSet<>();

        Task(Package pack) {
            this.pack = pack;
        }
    }

    private final Gson gson = new Gson();
    private State state;
    private Seed seed = new Seed();
    private final Map<String, Task> tasks = new HashMap<>();

    @Override
    public void register(StubServer server) {
        state = server.state();
        String data = System.getProperty("stubserver.data", "stubs/server/seed.json");
        try (Reader in = Files.newBufferedReader(Paths.get(data), StandardCharsets.UTF_8)) {
            JsonElement ota = JsonParser.parseReader(in).getAsJsonObject().get("ota");
            if (ota != null) seed = gson.fromJson(ota, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("ota seed of " + data, e);
        }
        server.route("/dk/help", r -> new StubServer.Reply(200, "text/html;charset=UTF-8", seed.help));
        for (String prefix : new String[]{"/api/ota/v1/", "/api/dams/ota/v1/"}) {
            server.route(prefix + "getCurrentVersion", r -> answer(version(r)));
            server.route(prefix + "getUpgradePackage", r -> answer(upgradePackage(r)));
            server.route(prefix + "syncUpgradeResult", r -> answer(result(r)));
        }
    }

    private StubServer.Reply answer(Map<String, Object> result) {
        return StubServer.Reply.json(gson.toJson(result));
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** The request's fields, or null when they can't be read (an encrypted or broken body). */
    private static JsonObject fields(StubServer.Request r) {
        try {
            JsonObject o = JsonParser.parseString(r.text()).getAsJsonObject();
            return o.has("vehicleId") ? o : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The vehicle's key module, when the request names a key of the vehicle that is in force. */
    private Module module(JsonObject body) {
        String vin = text(body, "vehicleId");
        boolean keyHeld = false;
        for (State.Key key : state.keys) {
            if (key.vin.equals(vin) && key.keyId.equals(text(body, "keyInfoId")) && "1".equals(key.status)) {
                keyHeld = true;
            }
        }
        if (!keyHeld) return null;
        for (Module m : seed.modules) {
            if (m.vin.equals(vin)) return m;
        }
        return null;
    }

    /** The newest package of the module's vehicle above its version, or null. */
    private Package newer(Module module) {
        Package best = null;
        for (Package p : seed.packages) {
            if (p.vin.equals(module.vin) && compare(p.version, module.version) > 0
                    && (best == null || compare(p.version, best.version) > 0)) {
                best = p;
            }
        }
        return best;
    }

    /** Compares dotted version numbers part by part (1.10.0 is above 1.9.2). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private synchronized Map<String, Object> version(StubServer.Request r) {
        JsonObject body = fields(r);
        if (body == null) return KeyServices.result(100001, "invalid parameter", null);
        Module module = module(body);
        if (module == null) return KeyServices.result(210210, "invalid keyInfoId", null);
        Package next = newer(module);
        Map<String, String> info = new LinkedHashMap<>();
        info.put("currentVersionNo", module.version);
        info.put("currentVersionDesc", module.desc);
        info.put("currentDeployTime", module.deployTime);
        info.put("latestVersionNo", next == null ? module.version : next.version);
        info.put("latestVersionDesc", next == null ? module.desc : next.desc);
        info.put("latestDeployTime", next == null ? module.deployTime : next.deployTime);
        info.put("updateFlag", next == null ? "0" : "1");
        return KeyServices.result(0, "success", info);
    }

    private synchronized Map<String, Object> upgradePackage(StubServer.Request r) {
        JsonObject body = fields(r);
        if (body == null) return KeyServices.result(100001, "invalid parameter", null);
        Module module = module(body);
        if (module == null) return KeyServices.result(210210, "invalid keyInfoId", null);
        Package next = newer(module);
        Map<String, Object> data = new LinkedHashMap<>();
        if (next != null) {
            String taskNo = UUID.randomUUID().toString().replace("-", "");
            tasks.put(taskNo, new Task(next));
            Map<String, Object> update = new LinkedHashMap<>();
            update.put("header", next.items.size());
            update.put("body", next.items);
            data.put("taskNo", taskNo);
            data.put("forcedUpdateFlag", next.forced);
            data.put("updateData", update);
        }
        return KeyServices.result(0, "success", data);
    }

    private synchronized Map<String, Object> result(StubServer.Request r) {
        JsonObject body = fields(r);
        if (body == null) return KeyServices.result(100001, "invalid parameter", null);
        Task task = tasks.get(text(body, "taskNo"));
        if (task == null || !task.pack.vin.equals(text(body, "vehicleId"))) {
            return KeyServices.result(210212, "invalid taskNo", null);
        }
        if ("0000".equals(text(body, "taskUpgradeResult"))) {
            String type = text(body, "type");
            for (Item item : task.pack.items) {
                if (item.type.equals(type) || ("MCU".equals(type) && item.type.contains("MCU"))) {
                    task.done.add(item.type);
                }
            }
            if (task.done.size() == task.pack.items.size()) {
                for (Module m : seed.modules) {
                    if (m.vin.equals(task.pack.vin)) {
                        m.version = task.pack.version;
                        m.desc = task.pack.desc;
                        m.deployTime = task.pack.deployTime;
                    }
                }
            }
        }
        return KeyServices.result(0, "success", null);
    }
}
