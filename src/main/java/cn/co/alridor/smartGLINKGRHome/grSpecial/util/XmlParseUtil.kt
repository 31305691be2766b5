/*
 * Pulls the text of a CODE element out of an XML string using Android's pull parser, and returns
 * null when no such element is found.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.util

import android.util.Xml

import java.io.IOException
import java.io.StringReader

import kotlin.jvm.JvmStatic

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object XmlParseUtil {
    /**
     * 从XML数据中提取CODE字段的值
     */
    @JvmStatic
    fun pickCodeFromXml(xmlData: String?): String? {
        val parser = Xml.newPullParser()
        var code: String? = null

        try {
            parser.setInput(StringReader(xmlData))
            var eventType = parser.eventType

            while (eventType != XmlPullParser.END_DOCUMENT) {
                // If several CODE elements appear, each one overwrites code, so the last one wins.
                if (eventType == XmlPullParser.START_TAG &&
                    parser.name == "CODE") {
                    // 获取下一个文本内容
                    code = parser.nextText()
                }
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
        } catch (e: IOException) {
        }

        // Parse and read errors are swallowed; the result is whatever was found before the
        // failure, or null.
        return code
    }
}
