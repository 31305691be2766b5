package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.co.alridor.smartGLINK.common.R;
import cn.co.alridor.smartGLINK.common.databinding.CommItemSimpleTextBinding;

/**
 * The view mapping and re-binding that the app's *BindingImpl classes with includes rely on (as
 * FragmentVehicleHomeBindingImpl does): a host binding maps its tagged, named and included views
 * and writes the included binding's views in its own pass.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until AppMain is in the build
public class IncludedLayoutBindingTest {

    @Test
    public void hostMapsTagsIdsAndIncludesAndRebindsItsIncludedBinding() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(app);
        root.setTag("layout/host_0");
        LinearLayout box = new LinearLayout(app);
        box.setTag("binding_1");
        root.addView(box);
        View included = LayoutInflater.from(app).inflate(R.layout.comm_item_simple_text, box, false);
        box.addView(included);
        TextView named = new TextView(app);
        named.setId(R.id.tv_msg);
        box.addView(named);

        HostBinding host = new HostBinding(root);
        Object[] bindings = host.bindings;
        assertSame(root, bindings[0]);
        assertSame(box, bindings[1]);
        CommItemSimpleTextBinding include = (CommItemSimpleTextBinding) bindings[2];
        assertSame(included, include.getRoot());
        assertSame(named, bindings[3]);

        include.setText("from the include");
        assertTrue(host.hasPendingBindings());
        include.executePendingBindings(); // handed on to the host, which writes its include
        assertEquals("from the include", ((TextView) included).getText().toString());
        assertEquals(1, host.passes);
    }

    private static final class HostBinding extends ViewDataBinding {
        final Object[] bindings;
        final CommItemSimpleTextBinding include;
        int passes;

        HostBinding(View root) {
            super(null, root, 0);
            IncludedLayouts includes = new IncludedLayouts(4);
            includes.setIncludes(1, new String[] {"comm_item_simple_text"}, new int[] {2},
                    new int[] {R.layout.comm_item_simple_text});
            SparseIntArray ids = new SparseIntArray();
            ids.put(R.id.tv_msg, 3);
            bindings = mapBindings(null, root, 4, includes, ids);
            include = (CommItemSimpleTextBinding) bindings[2];
            setContainedBinding(include);
            setRootTag(root);
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        public boolean hasPendingBindings() {
            return include.hasPendingBindings();
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            return false;
        }

        @Override
        protected void executeBindings() {
            passes++;
            executeBindingsOn(include);
        }
    }
}
