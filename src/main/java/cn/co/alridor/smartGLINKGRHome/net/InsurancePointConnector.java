/*
 * Builds XML requests for several server operations, sends them through the shared HttpConnector
 * and parses the XML replies into bean objects. Each request method passes an operation key and a
 * body to requestXml and returns the reply text only when that call returns 1; otherwise it
 * returns an empty string. The caller then hands that text and a bean to the matching receive
 * method. The receive method walks the document with a pull parser, copies the text of each
 * recognised element into the bean through its setters, and returns the top-level CODE value. All
 * callers share the one instance returned by getInstance.
 */
package cn.co.alridor.smartGLINKGRHome.net;

import android.content.Context;
import android.util.Xml;

import cn.co.alridor.smartGLINKGRHome.util.Gbook17ContractBean;
import cn.co.alridor.smartGLINKGRHome.util.MsgVerBean;
import cn.co.alridor.smartGLINKGRHome.util.ProtocalContinuedInfoBean;
import cn.co.alridor.smartGLINKGRHome.util.VerCodeBean;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * <p>Title:InsurancePointConnector.java</p>
 *
 */
public class InsurancePointConnector {


    /**
     * Created eagerly when the class loads, so every getInstance call returns this same object and
     * therefore the same httpConnector.
     */
    private static InsurancePointConnector connector = new InsurancePointConnector();

    /**
     * Fetched once in the private constructor; every request method sends through this reference.
     */
    private HttpConnector httpConnector;

    public static final String RESULT_OK = "023000";
    public static final String RESULT_XML_FORMAT_ERROR = "223110";
    /**
     * Private, so the static field above is the only instance that exists.
     */
    private InsurancePointConnector(){
        httpConnector = HttpConnector.getInstance();
    }
    
    public static InsurancePointConnector getInstance(){
        return connector;
    }
    
    /**
     * 发问卷访问
     *
     * */
    public String requestGetUserText(Context context,String xml){
        // The caller's xml is sent unchanged under key 31001. responseXml is read only when
        // requestXml returns 1, so any other return value gives an empty string.
        String result = "";
        StringBuilder responseXml = new StringBuilder();
        int ret = httpConnector.requestXml(responseXml, "31001",xml,context);
        if (ret == 1){
        	result = responseXml.toString();
        }
        return result;
    }

    /**
     * 协议更新版本取得
     *
     * */
    public String requestMsgVerInfo(Context context){
        // The reply from here is meant for receiveMsgVerInfo; an empty string passed on there
        // yields no CODE, so that method also returns an empty string.
        String result = "";
        StringBuilder responseXml = new StringBuilder();
        // The body is only an empty COMMON element inside SPML; no caller data is added to this
        // request.
        String request = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON /></SPML>";
        int ret = httpConnector.requestXml(responseXml, "57001",request,context);
        if (ret == 1){
            result = responseXml.toString();
        }
        return result;
    }

