/*
 * Keeps the items of the job in one process-wide list in the order they were added; each method is
 * synchronized on the class, so threads can add, read and clear without interleaving.
 */
package com.renletro.aj;

import java.util.ArrayList;
import java.util.List;

/** The items of the print job being built. */
public final class PrintItemQueue {
    private static final List<PrintItem> ITEMS = new ArrayList<>();

    private PrintItemQueue() {
    }

    public static synchronized void add(PrintItem item) {
        ITEMS.add(item);
    }

    public static synchronized int size() {
        return ITEMS.size();
    }

    public static synchronized PrintItem get(int i) {
        return ITEMS.get(i);
    }

    public static synchronized void clear() {
        ITEMS.clear();
    }
}
