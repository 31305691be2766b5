/*
 * Static registry that lets activities register a callback to run when login succeeds. Activities
 * are held through weak references, and either scan drops entries whose activity has been
 * collected.
 */
package cn.co.alridor.smartGLINKGRHome.util;

import android.app.Activity;

import androidx.core.util.Pair;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LoginBC {

	public interface LoginConsumer {
		public void onLoginSuccess();
	}

	private static final List<Pair<WeakReference<Object>, LoginConsumer>> consumerTable = new ArrayList<Pair<WeakReference<Object>, LoginConsumer>>();

	/**
	 * Keeps at most one consumer per activity, compared with equals, so a second call for the same
	 * activity keeps the first consumer. After a removal, --i makes the loop revisit slot i, which
	 * now holds the next item, so that item is not skipped.
	 */
	public static void observe(Activity context, LoginConsumer consumer) {
		for (int i = 0; i < consumerTable.size(); ++i) {
			Pair<WeakReference<Object>, LoginConsumer> item = consumerTable.get(i);
			if (item.first == null || item.first.get() == null) {
				consumerTable.remove(i);
				--i;
			} else if (item.first.get().equals(context)) {
				return;
			}
		}
		consumerTable.add(new Pair<WeakReference<Object>, LoginConsumer>(new WeakReference<Object>(context), consumer));
	}

	public static void handleLoginSuccess() {
		for (int i = 0; i < consumerTable.size(); ++i) {
			Pair<WeakReference<Object>, LoginConsumer> item = consumerTable.get(i);
			if (item.first == null || item.first.get() == null) {
				consumerTable.remove(i);
				--i;
			} else if (item.second != null) {
				item.second.onLoginSuccess();
			}
		}
	}

}
