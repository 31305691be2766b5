/*
 * Tests that drive the add-friend, contact-pick and friend-application screens under Robolectric.
 * Each test starts with DkScreenHost started, a fake contacts provider on the contacts authority
 * and READ_CONTACTS granted, and DkScreenHost is stopped afterwards. In the pick test, clicking
 * the phone-list button starts ContactListActivity. Its list is laid out and read back as text
 * rows, and the chosen contact's result intent is handed back to the add screen through
 * receiveResult. The other tests build the application screen from an ApplyBean extra, or feed a
 * non-mobile contact straight into the add screen.
 */
package com.quariria.dk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import com.quariria.dk.activity.friend.add.DKAddFriendActivity;
import com.quariria.dk.activity.friend.contact.ContactBean;
import com.quariria.dk.activity.friend.contact.ContactListActivity;
import com.quariria.dk.activity.friend.info.DKApplyFriendInfoActivity;
import com.quariria.dk.http.response.friends.ApplyBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding a friend from the phone's contacts (DKAddFriendActivity, ContactListActivity) and the
 * friend-application screen, as far as they run before the key service.
 */
@RunWith(RobolectricTestRunner.class)
public class DkFriendScreensTest {

    /** The phone's address book: name and number rows of the phone-number table. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Each row is {display name, number}. The numbers carry a country prefix, dashes and
         * spaces, and the third is not a mobile number, so the list and the add screen must
         * normalise or reject them.
         */
        static final String[][] ROWS = {{"张伟", "+86 138-0000-0001"}, {"李娜", "13900000002"}, {"9号店", "021 5555 0000"}};

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as successfully created.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns follow whatever projection the caller asks for. Selection,
            // arguments and sort order are ignored, so all three rows are always returned in this
            // order, and any grouping or sorting seen in the list comes from the screen.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                List<Object> values = new ArrayList<>();
                for (String column : projection) {
                    // Only the display-name and number columns get values; any other column is
                    // null. For example, a projection of {DISPLAY_NAME, NUMBER, _ID} gives {name,
                    // number, null}.
                    values.add(column.equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ? row[0]
                            : column.equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? row[1] : null);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * The remaining provider methods do nothing, since only query is used here.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void tearDown() {
        DkScreenHost.stop();
    }

    @Before
    public void setUp() {
        DkScreenHost.start();
        // Registering on ContactsContract.AUTHORITY sends the screen's phone-table queries to
        // PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        // The permission is granted before any screen is built, so the contact list can query at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    static List<String> rows(RecyclerView list) {
        // The list is measured and laid out in a fixed 1080x4000 box so that it creates child
        // views. Before layout, getChildCount is 0 and the result would be empty.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(StartHost.visibleText(list.getChildAt(i)).trim());
        }
        return texts;
    }

    /**
     * row() does no layout itself, so it only finds rows after rows() has laid the list out. Its
     * error message calls rows() to list what is shown.
     */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartHost.visibleText(list.getChildAt(i)).trim().equals(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    @Test
    public void aContactPickedFromThePhoneFillsTheNumberToFind() {
        DKAddFriendActivity add = Robolectric.buildActivity(DKAddFriendActivity.class).setup().get();
        add.findViewById(R.id.phoneListBtn).performClick();
        // The pick intent is kept and reused as the request in receiveResult, so the add screen
        // recognises the result as the answer to its own request.
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(ContactListActivity.class.getName(), pick.getComponent().getClassName());

        ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class, pick).setup().get();
        StartHost.idleMain();
        RecyclerView list = contacts.findViewById(R.id.friendsLayout);
        // Each group is preceded by its section header, L comes before Z, and the name starting
        // with a digit falls under "#" at the end.
        assertEquals(List.of("L", "李娜", "Z", "张伟", "#", "9号店"), rows(list));
        row(list, "张伟").performClick();
        assertTrue(contacts.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(contacts).getResultCode());

        // This delivers the contact screen's result intent to the add screen, as the system would
        // after the pick screen finishes.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        // "+86 138-0000-0001" arrives as "13800000001", with the prefix and all separators
        // removed.
        assertEquals("13800000001", ((TextView) add.findViewById(R.id.phoneEt)).getText().toString());
    }

    @Test
    public void theApplicationScreenShowsWhoAppliesAndWhy() {
        ApplyBean apply = new ApplyBean();
        apply.setUserId("GR0000000001");
        apply.setUserName("zhangwei");
        apply.setPhoneNo("13800000001");
        apply.setNotice("我是张伟");
        // The bean is passed under the "dk_friendBean" extra key.
        DKApplyFriendInfoActivity info = Robolectric.buildActivity(DKApplyFriendInfoActivity.class,
                new Intent().putExtra("dk_friendBean", apply)).setup().get();
        String shown = StartHost.visibleText(info.getWindow().getDecorView());
        assertTrue(shown, shown.contains("zhangwei") && shown.contains("13800000001"));
        assertEquals("我是张伟", ((TextView) info.findViewById(R.id.noticeEt)).getText().toString());
        // The buttons are only checked for listeners and are not clicked.
        assertTrue(info.findViewById(R.id.confirmBtn).hasOnClickListeners());
        assertTrue(info.findViewById(R.id.refuseBtn).hasOnClickListeners());
    }

    @Test
    public void aContactWithoutAMobileNumberIsNotTaken() {
        DKAddFriendActivity add = Robolectric.buildActivity(DKAddFriendActivity.class).setup().get();
        add.findViewById(R.id.phoneListBtn).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        // The result is built directly instead of going through the list, and sent under the
        // "contactBean" extra key.
        ContactBean shop = new ContactBean();
        shop.setUserName("9号店");
        shop.setPhoneNo("02155550000");
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("contactBean", shop));
        // The non-mobile number is refused: the field stays empty and the warn_phone toast is
        // shown.
        assertEquals("", ((TextView) add.findViewById(R.id.phoneEt)).getText().toString());
        assertEquals(add.getString(R.string.warn_phone), ShadowToast.getTextOfLatestToast());
    }
}
