/*
 * Builds the phone-number login page and checks that each agreement title in its privacy text
 * carries one clickable span. Clicking that span starts an activity whose "AgreementType" extra
 * names the agreement. No server is involved.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The phone-number login page shown when WeChat is not installed: its agreement links. */
@RunWith(RobolectricTestRunner.class)
public class NdmsLoginPhoneNumWithNoWXActivityTest {
    /**
     * Runs before each test, so every page is built after StartHost.dropCrashLoopTakeover.
     */
    @Before
    public void start() {
        StartHost.dropCrashLoopTakeover();
    }

    /** The agreement type the link over {@code title} opens. */
    private static String linkType(NdmsLoginPhoneNumWithNoWXActivity page, String title) {
        TextView privacy = page.findViewById(R.id.text_phone_privacy);
        Spanned text = (Spanned) privacy.getText();
        // Adding 1 puts the offset inside the title. For a title at 10, at is 11, and getSpans(11,
        // 11) returns the spans covering that point.
        int at = text.toString().indexOf(title) + 1;
        ClickableSpan[] links = text.getSpans(at, at, ClickableSpan.class);
        // Exactly one span must cover the title; a missing title makes indexOf return -1, at
        // becomes 0, and this check is then likely to fail.
        assertEquals(1, links.length);
        links[0].onClick(privacy);
        Intent opened = shadowOf(page).getNextStartedActivity();
        // Returns the extra of the activity the click started, which the tests compare per title.
        return opened.getStringExtra("AgreementType");
    }

    @Test
    public void eachAgreementLinkOpensItsOwnAgreement() {
        NdmsLoginPhoneNumWithNoWXActivity page = Robolectric.buildActivity(NdmsLoginPhoneNumWithNoWXActivity.class).setup().get();

        // The two titles must map to different agreement types.
        assertEquals("web_protocol", linkType(page, "《车联网服务用户使用协议》"));
        assertEquals("web_policy", linkType(page, "《车联网服务个人信息保护与隐私权政策》"));
    }
}
