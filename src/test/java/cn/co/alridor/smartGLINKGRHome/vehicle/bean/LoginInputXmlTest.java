package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import static org.junit.Assert.assertEquals;


import com.google.gson.Gson;

import fr.arnaudguyon.xmltojsonlib.JsonToXml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login request body as HttpRequest.getLoginInParameters builds it (HttpRequest itself waits
 * for lib.GbmoInterface): the bean's JSON turned into XML, whose own declaration is the exact text
 * that HttpRequest removes, leaving only the one it puts first.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginInputXmlTest {

    @Test
    public void theLoginBeanBecomesTheSpmlRequestWithOneDeclaration() {
        LoginInputBean.SPMLDTO.COMMONDTO.USERDTO user = new LoginInputBean.SPMLDTO.COMMONDTO.USERDTO();
        user.setLoginType("1");
        user.setUserId("13800000001");
        LoginInputBean.SPMLDTO.COMMONDTO common = new LoginInputBean.SPMLDTO.COMMONDTO();
        common.setUser(user);
        LoginInputBean.SPMLDTO spml = new LoginInputBean.SPMLDTO();
        spml.setCommon(common);
        spml.setPin("a<b");
        LoginInputBean bean = new LoginInputBean();
        bean.setSpml(spml);

        String temp = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
                + new JsonToXml.Builder(new Gson().toJson(bean)).build();
        temp = temp.replace("<?xml version='1.0' encoding='UTF-8' standalone='yes' ?>", "");

        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON><USER><LOGIN_TYPE>1</LOGIN_TYPE>"
                + "<USER_ID>13800000001</USER_ID></USER></COMMON><PIN>a&lt;b</PIN></SPML>", temp);
    }
}
