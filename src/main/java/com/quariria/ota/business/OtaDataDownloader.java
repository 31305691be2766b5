/*
 * Turns an OtaBody into an OtaSegment for the upgrade and hands it to a ContentCallback. Data that
 * does not start with "http" is converted at once as hex. Data that does is treated as a URL: it
 * is fetched through OtaDownloader, written back into the body, then converted. Null data or a
 * failed download gives the callback null.
 */
package com.quariria.ota.business;

import com.quariria.key.components.dependence.ble.util.HexUtils;
import com.quariria.key.components.implementation.http.response.bean.OtaBody;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.ota.business.keepalive.OtaSegment;
import com.quariria.ota.business.util.OtaDownloader;

public final class OtaDataDownloader {

    public static void loadContent(final OtaBody body, final ContentCallback callback) {

        // 此处判断是否解析出具体数据
        // 在结构体 OtaBody 中，Data 中存在两个内容：目标文件下载链接 和 数据部分。若为数据部分，解析OTA升级所需数据。OtaBody的String data中没有http字段。
        // 若为下载链接，则需要取出下载连接，准备下载
        if (body.getData() == null) {
            callback.onGet(null);
        } else if (!body.getData().startsWith("http")) {
            callback.onGet(buildOtaContent(body));
        } else {
            LogUtils.d("OtaDataDownLoader", "准备下载的升级文件路径：" + body.getData());
            LogUtils.d("OtaDataDownLoader", "准备下载的升级文件类型：" + body.getType());

            OtaDownloader.getInstance().download(body.getData(), new OtaDownloader.DownloadCallback() {
                @Override
                public void onSuccess(String otaContent) {
                    LogUtils.d("OtaDataDownLoader", "otaContent Length == " + otaContent.length());
                    // The downloaded content replaces the URL inside the caller's body, so
                    // buildOtaContent decodes it as hex in the same way as inline data.
                    body.setData(otaContent);
                    OtaSegment otaSegment = buildOtaContent(body);
                    callback.onGet(otaSegment);
                }

                @Override
                public void onFailed() {
                    LogUtils.e("OtaDataDownLoader", "OtaDataDownloader  onDownloadFailed()");
                    callback.onGet(null);
                }
            });
        }
    }

    private static OtaSegment buildOtaContent(final OtaBody body) {
        OtaSegment segment = new OtaSegment();

        // The sign is appended after the data before hex decoding, so the segment's bytes and
        // memory length cover both parts.
        byte[] data = HexUtils.hexToBytes(body.getData() + body.getSign());
        int size = data.length;
        int cycle;
        // The cycle count is the number of 128-byte blocks, rounded up. For example, 256 bytes
        // give exactly 2, while 300 bytes give 2 full blocks plus a remainder, so 3.
        if (size % 128 == 0) {
            cycle = size / 128;
        } else {
            cycle = size / 128 + 1; //升级需要的循环次数
        }
        segment.setStartMemory(body.getAddress());
        segment.setData(data);
        segment.setMemoryLength(data.length);
        segment.setSize(cycle);
        segment.setUpdateMode(body.getType());
        return segment;
    }

    /**
     * 内容监听器
     * content callback
     */
    public interface ContentCallback {
        void onGet(OtaSegment content);
    }
}