    /**
     * 协议更新版本接收
     *
     * */
    public String receiveMsgVerInfo(String xml,MsgVerBean msgVer){
        // Stays empty if the reply has no CODE element or if parsing fails before reaching one. If
        // CODE appears more than once, the last value wins both here and in msgVer.
        String code = "";

        XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml

        try {
            parser.setInput(new StringReader(xml));
            int eventType = parser.getEventType();
            // Only START_TAG events do work. nextText reads an element's text and leaves the
            // parser on that element's END_TAG, so the next() at the bottom of the loop steps past
            // the end tag and the switch never sees it.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        // Elements are matched by name alone at any depth, so a CODE nested
                        // anywhere in the document is taken.
                        if (name.equals("CODE")){
                            code = parser.nextText();
                            msgVer.setCode(code);
                        }
                        
                        if (name.equals("MSG_VERSION")){
                            msgVer.setMsgVer(parser.nextText());
                        }
                        
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return code;
    }

    /**
     * 协议内容取得
     *
     * */
    public String requestMsgInfo(Context context){
        // Sends the same empty COMMON body as requestMsgVerInfo but under key 57002. This class
        // has no receive method for the reply, so the caller gets the raw text.
        String result = "";
        StringBuilder responseXml = new StringBuilder();
        String request = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON /></SPML>";
        int ret = httpConnector.requestXml(responseXml, "57002",request,context);
        if (ret == 1){
        	result = responseXml.toString();
        }
        return result;
    }
    
    /**
     * 最新版本信息取得
     *
     * */
    public String requestVerCode(Context context){
        String result = "";
        StringBuilder responseXml = new StringBuilder();
        // Same empty COMMON body as the other fixed requests, written with an explicit closing tag
        // instead of a self-closing one.
        String request = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON></COMMON></SPML>";
        int ret = httpConnector.requestXml(responseXml, "E1006", request, context);
        if (ret ==1){
        	result = responseXml.toString();
        }
        //返回值30、31直接作为结果返回
        if(ret==31||ret==30){
        	result=String.valueOf(ret);
        }
        return result;
    }
    
    /**
     * 最新版本信息接收
     *
     * */
    public String receiveVerCode(String xml,VerCodeBean verCode){
        String code = "";
        //返回值30、31不解析，原样返回
        if(String.valueOf(31).equals(xml)||String.valueOf(30).equals(xml)){
        	return xml;
        }
        // The walk below works like receiveMsgVerInfo: each recognised element's text goes to its
        // own setter, and CODE is both stored and returned.
        XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml
        try {
            parser.setInput(new StringReader(xml));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = null;
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        // Each tag is tested with separate if statements rather than else-if. The
                        // names are distinct, so at most one matches, and nextText is called at
                        // most once per start tag.
                        if (name.equals("CODE")){
                            code = parser.nextText();
                            verCode.setCode(code);
                        }
                        if (name.equals("APP_VER")){
                        	verCode.setAPP_VER(parser.nextText());                        	
                        }
                        if (name.equals("COM_APP_VER")){
                        	verCode.setCOM_APP_VER(parser.nextText());                        	
                        }
                        if (name.equals("LEXUS_CLUB_URL")){
                        	verCode.setLEXUS_CLUB_URL(parser.nextText());                        	
                        }
                        if (name.equals("SHOUJI360_URL")){
                        	verCode.setSHOUJI360_URL(parser.nextText());                        	
                        }
                        if (name.equals("TENCENT_URL")){
                        	verCode.setTENCENT_URL(parser.nextText());                        	
                        }
                        if (name.equals("BAIDU_URL")){
                        	verCode.setBAIDU_URL(parser.nextText());                        	
                        }
                        if (name.equals("MI_URL")){
                        	verCode.setMI_URL(parser.nextText());                        	
                        }
                        if(name.equals("PRIVACY_AGREEMENT_VER")){
                            verCode.setPrivacyAgreementVer(parser.nextText());
                        }
                        if(name.equals("USAGE_AGREEMENT_VER")){
                            verCode.setUsageAgreementVer(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return code;
    }
    
    
    /**
     * 保险服务期限等取得
     *
     * */
    public String requestProtocalContinuedInfo(Context context){
        String result = "";
        StringBuilder responseXml = new StringBuilder();
        // Same fixed body as requestVerCode, sent under key E1007. Unlike requestVerCode, no
        // return value other than 1 is passed through.
        String request = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON></COMMON></SPML>";
        int ret = httpConnector.requestXml(responseXml, "E1007",request, context);
        if (ret == 1){
        	result = responseXml.toString();
        }
        return result;
    }
    
    /**
     * 保险服务期限等接收
     *
     * */
    public String receiveProtocalContinuedInfo(String xml,ProtocalContinuedInfoBean protocalContInfo){
    	// The reply carries two parallel groups of fields. The names ending in BASIC, together
    	// with BASIC_DAYS, go to the Basic setters, and the unsuffixed names, together with
    	// PROFIT_DAYS, go to the More setters. NOWTIME, G_RENEW and the CHARGE and DK elements
    	// each have their own setter. Every value is stored as the raw element text, with no
    	// conversion to numbers or flags.
    	String code = "";
    	
    	XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml
    	try {
    		parser.setInput(new StringReader(xml));
    		int eventType = parser.getEventType();
    		while (eventType != XmlPullParser.END_DOCUMENT) {
    			switch (eventType) {
    			case XmlPullParser.START_DOCUMENT:
    				break;
    			case XmlPullParser.START_TAG:
    				String name = parser.getName();
    				if (name.equals("CODE")){
    					code = parser.nextText();
                        protocalContInfo.setCode(code);
    				}
    				if (name.equals("POP_UPBASIC")){
    					protocalContInfo.setContinuedShowBasic(parser.nextText());                        	
    				}
    				if (name.equals("TIP_MESSAGEBASIC")){
    					protocalContInfo.setContinuedMsgBasic(parser.nextText());                        	
    				}
    				if (name.equals("NOTICE_TYPEBASIC")){
    					protocalContInfo.setNoticeTypeBasic(parser.nextText());                        	
    				}
    				if (name.equals("BASIC_DAYS")){
    					protocalContInfo.setSurplusDaysBasic(parser.nextText());                        	
    				}
    				if (name.equals("POP_UP")){
    					protocalContInfo.setContinuedShowMore(parser.nextText());                        	
    				}
    				if (name.equals("TIP_MESSAGE")){
    					protocalContInfo.setContinuedMsgMore(parser.nextText());                        	
    				}
    				if (name.equals("NOTICE_TYPE")){
    					protocalContInfo.setNoticeTypeMore(parser.nextText());                        	
    				}
    				if (name.equals("PROFIT_DAYS")){
    					protocalContInfo.setSurplusDaysMore(parser.nextText());                        	
    				}
    				if (name.equals("NOWTIME")){
    					protocalContInfo.setServiceTime(parser.nextText());                        	
    				}
    				if (name.equals("G_RENEW")){
    					protocalContInfo.setReNewUrl(parser.nextText());                        	
    				}
    				if (name.equals("NOTICE_CHARGE_TYPE")){
    					protocalContInfo.setNoticeChargeType(parser.nextText());                        	
    				}
    				if (name.equals("CHARGE_POP_UP")){
    					protocalContInfo.setChargePopUp(parser.nextText());                        	
    				}
    				if (name.equals("NOTICE_CHARGE_DAYS")){
    					protocalContInfo.setNoticeChargeDays(parser.nextText());                        	
    				}
    				if (name.equals("NOTICE_CHARGE_MSG")){
    					protocalContInfo.setNoticeChargeMsg(parser.nextText());                        	
    				}
    				if (name.equals("NOTICE_DK_TYPE")){
    					protocalContInfo.setNoticeDkType(parser.nextText());                        	
    				}
    				if (name.equals("DK_POP_UP")){
    					protocalContInfo.setDkPopUp(parser.nextText());                        	
    				}
    				if (name.equals("NOTICE_DK_DAYS")){
    					protocalContInfo.setNoticeDkDays(parser.nextText());                        	
    				}
    				if (name.equals("NOTICE_DK_MSG")){
    					protocalContInfo.setNoticeDkMsg(parser.nextText());                        	
    				}
    				break;
    			case XmlPullParser.END_TAG:
    				break;
    			}
    			eventType = parser.next();
    		}
    	} catch (XmlPullParserException e) {
    		e.printStackTrace();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	
    	return code;
    }
    
    

    /**
     * 保险续约信息取得
     *
     * */
    public String requestContinuedShow(Context context,String request,String key){
        // Both the operation key and the request body come from the caller, so this one method can
        // serve any operation it is handed. The reply is meant for one of the two
        // receiveContinuedShow methods below.
        String result = "";
        StringBuilder responseXml = new StringBuilder();
        int ret = httpConnector.requestXml(responseXml, key,request, context);
        if (ret == 1){
        	result = responseXml.toString();
        }
        return result;
    }

    /**
     * 保险续约信息接收
     * 21mm
     *
     * */
    public String receiveContinuedShow_21mm(String xml,Gbook17ContractBean ContContractBean){
        // Returns only the top-level CODE. A CODE inside G_FLG_LIST goes to setSubCode instead and
        // does not change this value.
        String code = "";

        // True between the start and end tags of G_FLG_LIST. While it is set, child elements are
        // matched only against the flag names below and the top-level checks are skipped.
        boolean flag = false;
        // True inside an ECONNECT element. While it is set and flag is false, CODE and G_FLG_LIST
        // are ignored, so a CODE or flag list nested under ECONNECT cannot overwrite the main
        // result or sub-fields.
        boolean flagEconnect = false;
        XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml
        try {
            parser.setInput(new StringReader(xml));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if(flag){
                        if(name.equals("CODE")){
                        	ContContractBean.setSubCode(parser.nextText());
                        }
                        else if(name.equals("G_APPLY_FLG")){
                        	ContContractBean.setG_APPLY_FLG(parser.nextText());
                        }
                        else if(name.equals("B_APPLY_FLG")){
                        	ContContractBean.setB_APPLY_FLG(parser.nextText());
                        }
                        else if(name.equals("C_APPLY_FLG")){
                            // The URL attribute is read before nextText because attributes are
                            // only available on the start tag, and nextText moves the parser to
                            // the end tag.
                            ContContractBean.setcApplyFlgUrl(parser.getAttributeValue(null, "URL"));
                            ContContractBean.setC_APPLY_FLG(parser.nextText());
                        }
                        else if(name.equals("PAYMENT_FLG")){
                        	ContContractBean.setPAYMENT_FLG(parser.nextText());
                        }
                        else if(name.equals("G_SERVICE_FLG")){
                        	ContContractBean.setG_SERVICE_FLG(parser.nextText());
                        }
                        else if(name.equals("SERVICE_FLG")){
                        	ContContractBean.setSERVICE_FLG(parser.nextText());
                        }
                        else if(name.equals("MESSAGE")){
                        	ContContractBean.setMESSAGE(parser.nextText());
                        }
                        else if(name.equals("GBOOK_CENTER")){
                        	ContContractBean.setGBOOK_CENTER(parser.nextText());
                        }
                        else if(name.equals("OPERATOR_SERVICE")){
                        	ContContractBean.setOPERATOR_SERVICE(parser.nextText());
                        }
                        else if(name.equals("CHANGE_PHONE")){
                        	ContContractBean.setCHANGE_PHONE(parser.nextText());
                        }
                        else if(name.equals("MESSAGE_LIST")){
                        	ContContractBean.setMESSAGE_LIST(parser.nextText());
                        }
                        else if(name.equals("G_PROTOCAL")){
                        	ContContractBean.setG_PROTOCAL(parser.nextText());
                        }
                        else if(name.equals("G_PERIOD")){
                        	ContContractBean.setG_PERIOD(parser.nextText());
                        }
                        else if(name.equals("G_RENEW")){
                        	// Same ordering as for C_APPLY_FLG: the URL attribute is read first,
                        	// then the element text.
                        	ContContractBean.setgReNewUrl(parser.getAttributeValue(null, "URL"));
                        	ContContractBean.setG_RENEW(parser.nextText());
                        }
                        else if(name.equals("VIEW_CONTRACT")){
                        	ContContractBean.setVIEW_CONTRACT(parser.nextText());
                        }
                        else if(name.equals("B_PAY_FLG")){
                        	ContContractBean.setB_PAY_FLG(parser.nextText());
                        }
                        else if(name.equals("C_PAY_FLG")){
                            ContContractBean.setcPayFlgUrl(parser.getAttributeValue(null, "URL"));
                            ContContractBean.setC_PAY_FLG(parser.nextText());
                        }
                        else if(name.equals("CONTRACT_MSG1")){
                        	ContContractBean.setCONTRACT_MSG1(parser.nextText());
                        }
                        else if(name.equals("CONTRACT_MSG2")){
                        	ContContractBean.setCONTRACT_MSG2(parser.nextText());
                        }
                        else if(name.equals("RENEWCONTRACT_MSG")){
                        	ContContractBean.setRENEWCONTRACT_MSG(parser.nextText());
                        }
                        else if(name.equals("CAR_HOME_FLG")){
                        	ContContractBean.setCAR_HOME_FLG(parser.nextText());
                        }
                    }
                    else{
                        // Checked before the CODE test so that the ECONNECT start tag sets the
                        // guard before any of its children arrive.
                        if(name.equals("ECONNECT")){
                            flagEconnect = true;
                        }
                        if(!flagEconnect){
                            if (name.equals("CODE")){
                                code = parser.nextText();
                                ContContractBean.setCODE(code);
                            }
                            // G_FLG_LIST is a container and is not read with nextText, so the
                            // parser descends into its children with flag set.
                            if (name.equals("G_FLG_LIST")){
                                flag = true;
                            }
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // The containers G_FLG_LIST and ECONNECT are never consumed by nextText, so
                    // their end tags do reach this case and clear the flags. Example: in
                    // <G_FLG_LIST><CODE>x</CODE></G_FLG_LIST><CODE>y</CODE>, "x" goes to
                    // setSubCode; the end tag then clears flag, and "y" becomes the returned code.
                    name = parser.getName();
                    if (name.equals("G_FLG_LIST")){
                        flag = false;
                    }
                    if(name.equals("ECONNECT")){
                        flagEconnect = false;
                    }
                    break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return code;
    }
    
    /**
     * 保险续约信息接收
     *
     * */
    public String receiveContinuedShow(String xml,Gbook17ContractBean contContractBean){
        // Same walk as receiveContinuedShow_21mm but without the ECONNECT guard. Any CODE outside
        // G_FLG_LIST, including one nested in another container, overwrites the result and
        // setCODE, so the last such CODE wins.
        String code = "";

        boolean flag = false;
        XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml
        try {
            parser.setInput(new StringReader(xml));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if(flag){
                        // Inside the flag list, CODE is the list's own status and is kept apart
                        // from the returned top-level code.
                        if(name.equals("CODE")){
                            contContractBean.setSubCode(parser.nextText());
                        }
                        else if(name.equals("G_APPLY_FLG")){
                            contContractBean.setG_APPLY_FLG(parser.nextText());
                        }
                        else if(name.equals("B_APPLY_FLG")){
                            contContractBean.setB_APPLY_FLG(parser.nextText());
                        }
                        else if(name.equals("C_APPLY_FLG")){
                            // The URL attribute has to be taken while the parser is still on the
                            // start tag, which is before nextText moves it to the end tag.
                            contContractBean.setcApplyFlgUrl(parser.getAttributeValue(null, "URL"));
                            contContractBean.setC_APPLY_FLG(parser.nextText());
                        }
                        else if(name.equals("PAYMENT_FLG")){
                            contContractBean.setPAYMENT_FLG(parser.nextText());
                        }
                        else if(name.equals("G_SERVICE_FLG")){
                            contContractBean.setG_SERVICE_FLG(parser.nextText());
                        }
                        else if(name.equals("SERVICE_FLG")){
                            contContractBean.setSERVICE_FLG(parser.nextText());
                        }
                        else if(name.equals("MESSAGE")){
                            contContractBean.setMESSAGE(parser.nextText());
                        }
                        else if(name.equals("GBOOK_CENTER")){
                            contContractBean.setGBOOK_CENTER(parser.nextText());
                        }
                        else if(name.equals("OPERATOR_SERVICE")){
                            contContractBean.setOPERATOR_SERVICE(parser.nextText());
                        }
                        else if(name.equals("CHANGE_PHONE")){
                            contContractBean.setCHANGE_PHONE(parser.nextText());
                        }
                        else if(name.equals("MESSAGE_LIST")){
                            contContractBean.setMESSAGE_LIST(parser.nextText());
                        }
                        else if(name.equals("G_PROTOCAL")){
                            contContractBean.setG_PROTOCAL(parser.nextText());
                        }
                        else if(name.equals("G_PERIOD")){
                            contContractBean.setG_PERIOD(parser.nextText());
                        }
                        else if(name.equals("G_RENEW")){
                            contContractBean.setgReNewUrl(parser.getAttributeValue(null, "URL"));
                            contContractBean.setG_RENEW(parser.nextText());
                        }
                        else if(name.equals("VIEW_CONTRACT")){
                            contContractBean.setVIEW_CONTRACT(parser.nextText());
                        }
                        else if(name.equals("B_PAY_FLG")){
                            contContractBean.setB_PAY_FLG(parser.nextText());
                        }
                        else if(name.equals("C_PAY_FLG")){
                            contContractBean.setcPayFlgUrl(parser.getAttributeValue(null, "URL"));
                            contContractBean.setC_PAY_FLG(parser.nextText());
                        }
                        else if(name.equals("CONTRACT_MSG1")){
                            contContractBean.setCONTRACT_MSG1(parser.nextText());
                        }
                        else if(name.equals("CONTRACT_MSG2")){
                            contContractBean.setCONTRACT_MSG2(parser.nextText());
                        }
                        else if(name.equals("RENEWCONTRACT_MSG")){
                            contContractBean.setRENEWCONTRACT_MSG(parser.nextText());
                        }
                        else if(name.equals("CAR_HOME_FLG")){
                            contContractBean.setCAR_HOME_FLG(parser.nextText());
                        }
                    }
                    else{
                        if (name.equals("CODE")){
                            code = parser.nextText();
                            contContractBean.setCODE(code);
                        }
                        if (name.equals("G_FLG_LIST")){
                            flag = true;
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    // G_FLG_LIST's end tag is reached here because the container is never consumed
                    // by nextText; clearing flag makes any later CODE count as top-level again.
                    if (name.equals("G_FLG_LIST")){
                        flag = false;
                    }
                    break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return code;
    }
    
    //推送消息发送-登录状态&活动状态
    public String requestLoginSmartGLinkAndTheActivityMsg(Context context,String request){
        // The caller supplies the whole request body, which is sent under key E6010. As in the
        // other request methods, only a return value of 1 yields the reply text.
        String result = "";
        StringBuilder responseXml = new StringBuilder();
        int ret = httpConnector.requestXml(responseXml, "E6010",request,context);
        if (ret == 1){
        	result = responseXml.toString();
        }
        return result;
    }
}
