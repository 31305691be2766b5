package com.quariria.dk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.activity.MyInfoActivity;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.VehiclesHost;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import cn.co.alridor.smartGLINKGRHome.util.DkHelp;
import cn.co.alridor.smartGLINKGRHome.util.Utils;

import com.quariria.dk.activity.home.QuaririaDkHomeActivity;
import com.quariria.dk.http.request.QuaririaPluginAccessTokenBusiness;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.permission.Permissions;

import java.time.Duration;
import java.util.Arrays;

import stubserver.StubServer;

/**
 * The app's way into the key screens: a signed-in member's login is handed to the key module, the
 * key entry of the my-info tab opens the key home, and a logout takes the login back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class DkKeyEntryTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        StartHost.dropCrashLoopTakeover();
        server = StartHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theKeyEntryOfMyInfoOpensTheKeyHomeWithTheLoginAndALogoutTakesItBack() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VehiclesHost.signIn(from, "13800000001", "Passw0rd1");
        // as the login screens do after a login
        DkHelp.getDkToken(from.getApplicationContext());
        StartHost.idleMain();
        assertEquals(AppMain.A_TOKEN, QuaririaPluginAccessTokenBusiness.getInstance().getTokenTicket());
        assertEquals(AppMain.getGBookUser().getUserId(), VehicleLiveData.getInstance().getUserId());

        FormItem item = new FormItem(ActivityFactory.ACTION_MYINFO);
        ActivityFactory factory = ActivityFactory.getInstance();
        Bundle params = factory.prepareNextFormParams(item);
        params.putSerializable("formItem", item);
        params.putSerializable("gBookUser", AppMain.getGBookUser());
        factory.gotoNextForm(from, params);
        Intent opened = shadowOf(from).getNextStartedActivity();
        MyInfoActivity tab = Robolectric.buildActivity(MyInfoActivity.class, opened).setup().get();
        StartHost.idleMain();
        // The tab drops a tap within 500 ms of the last one (Utils.isClickAllowed500Ms keeps that time across
        // tests while the host's clock starts again): wait that out first.
        while (!Utils.isClickAllowed500Ms()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        VehiclesHost.tap(tab.getWindow().getDecorView(), tab.findViewById(cn.co.alridor.smartGLINKGRHome.R.id.iv_dk));

        Intent key = shadowOf(tab).getNextStartedActivity();
        assertEquals("com.dk.home", key.getAction());
        assertEquals(QuaririaDkHomeActivity.class.getName(),
                tab.getPackageManager().resolveActivity(key, 0).activityInfo.name);
        ActivityController<QuaririaDkHomeActivity> screen = Robolectric.buildActivity(QuaririaDkHomeActivity.class, key).setup();
        QuaririaDkHomeActivity home = screen.get();
        StartHost.idleMain();
        // The home first starts the module's analytics, which asks the key SDK for the device id: its
        // hash names its algorithm through a hidden string (README, digital-key SDK), so the home
        // stops there, before its permission check and the key SDK's init, showing no vehicle.
        assertFalse(home.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // a logout, as the account screens do it, takes the login back from the key module
        DkHelp.DkLoginOut();
        StartHost.idleMain();
        assertEquals("", QuaririaPluginAccessTokenBusiness.getInstance().getTokenTicket());
        assertNull(VehicleLiveData.getInstance().getValue());
        // closed, so that its observer of the module's vehicle doesn't retry the start in a later test
        screen.destroy();
    }

    @Test
    public void theBluetoothPermissionsGrantedWithNotificationsOnStartTheKeyHome() {
        ActivityController<QuaririaDkHomeActivity> screen = Robolectric.buildActivity(QuaririaDkHomeActivity.class).setup();
        QuaririaDkHomeActivity home = screen.get();
        StartHost.idleMain();
        shadowOf(home.getApplication()).grantPermissions(Permissions.getSPermission());
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        int[] granted = new int[Permissions.getSPermission().length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The home's start asks the key SDK for the device id, whose digest stops on this host.
        ArrayIndexOutOfBoundsException start = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> home.onRequestPermissionsResult(5, Permissions.getSPermission(), granted));
        assertTrue(Arrays.stream(start.getStackTrace()).anyMatch(f -> f.getMethodName().equals("initSecurity")));
        // closed, so that its observer of the module's vehicle doesn't retry the start in a later test
        screen.destroy();
    }
}
