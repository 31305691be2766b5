/*
 * Walks the vehicle SDK's add-vehicle flow inside the host app under Robolectric, against a stub
 * server started for each test. Each test signs in on the my-info tab as OTHER_PHONE and opens the
 * vehicle list from there. It then enters the add screen in phone mode, which takes a driving
 * licence photo, the last five VIN characters, the buyer's phone and an SMS code, or in licence
 * mode, which takes vehicle licence and driving licence photos. Photos are text files of key=value
 * lines that the recognition step turns into form fields. Results come back through receiveResult,
 * and await polls until the asynchronous server replies show up in the views.
 */
package com.vellavio.grsdk;

import static com.vellavio.grsdk.GrTestSupport.OTHER_PHONE;
import static com.vellavio.grsdk.GrTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vellavio.grsdk.vehicle.GRAddVehicleActivity;
import com.vellavio.grsdk.vehicle.GRVehicleActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.co.alridor.smartGLINKGRHome.activity.MyInfoActivity;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Adding a vehicle from the empty vehicle list: licence photo, buyer's SMS code, and the form's rules. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class GrAddVehicleActivityTest {
    static {
        // Runs once when the class loads, before any test; hostCallbacks runs after the last test.
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    private StubServer server;
    private Application app;
    /**
     * The my-info tab, kept so the helpers can tap its icons.
     */
    private ActivityController<MyInfoActivity> tab;

    @Before
    public void setUp() throws Exception {
        server = GrTestSupport.startForApp();
        app = RuntimeEnvironment.getApplication();
        tab = GrTestSupport.openMyInfo(server, OTHER_PHONE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The vehicle list, by the car-list tap of the my-info tab. */
    private GRVehicleActivity openList() {
        // tap returns the intent that the icon's click started, and building it is how the list
        // opens.
        Intent intent = GrTestSupport.tap(tab, cn.co.alridor.smartGLINKGRHome.R.id.iv_car_list);
        GRVehicleActivity list = Robolectric.buildActivity(GRVehicleActivity.class, intent).setup().get();
        // The list loads from the server. The empty state shows ll_phone and a filled list shows
        // tv_plate, so either one means loading has finished.
        await("vehicle list", () -> list.findViewById(R.id.ll_phone) != null || list.findViewById(R.id.tv_plate) != null);
        return list;
    }

    /** The add screen in phone mode, as the empty list's "by phone" entry opens it. */
    private GRAddVehicleActivity openAddByPhone() {
        GRVehicleActivity list = openList();
        list.findViewById(R.id.ll_phone).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(GRAddVehicleActivity.class, intent).setup().get();
    }

    /** Picks a driving-licence photo from the gallery; the stand-in OCR reads key=value text. */
    private void pickDrivingLicence(GRAddVehicleActivity add) throws Exception {
        add.findViewById(R.id.ll_jsz).performClick();
        // The click opens a choice sheet in the window. Section 1 starts a picker for result;
        // section 0 is the camera, as the licence test shows.
        add.getWindow().getDecorView().findViewById(R.id.tv_section_1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        File photo = new File(add.getCacheDir(), "licence.txt");
        // The photo is plain text holding name, ID number and validity date lines.
        Files.write(photo.toPath(), "idCardName=李娜\nidCard=110101199108300000\nvalidDate=20200101".getBytes(StandardCharsets.UTF_8));
        // Returned as the picker's RESULT_OK, with the file URI as data.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Recognition is asynchronous, and a filled buyer name marks it as done.
        await("driving licence OCR", () -> ((TextView) add.findViewById(R.id.et_buyer_name)).getText().length() > 0);
    }

    private static void set(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String saveAndToast(Activity a) {
        // Reset so that toastText returns only the toast this save produced.
        ShadowToast.reset();
        a.findViewById(R.id.tv_save).performClick();
        // Idle so the toast posted by the click is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return GrTestSupport.toastText();
    }

    @Test
    public void aVehicleIsAddedByTheLastFiveVinCharactersTheLicencePhotoAndTheBuyersSmsCode() throws Exception {
        GRAddVehicleActivity add = openAddByPhone();
        pickDrivingLicence(add);
        assertEquals("李娜", ((TextView) add.findViewById(R.id.et_buyer_name)).getText().toString());
        set(add, R.id.et_vin5, "90001");
        set(add, R.id.et_buyer_phone, OTHER_PHONE);
        // The stub server records the last SMS per phone, and the test takes the code from there.
        add.findViewById(R.id.tv_send_sms).performClick();
        await("SMS code", () -> server.state().lastSms(OTHER_PHONE) != null);
        set(add, R.id.et_sms, server.state().lastSms(OTHER_PHONE).code);
        add.findViewById(R.id.tv_save).performClick();
        // Save posts to the server, and the screen finishes with RESULT_OK once the server accepts
        // it.
        await("vehicle added", add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        GRVehicleActivity list = openList();
        // The plate shown comes from the server, since no plate was typed in phone mode.
        assertEquals("京A·12345", ((TextView) list.findViewById(R.id.tv_plate)).getText().toString());
        // under review: no default toggle and no invitations yet
        assertEquals(View.GONE, list.findViewById(R.id.iv_default_vehicle).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.tv_add_vehicle).getVisibility());
    }

    @Test
    public void theFormAsksForEachMissingFieldInTurnBeforeAnythingIsSent() throws Exception {
        GRAddVehicleActivity add = openAddByPhone();
        // With nothing filled, the driving licence is checked first. Each later step fixes only
        // the field the last toast named, so the order of the toasts is the order in which save
        // checks its fields.
        assertEquals("请上传驾驶证", saveAndToast(add));
        pickDrivingLicence(add);
        assertEquals("请填写车架号后五位", saveAndToast(add));
        set(add, R.id.et_vin5, "90001");
        // Choosing company makes the company-name field appear and makes it required.
        add.findViewById(R.id.tv_company).performClick();
        assertEquals(View.VISIBLE, add.findViewById(R.id.et_company_name).getVisibility());
        assertEquals("请填写公司名称", saveAndToast(add));
        set(add, R.id.et_company_name, "示例公司");
        set(add, R.id.et_buyer_name, "");
        // The buyer name was cleared just before, undoing the recognised value, so that its check
        // is reached.
        assertEquals("请填写购车人姓名", saveAndToast(add));
        set(add, R.id.et_buyer_name, "李娜");
        assertEquals("请填写购车人手机号", saveAndToast(add));
        set(add, R.id.et_buyer_phone, OTHER_PHONE);
        // The SMS code is checked last; no request went out, so the screen stays open.
        assertEquals("请填写验证码", saveAndToast(add));
        assertTrue(!add.isFinishing());

        // licence mode also needs the vehicle licence photo
        GRAddVehicleActivity byLicence = Robolectric.buildActivity(GRAddVehicleActivity.class,
                new Intent(app, GRAddVehicleActivity.class)).setup().get();
        // A plain intent, with nothing from the list, opens licence mode, where the vehicle
        // licence photo is required even with the driving licence in place.
        pickDrivingLicence(byLicence);
        assertEquals("请上传行驶证", saveAndToast(byLicence));
    }

    @Test
    public void byLicenceTheVehicleLicenceIsPhotographedThroughTheSdksFileProvider() throws Exception {
        GRVehicleActivity list = openList();
        list.findViewById(R.id.ll_license).performClick();
        GRAddVehicleActivity add = Robolectric.buildActivity(GRAddVehicleActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Granted before the tap so that the camera choice can start the capture.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        add.findViewById(R.id.ll_xsz).performClick();
        add.getWindow().getDecorView().findViewById(R.id.tv_section_0).performClick();
        // Section 0 asks for the camera, passing an output URI from the SDK's file provider.
        ShadowActivity.IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("com.gr.icon", output.getAuthority());
        // The test writes the photo's text into that URI through the content resolver, as the
        // camera would.
        try (java.io.OutputStream out = app.getContentResolver().openOutputStream(output)) {
            out.write("vinCode=LGRH1234567890001\ncarPlate=京A·12345\nname=张伟".getBytes(StandardCharsets.UTF_8));
        }
        // No result data comes back, so the screen must read the image from the output URI it
        // passed.
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, null);
        await("vehicle licence OCR", () -> ((TextView) add.findViewById(R.id.et_vin)).getText().length() > 0);
        assertEquals("京A·12345", ((TextView) add.findViewById(R.id.et_plate)).getText().toString());

        pickDrivingLicence(add);
        // In licence mode the driving licence fills et_user_name rather than the buyer field.
        assertEquals("李娜", ((TextView) add.findViewById(R.id.et_user_name)).getText().toString());
        // This mode has no SMS step, and save succeeds with the two photos.
        add.findViewById(R.id.tv_save).performClick();
        await("vehicle added", add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }
}
