package cn.co.alridor.smartGLINKGRHome.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.State;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until AppMain is in the build
public class ServiceListAssetTest {
    /** The service list the app ships, read by its own parser, sends its back ends to the stand-in server. */
    @Test
    public void shippedServiceListPointsAtTheStandInServer() throws Exception {
        GbmoService services = new GbmoService();
        assertTrue(services.loadXML(RuntimeEnvironment.getApplication().getAssets().open("server/jz/KensyoService.xml")));
        StubServer server = new StubServer(StubServer.configuredPort(), State.load(Paths.get("stubs/server/seed.json"))).start();
        try {
            for (String svc : new String[] {"99001", "99002", "G1912", "DOMAIN_URL", "GRBaseUrl"}) {
                String url = services.getServiceInfo(svc).getUrl();
                assertTrue(svc + " " + url, url.startsWith(server.baseUrl()));
            }
            // the login and dispatcher URLs are the server's, taking the app's Base64 XML
            for (String svc : new String[] {"99001", "99002"}) {
                HttpURLConnection c = (HttpURLConnection) new URL(services.getServiceInfo(svc).getUrl()).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                if ("99002".equals(svc)) c.setRequestProperty("X-Servicekey", "E1006");
                c.getOutputStream().write(Base64.encode("<SPML><COMMON></COMMON></SPML>".getBytes(), Base64.DEFAULT));
                assertEquals(svc, 200, c.getResponseCode());
            }
            // the GR client encrypts with the server's key and IV
            assertEquals(server.state().settings.grKey, services.getServiceInfo("GRBaseUrl").getVal());
            assertEquals(server.state().settings.grIv, services.getServiceInfo("GRBaseUrl").getSid());
        } finally {
            server.stop();
        }
    }
}
