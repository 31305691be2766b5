/*
 * Drives the vehicle SDK's personal profile screen from the host's my-info tab against a stub
 * server. The tests load the profile and its option lists, choose hobbies in a bottom sheet,
 * replace the avatar through the gallery and crop screens, save, and change the phone number with
 * an SMS code. Each test signs in as OWNER_PHONE and installs a new recording listener, so the
 * SDK's callbacks on save and on phone change can be checked along with what the server stored.
 * The personal controller is kept so the rotation test can recreate the same screen, and await
 * polls until server replies reach the views.
 */
package com.vellavio.grsdk;

import static com.vellavio.grsdk.GrTestSupport.OWNER_PHONE;
import static com.vellavio.grsdk.GrTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.vellavio.grsdk.network.GRRequest;
import com.vellavio.grsdk.network.UserInfoResponse;
import com.vellavio.grsdk.personal.GRModifyPhoneActivity;
import com.vellavio.grsdk.personal.GRPersonalActivity;
import com.vellavio.grsdk.picture.GRCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import cn.co.alridor.smartGLINKGRHome.activity.MyInfoActivity;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The personal profile as the my-info tab's avatar tap opens it. The app's listener does nothing
 * with the profile, phone and re-login callbacks, so a recording listener takes its place here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop screen decodes and draws the photo
