package cn.co.alridor.smartGLINKGRHome.grSpecial.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.ScreensHost;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import stubserver.StubServer;

/**
 * The my-info tab's page data as MyInfoActivity asks for it (the activity itself waits for the
 * app's data-binder mapper): the member's name, the car-list icon of a member with a vehicle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class MyInfoViewmodelTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    @Test
    public void theTabShowsTheMembersNameAndTheCarListOfAnOwner() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        try {
            ScreensHost.signIn(server, "13800000001");
            AppCompatActivity tab = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            MyInfoViewmodel model = ViewModelProvider.AndroidViewModelFactory.getInstance(AppMain.getApp()).create(MyInfoViewmodel.class);
            model.initPageData(tab);
            StartHost.runUntil("the page data", () -> model.getUserName().getValue() != null
                    && model.getCarListBgRes().getValue() != null && model.getMsgUnread().getValue() != null);
            assertEquals(server.state().account("13800000001").nickname, model.getUserName().getValue());
            assertEquals(R.drawable.screens_my_info_car_list, (int) model.getCarListBgRes().getValue());
            assertNotNull(model.getMsgUnread().getValue());
        } finally {
            server.stop();
        }
    }
}
