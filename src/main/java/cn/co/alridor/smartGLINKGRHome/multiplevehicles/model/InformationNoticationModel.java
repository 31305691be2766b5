/*
 * Loads, deletes and marks read the notice messages that come from two back ends. One is an XML
 * service reached through RetrofitHelpXml with an X-Servicekey header, and the other a JSON
 * service reached through RetrofitHelp. Each request method builds a new MutableLiveData,
 * subscribes on an io thread, observes on the main thread and posts an outcome, normalised to
 * "0H3000" for success or an "E99999" form for failure. The merged fetch and merged delete run
 * both services together through mergeDelayError and keep per-service results in the instance
 * fields, which are read once the merge ends.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.model;

import android.app.Application;
import android.util.Xml;

import androidx.lifecycle.MutableLiveData;

import cn.co.alridor.smartGLINKGRHome.multiplevehicles.MvBaseViewModel;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeMsgBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeMsgTopBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.PushCommenResultBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.service.RequestJson;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.service.RequestXml;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.RetrofitHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.RetrofitHelpXml;
import cn.co.alridor.smartGLINKGRHome.net.DlrSearchNearConnector;
import cn.co.alridor.smartGLINKGRHome.net.aftermv.AfterMvConnector;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InformationNoticationModel extends MvBaseViewModel {
    /**
     * Result of the XML fetch in getMergeNoticeMessages; set to a new bean and filled by
     * parsingNoticeMessages in onNext, null after a body read failure, and also the bean that
     * carries a merged list.
     */
    private NoticeMsgTopBean bdaBean = null;
    /**
     * Result of the JSON fetch in getMergeNoticeMessages; kept only when its code equals
     * RequestJson.getDetailMsgResult, otherwise left null.
     */
    private NoticeMsgTopBean aliBean = null;
    /**
     * Raw result code of the JSON delete in deleteMergeNoticeMessage, compared with
     * RequestJson.deleteMsgResult when the merge completes.
     */
    public String deleteResultAli;
    /**
     * Code that DlrSearchNearConnector extracts from the XML delete reply in
     * deleteMergeNoticeMessage; "0H3000" counts as success and "E99999" is stored when the body
     * cannot be read.
     */
    public String deleteResultBda;

    public InformationNoticationModel(Application application) {
        super(application);
    }
    /**
     * Reads the XML delete code as last stored by deleteMergeNoticeMessage, passed through
     * MvUtils.nullSafe.
     */
    public String getDeleteResultBda() {
        return MvUtils.nullSafe(deleteResultBda);
    }

    /**
     * 解析 BDA 的公告数据
     */
    public void parsingNoticeMessages(String noticeBda, NoticeMsgTopBean bdaBean){
        // Walks the XML with a pull parser and writes into the bdaBean argument, which shadows the
        // field: CODE sets the top-level code, DETAILS opens a list, each DETAIL opens a bean, and
        // the child tags fill that bean.
        XmlPullParser parser = Xml.newPullParser();
        NoticeMsgBean noticeMsgBean = null;
        List<NoticeMsgBean> list = null;
        try{
            parser.setInput(new StringReader(noticeBda));

            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String nodeName = parser.getName();//标签名
                        // nextText reads the element's text and leaves the parser on its END_TAG,
                        // so the parser.next() at the bottom of the loop moves past the closed
                        // element.
                        if ("CODE".equals(parser.getName())){
                            bdaBean.setCode(parser.nextText());
                        }

                        if (nodeName.equals("DETAILS")){
                            list = new ArrayList<>();
                        }

                        if (nodeName.equals("DETAIL")){
                            noticeMsgBean = new NoticeMsgBean();
                        }

                        // Child tags are only taken while a DETAIL is open; once a DETAIL closes,
                        // noticeMsgBean is null again, so same-named tags outside a DETAIL are
                        // ignored.
                        if (noticeMsgBean != null){
                            if(nodeName.equals("NOTICE_ID")){
                                noticeMsgBean.setNoticeId(parser.nextText());
                            }

                            if(nodeName.equals("NOTICE_TYPE")){
                                noticeMsgBean.setNoticeType(parser.nextText());
                            }

                            if(nodeName.equals("NOTICE_CONTENT")){
                                noticeMsgBean.setNoticeContent(parser.nextText());
                            }

                            if(nodeName.equals("NOTICE_DATE")){
                                noticeMsgBean.setNoticeDate(parser.nextText());
                            }

                            if (nodeName.equals("READSTATE")){
                                noticeMsgBean.setReadState(parser.nextText());
                            }

                            // DATETIME becomes the timestamp string that DescendingSort orders by.
                            if ("DATETIME".equals(parser.getName())) {
                                noticeMsgBean.setNoticeTimeStamp(parser.nextText());
                            }
                            if ("QUESTIONNAIRE_ID".equals(nodeName)) {//问卷调查专用ID
                                noticeMsgBean.setQuestionnaireId(parser.nextText());
                            }
                        }

                        break;

                    case XmlPullParser.END_TAG:
                        String endTag = parser.getName();
                        // A finished DETAIL is added only if a DETAILS list is open; isFromBda "1"
                        // marks the bean as coming from the XML service.
                        if ("DETAIL".equals(endTag)) {
                            if (list != null && noticeMsgBean != null) {
                                noticeMsgBean.setIsFromBda("1");
                                list.add(noticeMsgBean);
                                noticeMsgBean = null;
                            }
                        }
                        // The list reaches bdaBean only at the closing DETAILS tag, so a document
                        // that stops before it leaves msgBeans unset, although CODE may already be
                        // stored.
                        if ("DETAILS".equals(endTag)) {
                            if (list != null){
                                bdaBean.setMsgBeans(list);
                            }
                        }

                        break;
                }

                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除( 公告)消息
     * */
    public MutableLiveData<String> getDeleteNoticeMessages(String deleteIds) {
        // Sends the ids to the XML service under service key H3004; the posted value is the code
        // DlrSearchNearConnector extracts from the reply body, or "E99999" when the request fails
        // or the body cannot be read.
        MutableLiveData<String> liveData = new MutableLiveData<>();
        HashMap<String, String> header = RequestXml.getHeader(getApplication().getApplicationContext());
        header.put("X-Servicekey", "H3004");
        RetrofitHelpXml.getRequestXmlApi().deleteNoticeMsgs(RequestXml.getDeleteMsgsBody(deleteIds), header)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        liveData.postValue("E99999");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result;
                        try {
                            result = DlrSearchNearConnector.getInstance().receivetNotificationListDelete(responseBody.string());
                        } catch (IOException e) {
                            result = "E99999";
                            liveData.postValue("E99999");
                        }
                        liveData.postValue(result);
                    }
                });
        return liveData;
    }

    /**
     * 未读  =》  已读
     * */
    public MutableLiveData<String> getChangeNoticeReadStatus(String changeIds){
        // Same flow as the XML delete, with service key H3003, the body from
        // RequestXml.getUpdateMsgStatus, and AfterMvConnector turning the reply into a code.
        MutableLiveData<String> liveData = new MutableLiveData<>();
        HashMap<String, String> header = RequestXml.getHeader(getApplication().getApplicationContext());
        header.put("X-Servicekey","H3003");
        RetrofitHelpXml.getRequestXmlApi().changeNoticeMsgStatus(RequestXml.getUpdateMsgStatus(changeIds), header)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        liveData.postValue("E99999");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result;
                        try {
                            result = AfterMvConnector.getInstance().receiveChangeReadStatus(responseBody.string());
                        } catch (IOException e) {
                            result = "E99999";
                            liveData.postValue("E99999");
                        }
                        liveData.postValue(result);
                    }
                });
        return liveData;
    }

    /**
     * ( 推送)消息标记为已读
     * */
    public MutableLiveData<String> updatePushReadedMesage(String noticeId) {
        // Marks one push message read on the JSON service and maps its result onto the XML-style
        // codes: a reply code equal to RequestJson.updateReadedMsgResult posts "0H3000", while any
        // other code, a null bean or a failed call posts "E99999".
        MutableLiveData<String> liveData = new MutableLiveData<>();
        RetrofitHelp.getRequestApi()
                .updateReadedMsg(noticeId, RequestJson.getHeader(getApplication().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PushCommenResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        liveData.postValue("E99999");
                    }

                    @Override
                    public void onNext(PushCommenResultBean bean) {
                        if (bean != null && RequestJson.updateReadedMsgResult.equals(bean.getResultCode())){
                            liveData.postValue("0H3000");
                        } else {
                            liveData.postValue("E99999");
                        }
                    }
                });
        return liveData;
    }

    /**
     * 删除推送消息
     * */
    public MutableLiveData<String> deletePushMessage(String deleteIds) {
        // The JSON body carries the given ids under the key noticeId; success is judged against
        // RequestJson.deleteMsgResult and reported as "0H3000", otherwise "E99999".
        JSONObject object = new JSONObject();
        object.put("noticeId", deleteIds);
        MutableLiveData<String> liveData = new MutableLiveData<>();
        RetrofitHelp.getRequestApi()
                .deleteMsg(object, RequestJson.getHeader(getApplication().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PushCommenResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        liveData.postValue("E99999");
                    }

                    @Override
                    public void onNext(PushCommenResultBean bean) {
                        if (bean != null && RequestJson.deleteMsgResult.equals(bean.getResultCode())){
                            liveData.postValue("0H3000");
                        } else {
                            liveData.postValue("E99999");
                        }
                    }
                });
        return liveData;
    }

    /**
     * 合并删除
     * */
    public MutableLiveData<String> deleteMergeNoticeMessage(String noticeDeleteIds, String pushDeleteIds) {
        JSONObject object = new JSONObject();
        object.put("noticeId", pushDeleteIds);
        MutableLiveData<String> liveData = new MutableLiveData<>();
        // Both result fields are cleared first so that codes left by an earlier merged delete
        // cannot be read as this call's results.
        deleteResultAli = null;
        deleteResultBda = null;

        HashMap<String, String> header = RequestXml.getHeader(getApplication().getApplicationContext());
        header.put("X-Servicekey", "H3004");
        Observable<ResponseBody> bdaObservable = RetrofitHelpXml.getRequestXmlApi()
                .deleteNoticeMsgs(RequestXml.getDeleteMsgsBody(noticeDeleteIds), header)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Observable<PushCommenResultBean> aliObservable = RetrofitHelp.getRequestApi()
                .deleteMsg(object, RequestJson.getHeader(getApplication().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // mergeDelayError subscribes to both requests at once and holds back any error until both
        // have terminated, so onNext sees every reply that arrived and then one of onCompleted or
        // onError runs.
        Observable.mergeDelayError(aliObservable, bdaObservable)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // JSON code equal to deleteMsgResult and XML code "0H3000" gives "0H3000";
                        // only the JSON side succeeding gives "E99999_ALIOK", only the XML side
                        // gives "E99999_BDAOK", and neither gives "E99999".
                        if (deleteResultAli != null && deleteResultAli.equals(RequestJson.deleteMsgResult)) {
                            if (deleteResultBda != null && deleteResultBda.equals("0H3000")) {
                                liveData.postValue("0H3000");
                            } else {
                                liveData.postValue("E99999_ALIOK");
                            }
                        } else {
                            if (deleteResultBda != null && deleteResultBda.equals("0H3000")) {
                                liveData.postValue("E99999_BDAOK");
                            } else {
                                liveData.postValue("E99999");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error from either request arrives here after the other has finished,
                        // so the partial-success codes still name the side that worked; for
                        // example, a JSON network failure with an XML reply of "0H3000" posts
                        // "E99999_BDAOK".
                        if (RequestJson.deleteMsgResult.equals(deleteResultAli)) { // 阿里返回成功, BDA返回错误
                            liveData.postValue("E99999_ALIOK");
                        } else if ("0H3000".equals(deleteResultBda)) { // 阿里返回失败, BDA返回成功
                            liveData.postValue("E99999_BDAOK");
                        } else {
                            liveData.postValue("E99999");
                        }
                    }

                    @Override
                    public void onNext(Object objectType) {
                        // Items arrive typed as Object, so the runtime class tells which service
                        // replied: PushCommenResultBean from the JSON call, ResponseBody from the
                        // XML call.
                        if (objectType instanceof PushCommenResultBean) {
                            deleteResultAli = ((PushCommenResultBean) objectType).getResultCode();
                        } else if (objectType instanceof ResponseBody) {
                            try {
                                deleteResultBda = DlrSearchNearConnector.getInstance().receivetNotificationListDelete(((ResponseBody) objectType).string());
                            } catch (IOException e) {
                                // An unreadable XML body counts as a failed XML delete, so the
                                // best outcome left is "E99999_ALIOK".
                                deleteResultBda = "E99999";
                                return;
                            }
                        }
                    }
                });
        return liveData;
    }

    /**
     * 获取推送消息
     * */
    public MutableLiveData<NoticeMsgTopBean> getPushDetailMessages(String noticeTypeId) {
        // Fetches push messages of one type from the JSON service with the guid from RequestJson.
        // A reply whose code equals RequestJson.getDetailMsgResult has its messages sorted newest
        // first and its code rewritten to "0H3000". Any other reply, or a failed call, posts a new
        // bean carrying only "E99999".
        MutableLiveData<NoticeMsgTopBean> liveData = new MutableLiveData<>();
        RetrofitHelp.getRequestApi()
                .getDetailMsgs(RequestJson.getGuid(), noticeTypeId, RequestJson.getHeader(getApplication().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NoticeMsgTopBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        NoticeMsgTopBean noticeMsgTopBean = new NoticeMsgTopBean();
                        noticeMsgTopBean.setCode("E99999");
                        liveData.postValue(noticeMsgTopBean);
                    }

                    @Override
                    public void onNext(NoticeMsgTopBean bean) {
                        if (bean != null && bean.getCode() != null && bean.getCode().equals(RequestJson.getDetailMsgResult)) {
                            if (bean.getMsgBeans() != null && bean.getMsgBeans().size() > 0) {
                                List<NoticeMsgBean> msgBeans = DescendingSort(bean.getMsgBeans());
                                bean.setMsgBeans(msgBeans);
                            }
                            bean.setCode("0H3000");
                            liveData.postValue(bean);
                        } else {
                            NoticeMsgTopBean noticeMsgTopBean = new NoticeMsgTopBean();
                            noticeMsgTopBean.setCode("E99999");
                            liveData.postValue(noticeMsgTopBean);
                        }
                    }
                });
        return liveData;
    }

    /**
     * 获取公告消息
     * */
    public MutableLiveData<NoticeMsgTopBean> getMergeNoticeMessages(String noticeTypeId, String noticeTypeIds) {
        MutableLiveData<NoticeMsgTopBean> liveData = new MutableLiveData<>();
        // Clearing both beans first means onCompleted and onError only see replies from this call.
        aliBean = null;
        bdaBean = null;

        HashMap<String, String> header = RequestXml.getHeader(getApplication().getApplicationContext());
        // Service key H3002 asks the XML service for the notice list, with the requested type ids
        // in the body.
        header.put("X-Servicekey", "H3002");
        Observable<ResponseBody> bdaObservable = RetrofitHelpXml.getRequestXmlApi()
            .getNoticeMsgs(RequestXml.getDetailMsgsBody(noticeTypeIds), header)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
        Observable<NoticeMsgTopBean> aliObservable = RetrofitHelp.getRequestApi()
            .getDetailMsgs(RequestJson.getGuid(), noticeTypeId, RequestJson.getHeader(getApplication().getApplicationContext()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
        // Both fetches run together; mergeDelayError delays a failure until both end, so onError
        // can still post whichever bean did arrive.
        Observable.mergeDelayError(aliObservable, bdaObservable)
            .subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                    // When JSON messages are present and noticeTypeId is "P02", they are first
                    // narrowed to those whose notice code is also "P02"; the filter may leave the
                    // list empty, which still goes through the branches below.
                    if ( aliBean != null && aliBean.getMsgBeans() != null && aliBean.getMsgBeans().size() > 0) {
                        if ("P02".equals(noticeTypeId)) {
                            List<NoticeMsgBean> list = aliBean.getMsgBeans();
                            List<NoticeMsgBean> filters = new ArrayList<>();
                            for (NoticeMsgBean noticeMsgBean1 : list) {
                                if ("P02".equals(noticeMsgBean1.getNoticeCode())) {
                                    filters.add(noticeMsgBean1);
                                }
                            }
                            aliBean.setMsgBeans(filters);
                        }

                        // When the XML side also has messages, both lists are joined, sorted
                        // newest first and posted inside bdaBean, which keeps the code parsed from
                        // the XML CODE tag.
                        if (bdaBean != null && bdaBean.getMsgBeans() != null && bdaBean.getMsgBeans().size() > 0) {  // 合并
                            List<NoticeMsgBean> listBean1 = aliBean.getMsgBeans();
                            List<NoticeMsgBean> listBean2 = bdaBean.getMsgBeans();
                            List<NoticeMsgBean> needMergeMsgs = new ArrayList<>();
                            needMergeMsgs.addAll(listBean1);
                            needMergeMsgs.addAll(listBean2);
                            List<NoticeMsgBean> afterDescendingMsgs = DescendingSort(needMergeMsgs);
                            bdaBean.setMsgBeans(afterDescendingMsgs);

                            liveData.postValue(bdaBean);

                        } else {
                            // Only the JSON side has messages: its bean is relabelled "0H3000" so
                            // callers test one success code for both sources.
                            aliBean.setCode("0H3000");
                            List<NoticeMsgBean> msgBeans = DescendingSort(aliBean.getMsgBeans());
                            aliBean.setMsgBeans(msgBeans);
                            liveData.postValue(aliBean);
                        }
                    } else {
                        // No usable JSON messages: bdaBean is posted as it stands, sorted when it
                        // has messages; if its body could not be read it is null and null is
                        // posted.
                        if (bdaBean != null && bdaBean.getMsgBeans() != null && bdaBean.getMsgBeans().size() > 0) {
                            List<NoticeMsgBean> msgBeans = DescendingSort(bdaBean.getMsgBeans());
                            bdaBean.setMsgBeans(msgBeans);
                        }
                        liveData.postValue(bdaBean);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // After a failure the JSON bean is preferred and marked "0H3000", then the XML
                    // bean; with neither, a new bean holding only "E99999" is posted.
                    if (aliBean != null) {
                        aliBean.setCode("0H3000");
                        if (aliBean.getMsgBeans() != null && aliBean.getMsgBeans().size() > 0) {
                            List<NoticeMsgBean> msgBeans = DescendingSort(aliBean.getMsgBeans());
                            aliBean.setMsgBeans(msgBeans);
                        }
                        liveData.postValue(aliBean);
                    } else if (bdaBean != null) {
                        if (bdaBean.getMsgBeans() != null && bdaBean.getMsgBeans().size() > 0) {
                            List<NoticeMsgBean> msgBeans = DescendingSort(bdaBean.getMsgBeans());
                            bdaBean.setMsgBeans(msgBeans);
                        }
                        liveData.postValue(bdaBean);
                    } else {
                        bdaBean = new NoticeMsgTopBean();
                        bdaBean.setCode("E99999");
                        liveData.postValue(bdaBean);
                    }
                }

                @Override
                public void onNext(Object objectType) {
                    try {
                        // The JSON reply is kept only when its code equals
                        // RequestJson.getDetailMsgResult; any other code leaves aliBean null, so
                        // onCompleted falls through to the XML result.
                        if (objectType instanceof NoticeMsgTopBean) {
                            String code = ((NoticeMsgTopBean) objectType).getCode();
                            if (code != null && code.equals(RequestJson.getDetailMsgResult)) {
                                aliBean = (NoticeMsgTopBean) objectType;
                            } else {
                                aliBean = null;
                            }
                        } else if (objectType instanceof ResponseBody) {
                            try {
                                // A new bean is assigned before parsing so that
                                // parsingNoticeMessages fills the field in place.
                                bdaBean = new NoticeMsgTopBean();
                                parsingNoticeMessages(((ResponseBody) objectType).string(), bdaBean);
                            } catch (IOException e) {
                                bdaBean = null;
                            }
                        }
                    } catch (Exception e) {
                        // If handling an item throws anything else, a JSON bean already held
                        // causes the XML bean to be dropped.
                        if (aliBean != null) {
                            bdaBean = null;
                        }
                        if (bdaBean != null) {
                            aliBean = null;
                        }
                    }
                }
            });
        return liveData;
    }

    /**
     * Sorts the given list in place by noticeTimeStamp, newest first, and returns the same list.
     * Stamps are compared as strings, character by character, with null or empty stamps treated as
     * "0". For example, compare(empty, "123") returns "123".compareTo("0"), which is positive, so
     * the empty-stamped message goes after the other.
     */
    public List<NoticeMsgBean> DescendingSort(List<NoticeMsgBean> listMsgs){
        Collections.sort(listMsgs, new Comparator<NoticeMsgBean>() {
            @Override
            public int compare(NoticeMsgBean o1, NoticeMsgBean o2) {
                String time1 = o1.getNoticeTimeStamp();
                if (time1 == null || "".equals(time1)) {
                    time1 = "0";
                }

                String time2 = o2.getNoticeTimeStamp();
                if (time2 == null || "".equals(time2)) {
                    time2 = "0";
                }

                return time2.compareTo(time1);
            }
        });
        return listMsgs;
    }
}
