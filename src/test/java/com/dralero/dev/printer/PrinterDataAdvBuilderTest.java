package com.dralero.dev.printer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The receipt bitmap that PrinterDataAdvBuilder draws from its texts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until AppMain is in the build
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the text is really drawn
public class PrinterDataAdvBuilderTest {

    /** Whether any pixel in columns from..to-1 is not white. */
    private static boolean inked(Bitmap bmp, int from, int to) {
        for (int x = from; x < to; x++) {
            for (int y = 0; y < bmp.getHeight(); y++) {
                if (bmp.getPixel(x, y) != 0xffffffff) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void upsideDownLeftAlignedTextIsTurnedToTheRightEdge() {
        PrinterDataAdvBuilder builder = new PrinterDataAdvBuilder();
        PrinterDataParams params = new PrinterDataParams();
        params.setUpsetDown(true);
        builder.addText("WW", params);

        Bitmap receipt = builder.build();

        // turned half round, not mirrored: the text that starts at the left now ends at the right
        assertTrue(inked(receipt, 192, 384));
        assertFalse(inked(receipt, 0, 192));
    }
}