@Config(instrumentedPackages = "stubserver")
public class GrPersonalActivityTest {
    static {
        // Runs once when the class loads, before any test; hostCallbacks runs after the last test.
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    private StubServer server;
    /**
     * JUnit creates a new test instance for each test, so each test starts with an empty call
     * list.
     */
    private final RecordingListener listener = new RecordingListener();
    private ActivityController<MyInfoActivity> tab;
    /**
     * Set by open and used to recreate the screen in the rotation test.
     */
    private ActivityController<GRPersonalActivity> personal;

    @Before
    public void setUp() throws Exception {
        server = GrTestSupport.startForApp();
        tab = GrTestSupport.openMyInfo(server, OWNER_PHONE);
        // Installed after the tab opens, so the screens opened from here call this listener
        // instead of the app's.
        GRInstance.INSTANCE.setGRSDKListener(listener);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private GRPersonalActivity open() {
        Intent intent = GrTestSupport.tap(tab, cn.co.alridor.smartGLINKGRHome.R.id.iv_avatar);
        // The avatar tap must target the personal screen.
        assertEquals(GRPersonalActivity.class.getName(), intent.getComponent().getClassName());
        personal = Robolectric.buildActivity(GRPersonalActivity.class, intent).setup();
        return loaded(personal.get());
    }

    private GRPersonalActivity loaded(GRPersonalActivity activity) {
        // The screen counts as loaded only once the nickname and the hobby, city and vehicle lists
        // have all arrived; the tests that pick tags need the hobby list.
        await("profile and lists", () -> activity.binding.etNickName.getText().length() > 0
                && activity.getHobbyData() != null && activity.getCityData() != null && activity.getCarData() != null);
        return activity;
    }

    private static void click(View root, int id) {
        View v = root.findViewById(id);
        // A missing view fails as an assertion rather than as a NullPointerException.
        assertNotNull(v);
        v.performClick();
    }

    @Test
    public void memberInfoIsReadChangedAndSavedWithHobbiesAndANewAvatar() throws Exception {
        GRPersonalActivity activity = open();
        assertEquals("张伟", activity.binding.etNickName.getText().toString());
        assertEquals(OWNER_PHONE, activity.binding.tvPhone.getText().toString());
        // These values come from the stub server's profile for OWNER_PHONE.
        assertEquals("北京市", activity.getCityData().getProvinces().get(0).getName());
        assertEquals("GR HOME", activity.getCarData().getList().get(0).getName());

        // hobbies: pick the first and third tags in the bottom sheet
        activity.binding.llHobby.performClick();
        // Idle so the sheet's fragment transaction commits before it is looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GRHobbyFragment");
        ViewGroup tags = sheet.requireView().findViewById(R.id.tfl_hobby_dialog);
        tags.getChildAt(0).performClick();
        // Tags 0 and 2 show joined by a space, in tag order.
        tags.getChildAt(2).performClick();
        click(sheet.requireView(), R.id.tv_confirm);
        assertEquals("自驾游 露营", activity.binding.tvHobby.getText().toString());

        // avatar: gallery, then the crop screen, then the upload
        activity.binding.llAvatar.performClick();
        // Section 1 of the avatar sheet is the gallery pick.
        click(activity.getWindow().getDecorView(), R.id.tv_section_1);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(activity.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real PNG, since the crop screen decodes and draws it under native graphics.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Accepting the pick starts the crop screen for result rather than uploading straight
        // away.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(GRCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        GRCropActivity cropActivity = Robolectric.buildActivity(GRCropActivity.class, crop.intent).setup().get();
        click(cropActivity.getWindow().getDecorView(), R.id.tv_confirm);
        await("cropped file", cropActivity::isFinishing);
        Intent cropped = shadowOf(cropActivity).getResultIntent();
        // The crop result carries filePath to a non-empty cropped file, and it goes back to the
        // profile screen as the crop's result.
        assertTrue(new File(cropped.getStringExtra("filePath")).length() > 0);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, cropped);

        // a new nickname (the second name field), saved once the avatar upload is back
        activity.binding.etName.setText("伟哥");
        // The upload starts once the crop result arrives, and the hidden progress bar marks its
        // end.
        await("avatar upload", () -> activity.binding.loadingProgress.getVisibility() == View.GONE);
        activity.binding.tvSave.performClick();
        await("save", activity::isFinishing);
        // The listener gets etNickName's unchanged value, while the server stores etName's value
        // as the customer nickname. The avatar URL points under the stub server's files/ path.
        assertEquals("张伟", listener.nickName);
        assertTrue(listener.avatarUrl, listener.avatarUrl.startsWith(server.baseUrl() + "files/"));

        AtomicReference<UserInfoResponse> saved = new AtomicReference<>();
        // Reads the profile straight from the server; the Kotlin callback has to return Unit.
        GRRequest.Companion.getInstance().getUserInfo(ApplicationLifecycle.getInstance(), info -> {
            saved.set(info);
            return kotlin.Unit.INSTANCE;
        });
        await("saved profile", () -> saved.get() != null);
        assertEquals("伟哥", saved.get().getCustomerNickname());
        assertEquals(listener.avatarUrl, saved.get().getWechatImg());
        // back on the my-info tab, it reads the member info again and shows the new nickname
        tab.pause().resume();
        TextView name = tab.get().findViewById(cn.co.alridor.smartGLINKGRHome.R.id.tv_user_name);
        await("the tab's nickname", () -> "伟哥".contentEquals(name.getText()));
        // and the uploaded avatar, loaded from the server
        android.widget.ImageView avatar = tab.get().findViewById(cn.co.alridor.smartGLINKGRHome.R.id.iv_avatar);
        await("the tab's avatar", () -> avatar.getDrawable() != null);
        // Reopening the screen shows the saved hobbies.
        GRPersonalActivity again = open();
        assertEquals("自驾游 露营", again.binding.tvHobby.getText().toString());
    }

    /**
     * Opens the hobby sheet and returns its tag layout; each call opens a new sheet.
     */
    private ViewGroup hobbyTags(GRPersonalActivity activity) {
        activity.binding.llHobby.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GRHobbyFragment");
        return sheet.requireView().findViewById(R.id.tfl_hobby_dialog);
    }

    @Test
    public void hobbiesPickedThenAllClearedAreNotSaved() {
        GRPersonalActivity activity = open();
        ViewGroup tags = hobbyTags(activity);
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        // The tags' root view is the sheet's, and the confirm button lives there.
        click((View) tags.getRootView(), R.id.tv_confirm);
        assertEquals("自驾游 露营", activity.binding.tvHobby.getText().toString());

        // the user opens the sheet again and deselects both
        tags = hobbyTags(activity);
        // The sheet reopens with the earlier picks selected, so tapping the same tags deselects
        // them.
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        click((View) tags.getRootView(), R.id.tv_confirm);
        assertEquals("", activity.binding.tvHobby.getText().toString());
        activity.binding.tvSave.performClick();
        await("save", activity::isFinishing);
        // After the save, a new open shows no hobbies, so the empty selection is what the server
        // kept.
        assertEquals("", open().binding.tvHobby.getText().toString());
    }

    @Test
    public void aRotationWithTheHobbySheetOpenKeepsTheScreenWorking() {
        hobbyTags(open());
        // recreate destroys the screen while the sheet is showing and builds a new instance;
        // personal.get() then returns that instance, which must load again.
        personal.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GRPersonalActivity rotated = loaded(personal.get());
        ViewGroup tags = hobbyTags(rotated);
        tags.getChildAt(0).performClick();
        click((View) tags.getRootView(), R.id.tv_confirm);
        // Only tag 0 is picked this time.
        assertEquals("自驾游", rotated.binding.tvHobby.getText().toString());
    }

    @Test
    public void thePhoneNumberIsChangedWithAnSmsCodeAndTheAppIsAskedToSignInAgain() {
        GRPersonalActivity activity = open();
        activity.binding.tvModifyPhone.performClick();
        // The profile screen starts the change-phone screen for result.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        GRModifyPhoneActivity modify = Robolectric.buildActivity(GRModifyPhoneActivity.class, started.intent).setup().get();
        String phone = "13700000009";
        modify.binding.etPhone.setText(phone);
        modify.binding.tvSendSms.performClick();
        await("SMS code", () -> server.state().lastSms(phone) != null);
        // The disabled send button shows that the countdown started after the code was sent.
        await("countdown", () -> !modify.binding.tvSendSms.isEnabled());
        modify.binding.etSms.setText(server.state().lastSms(phone).code);
        modify.binding.tvSave.performClick();
        await("re-login callback", () -> listener.calls.contains("relogin"));
        // Exactly two callbacks, phone before relogin.
        assertEquals(java.util.Arrays.asList("phone", "relogin"), listener.calls);
        assertEquals(phone, listener.phone);
        // The server now has an account under the new number.
        assertNotNull(server.state().account(phone));
        // The profile screen closes as well.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongSmsCodeKeepsTheNumberAndShowsTheServersMessage() {
        GRPersonalActivity activity = open();
        activity.binding.tvModifyPhone.performClick();
        GRModifyPhoneActivity modify = Robolectric.buildActivity(GRModifyPhoneActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        // No code was requested for this number, so any code is wrong.
        modify.binding.etPhone.setText("13700000009");
        modify.binding.etSms.setText("000000");
        ShadowToast.reset();
        modify.binding.tvSave.performClick();
        // The toast and the hidden progress bar together mark the end of the refused request.
        await("refusal", () -> ShadowToast.shownToastCount() > 0 && modify.binding.loadingProgress.getVisibility() == View.GONE);
        // The toast shows the server's message.
        assertEquals("验证码错误", GrTestSupport.toastText());
        assertTrue(!modify.isFinishing());
        // The listener got no callback, and the account under the old number is still there.
        assertTrue(listener.calls.isEmpty());
        assertNotNull(server.state().account(OWNER_PHONE));
    }
}
