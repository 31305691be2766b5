// Stand-in for the analytics client's native library (libares), written from this project's
// callers (BaseManager, AresManagerImpl). The library can't be had; this keeps its job in plain
// Java: each record is stored in the SQLite file named at init, then everything stored is posted
// to the upload URL on one background thread. What the server accepts (HTTP 2xx) is deleted;
// anything else stays stored and goes with the next upload.
package com.quariria.ares.natives;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AresNative {

    private static final String TAG = "AresNative";

    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    private static final Map<String, Client> clients = new ConcurrentHashMap<>();

    private static final Gson gson = new Gson();

    private static final class Client {
        String appId;
        SQLiteDatabase db;
        String uploadUrl;
        String strategyUrl;
        Map<String, String> headers;
        final Map<String, String> values = new ConcurrentHashMap<>();
        OnSyncCompleteListener listener;
    }

    public static void native_init(String basicModelJson, String appId, OnSyncCompleteListener listener) {
        JsonObject basic = gson.fromJson(basicModelJson, JsonObject.class);
        Client client = new Client();
        client.appId = appId;
        client.uploadUrl = string(basic, "upload_url");
        client.strategyUrl = string(basic, "strategy_url");
        client.headers = basic.has("headers") && basic.get("headers").isJsonObject()
                ? gson.fromJson(basic.get("headers"), new TypeToken<Map<String, String>>() {}.getType())
                : null;
        client.listener = listener;
        client.db = SQLiteDatabase.openOrCreateDatabase(string(basic, "databasePath"), null);
        client.db.execSQL("CREATE TABLE IF NOT EXISTS record (msg_id TEXT PRIMARY KEY, type INTEGER, body TEXT)");
        Client old = clients.put(appId, client);
        if (old != null && old.db != client.db) {
            worker.execute(old.db::close);
        }
    }

    public static void native_set_value(String key, String value, String appId) {
        Client client = clients.get(appId);
        if (client != null && key != null) {
            client.values.put(key, value == null ? "" : value);
        }
    }

    public static void native_add_record(String record, int type, String msgId, String appId) {
        Client client = clients.get(appId);
        if (client == null) {
            Log.e(TAG, "add_record before init for " + appId);
            return;
        }
        worker.execute(() -> {
            ContentValues row = new ContentValues();
            row.put("msg_id", msgId);
            row.put("type", type);
            row.put("body", record);
            client.db.insertWithOnConflict("record", null, row, SQLiteDatabase.CONFLICT_REPLACE);
            upload(client);
        });
    }

    public static void native_reload_configuration() {
        for (Client client : clients.values()) {
            if (TextUtils.isEmpty(client.strategyUrl)) {
                continue;
            }
            worker.execute(() -> {
                try {
                    String response = request(client, client.strategyUrl, null);
                    if (response != null && client.listener != null) {
                        client.listener.onSyncComplete(response);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "reload configuration: " + e);
                }
            });
        }
    }

    private static void upload(Client client) {
        if (TextUtils.isEmpty(client.uploadUrl)) {
            return;
        }
        List<String> ids = new ArrayList<>();
        StringBuilder records = new StringBuilder("[");
        try (Cursor cursor = client.db.rawQuery("SELECT msg_id, body FROM record ORDER BY rowid", null)) {
            while (cursor.moveToNext()) {
                if (!ids.isEmpty()) {
                    records.append(',');
                }
                ids.add(cursor.getString(0));
                records.append(gson.toJson(cursor.getString(1)));
            }
        }
        if (ids.isEmpty()) {
            return;
        }
        records.append(']');
        JsonObject body = new JsonObject();
        body.addProperty("app_id", client.appId);
        body.add("values", gson.toJsonTree(client.values));
        body.add("records", gson.fromJson(records.toString(), com.google.gson.JsonArray.class));
        try {
            if (request(client, client.uploadUrl, body.toString()) != null) {
                for (String id : ids) {
                    client.db.delete("record", "msg_id = ?", new String[]{id});
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "upload failed, " + ids.size() + " records kept: " + e);
        }
    }

    /** GET when body is null, else POST of JSON; the response text on HTTP 2xx, else null. */
    private static String request(Client client, String url, String body) throws Exception {
        java.net.Proxy proxy = Proxy.forApp(client.appId);
        HttpURLConnection conn = (HttpURLConnection) (proxy == null
                ? new URL(url).openConnection() : new URL(url).openConnection(proxy));
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        if (client.headers != null) {
            for (Map.Entry<String, String> header : client.headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (body != null) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = conn.getResponseCode();
        if (code < 200 || code >= 300) {
            conn.disconnect();
            return null;
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                text.write(buf, 0, n);
            }
            return text.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    private static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }
}
