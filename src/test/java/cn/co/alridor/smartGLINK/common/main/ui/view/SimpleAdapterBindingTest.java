/*
 * Checks how the common module's simple list and RecyclerView adapter use data binding. Each row
 * is inflated with its own binding, and a setter only marks that binding dirty. The text then
 * reaches the view on the next main-looper pass, at once on executePendingBindings, or, with a
 * lifecycle owner, once that owner reaches STARTED. The tests idle Robolectric's main looper by
 * hand, so they decide exactly when queued rebinds run.
 */
package cn.co.alridor.smartGLINK.common.main.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.co.alridor.smartGLINK.common.R;
import cn.co.alridor.smartGLINK.common.databinding.CommItemSimpleTextBinding;
import kotlin.Unit;

/** The simple list and adapter of the common module, which inflate and bind through data binding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until AppMain is in the build
public class SimpleAdapterBindingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void simpleListBindsEachAttachedRowAndWritesItsTextOnTheNextMainLoopPass() {
        FrameLayout parent = new FrameLayout(app);
        List<CommItemSimpleTextBinding> bound = new ArrayList<>();
        SimpleAdapterKt.<String, CommItemSimpleTextBinding>simpleList(parent, Arrays.asList("first", "second"),
                R.layout.comm_item_simple_text, (binding, text) -> {
                    bound.add(binding);
                    binding.setText(text);
                    return Unit.INSTANCE;
                });

        // The rows sit two levels down: the list adds one container to parent, and that
        // container's first child is the LinearLayout with one row per item, here two.
        LinearLayout list = (LinearLayout) ((ViewGroup) parent.getChildAt(0)).getChildAt(0);
        assertEquals(2, list.getChildCount());
        TextView first = (TextView) list.getChildAt(0);
        assertSame(first, bound.get(0).getRoot());
        assertSame(list.getChildAt(1), bound.get(1).getRoot());
        // setText only marked the binding dirty and queued a rebind, so the row is still empty
        // right after simpleList returns.
        assertEquals("", first.getText().toString());
        assertTrue(bound.get(0).hasPendingBindings());

        // Running the main looper executes the queued rebinds, after which both rows show their
        // items and nothing is pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("first", first.getText().toString());
        assertEquals("second", ((TextView) list.getChildAt(1)).getText().toString());
        assertFalse(bound.get(0).hasPendingBindings());
        // the row keeps its binding: binding it again finds the same one
        assertSame(bound.get(0), DataBindingUtil.getBinding(first));
        // bind on a view that already has a binding hands back that binding instead of creating a
        // second one.
        assertSame(bound.get(0), DataBindingUtil.bind(first));
    }

    @Test
    public void adapterRowTakesTheLastValueSetBeforeTheRebindOrAtOnceOnExecutePendingBindings() {
        SimpleVewHolder<CommItemSimpleTextBinding> holder = createHolder(Arrays.asList("a", "b"));
        CommItemSimpleTextBinding binding = holder.getMBinding();
        TextView row = (TextView) holder.itemView;

        // Two values set before the looper runs fold into one rebind, so only the last one, two,
        // is ever written to the row.
        binding.setText("one");
        binding.setText("two");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("two", row.getText().toString());

        binding.setText("three");
        // executePendingBindings applies three at once, with no looper pass, and clears the
        // pending flag.
        binding.executePendingBindings();
        assertEquals("three", row.getText().toString());
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void aRebindWaitsUntilTheLifecycleOwnerStarts() {
        SimpleVewHolder<CommItemSimpleTextBinding> holder = createHolder(Arrays.asList("a"));
        CommItemSimpleTextBinding binding = holder.getMBinding();
        // Flushes whatever creating the holder queued, so the empty text checked below reflects
        // only the held-back rebind.
        shadowOf(Looper.getMainLooper()).idle();
        TestOwner owner = new TestOwner();
        // CREATED is below STARTED, so a binding with this owner holds its rebinds back.
        owner.registry.setCurrentState(Lifecycle.State.CREATED);
        binding.setLifecycleOwner(owner);

        binding.setText("later");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) holder.itemView).getText().toString());

        // Moving to STARTED runs the held rebind inside this call, which is why the next line
        // checks the text without idling the looper.
        owner.registry.setCurrentState(Lifecycle.State.STARTED);
        assertEquals("later", ((TextView) holder.itemView).getText().toString());
    }

    @SuppressWarnings("unchecked")
    private SimpleVewHolder<CommItemSimpleTextBinding> createHolder(List<String> data) {
        RecyclerView recycler = new RecyclerView(app);
        recycler.setLayoutManager(new LinearLayoutManager(app));
        SimpleAdapterKt.<String, CommItemSimpleTextBinding>simpleAdapter(recycler, R.layout.comm_item_simple_text,
                data, (h, text) -> Unit.INSTANCE);
        RecyclerView.Adapter<SimpleVewHolder<CommItemSimpleTextBinding>> adapter =
                (RecyclerView.Adapter<SimpleVewHolder<CommItemSimpleTextBinding>>) recycler.getAdapter();
        return adapter.onCreateViewHolder(recycler, 0);
    }

    private static final class TestOwner implements LifecycleOwner {
        /**
         * createUnsafe skips LifecycleRegistry's main-thread check, and the tests move the state
         * by hand.
         */
        final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
