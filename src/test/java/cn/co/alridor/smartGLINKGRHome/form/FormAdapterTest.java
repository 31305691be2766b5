/*
 * Checks that the form list's adapter clears a row's unread mark when a reused row view is bound
 * to an item with no read state. One adapter holds two link items. The second getView call gets
 * the first call's view back as its convertView, as a ListView does when it recycles rows.
 */
package cn.co.alridor.smartGLINKGRHome.form;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The form list's rows, bound as the list binds them, a row's view reused for the next row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the rows need no app start
public class FormAdapterTest {

    @Test
    public void aReusedRowOfAnItemWithoutReadStateShowsNoUnreadMark() {
        // The first item carries read "0", and the first assertion expects the filled circle on
        // its row. The second item has no "read" key in its map, so its row must come out with
        // empty text, not the circle left on the reused view.
        FormItem unread = new FormItem(FormItem.ITEM_LINK, "1", "unread");
        unread.map.put("read", "0");
        ArrayList<FormItem> items = new ArrayList<>();
        items.add(unread);
        items.add(new FormItem(FormItem.ITEM_LINK, "2", "plain"));
        FormAdapter adapter = new FormAdapter(RuntimeEnvironment.getApplication(), items);
        ListView list = new ListView(RuntimeEnvironment.getApplication());

        View row = adapter.getView(0, null, list);
        assertEquals("\u25cf", ((TextView) row.findViewById(R.id.itemLabelRead)).getText().toString());
        row = adapter.getView(1, row, list);
        assertEquals("", ((TextView) row.findViewById(R.id.itemLabelRead)).getText().toString());
    }
}
