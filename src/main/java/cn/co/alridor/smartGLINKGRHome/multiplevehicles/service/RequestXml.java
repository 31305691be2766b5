/*
 * Builds request headers and SPML XML bodies as OkHttp RequestBody objects. Each body is a fixed
 * XML string with an empty COMMON element. Three methods splice one argument in as element text.
 * The string is wrapped with a text/xml UTF-8 media type, whose charset OkHttp uses to encode it.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.service;

import android.content.Context;

import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestXml {
    public static HashMap<String, String> getHeader(Context context) {
        HashMap<String, String> header = new HashMap<>();
        // The map is handed to GbmoInterface.GetHeader and then returned, so every header in it
        // comes from that call.
        GbmoInterface.GetHeader(context, header);
        return header;
    }

    public static RequestBody getUpdateMsgStatus(String id) {
        // The id is inserted as given between the tags; for example "42" gives
        // <NOTICE_ID>42</NOTICE_ID>.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON></COMMON><NOTICE_ID>" + id + "</NOTICE_ID></SPML>";
        return RequestBody.create(MediaType.parse("text/xml;charset=UTF-8"), xml);
    }

    public static RequestBody getDeleteMsgsBody(String ids) {
        // ids is inserted as one string, so the caller decides how several ids are joined inside
        // it.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON /><NOTICE_ID_LIST>" + ids + "</NOTICE_ID_LIST></SPML>";
        return RequestBody.create(MediaType.parse("text/xml;charset=UTF-8"), xml);
    }

    public static RequestBody getDetailMsgsBody(String source) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON /><NOTICE_CLASSIFY>" + source + "</NOTICE_CLASSIFY></SPML>";
        return RequestBody.create(MediaType.parse("text/xml;charset=UTF-8"), xml);
    }

    public static RequestBody getUnreadCountBody() {
        // This method and the three after it return the same body, which holds only an empty
        // COMMON element.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON /></SPML>";
        return RequestBody.create(MediaType.parse("text/xml;charset=UTF-8"), xml);
    }

    public static RequestBody getMvNoticeTopBody() {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON /></SPML>";
        return RequestBody.create(MediaType.parse("text/xml;charset=UTF-8"), xml);
    }

    public static RequestBody getCarListBody() {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON /></SPML>";
        return RequestBody.create(MediaType.parse("text/xml;charset=UTF-8"), xml);
    }

    public static RequestBody getUserNameBody() {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON /></SPML>";
        return RequestBody.create(MediaType.parse("text/xml;charset=UTF-8"), xml);
    }
}
