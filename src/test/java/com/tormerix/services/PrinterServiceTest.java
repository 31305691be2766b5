/*
 * Sends JSON print jobs through the printer bridge, records its callbacks, and then checks the
 * lines the POS printer recorded. The callbacks are awaited through futures with a ten-second
 * limit, so the test does not depend on which thread delivers them. The printed list is read
 * through PosPrinter.open(0), and the tests check only its tail, since earlier jobs may also have
 * printed to it.
 */
package com.tormerix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.pos.sdk.printer.PosPrinter;
import com.renletro.y.PrintCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** The printer bridge a page calls: a JSON print job to the terminal's printer. */
@RunWith(RobolectricTestRunner.class)
public class PrinterServiceTest {

    @Test
    public void jsonJobPrintsItsTextItemsThenTheFeedAndFinishes() throws Exception {
        PrinterService bridge = new PrinterService(RuntimeEnvironment.getApplication());
        // A thread-safe list, because the callbacks may arrive on another thread.
        List<String> steps = new CopyOnWriteArrayList<>();
        CompletableFuture<Void> done = new CompletableFuture<>();
        // Each spos item of type 1 is a text line; align and bold are optional, as the second item
        // shows.
        bridge.print("{\"spos\":[{\"type\":1,\"content\":\"Receipt\",\"align\":6,\"bold\":true},"
                + "{\"type\":1,\"content\":\"Total 12.00\"}]}", null, new PrintCallback() {
            @Override
            public void onStart() {
                steps.add("start");
            }

            @Override
            public void onError(int errorCode, String message) {
                steps.add("error " + errorCode);
            }

            @Override
            public void onFinish() {
                steps.add("finish");
                done.complete(null);
            }
        });
        done.get(10, TimeUnit.SECONDS);
        // No error step came, and start came before finish.
        assertEquals(List.of("start", "finish"), steps);
        List<String> printed = PosPrinter.open(0).getPrinted();
        // The two texts in order, followed by three newlines fed after the job.
        assertEquals(List.of("Receipt", "Total 12.00", "\n\n\n"), printed.subList(printed.size() - 3, printed.size()));
        assertTrue(bridge.queryIfHavePaper());
    }

    @Test
    public void jobWithABadItemReportsAnErrorAndLeavesNothingForTheNextJob() throws Exception {
        PrinterService bridge = new PrinterService(RuntimeEnvironment.getApplication());
        CompletableFuture<Integer> failed = new CompletableFuture<>();
        // The second spos element is a bare string, not an object.
        bridge.print("{\"spos\":[{\"type\":1,\"content\":\"Old\"},\"Total\"]}", null, new PrintCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(int errorCode, String message) {
                failed.complete(errorCode);
            }

            @Override
            public void onFinish() {
                // Completing with 0 on finish lets the assertion tell a finish from an error,
                // since the future keeps only its first value.
                failed.complete(0);
            }
        });
        // -40005 is the code the bridge reports for this malformed item.
        assertEquals(Integer.valueOf(-40005), failed.get(10, TimeUnit.SECONDS));
        CompletableFuture<Void> done = new CompletableFuture<>();
        bridge.print("{\"spos\":[{\"type\":1,\"content\":\"New\"}]}", null, new PrintCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(int errorCode, String message) {
            }

            @Override
            public void onFinish() {
                done.complete(null);
            }
        });
        done.get(10, TimeUnit.SECONDS);
        List<String> printed = PosPrinter.open(0).getPrinted();
        // Only the new job's line and its feed follow; nothing from the failed job comes out
        // first.
        assertEquals(List.of("New", "\n\n\n"), printed.subList(printed.size() - 2, printed.size()));
        // The failed job's valid first item was never printed either, so the bridge rejects the
        // job before printing any of it.
        assertFalse(printed.contains("Old"));
    }
}
