/*
 * Exposes a point-of-sale printer SDK to JavaScript through @JavascriptInterface methods, keeping
 * one PosPrinter handle that is opened in the constructor and reopened when a reconnect broadcast
 * arrives. Callers print in one of two ways. The first fills the printer cache step by step with
 * cleanCache, addText and addBitMap, then calls beginPrint. The second passes a JSON job to print
 * or printNoFeed, which parse its "spos" array and feed each item through PrintModel on a
 * background thread. In both cases the SDK's events reach eventListener, which maps printer states
 * to numeric error codes and forwards them through listener to the caller's PrintCallback. The
 * callback, pendingCount, jpgCount, the shared print session text and the step-by-keystroke
 * parameter are state shared by every job.
 */
package com.tormerix.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;

import com.pos.sdk.printer.PosPrintStateInfo;
import com.pos.sdk.printer.PosPrinter;
import com.pos.sdk.printer.PosPrinterInfo;
import com.tormerix.base.application.BaseApplicationService;
import com.renletro.ae.PathConfig;
import com.renletro.ae.PrinterConfig;
import com.renletro.ah.LocaleStrings;
import com.renletro.reader.Logger;
import com.renletro.aj.PrintItem;
import com.renletro.aj.PrintItemQueue;
import com.renletro.al.AppContext;
import com.renletro.al.BitmapFileSaver;
import com.renletro.al.FontInstaller;
import com.renletro.y.PrintCallback;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrinterService extends BaseApplicationService {

    /**
     * Opens printer index 0 only when the SDK reports at least one printer; otherwise printer
     * stays null, and every method that uses it will then fail with NullPointerException. The
     * pixel-width check only decides whether a debug line is logged, because the printer is opened
     * either way.
     */
    public PrinterService(Context context) {
        this.androidContext = context;
        // new一个PosPrinter对象
        if (printer == null) {
            printerCount = PosPrinter.getNumberOfPrinters();
            if (printerCount > 0) {
                Logger.debug(getClass(), "打印机数量为:" + printerCount);
                PosPrinterInfo info = new PosPrinterInfo();
                PosPrinter.getPrinterInfo(0, info);
                // 返回值为unknown的时候属于异常，说明service出现异常
                if (info.mPixelX != 1048575) {
                    Logger.debug(getClass(), "获取打印机X轴像素点长度为" + info.mPixelX);
                }
                printer = PosPrinter.open(0);
            } else {
                Logger.error(getClass(), "无打印机！请检查设备！");
            }
        }

        // reconnectReceiver is declared further down, but field initializers run before the
        // constructor body, so it is already non-null when it is registered here.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.pos.action.RECONNECT_POS_SERVICE");
        context.registerReceiver(reconnectReceiver, intentFilter);
    }

    private static String logTag = "AIDLPrinterService";
    /**
     * Upper limit, in pixels, on bitmap width in getFixedBitmap; wider images are scaled down to
     * this width.
     */
    private final static int maxWidth = 384;
    private static String signBmpPath = PathConfig.rootPath + "sign/sign/bmp.bmp";
    private static String jpgBmpPath = PathConfig.rootPath + "sign/sign/jpg.bmp";
    private PrintCallback callback = null;
    private PrinterConfig config = null;
    /**
     * Forwards each job event to the current callback and drops it when no callback has been set;
     * callback is replaced by beginPrint, print, printNoFeed and refreshCallBack.
     */
    private PrinterListener listener = new PrinterListener() {
        public void onStart() {
            if (callback != null) {
                Logger.debug(getClass(), "printerListener.onStart");
                callback.onStart();
            }
        }

        public void onError(int errorCode, String errorInfo) {
            if (callback != null) {
                Logger.debug(getClass(), "printerListener.onError:" + errorCode + ":" + errorInfo);
                callback.onError(errorCode, errorInfo);
            }
        }

        public void onFinish() {
            if (callback != null) {
                Logger.debug(getClass(), "printerListener.onFinish");
                callback.onFinish();
            }
        }
    };
    /**
     * Index of the next bitmap that PrintModel takes from the caller's array; reset to 0 after
     * each JSON job so the next job starts at the first bitmap.
     */
    private int jpgCount = 0;
    /**
     * Extra blank lines that print appends after its three fixed newlines; set by
     * printBottomFeedLine and kept for later jobs.
     */
    private int bottomFeedLines = 0;
    private JSONObject printData = null;
    private String feedText = "";
    private PosPrinter printer = null;
    /**
     * Guard for eventListener: set to 1 at the start of each job, and decremented only by the SDK
     * onError path, so that path reports at most one error per job.
     */
    private int pendingCount = 1;
    private int printerCount = 0;

    @JavascriptInterface
    public PosPrinter.Parameters getParameters() throws Exception {
        return printer.getParameters();
    }

    @JavascriptInterface
    public void setParameters(PosPrinter.Parameters parameters) throws Exception {
        printer.setParameters(parameters);
    }

    @JavascriptInterface
    public void setPrintGray(final int printGray) throws Exception {
        PosPrinter.Parameters parameters = printer.getParameters();
        parameters.setPrintGray(printGray);
        printer.setParameters(parameters);
    }

    @JavascriptInterface
    public void setFontSize(int fontSize) throws Exception {
        PosPrinter.Parameters parameters = printer.getParameters();
        parameters.setFontSize(fontSize);
        printer.setParameters(parameters);
    }

    @JavascriptInterface
    public void setPrintFont(String fontName) throws Exception {
        PosPrinter.Parameters parameters = printer.getParameters();
        // The given name is treated as a file under /system/fonts/.
        parameters.setFontName("/system/fonts/" + fontName);
        printer.setParameters(parameters);
    }

    /**
     * Reopens the printer after the SDK's reconnect broadcast, using open() with no index, unlike
     * the constructor's open(0); when no printer is reported, the old handle is left in place.
     */
    private BroadcastReceiver reconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.error(getClass(), "底层service出现异常，重新初始化打印机实例");
            if (PosPrinter.getNumberOfPrinters() > 0) {
                PosPrinterInfo info = new PosPrinterInfo();
                PosPrinter.getPrinterInfo(0, info);
                // 返回值为unknown的时候属于异常,说明service出现异常
                if (info.mPixelX != 1048575) {
                    Logger.debug(getClass(), "获取打印机X轴像素点长度为" + info.mPixelX);
                }
                printer = PosPrinter.open();
            }
        }
    };

    @JavascriptInterface
    public void setPrintFontByAsserts(String fontName) throws Exception {
        String fontDir = PathConfig.assetRootPath + "fonts/";
        if (!isInsideDir(fontDir, fontName)) {
            throw new IllegalArgumentException("Invalid font name: " + fontName);
        }
        FontInstaller.copyAssetFile(PrinterService.this.androidContext, fontName, fontDir, fontName);
        PosPrinter.Parameters parameters = printer.getParameters();
        parameters.setFontName(PathConfig.fontDirPath + fontName);
        printer.setParameters(parameters);
    }

    /**
     * Compares canonical paths, so ".." parts and symbolic links are resolved first. With dir
     * "/a/fonts", the name "../x.ttf" resolves to "/a/x.ttf" and fails, while "f.ttf" gives
     * "/a/fonts/f.ttf" and passes. A separator is appended to the base so that a sibling such as
     * "/a/fonts2/f.ttf" does not match by prefix alone. A null or empty name returns false, which
     * makes the caller throw IllegalArgumentException.
     */
    private static boolean isInsideDir(String dir, String name) throws IOException {
        if (name == null || name.isEmpty()) {
            return false;
        }
        String base = new File(dir).getCanonicalPath();
        String target = new File(dir, name).getCanonicalPath();
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    @JavascriptInterface
    public void setLineSpace(int lineSpace) throws Exception {
        PosPrinter.Parameters parameters = printer.getParameters();
        parameters.setLineSpace(lineSpace);
        printer.setParameters(parameters);
    }

    @JavascriptInterface
    public void printText(String data) {
        printer.printText(data);
    }

    @JavascriptInterface
    public void addText(String cmd) {

        printer.addTextToCurCache(cmd);
        AppContext appContext = AppContext.getInstance();
        appContext.printSession.text += cmd;
    }

    @JavascriptInterface
    public void addBitMap(String path) {

        // Only the path is handed to the SDK; nothing is appended to the session text, so bitmaps
        // added here are not part of the verify info.
        printer.addBmpToCurCache(path);
    }

    @JavascriptInterface
    public void beginPrint(PrintCallback callback) {
        AppContext appContext = AppContext.getInstance();
        ServiceManager.getInstence().verifyPrint(appContext.printSession.getVerifyInfo());
        this.pendingCount = 1;
        this.callback = callback;
        this.listener.onStart();
        printer.setOnEventListener(eventListener);
        printer.print();
    }

    @JavascriptInterface
    public void cleanCache() {
        printer.cleanCache();
        AppContext appContext = AppContext.getInstance();
        appContext.printSession.text = "";
    }

    @JavascriptInterface
    public void print(final String printjson, final Bitmap[] bmps, final PrintCallback printCallback) throws Exception {
        // All work runs on a new thread, synchronized on this service, so two jobs started close
        // together cannot interleave their cache building; the method itself returns before
        // printing starts.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (PrinterService.this) {
                AppContext appContext = AppContext.getInstance();
                // The raw JSON becomes the session text, replacing anything addText built up, and
                // is verified before parsing.
                appContext.printSession.text = printjson;
                ServiceManager.getInstence().verifyPrint(appContext.printSession.getVerifyInfo());
                pendingCount = 1;
                // Step-by-keystroke is turned off for the length of the job and turned back on by
                // the error path below or by eventListener.
                setStepByKeyStroke(false);
                callback = printCallback;
                try {
                    printData = new JSONObject(printjson);
                    Logger.debug(getClass(), "-------获取打印单元数据------");
                    // Every element of "spos" is parsed into the statically accessed
                    // PrintItemQueue before any printing starts, so a malformed element stops the
                    // whole job before the cache is touched.
                    JSONArray jsonArray = printData.getJSONArray("spos");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Logger.debug(getClass(), "获取第" + (i + 1) + "JSON数据");
                        PrintItem item = new PrintItem(jsonArray.getJSONObject(i));
                        PrintItemQueue.add(item);
                    }
                    Logger.debug(getClass(), "-------开始打印数据------");
                    // The cache is cleared and the listener attached before items are added, so
                    // nothing left from an earlier addText or addBitMap call is printed.
                    printer.cleanCache();
                    printer.setOnEventListener(eventListener);
                    for (int i = 0; i < PrintItemQueue.size(); i++) {

                        Logger.debug(getClass(), "组织第" + (i + 1) + "条打印数据");
                        PrintItem printModel = PrintItemQueue.get(i);
                        PrintModel(printModel, bmps);
                    }
                    // Clearing the queue and resetting jpgCount after the loop leaves both empty
                    // for the next job.
                    PrintItemQueue.clear();
                    jpgCount = 0;
                    Logger.debug(getClass(), "-------onStart()------");
                    listener.onStart();
                    // 添加下走纸
                    Logger.debug(getClass(), "-------组织feedline------");
                    // Feed text is three newlines plus bottomFeedLines more; for example,
                    // bottomFeedLines = 2 gives five newlines after the content.
                    feedText = "\n\n\n";
                    for (int i = 0; i < bottomFeedLines; i++) {
                        feedText += "\n";
                    }
                    printer.addTextToCurCache(feedText);
                    Logger.debug(getClass(), "-------Print()------");
                    printer.print();
                } catch (JSONException e) {
                    e.printStackTrace();
                    PrintItemQueue.clear();
                    setStepByKeyStroke(true);
                    listener.onError(-40005, LocaleStrings.getInstance().localize("其他错误", "Other errors"));
                }
                }
            }
        }).start();
    }

    @JavascriptInterface
    public void printNoFeed(final String printjson, final Bitmap[] bmps, final PrintCallback printCallback) throws Exception {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (PrinterService.this) {
                AppContext appContext = AppContext.getInstance();
                appContext.printSession.text = printjson;
                ServiceManager.getInstence().verifyPrint(appContext.printSession.getVerifyInfo());
                pendingCount = 1;
                setStepByKeyStroke(false);
                callback = printCallback;
                try {
                    printData = new JSONObject(printjson);
                    Logger.debug(getClass(), "-------获取打印单元数据------");
                    JSONArray jsonArray = printData.getJSONArray("spos");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Logger.debug(getClass(), "获取第" + (1 + i) + "JSON数据");
                        PrintItem item = new PrintItem(jsonArray.getJSONObject(i));
                        PrintItemQueue.add(item);
                    }

                    Logger.debug(getClass(), "-------开始打印数据------");
                    printer.cleanCache();
                    printer.setOnEventListener(eventListener);
                    for (int i = 0; i < PrintItemQueue.size(); i++) {

                        Logger.debug(getClass(), "组织第" + (i + 1) + "条打印数据");
                        PrintItem printModel = PrintItemQueue.get(i);
                        PrintModel(printModel, bmps);
                    }
                    PrintItemQueue.clear();
                    jpgCount = 0;
                    Logger.debug(getClass(), "-------onStart()------");
                    listener.onStart();
                    Logger.debug(getClass(), "-------Print()------");
                    printer.print();
                } catch (JSONException e) {
                    e.printStackTrace();
                    PrintItemQueue.clear();
                    setStepByKeyStroke(true);
                    listener.onError(-40005, LocaleStrings.getInstance().localize("其他错误", "Other errors"));
                }
                }
            }
        }).start();
    }

    @JavascriptInterface
    public void printBottomFeedLine(int lineCount) throws Exception {
        this.bottomFeedLines = lineCount;
    }

    /**
     * Receives SDK events for the current job. Both handlers act only while pendingCount > 0 and
     * restore step-by-keystroke after reporting.
     */
    PosPrinter.EventListener eventListener = new PosPrinter.EventListener() {
        @Override
        public void onError(PosPrinter posPrinter, final int type, final int errorCode) {
            Logger.debug(getClass(), "打印onError返回 status = " + type + " extra = " + errorCode);
            if (pendingCount > 0) {
                switch (type) {
                    case 1:
                        listener.onError(-40003, LocaleStrings.getInstance().localize("打印机过热", "Printer overheat"));
                        break;
                    case 2:
                        listener.onError(-40002, LocaleStrings.getInstance().localize("打印机缺纸", "Printer out of paper"));
                        break;
                    default:
                        listener.onError(-40005, LocaleStrings.getInstance().localize("其他错误", "Other errors"));
                        break;
                }
                Logger.debug(getClass(), "finishBroadcast---");
                Logger.debug(getClass(), "unregister");
                setStepByKeyStroke(true);
                pendingCount--;
            }
        }

        @Override
        public void onCursorChanged(PosPrinter posPrinter, int i, int i1, int i2, int i3) {

        }

        @Override
        public void onInfo(PosPrinter posPrinter, final int type, final int errorCode) {
            PosPrintStateInfo posPrintStateInfo = new PosPrintStateInfo();
            printer.getPrintStateInfo(posPrintStateInfo);
            int status = posPrintStateInfo.mState;
            Logger.debug(getClass(), "打印onInfo返回 status = " + status + " what = " + type + " extra = " + errorCode);
            if (pendingCount > 0) {
                switch (status) {
                    case 1:
                        listener.onFinish();
                        break;
                    case 4:
                        listener.onError(-40002, LocaleStrings.getInstance().localize("打印机缺纸", "Printer out of paper"));
                        break;
                    case 5:
                        listener.onError(-40003, LocaleStrings.getInstance().localize("打印机过热", "Printer overheat"));
                        break;
                    case 6:
                        listener.onError(-40005, LocaleStrings.getInstance().localize("其他错误", "Other errors"));
                        break;
                    default:
                        // 其他状态不处理
                        return;
                }
                setStepByKeyStroke(true);
            }
        }
    };

    @JavascriptInterface
    public boolean queryIfHavePaper() {
        PosPrinterInfo info = new PosPrinterInfo();
        PosPrinter.getPrinterInfo(0, info);
        int paperStatus = info.mHavePaper;
        return paperStatus > 0 ? true : false;
    }

    @JavascriptInterface
    public void refreshCallBack(PrintCallback printCallback) {
        this.callback = printCallback;
    }

    @JavascriptInterface
    public Bitmap getFixedBitmap(Bitmap map) {
        Logger.debug(getClass(), "getFixedBitmap");
        int _width = map.getWidth();
        int _height = map.getHeight();
        Logger.debug(getClass(), "原来width = " + _width + " 原来height = " + _height);

        if (_width > maxWidth) {
            _height = _height * maxWidth / _width;
            _width = maxWidth;
        }
        // 强制压缩最大值384
        int fix = _width % 8;
        // 为0就不要改了
        if (fix != 0) {
            if (_width > 8) {
                Logger.debug(getClass(), "宽度大于8 缩放fix = " + fix);
                _width -= fix;
                _height -= fix;
            } else {
                Logger.error(getClass(), "图片宽度小于8，请确认图片是否存在异常");
                Logger.debug(getClass(), "宽度小于8 扩大fix = " + (8 - fix));
                _width += (8 - fix);
                _height += (8 - fix);
            }
        }
        Logger.debug(getClass(), "width = " + _width);
        Logger.debug(getClass(), "height = " + _height);
        return Bitmap.createScaledBitmap(map, _width, _height, true);
    }

    /**
     * Read-modify-write of the step-by-keystroke parameter: true writes 1 and false writes 0.
     */
    private void setStepByKeyStroke(boolean bFlag) {
        PosPrinter.Parameters parameters = printer.getParameters();
        parameters.setPrintStepByKeyStroke(bFlag ? 1 : 0);
        printer.setParameters(parameters);
    }


    @JavascriptInterface
    public void PrintModel(PrintItem printModel, Bitmap[] datas) {
        PosPrinter.Parameters para = printer.getParameters();
        PosPrintStateInfo posPrintStateInfo = new PosPrintStateInfo();
        switch (printModel.getType()) {
            case 1:
                Logger.debug(getClass(), "-------增加文本打印数据------");
                Logger.debug(getClass(), "-------设置字体大小:" + printModel.getSize());
                para.setFontSize(printModel.getSize());
                Logger.debug(getClass(), "-------增加文本打印数据1------");
                Logger.debug(getClass(), "加粗 = " + printModel.isBold());
                Logger.debug(getClass(), "斜体 = " + printModel.isItalic());
                // The effect value combines bit 0x01 for the bold flag and bit 0x02 for the italic
                // flag, so both together give 0x03.
                if (printModel.isBold() && printModel.isItalic()) {
                    Logger.debug(getClass(), "加粗斜体 ");
                    para.setFontEffet(0x01 | 0x02);
                } else if (printModel.isBold() && !printModel.isItalic()) {
                    Logger.debug(getClass(), "加粗");
                    para.setFontEffet(0x01);
                } else if (printModel.isItalic() && !printModel.isBold()) {
                    Logger.debug(getClass(), "斜体");
                    para.setFontEffet(0x02);
                } else {
                    Logger.debug(getClass(), "正常");
                    para.setFontEffet(0x00);
                }
                // Align codes 5, 6 and 7 become SDK alignments 0, 1 and 2. For text, any other
                // code falls back to 0, whereas the image branches below skip the item entirely.
                switch (printModel.getAlign()) {
                    case 5:
                        para.setPrintAlign(0);
                        printer.setParameters(para);
                        printer.addTextToCurCache(printModel.getContent());
                        Logger.debug(getClass(), "left");
                        break;
                    case 6:
                        para.setPrintAlign(1);
                        printer.setParameters(para);
                        printer.addTextToCurCache(printModel.getContent());
                        Logger.debug(getClass(), "center");
                        break;
                    case 7:
                        para.setPrintAlign(2);
                        printer.setParameters(para);
                        printer.addTextToCurCache(printModel.getContent());
                        Logger.debug(getClass(), "right");
                        break;
                    default:
                        para.setPrintAlign(0);
                        printer.setParameters(para);
                        printer.addTextToCurCache(printModel.getContent());
                        Logger.debug(getClass(), "left");
                        break;
                }
                break;
            case 2:
                Logger.debug(getClass(), "-------增加JPG图片数据------");
                // Takes the next bitmap in array order. When that slot is null, the item is
                // skipped without advancing jpgCount, so every later image item in the job reaches
                // the same null slot.
                if (datas != null && jpgCount < datas.length) {
                    if (datas[jpgCount] == null) {
                        break;
                    }
                    Bitmap bitmap = datas[jpgCount];
                    jpgCount += 1;

                    bitmap = getFixedBitmap(bitmap);
                    int width = bitmap.getWidth();
                    new BitmapFileSaver();
                    // jpgCount is already incremented here, so file names are 1-based: the first
                    // image is saved as jpg1.bmp and the cache gets PathConfig.rootPath plus that
                    // name.
                    BitmapFileSaver.save(bitmap, "jpg" + jpgCount + ".bmp");
                    jpgBmpPath = PathConfig.rootPath + "jpg" + jpgCount + ".bmp";
                    Logger.debug(getClass(), "路径:" + jpgBmpPath + " 宽度为:" + width);
                    // Only widths that are multiples of 8 are queued; getFixedBitmap aims for such
                    // widths.
                    if (width % 8 == 0) {
                        switch (printModel.getAlign()) {
                            case 5:
                                para.setPrintAlign(0);
                                printer.setParameters(para);
                                printer.addBmpToCurCache(jpgBmpPath);
                                break;
                            case 6:
                                para.setPrintAlign(1);
                                printer.setParameters(para);
                                printer.addBmpToCurCache(jpgBmpPath);
                                break;
                            case 7:
                                para.setPrintAlign(2);
                                printer.setParameters(para);
                                printer.addBmpToCurCache(jpgBmpPath);
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case 3:
                Logger.debug(getClass(), "-------增加一维码图片数据------");
                Logger.debug(getClass(), "路径:" + printModel.getContent() + " 宽度为:" + printModel.getSize());
                // For barcode items, content is a bitmap path and size is its width. A width that
                // is not a multiple of 8, or an align code other than 5 to 7, drops the item
                // without any error reaching the caller.
                if (printModel.getSize() % 8 == 0) {
                    switch (printModel.getAlign()) {
                        case 5:
                            para.setPrintAlign(0);
                            printer.setParameters(para);
                            printer.addBmpToCurCache(printModel.getContent());
                            break;
                        case 6:
                            para.setPrintAlign(1);
                            printer.setParameters(para);
                            printer.addBmpToCurCache(printModel.getContent());
                            break;
                        case 7:
                            para.setPrintAlign(2);
                            printer.setParameters(para);
                            printer.addBmpToCurCache(printModel.getContent());
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 4:
                Logger.debug(getClass(), "-------增加二维码图片数据------");
                Logger.debug(getClass(), "路径:" + printModel.getContent() + " 宽度为:" + printModel.getSize());
                // QR items follow the same path, width and alignment rules as the barcode branch
                // above.
                if (printModel.getSize() % 8 == 0) {
                    switch (printModel.getAlign()) {
                        case 5:
                            para.setPrintAlign(0);
                            printer.setParameters(para);
                            printer.addBmpToCurCache(printModel.getContent());
                            break;
                        case 6:
                            para.setPrintAlign(1);
                            printer.setParameters(para);
                            printer.addBmpToCurCache(printModel.getContent());
                            break;
                        case 7:
                            para.setPrintAlign(2);
                            printer.setParameters(para);
                            printer.addBmpToCurCache(printModel.getContent());
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
        Logger.debug(getClass(), "添加数据成功");
    }

    @JavascriptInterface
    public void PrintStep(int nDotLine) throws Exception {
        printer.setPrintCtrlFeed(nDotLine);
    }

    @JavascriptInterface
    public int PrintStepI(int nDotLine) throws Exception {
        return printer.setPrintCtrlFeed(nDotLine);
    }

    @JavascriptInterface
    public int PrintStepByBlackTag(int nDotLine, int blackmarknum) {
        return printer.setPrintCtrlFeed(nDotLine, blackmarknum);
    }

    @JavascriptInterface
    public int PrintStepByBlackTagMax(int nDotLine, int blackmarknum, int TimeOut) {
        return printer.setPrintCtrlFeed(nDotLine, blackmarknum, TimeOut);
    }


    /**
     * Internal relay between the SDK events and PrintCallback; the single implementation is the
     * listener field, which forwards only when a callback is set.
     */
    private interface PrinterListener {
        void onStart();

        void onError(int errorCode, String errorInfo);

        void onFinish();
    }
}
