/*
 * Starts AppCrashErrorActivity through its full create, start and resume setup, passing an error
 * message extra. It checks that the layout was inflated through data binding and that the
 * binding's tvMsg and btnClose fields are the views their ids resolve to. It also checks that
 * tvMsg shows the extra unchanged and that the close button finishes the activity.
 */
package cn.co.alridor.smartGLINK.common.main.util.crashcatcher.errPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cn.co.alridor.smartGLINK.common.R;
import cn.co.alridor.smartGLINK.common.databinding.CommonActivityAppCrashErrorBinding;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until AppMain is in the build
public class AppCrashErrorActivityTest {

    @Test
    public void showsTheCrashMessageThroughItsBindingAndClosesOnTheButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppCrashErrorActivity.class)
                .putExtra("errMsg", "NullPointerException at line 7");
        ActivityController<AppCrashErrorActivity> controller =
                Robolectric.buildActivity(AppCrashErrorActivity.class, intent).setup();
        AppCrashErrorActivity activity = controller.get();

        // The activity's layout root is the first child of the content frame.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // getBinding returns a binding only for a root inflated through data binding; otherwise
        // this is null and the next line throws.
        CommonActivityAppCrashErrorBinding binding = DataBindingUtil.getBinding(root);
        assertSame(root, binding.getRoot());
        assertSame(activity.findViewById(R.id.tv_msg), binding.tvMsg);
        assertSame(activity.findViewById(R.id.btn_close), binding.btnClose);
        assertEquals("NullPointerException at line 7",
                ((TextView) activity.findViewById(R.id.tv_msg)).getText().toString());

        binding.btnClose.performClick();
        // performClick runs the listener synchronously, so the finishing flag can be checked right
        // away.
        assertTrue(activity.isFinishing());
    }
}
