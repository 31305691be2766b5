/*
 * Drives the GR SDK's vehicle-list screens under Robolectric against a stub server that setUp
 * starts and tearDown stops for each test. A test reaches the list through the my-info tab's
 * car-list tap or through the SDK's own launch, then clicks rows of the rv_relation RecyclerView
 * and builds each follow-up screen from the intent the shadow recorded. Server replies arrive
 * asynchronously, so every step waits through await on the view or server state it expects.
 * inviteOther is shared setup that adds the second account as a member, and tracked reads the
 * usage events back from the server.
 */
package com.vellavio.grsdk;

import static com.vellavio.grsdk.GrTestSupport.OTHER_PHONE;
import static com.vellavio.grsdk.GrTestSupport.OWNER_PHONE;
import static com.vellavio.grsdk.GrTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellavio.grsdk.vehicle.GRAddUserBindActivity;
import com.vellavio.grsdk.vehicle.GRDeleteVehicleActivity;
import com.vellavio.grsdk.vehicle.GRVehicleActivity;
import com.vellavio.grsdk.vehicle.GRVehiclePermissionActivity;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.activity.MyInfoActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.VehiclesHost;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/**
 * The vehicle list as the my-info tab's car-list tap opens it (AppMain attached the SDK with the
 * app's listener): members, actual user, permissions, default.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class GrVehicleActivityTest {
    static {
        // Runs once when the class loads, before any setUp; StartHost.hostCallbacks after the last
        // test is its pair.
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    /** The seed's owner of two vehicles (GR HOME 粤A·33333, GR SPORT 粤A·44444). */
    private static final String TWO_CARS_PHONE = "13700000008";

    /**
     * A fresh server per test, so seeded accounts, SMS codes and events never leak between tests.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // This also points the SDK's environment URL at the server, so it must run before any
        // screen is opened.
        server = GrTestSupport.startForApp();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The member's vehicle list, by the car-list tap of its my-info tab. */
    private GRVehicleActivity openList(String phone) {
        // tap waits out the 500 ms click guard and drains intents started earlier, so the intent
        // returned is the one the car-list click started.
        Intent intent = GrTestSupport.tap(GrTestSupport.openMyInfo(server, phone), cn.co.alridor.smartGLINKGRHome.R.id.iv_car_list);
        assertEquals(GRVehicleActivity.class.getName(), intent.getComponent().getClassName());
        return shown(intent);
    }

    private static GRVehicleActivity shown(Intent intent) {
        // setup runs create, start and resume. The list loads over the network, so the wait ends
        // when either the plate view (a vehicle is shown) or ll_phone (no vehicle, offer to add
        // one) exists.
        GRVehicleActivity activity = Robolectric.buildActivity(GRVehicleActivity.class, intent).setup().get();
        await("vehicle list", () -> activity.findViewById(R.id.tv_plate) != null || activity.findViewById(R.id.ll_phone) != null);
        return activity;
    }

    private static RecyclerView relations(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_relation);
        // The RecyclerView has no child rows until it is measured and laid out. A fixed 480 px
        // width and up to 2000 px height are enough for the two or three rows these tests hold, so
        // getChildAt(position) in row matches the adapter position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        return rv;
    }

    private static View row(Activity activity, int position, int id) {
        return relations(activity).getChildAt(position).findViewById(id);
    }

    private static int image(View view) {
        android.graphics.drawable.Drawable d = ((ImageView) view).getDrawable();
        // Returns 0 when there is no drawable, so a comparison with a mipmap id fails instead of
        // throwing. Otherwise it gives the resource the drawable was loaded from.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    /** The owner invites the second account by its SMS code; the list then shows two members. */
    private GRVehicleActivity inviteOther(GRVehicleActivity list) {
        // The owner's seeded vehicle; the invitation below is made for the vehicle shown.
        assertEquals("京A·12345", ((TextView) list.findViewById(R.id.tv_plate)).getText().toString());
        list.findViewById(R.id.tv_add_vehicle).performClick();
        // The add button starts the invitation screen for a result. The recorded intent builds
        // that screen and later carries the result back.
        ShadowActivity.IntentForResult invite = shadowOf(list).getNextStartedActivityForResult();
        GRAddUserBindActivity add = Robolectric.buildActivity(GRAddUserBindActivity.class, invite.intent).setup().get();
        ((TextView) add.findViewById(R.id.et_phone)).setText(OTHER_PHONE);
        add.findViewById(R.id.tv_send_sms).performClick();
        // The stub server keeps the last SMS sent to each phone, so the code is read from its
        // state.
        await("invitation code", () -> server.state().lastSms(OTHER_PHONE) != null);
        ((TextView) add.findViewById(R.id.et_sms)).setText(server.state().lastSms(OTHER_PHONE).code);
        add.findViewById(R.id.tv_add_user).performClick();
        await("invitation", add::isFinishing);
        // Delivers the add screen's result code as Android would on return; the list reloads in
        // response, which is awaited as two rows.
        shadowOf(list).receiveResult(invite.intent, shadowOf(add).getResultCode(), null);
        await("reloaded list", () -> relations(list).getChildCount() == 2);
        return list;
    }

    /** Whether the server got a usage event of the list page of this type whose value starts so. */
    private boolean tracked(String actionType, String valuePrefix) {
        try {
            // Each event is an object with pageId, actionType and value; only events from the list
            // page can match.
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(GrTestSupport.behaviors(server)).getAsJsonArray()) {
                com.google.gson.JsonObject o = e.getAsJsonObject();
                if ("GRVehicleActivity".equals(o.get("pageId").getAsString()) && actionType.equals(o.get("actionType").getAsString())
                        && o.get("value").getAsString().startsWith(valuePrefix)) return true;
            }
            return false;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theOwnerInvitesAMemberMakesItTheActualUserLimitsItsPermissionsAndRemovesIt() {
        GRVehicleActivity list = inviteOther(openList(OWNER_PHONE));
        // the owner manages and may delete the member; its own row has no manage button
        assertEquals(View.GONE, row(list, 0, R.id.iv_manage).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1, R.id.iv_manage).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1, R.id.iv_delete).getVisibility());

        row(list, 1, R.id.iv_set_user).performClick();
        // The set-user tap opens a confirmation; btn_ok confirms it.
        list.findViewById(R.id.btn_ok).performClick();
        await("actual user", () -> image(row(list, 1, R.id.iv_set_user)) == R.mipmap.ic_check_red_gr);
        // The owner's row turns unchecked, so only one member is marked as the actual user.
        assertEquals(R.mipmap.ic_uncheck_red_gr, image(row(list, 0, R.id.iv_set_user)));

        row(list, 1, R.id.iv_manage).performClick();
        Intent manage = shadowOf(list).getNextStartedActivity();
        GRVehiclePermissionActivity permissions = Robolectric.buildActivity(GRVehiclePermissionActivity.class, manage).setup().get();
        ImageView location = permissions.findViewById(R.id.iv_location);
        // The screen first loads the permissions from the server; toggling before they arrive
        // would act on the unloaded state.
        await("permissions", () -> image(location) == R.mipmap.ic_check_red_gr);
        permissions.findViewById(R.id.ll_location).performClick();
        permissions.findViewById(R.id.tv_confirm).performClick();
        await("permissions saved", permissions::isFinishing);
        // A second screen from the same intent reads the permissions back from the server:
        // location is now off and message is untouched.
        GRVehiclePermissionActivity again = Robolectric.buildActivity(GRVehiclePermissionActivity.class, manage).setup().get();
        await("permissions read back", () -> image(again.findViewById(R.id.iv_location)) == R.mipmap.ic_uncheck_red_gr);
        assertEquals(R.mipmap.ic_check_red_gr, image(again.findViewById(R.id.iv_message)));

        row(list, 1, R.id.iv_delete).performClick();
        // The delete confirmation requires the ll_check tick first.
        list.findViewById(R.id.btn_ok).performClick(); // not yet ticked: nothing happens
        list.findViewById(R.id.ll_check).performClick();
        list.findViewById(R.id.btn_ok).performClick();
        await("member removed", () -> relations(list).getChildCount() == 1);
    }

    @Test
    public void aMemberSeesOnlyItsOwnDeleteAndSetsTheSharedVehicleAsItsDefaultForTheApp() throws Exception {
        // the owner invites from the SDK's list (its tokens handed over alone); the member then signs in to the app
        GrTestSupport.signIn(server, OWNER_PHONE);
        // The SDK starts its list from the application, so the intent is taken from the
        // application's shadow rather than from an activity.
        GRInstance.INSTANCE.openVehicleListActivity();
        inviteOther(shown(shadowOf(app).getNextStartedActivity()));
        GRVehicleActivity list = openList(OTHER_PHONE);
        await("member's list", () -> relations(list).getChildCount() == 2);
        // A member gets no manage buttons, a delete button only on its own row (row 1) and no
        // add-vehicle entry.
        for (int i = 0; i < 2; i++) assertEquals(View.GONE, row(list, i, R.id.iv_manage).getVisibility());
        assertEquals(View.GONE, row(list, 0, R.id.iv_delete).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1, R.id.iv_delete).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.tv_add_vehicle).getVisibility());

        ImageView setDefault = list.findViewById(R.id.iv_default_vehicle);
        assertEquals(R.mipmap.ic_uncheck_red_gr, image(setDefault));
        setDefault.performClick();
        // the app's listener hands the new main vehicle to its own service (H1002), which makes it
        // the member's vehicle in the app
        await("the app's default vehicle", () -> "京A·12345".equals(AppMain.getGBookUser().getRegNo()));
        // The member's first vehicle on the server is now the shared one, so the default is stored
        // server-side as well as in the app.
        assertEquals("LGRH1234567890001", server.state().firstVehicle(server.state().account(OTHER_PHONE)).vin);
        await("default shown", () -> image(list.findViewById(R.id.iv_default_vehicle)) == R.mipmap.ic_check_red_gr);
        // the page's exposure and the tap are tracked, with the shown vehicle's id
        await("usage events", () -> tracked("1", "vehicleId=1&") && tracked("0", "设为首选车-vehicleId=1&"));
    }

    /** The shown page of the list (a vehicle detail) of the vehicle with this plate, or null. */
    private static View page(GRVehicleActivity list, String plate) {
        // Pages that have views but are not on screen are skipped, so only the page currently
        // showing can match the plate.
        for (androidx.fragment.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
            View v = f.getView();
            if (v != null && v.isShown() && plate.equals(((TextView) v.findViewById(R.id.tv_plate)).getText().toString())) return v;
        }
        return null;
    }

    @Test
    public void anOwnerOfTwoVehiclesMakesTheSecondTheDefaultAndTheHomeShowsThatVehiclesReport() {
        ActivityController<MyInfoActivity> tab = GrTestSupport.openMyInfo(server, TWO_CARS_PHONE);
        GRVehicleActivity list = shown(GrTestSupport.tap(tab, cn.co.alridor.smartGLINKGRHome.R.id.iv_car_list));
        await("the first vehicle", () -> page(list, "粤A·33333") != null);
        // iv_right moves the pager to the next vehicle.
        page(list, "粤A·33333").findViewById(R.id.iv_right).performClick();
        await("the second vehicle", () -> page(list, "粤A·44444") != null);
        page(list, "粤A·44444").findViewById(R.id.iv_default_vehicle).performClick();
        // H1002 makes it the app's vehicle: its VIN, and the home's services answer for it
        await("the app's default vehicle", () -> "LGRH1234567890004".equals(AppMain.getGBookUser().getVIN()));
        // the home once it shows the second's range (its report, G1012), with its name and plate (G3002)
        String shown = StartHost.visibleText(VehiclesHost.openHome(tab.get(), "144").getWindow().getDecorView());
        // Passing the whole visible text as the message shows what the home displayed if the check
        // fails.
        assertTrue(shown, shown.contains("GR SPORT\n(粤A·44444)"));
    }

    @Test
    public void theOwnerUnbindsTheVehicleWithTheCodeSentToItsPhone() {
        GRVehicleActivity list = openList(OWNER_PHONE);
        // The owner has no members here, so its own row is the only one.
        await("owner row", () -> relations(list).getChildCount() == 1);
        row(list, 0, R.id.iv_delete).performClick();
        list.findViewById(R.id.ll_check).performClick();
        // For the owner's own row, confirming starts the unbind screen for a result instead of
        // removing a row.
        list.findViewById(R.id.btn_ok).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        GRDeleteVehicleActivity unbind = Robolectric.buildActivity(GRDeleteVehicleActivity.class, started.intent).setup().get();
        // The phone is shown with its middle four digits hidden: 13800000001 becomes 138****0001.
        assertEquals("138****0001", unbind.binding.etPhone.getText().toString());
        unbind.binding.tvSendSms.performClick();
        await("SMS code", () -> server.state().lastSms(OWNER_PHONE) != null);
        unbind.binding.etSms.setText(server.state().lastSms(OWNER_PHONE).code);
        unbind.binding.tvSave.performClick();
        await("unbound", unbind::isFinishing);
        // RESULT_OK is what the list needs in order to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(unbind).getResultCode());
        // the open list takes the result and reloads: it holds no vehicle and offers adding one
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
        // With no vehicle left, the list shows ll_phone, the add-a-vehicle view.
        await("reloaded list", () -> list.findViewById(R.id.ll_phone) != null && list.findViewById(R.id.ll_phone).isShown());
    }
}
