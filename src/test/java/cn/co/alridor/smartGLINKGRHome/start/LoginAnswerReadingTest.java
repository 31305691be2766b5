/*
 * Reads login answers the way the login screens do, with XmlToJson turning the server's XML into
 * JSON and Gson mapping it onto LoginJson. It also looks up a result code's text in the bundled
 * message file through MessageHelp, which must be loaded first.
 */
package cn.co.alridor.smartGLINKGRHome.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.co.alridor.smartGLINKGRHome.lib.MessageHelp;
import cn.co.alridor.smartGLINKGRHome.util.LoginJson;
import cn.co.alridor.smartGLINKGRHome.util.XmlToJson;

/** How the login screens read a login answer and show a refused login. */
@RunWith(RobolectricTestRunner.class)
public class LoginAnswerReadingTest {

    @Test
    public void aWechatAccountWithoutPhoneIsSeenInTheAnswerAndOtherAnswersCarryNoWechatBlock() {
        // A login answer that includes a WECHAT block with a sign value and a union id.
        String unbound = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SPML><COMMON/><RESULT><CODE>001000</CODE></RESULT>"
                + "<WECHAT><SIGN>0</SIGN><UNIONID>wx-union-7</UNIONID></WECHAT></SPML>";
        LoginJson json = new Gson().fromJson(json(unbound), LoginJson.class);
        assertEquals("0", json.getSpml().getWechat().getSign());
        assertEquals("wx-union-7", json.getSpml().getWechat().getUnionid());

        String plain = "<SPML><RESULT><CODE>001000</CODE></RESULT><PHONE_NUMBER>13800000001</PHONE_NUMBER></SPML>";
        // Without a WECHAT element, getWechat returns null rather than an empty object.
        assertNull(new Gson().fromJson(json(plain), LoginJson.class).getSpml().getWechat());
        // result codes stay text, leading zeros included
        assertEquals("{\"SPML\":{\"RESULT\":{\"CODE\":\"001000\"},\"PHONE_NUMBER\":\"13800000001\"}}",
                json(plain));
    }

    /** As vehicle.bean.XmlToJson.xml2JSON hands the answer to Gson. */
    private static String json(String xml) {
        // toJson gives a JSON object, and its string form is what Gson parses.
        return new XmlToJson.Builder(xml).build().toJson().toString();
    }

    @Test
    public void aWrongCodeIsShownWithTheBundledTextAndAnUnknownCodeWithNone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getMsgContent reads the texts loaded here, so it must be called after loadXML.
        MessageHelp.loadXML(app.getAssets().open(MessageHelp.MESSAGE_FILE));
        assertEquals("The phone number, password or code is wrong.", MessageHelp.getMsgContent("101002"));
        // An unknown code gives the empty string, not null.
        assertEquals("", MessageHelp.getMsgContent("999999"));
    }
}
