package com.quariria.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quariria.key.business.SecureKeyService;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.cache.AppCache;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.request.GetKeyStateRequest;
import com.quariria.key.components.implementation.http.request.GetKeysRequest;
import com.quariria.key.components.implementation.http.response.GetKeysResponse;
import com.quariria.key.components.implementation.http.response.bean.KeyInfoBean;
import com.quariria.key.components.implementation.requestcenter.RequestCenter;

import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * The key service as the SDK calls it: key info from the stand-in server, the per-vehicle token
 * queue (a call that needs a vehicle's token waits for it, and fails with 3003 when no token can
 * be had), and the key types of the key list. Pending with the manager's test (README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class KeyServiceRequestTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StartHost.androidCallbacks();
        AppCache.getInstance().setContext(RuntimeEnvironment.getApplication());
        server = StartHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void keyInfoOfADeviceWithoutDownloadsIsAnEmptyList() {
        Object[] answer = new Object[1];
        GetKeysRequest request = new GetKeysRequest();
        request.setDeviceId("device-1");
        RequestCenter.getKeys(request, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                answer[0] = responseObj;
            }

            @Override
            public void onFailure(OkHttpException exception) {
                answer[0] = exception;
            }
        });
        StartHost.runUntil("the key info", () -> answer[0] != null);
        GetKeysResponse response = (GetKeysResponse) answer[0];
        assertEquals(0, response.getCode());
        assertTrue(response.getData().getKeyInfos().isEmpty());
    }

    @Test
    public void callsWaitingForATokenThatCantBeHadFailWith3003AndTheQueueEmpties() {
        List<Integer> codes = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            GetKeyStateRequest request = new GetKeyStateRequest();
            request.setVehicleId("LGRH1234567890001");
            RequestCenter.getKeyState(request, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    codes.add(0);
                }

                @Override
                public void onFailure(OkHttpException exception) {
                    codes.add(exception.getErrorCode());
                }
            });
        }
        assertEquals(Arrays.asList(3003, 3003), codes);
    }

    @Test
    public void ownerAndSharedKeysAreTypedOneAndTwoAndOthersFour() {
        List<KeyInfoBean> beans = new ArrayList<>();
        for (String type : new String[]{"OWNER", "LUK", "FRIEND"}) {
            KeyInfoBean bean = new KeyInfoBean();
            bean.ecuId = "LGRH1234567890001";
            bean.keyInfoId = type;
            bean.keyType = type;
            bean.lukInfo = new KeyInfoBean.LukInfo();
            beans.add(bean);
        }
        List<QuaririaSecureKey> keys = SecureKeyService.toSecureKeys(beans);
        assertNotNull(keys);
        assertEquals(1, keys.get(0).getStyle());
        assertEquals(2, keys.get(1).getStyle());
        assertEquals(4, keys.get(2).getStyle());
    }
}
