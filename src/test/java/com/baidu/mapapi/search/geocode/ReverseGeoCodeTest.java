package com.baidu.mapapi.search.geocode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rule the address screens rest on (car position, pin overlay, vehicle home tab, the key
 * screens' HomeUtils.getAddress): a reverse geocode that finds no address still answers, on the
 * main thread, with an error result that has no address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until AppMain is in the build
public class ReverseGeoCodeTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SDKInitializer.setAgreePrivacy(app, true); // as AppMain.initOthersSdk does
        SDKInitializer.initialize(app);
    }

    private ReverseGeoCodeResult geocode(LatLng point) throws InterruptedException {
        ReverseGeoCodeResult[] answer = new ReverseGeoCodeResult[1];
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                answer[0] = result;
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        geoCoder.destroy();
        return answer[0];
    }

    @Test
    public void aPlaceWithoutAnAddressGivesTheErrorResult() throws InterruptedException {
        ReverseGeoCodeResult result = geocode(new LatLng(39.91646, 116.41010));

        assertEquals(SearchResult.ERRORNO.RESULT_NOT_FOUND, result.error);
        assertNull(result.getAddress());
    }
}
