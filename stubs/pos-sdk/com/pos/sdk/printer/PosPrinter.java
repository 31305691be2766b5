// Stand-in for the POS terminal SDK's printer (com.pos.sdk.printer), written from the callers in
// com.tormerix.services.PrinterService and sunrise.jiebaopos.JBPosNFC.
// The printer is a device and is not rebuilt: this terminal has one 384-dot printer with paper; a
// print job takes the cached text and bitmaps as printed (getPrinted) and reports itself finished.
package com.pos.sdk.printer;

import java.util.ArrayList;
import java.util.List;

public class PosPrinter {
    private static final int DOTS = 384;
    private static final PosPrinter PRINTER = new PosPrinter();
    private final List<String> cache = new ArrayList<>();
    private final List<String> printed = new ArrayList<>();
    private Parameters parameters = new Parameters();
    private EventListener listener;
    private int state;

    public static int getNumberOfPrinters() {
        return 1;
    }

    public static void getPrinterInfo(int index, PosPrinterInfo info) {
        info.mPixelX = DOTS;
        info.mHavePaper = 1;
    }

    public static PosPrinter open() {
        return open(0);
    }

    /** The terminal's printer (there is one, whatever the index). */
    public static PosPrinter open(int index) {
        return PRINTER;
    }

    /** Closes the printer: its listener is dropped. */
    public void release() {
        listener = null;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public void setOnEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void addTextToCurCache(String text) {
        cache.add(text);
    }

    public void addBmpToCurCache(String path) {
        cache.add("[bmp " + path + "]");
    }

    public void cleanCache() {
        cache.clear();
    }

    public void printText(String text) {
        printed.add(text);
    }

    public void print() {
        printed.addAll(cache);
        cache.clear();
        state = 1;
        if (listener != null) {
            listener.onInfo(this, 0, 0);
        }
    }

    /** What this printer printed, in order. */
    public List<String> getPrinted() {
        return printed;
    }

    public void getPrintStateInfo(PosPrintStateInfo info) {
        info.mState = state;
    }

    public int setPrintCtrlFeed(int dotLines) {
        return 0;
    }

    public int setPrintCtrlFeed(int dotLines, int blackMarks) {
        return 0;
    }

    public int setPrintCtrlFeed(int dotLines, int blackMarks, int timeout) {
        return 0;
    }

    public interface EventListener {
        void onError(PosPrinter printer, int type, int errorCode);

        void onCursorChanged(PosPrinter printer, int a, int b, int c, int d);

        void onInfo(PosPrinter printer, int what, int extra);
    }

    public static class Parameters {
        private int printGray;
        private int fontSize = 24;
        private String fontName;
        private int lineSpace;
        private int fontEffect;
        private int printAlign;
        private int stepByKeyStroke;

        public void setPrintGray(int printGray) {
            this.printGray = printGray;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public void setFontName(String fontName) {
            this.fontName = fontName;
        }

        public void setLineSpace(int lineSpace) {
            this.lineSpace = lineSpace;
        }

        public void setFontEffet(int fontEffect) {
            this.fontEffect = fontEffect;
        }

        public void setPrintAlign(int printAlign) {
            this.printAlign = printAlign;
        }

        public void setPrintStepByKeyStroke(int stepByKeyStroke) {
            this.stepByKeyStroke = stepByKeyStroke;
        }
    }
}
