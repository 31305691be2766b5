package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import android.content.Intent;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.activity.VehicleHomeActivity;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.HomePageRedirector;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LoginData;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LoginReq;
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.RetrofitManagerGr;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.AuthConnector;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.net.ZenryokuUser;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.VehicleSpHelp;

import com.google.gson.Gson;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** What the vehicle part's tests need from the app beyond the start's host helpers. */
public final class VehiclesHost {
    private VehiclesHost() {
    }

    /**
     * What the splash sets up at start: the service list (the server's addresses) and the login
     * status.
     */
    public static void serviceList(Activity activity) {
        AppMain.setActivity(activity);
        AuthConnector.getInstance().installServiceKey(activity, true);
        AppMain.setLoginStatus(AuthConnector.getInstance().checkLoginStatus(activity));
    }

    /**
     * Signs a member in on {@code activity} as the start does: what the splash sets up, then as
     * the password login screen does: the GR member login (its tokens kept), then the owner login
     * with the GR login data, whose answer becomes the app's user (the other SDKs set up and the
     * member without a G-BOOK id and the message centre's token kept, as on success).
     */
    public static GBookUser signIn(Activity activity, String phone, String password) {
        freshClickGuard();
        serviceList(activity);
        LoginData data = answer(RetrofitManagerGr.INSTANCE.getGrApi()
                .login(new LoginReq(phone, "01", password, "", ""))).getData();
        AppMain.saveAToken(data.getAccessToken());
        AppMain.saveRToken(data.getRefreshToken());
        String msgCodeID = Base64.encodeToString(new Gson().toJson(data).getBytes(), Base64.DEFAULT);
        String[] answer = new String[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) answer[0] = (String) msg.obj;
            }
        };
        new AsyncTaskManager(activity, "serviceLoginRegular", handler, false)
                .execute(phone, password, "false", "5", "", "", "", msgCodeID);
        StartHost.runUntil("the owner login", () -> answer[0] != null);
        GBookUser user = new GBookUser();
        assertEquals("001000", AuthConnector.getInstance().receiveLogin(answer[0], user));
        AppMain.getInstance().initOthersSdk();
        AppMain.setGBookUser(user);
        ZenryokuUser zenryoku = new ZenryokuUser();
        zenryoku.setGBookId("");
        zenryoku.setStatus("1");
        AppMain.setZenryokuUser(zenryoku);
        VehicleSpHelp.setAccessToken(activity, "TestToken");
        AppMain.getInstance().isLogin = true;
        return user;
    }

    /** The status and text the stand-in server answers at an address. */
    public static String fetch(String url) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return c.getResponseCode() + " " + new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** A tap on a link of the page, as the WebView asks its client. */
    public static boolean follow(android.webkit.WebView web, String url) {
        android.webkit.WebResourceRequest tap = new android.webkit.WebResourceRequest() {
            @Override public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
        return org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tap);
    }

    /**
     * Lets the next tap pass the app's repeated-tap guards (util.Utils): they keep the time of the
     * last tap, on the host clock, in statics, and the clock starts again with each test, so a tap
     * of an earlier test would seem to lie ahead and block it.
     */
    public static void freshClickGuard() {
        try {
            for (String last : new String[] {"lastClick", "lastClickTwo", "lastClickThree"}) {
                java.lang.reflect.Field f = cn.co.alridor.smartGLINKGRHome.util.Utils.class.getDeclaredField(last);
                f.setAccessible(true);
                f.setLong(null, Long.MIN_VALUE / 2);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The vehicle home as a login screen routes an owner: "owners-car" through HomePageRedirector
     * to the home, opened once its report (range 410) shows.
     */
    public static VehicleHomeActivity openHome(Activity from) {
        return openHome(from, "410");
    }

    /** The vehicle home as a login screen routes an owner, opened once it shows {@code shown}. */
    public static VehicleHomeActivity openHome(Activity from, String shown) {
        FormItem item = new FormItem("owners-car");
        HomePageRedirector.redirect(item, from);
        ActivityFactory.getInstance().gotoNextForm(from, ActivityFactory.getInstance().prepareNextFormParams(item));
        Intent home = StartHost.next(from);
        assertEquals(VehicleHomeActivity.class.getName(), home.getComponent().getClassName());
        VehicleHomeActivity screen = Robolectric.buildActivity(VehicleHomeActivity.class, home).setup().get();
        StartHost.runUntil("the vehicle's data", () -> StartHost.visibleText(screen.getWindow().getDecorView()).contains(shown));
        return screen;
    }

    /**
     * The body of a Retrofit call enqueued as the app enqueues it, the main looper running
     * meanwhile (a GR call may wait there for a token's renewal).
     */
    public static <T> T answer(Call<T> call) {
        Object[] body = new Object[1];
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                body[0] = response.body() != null ? response.body() : new AssertionError("HTTP " + response.code());
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                body[0] = t;
            }
        });
        StartHost.runUntil("the answer of " + call.request().url(), () -> body[0] != null);
        if (body[0] instanceof Throwable) throw new AssertionError(body[0]);
        @SuppressWarnings("unchecked") T t = (T) body[0];
        return t;
    }

    /** A finger's tap on the middle of {@code target}, given to {@code touched} (its ancestor). */
    public static void tap(View touched, View target) {
        Rect r = new Rect();
        target.getHitRect(r);
        long t = SystemClock.uptimeMillis();
        touched.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        touched.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
