/*
 * Robolectric tests that drive ViewDataBinding through two hand-written bindings and one inflated
 * layout. HostBinding maps a tagged root, a tagged box, an included layout and an id-mapped view
 * into slots 0 to 3, and hands its pending state and its execution to the include. RowBinding
 * watches a NoticeTypeBean as local field 0 and counts its executeBindings passes. Posted rebinds
 * run only when a test idles the main looper, and with a lifecycle owner below STARTED they wait
 * for the move to STARTED.
 */
package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.co.alridor.smartGLINK.common.R;
import cn.co.alridor.smartGLINK.common.databinding.CommItemSimpleTextBinding;
import cn.co.alridor.smartGLINKGRHome.BR;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeTypeBean;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import com.quariria.dk.databinding.DialogRemarkBinding;

/**
 * The rules of ViewDataBinding that the app's *BindingImpl classes rely on: mapping tagged, named
 * and included views and re-binding through the including binding (as
 * FragmentVehicleHomeBindingImpl does), and re-binding on a change of a registered Observable bean
 * (as ItemListNoticemsgBindingImpl does with its NoticeMsgBean), held while the lifecycle owner is
 * below STARTED (as the screens set their binding's owner in onCreate); and the app's mapper handing a
 * key-module layout on to com.quariria.dk's mapper. (A screen's own binding, bound as its activity
 * binds it: activity.LoginForPwdTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class BindingRulesTest {

    @Before
    public void keepTheMainLooperToTheTest() {
        StartHost.dropCrashLoopTakeover();
    }

    /**
     * The cast succeeds only if DataBindingUtil maps this layout to its generated
     * DialogRemarkBinding. getBinding returning the same object shows the binding is stored on its
     * root.
     */
    @Test
    public void theAppsMapperHandsAKeyModuleLayoutOnToThatModulesBinding() {
        Application app = RuntimeEnvironment.getApplication();
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app),
                com.quariria.dk.R.layout.dialog_remark, null, false);
        DialogRemarkBinding remark = (DialogRemarkBinding) binding;
        assertSame(remark.getRoot().findViewById(com.quariria.dk.R.id.remarkEt), remark.remarkEt);
        assertSame(remark.getRoot().findViewById(com.quariria.dk.R.id.tv_confirm), remark.tvConfirm);
        assertSame(remark, DataBindingUtil.getBinding(remark.getRoot()));
    }

    @Test
    public void hostMapsTagsIdsAndIncludesAndRebindsItsIncludedBinding() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(app);
        // The "layout/..._0" tag marks the root, and the number after the last underscore is the
        // slot mapBindings fills. The "binding_1" tag below therefore puts the box in slot 1.
        root.setTag("layout/host_0");
        LinearLayout box = new LinearLayout(app);
        box.setTag("binding_1");
        root.addView(box);
        // Inflated with a plain LayoutInflater, so mapBindings, and not the inflater, creates the
        // CommItemSimpleTextBinding that lands in slot 2.
        View included = LayoutInflater.from(app).inflate(R.layout.comm_item_simple_text, box, false);
        box.addView(included);
        TextView named = new TextView(app);
        // This view has no tag and is found only through the ids map in HostBinding, which sends
        // R.id.tv_msg to slot 3.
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
        // setText marks the include dirty, and the host reports its include's pending state as its
        // own.
        assertTrue(host.hasPendingBindings());
        include.executePendingBindings(); // handed on to the host, which writes its include
        assertEquals("from the include", ((TextView) included).getText().toString());
        // One pass shows that the include's executePendingBindings ran the host exactly once, and
        // the host then wrote the include.
        assertEquals(1, host.passes);
    }

    @Test
    public void aRegisteredBeanRebindsOnItsOwnPropertiesUntilItIsReplaced() {
        TextView title = new TextView(RuntimeEnvironment.getApplication());
        title.setTag("layout/row_0");
        RowBinding row = new RowBinding(title);
        NoticeTypeBean first = new NoticeTypeBean();
        first.setTypeTitle("Vehicle alerts");
        row.setType(first);
        // setType requested a rebind, and idling the looper runs it: one pass.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Vehicle alerts", title.getText().toString());
        assertEquals(1, row.passes);

        first.setTypeTitle("Remote control");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Remote control", title.getText().toString());
        first.setTypeImg("icon"); // a property the row doesn't show: no pass
        shadowOf(Looper.getMainLooper()).idle();
        // Two passes: the first bind plus the typeTitle change. The typeImg change added none
        // because onFieldChange returned false for it.
        assertEquals(2, row.passes);

        NoticeTypeBean second = new NoticeTypeBean();
        second.setTypeTitle("Service");
        row.setType(second);
        first.setTypeTitle("stale"); // no longer watched
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Service", title.getText().toString());
        // Three passes: only setType(second) made a pass, because the change to first no longer
        // reaches the row.
        assertEquals(3, row.passes);
    }

    @Test
    public void withALifecycleOwnerTheRebindingWaitsUntilItStarts() {
        TextView title = new TextView(RuntimeEnvironment.getApplication());
        title.setTag("layout/row_0");
        RowBinding row = new RowBinding(title);
        Owner owner = new Owner();
        owner.lifecycle.setCurrentState(Lifecycle.State.CREATED);
        row.setLifecycleOwner(owner);
        NoticeTypeBean type = new NoticeTypeBean();
        type.setTypeTitle("Vehicle alerts");
        row.setType(type);
        shadowOf(Looper.getMainLooper()).idle();
        // The owner is only CREATED, so the rebind stays deferred even after the looper is idled.
        assertEquals(0, row.passes);

        owner.lifecycle.setCurrentState(Lifecycle.State.STARTED);
        // Checked without idling the looper, so the deferred pass ran during the change of state
        // itself.
        assertEquals("Vehicle alerts", title.getText().toString());
        assertEquals(1, row.passes);
    }

    private static final class Owner implements LifecycleOwner {
        /**
         * createUnsafe skips LifecycleRegistry's main-thread checks.
         */
        final LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(this);

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    /** Shows typeTitle of its NoticeTypeBean, watched as local field 0. */
    private static final class RowBinding extends ViewDataBinding {
        private final TextView title;
        private NoticeTypeBean type;
        private boolean dirty;
        int passes;

        RowBinding(View root) {
            // The last argument is the number of local fields the binding can observe; slot 0 is
            // the bean.
            super(null, root, 1);
            // With no includes or ids, the root's "layout/row_0" tag alone places the TextView in
            // slot 0.
            title = (TextView) mapBindings(null, root, 1, null, null)[0];
            // Stores this binding on the root, which is what DataBindingUtil.getBinding reads
            // back.
            setRootTag(root);
        }

        void setType(NoticeTypeBean type) {
            // Moves the slot 0 listener from the previous bean to the new one, so changes to a
            // replaced bean are ignored. Passing null would only drop the old listener.
            updateRegistration(0, type);
            this.type = type;
            dirty = true;
            requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Only typeTitle asks for a rebind; any other field of the bean, such as typeImg,
            // returns false and causes no pass.
            if (localFieldId == 0 && fieldId == BR.typeTitle) {
                dirty = true;
                return true;
            }
            return false;
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        public boolean hasPendingBindings() {
            // ViewDataBinding skips executeBindings when this reports false.
            return dirty;
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            return false;
        }

        @Override
        protected void executeBindings() {
            // Cleared so hasPendingBindings stays false until the next setType or typeTitle
            // change.
            dirty = false;
            passes++;
            title.setText(type.getTypeTitle());
        }
    }

    private static final class HostBinding extends ViewDataBinding {
        final Object[] bindings;
        final CommItemSimpleTextBinding include;
        int passes;

        HostBinding(View root) {
            super(null, root, 0);
            // Sized for the four slots. setIncludes says the include sits inside slot 1's view,
            // goes into slot 2, and is matched by its layout name.
            IncludedLayouts includes = new IncludedLayouts(4);
            includes.setIncludes(1, new String[] {"comm_item_simple_text"}, new int[] {2},
                    new int[] {R.layout.comm_item_simple_text});
            SparseIntArray ids = new SparseIntArray();
            ids.put(R.id.tv_msg, 3);
            bindings = mapBindings(null, root, 4, includes, ids);
            include = (CommItemSimpleTextBinding) bindings[2];
            // Makes the include forward its executePendingBindings to this host, which is why the
            // test's call on the include counts a host pass.
            setContainedBinding(include);
            setRootTag(root);
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        public boolean hasPendingBindings() {
            // The host has no variables of its own, so its pending state is its include's.
            return include.hasPendingBindings();
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            return false;
        }

        @Override
        protected void executeBindings() {
            passes++;
            // Runs the include's own pending bindings, which writes its text into the included
            // TextView.
            executeBindingsOn(include);
        }
    }
}
