package cn.co.alridor.smartGLINKGRHome.multiplevehicles.model;

import android.app.Application;
import android.util.Xml;

import androidx.lifecycle.MutableLiveData;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.MvBaseViewModel;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeTopBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeTypeBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.service.RequestJson;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.service.RequestXml;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.RetrofitHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.RetrofitHelpXml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the notice type list from two sources: BDA, which answers in XML, and ALI, which answers
 * with a parsed bean. Both are merged into mergeBean, which is rebuilt at the start of every
 * request.
 */
public class MvNoticeModel extends MvBaseViewModel {

    private NoticeTopBean bdaBean;
    private NoticeTopBean aliBean;
    private NoticeTopBean mergeBean;

    public MvNoticeModel(Application application) {
        super(application);

        bdaBean = null;
        aliBean = null;
        mergeBean = null;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * 解析通知种类数据
     * @param xml 返回的XML数据
     */
    public void parsingMessage(String xml, NoticeTopBean bean) {
        // Fills bean in place and reads only CODE and the fields inside MESSAGE_DATA. The list is
        // set on bean only when MESSAGELIST closes, so a cut-off document leaves the list unset.
        // Parse errors are printed and bean keeps what was read so far.
        List<NoticeTypeBean> list_mgr = null;
        NoticeTypeBean noticeTypeBean = null;
        //获取解析器
        XmlPullParser parser = Xml.newPullParser();
        try {
            //给解析器设置要解析的xml数据
            parser.setInput(new StringReader(xml));
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CODE".equals(parser.getName())) {
                            // nextText leaves the parser on the matching END_TAG, so the next() at
                            // the bottom of the loop moves past it.
                            String text = parser.nextText();
                            bean.setCode(text);
                        }

                        /**通知消息列表*/
                        if ("MESSAGELIST".equals(parser.getName())) {
                            list_mgr = new ArrayList<>();
                        }

                        /**通知消息*/
                        if ("MESSAGE_DATA".equals(parser.getName())) {
                            noticeTypeBean = new NoticeTypeBean();
                        }
                        // Field tags outside a MESSAGE_DATA element are ignored because
                        // noticeTypeBean is null there.
                        if (noticeTypeBean != null) {
                            /**1.通知ID*/
                            if ("NOTICE_ID".equals(parser.getName())) {
                                String text = parser.nextText();
                                noticeTypeBean.setNoticeId(text);
                            }
                            /**2.通知表题代码*/
                            if ("CALSSIFYCODE".equals(parser.getName())) {
                                String text = parser.nextText();
                                noticeTypeBean.setTypeCode(text);
                            }
                            /**3.通知表题*/
                            if ("CALSSIFYVALUE".equals(parser.getName())) {
                                String text = parser.nextText();
                                noticeTypeBean.setTypeTitle(text);
                            }
                            /**4.通知内容*/
                            if ("NOTICE_CONTENT".equals(parser.getName())) {
                                String text = parser.nextText();
                                noticeTypeBean.setNoticeContent(text);
                            }
                            /**5.通知图标*/
                            if ("NOTICE_ICON".equals(parser.getName())) {
                                String text = parser.nextText();
                                noticeTypeBean.setTypeImg(text);
                            }
                            /**6.通知日期*/
                            if ("NOTICE_DATE".equals(parser.getName())) {
                                String text = parser.nextText();
                                noticeTypeBean.setNoticeDate(text);
                            }
                            /**7.未读数量*/
                            if ("UNREADNUM".equals(parser.getName())) {
                                String text = parser.nextText();
                                // UNREADNUM is stored through setIsRead; the merge step treats it
                                // as a count and adds it up.
                                noticeTypeBean.setIsRead(text);
                            }
                            /**8.通知时间戳*/
                            if ("DATETIME".equals(parser.getName())) {
                                String text = parser.nextText();
                                noticeTypeBean.setNoticeTimeStamp(text);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("MESSAGE_DATA".equals(parser.getName())) {
                            // An item is kept only if a MESSAGELIST was opened before it;
                            // resetting the bean afterwards keeps later stray tags out of an item
                            // already added.
                            if (list_mgr != null && noticeTypeBean != null) {
                                list_mgr.add(noticeTypeBean);
                                noticeTypeBean = null;
                            }
                        }

                        if ("MESSAGELIST".equals(parser.getName())) {
                            bean.setTypeBeans(list_mgr);
                        }
                        break;
                }

                //获取下一个标签的类型
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取BDA的通知类型
     * @return 数据流
     */
    public MutableLiveData<NoticeTopBean> getNoticeTypeListBDA() {
        // Only BDA is asked here, so aliBean is cleared and the merge uses BDA data alone. bdaBean
        // is not reset and keeps the previous result until onNext replaces it.
        initNoticeType();   // 初始化通知类型数据
        aliBean = null;
        MutableLiveData<NoticeTopBean> liveData = new MutableLiveData<>();
        HashMap<String, String> headers = RequestXml.getHeader(getApplication().getApplicationContext());
        headers.put("X-Servicekey", "H3008");

        Observable<ResponseBody> observableBDA = RetrofitHelpXml.getRequestXmlApi().getNoticeTypes(RequestXml.getMvNoticeTopBody(), headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        observableBDA.subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                // 完成后合并消息数据并发布
                handleMergeTypeData();
                liveData.postValue(mergeBean);
            }

            @Override
            public void onError(Throwable e) {
                // 异常时发布异常码
                mergeBean.setCode("E99999");
                liveData.postValue(mergeBean);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // A new bean for every response. If the body cannot be read, bdaBean becomes
                    // null and the merge leaves the defaults untouched.
                    bdaBean = new NoticeTopBean();
                    parsingMessage(responseBody.string(), bdaBean);
                } catch (IOException e) {
                    bdaBean = null;
                }
            }
        });
        return liveData;
    }

    // 初始化通知类型数据
    private void initNoticeType() {
        // The array needs at least eight titles. Entry i gets ID "MC0" + i and title strTitle[i -
        // 1], giving MC01 to MC08.
        String[] strTitle = getApplication().getResources().getStringArray(R.array.noticeName);
        mergeBean = new NoticeTopBean();
        List<NoticeTypeBean> list_msg = new ArrayList<>();

        NoticeTypeBean noticeTypeBean;

        for (int i = 1; i < 9; i++) {
            noticeTypeBean = new NoticeTypeBean();
            noticeTypeBean.setNoticeId("MC0" + i);
            noticeTypeBean.setTypeTitle(strTitle[i - 1]);
            noticeTypeBean.setNoticeContent("暂无" + strTitle[i - 1]);
            // Both branches set 1, so only entries 3 and 6 get a merge count of 0.
            if (i == 1 || i == 4 || i == 7) {
                noticeTypeBean.setMergeCount(1);
            }else if (i == 2 || i == 8 || i == 5) {
                noticeTypeBean.setMergeCount(1);
            }
            else {
                noticeTypeBean.setMergeCount(0);
            }

            // These defaults matter to the merge: timestamp "0" keeps Long.parseLong from failing,
            // and unread "0" lets counts be added to it.
            noticeTypeBean.setNoticeTimeStamp("0");
            noticeTypeBean.setTypeCode("");
            noticeTypeBean.setAliTypeCode("");
            noticeTypeBean.setBdaTypeCode("");
            noticeTypeBean.setIsRead("0");
            noticeTypeBean.setNoticeDate("");
            noticeTypeBean.setTypeImg(MvUtils.nullSafe(GbmoInterface.getServiceUrl("MC0" + i)));
            list_msg.add(noticeTypeBean);
        }

        // Each of these loops removes only the first entry with its title. The break ends the loop
        // right after the removal, so the index never runs on over the shifted list.
        for (int i = 0; i < list_msg.size(); i++) {
            if (list_msg.get(i).getTypeTitle().equals("车辆健康诊断报告")){
                list_msg.remove(i);
                break;
            }
        }

        for (int i = 0; i < list_msg.size(); i++) {
            if (list_msg.get(i).getTypeTitle().equals("问卷调查")){
                list_msg.remove(i);
                break;
            }
        }

        for (int i = 0; i < list_msg.size(); i++) {
            if (list_msg.get(i).getTypeTitle().equals("活动资讯")){
                list_msg.remove(i);
                break;
            }
        }

        mergeBean.setTypeBeans(list_msg);
    }

    /**
     * 合并获取通知类型数据
     * @return 合并获取通知类型数据
     */
    public MutableLiveData<NoticeTopBean> getMergeNoticeTypeList() {
        // Same as the BDA-only getter, but it also requests ALI at the same time.
        initNoticeType();   // 初始化通知类型数据
        aliBean = null;
        MutableLiveData<NoticeTopBean> liveData = new MutableLiveData<>();

        // BDA的请求体
        HashMap<String, String> headers = RequestXml.getHeader(getApplication().getApplicationContext());
        headers.put("X-Servicekey", "H3008");
        Observable<ResponseBody> observableBDA = RetrofitHelpXml.getRequestXmlApi().getNoticeTypes(RequestXml.getMvNoticeTopBody(), headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // ALI的请求体
        Observable observableAli =
                RetrofitHelp.getRequestApi().getMsgList(RequestJson.getGuid(), RequestJson.getHeader(getApplication().getApplicationContext())).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

        // 同时请求BDA和ALI的通知数据
        Observable merge = Observable.mergeDelayError(observableAli, observableBDA);
        // mergeDelayError lets both requests finish before an error is delivered, so onError can
        // still merge whatever arrived. Exactly one of onCompleted or onError runs, so each call
        // posts once.
        merge.subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                // 完成后合并消息数据并发布
                handleMergeTypeData();
                liveData.postValue(mergeBean);
            }

            @Override
            public void onError(Throwable e) {
                // 异常后合并已取得的消息数据并发布
                if (aliBean == null && bdaBean == null){
                    mergeBean.setCode("E99999");    // 返回异常码
                    liveData.postValue(mergeBean);
                }else {
                    handleMergeTypeData();
                    liveData.postValue(mergeBean);
                }
            }

            @Override
            public void onNext(Object o) {
                try{
                    // ALI results arrive as NoticeTopBean and BDA results as a raw body, so the
                    // item type tells them apart. An ALI bean is kept only when its code equals
                    // RequestJson.getMsgListResult.
                    if (o instanceof NoticeTopBean) {
                        String aliCode = ((NoticeTopBean) o).getCode();
                        if (aliCode != null && aliCode.equals(RequestJson.getMsgListResult)) {
                            aliBean = (NoticeTopBean) o;
                        } else {
                            aliBean = null;
                        }
                    } else if (o instanceof ResponseBody) {
                        try {
                            bdaBean = new NoticeTopBean();
                            parsingMessage(((ResponseBody) o).string(), bdaBean);
                        } catch (IOException e) {
                            bdaBean = null;
                        }
                    }
                }catch (Exception e){
                    // After an unexpected error at most one bean survives, and aliBean wins. If
                    // aliBean is set, bdaBean is dropped; if only bdaBean is set, aliBean is
                    // already null.
                    if (aliBean != null){
                        bdaBean = null;
                    }

                    if (bdaBean != null){
                        aliBean = null;
                    }
                }
            }
        });

        return liveData;
    }

    // 合并通知种类数据
    private void handleMergeTypeData() {
        // BDA的消息
        if (bdaBean != null && "0H3000".equals(bdaBean.getCode()) &&
                bdaBean.getTypeBeans() != null && bdaBean.getTypeBeans().size() > 0) {
            // BDA is applied first and counts only with code "0H3000" and a non-empty list. For
            // every ID match it overwrites title, content, date, timestamp and type code without
            // comparing timestamps.
            mergeBean.setCode("0H3000");

            List<NoticeTypeBean> merge_list = mergeBean.getTypeBeans();
            List<NoticeTypeBean> bda_list = bdaBean.getTypeBeans();

            for (int i = 0; i < bda_list.size(); i++) {
                // 检查时间戳是否为数字，不是需设置为0
                String bda_stamp = bda_list.get(i).getNoticeTimeStamp();
                // Bad stamps become "0" here, so the Long.parseLong calls in the ALI step always
                // get numbers from the merged entries.
                if (bda_stamp == null || "".equals(bda_stamp) || !MvUtils.isNumber(bda_stamp)) {
                    bda_list.get(i).setNoticeTimeStamp("0");
                }
                for (int j = 0; j < merge_list.size(); j++) {
                    // A source item whose ID has no entry in merge_list is ignored. This includes
                    // the entries initNoticeType removed.
                    if (merge_list.get(j).getNoticeId().equals(bda_list.get(i).getNoticeId())) {
                        // 通知标题
                        merge_list.get(j).setTypeTitle(MvUtils.nullSafe(bda_list.get(i).getTypeTitle()));
                        // 通知内容
                        merge_list.get(j).setNoticeContent(MvUtils.nullSafe(bda_list.get(i).getNoticeContent()));
                        // 通知日期
                        merge_list.get(j).setNoticeDate(MvUtils.nullSafe(bda_list.get(i).getNoticeDate()));
                        // 通知时间戳
                        merge_list.get(j).setNoticeTimeStamp(MvUtils.nullSafe(bda_list.get(i).getNoticeTimeStamp()));
                        // BDA种类代码
                        merge_list.get(j).setTypeCode(MvUtils.nullSafe(bda_list.get(i).getTypeCode()));
                        merge_list.get(j).setBdaTypeCode(MvUtils.nullSafe(bda_list.get(i).getTypeCode()));
                        // 未读数量
                        if (merge_list.get(j).getIsRead() != null &&
                                !"".equals(merge_list.get(j).getIsRead()) && MvUtils.isNumber(merge_list.get(j).getIsRead())) {
                            // Unread counts add up across sources. For example, default "0" plus
                            // BDA "3" gives "3", and then ALI "2" gives "5". A non-numeric
                            // incoming count leaves the current value; a non-numeric current value
                            // is replaced by the incoming one.
                            int getCurIsRead = Integer.parseInt(merge_list.get(j).getIsRead());
                            if (bda_list.get(i).getIsRead() != null &&
                                    !"".equals(bda_list.get(i).getIsRead()) && MvUtils.isNumber(bda_list.get(i).getIsRead())) {
                                int getNewIsRead = Integer.parseInt(bda_list.get(i).getIsRead());
                                merge_list.get(j).setIsRead(String.valueOf(getCurIsRead + getNewIsRead));
                            }
                        } else {
                            merge_list.get(j).setIsRead(MvUtils.nullSafe(bda_list.get(i).getIsRead()));
                        }
                    }
                }
            }
            mergeBean.setTypeBeans(merge_list);
        }

        if (aliBean != null && aliBean.getTypeBeans() != null &&
                aliBean.getTypeBeans().size() > 0) {
            // The success code is set even if BDA failed, because the ALI code was checked when
            // the bean arrived.
            mergeBean.setCode("0H3000");

            List<NoticeTypeBean> ali_list = aliBean.getTypeBeans();
            List<NoticeTypeBean> merge_list = mergeBean.getTypeBeans();

            for (int i = 0; i < ali_list.size(); i++) {
                // 检查时间戳是否为数字，不是需设置为0
                String ali_stamp = ali_list.get(i).getNoticeTimeStamp();
                if (ali_stamp == null || "".equals(ali_stamp) || !MvUtils.isNumber(ali_stamp)) {
                    ali_list.get(i).setNoticeTimeStamp("0");
                }
                for (int j = 0; j < merge_list.size(); j++) {
                    if (merge_list.get(j).getNoticeId().equals(ali_list.get(i).getNoticeId())) {
                        // Both stamps are numeric here, from the defaults or the normalizing
                        // above. A newer ALI stamp replaces all fields: merged 1000 and ALI 2000
                        // gives the ALI content.
                        long curTimeStamp = Long.parseLong(merge_list.get(j).getNoticeTimeStamp());
                        long newTimeStamp = Long.parseLong(ali_list.get(i).getNoticeTimeStamp());

                        // 阿里时间戳新，更新所有内容
                        if (newTimeStamp > curTimeStamp) {
                            // 通知标题
                            merge_list.get(j).setTypeTitle(MvUtils.nullSafe(ali_list.get(i).getTypeTitle()));
                            // 通知内容
                            merge_list.get(j).setNoticeContent(MvUtils.nullSafe(ali_list.get(i).getNoticeContent()));
                            // 通知日期
                            merge_list.get(j).setNoticeDate(MvUtils.nullSafe(ali_list.get(i).getNoticeDate()));
                            // 通知时间戳
                            merge_list.get(j).setNoticeTimeStamp(MvUtils.nullSafe(ali_list.get(i).getNoticeTimeStamp()));

                            // ALI种类代码
                            merge_list.get(j).setAliTypeCode(MvUtils.nullSafe(ali_list.get(i).getTypeCode()));
                            // 未读数量
                            if (merge_list.get(j).getIsRead() != null &&
                                    !"".equals(merge_list.get(j).getIsRead()) && MvUtils.isNumber(merge_list.get(j).getIsRead())) {
                                int getCurIsRead = Integer.parseInt(merge_list.get(j).getIsRead());
                                if (ali_list.get(i).getIsRead() != null &&
                                        !"".equals(ali_list.get(i).getIsRead()) && MvUtils.isNumber(ali_list.get(i).getIsRead())) {
                                    int getNewIsRead = Integer.parseInt(ali_list.get(i).getIsRead());
                                    merge_list.get(j).setIsRead(String.valueOf(getCurIsRead + getNewIsRead));
                                }
                            } else {
                                merge_list.get(j).setIsRead(MvUtils.nullSafe(ali_list.get(i).getIsRead()));
                            }
                        }
                        // 时间戳都为0且阿里标题和内容不为空时，更新标题、内容和日期
                        else {
                            // When ALI is not newer, its title, content and date are used only if
                            // both stamps are 0 and ALI has a non-empty title and content. Its
                            // type code and unread count are merged in every case.
                            if (newTimeStamp == 0 && curTimeStamp == 0) {
                                if (ali_list.get(i).getTypeTitle() != null &&
                                        !"".equals(ali_list.get(i).getTypeTitle()) && ali_list.get(i).getNoticeContent() != null &&
                                        !"".equals(ali_list.get(i).getNoticeContent())) {
                                    // 通知标题
                                    merge_list.get(j).setTypeTitle(ali_list.get(i).getTypeTitle());
                                    // 通知内容
                                    merge_list.get(j).setNoticeContent(ali_list.get(i).getNoticeContent());
                                    // 通知日期
                                    merge_list.get(j).setNoticeDate(MvUtils.nullSafe(ali_list.get(i).getNoticeDate()));
                                }
                            }

                            // ALI种类代码
                            merge_list.get(j).setAliTypeCode(MvUtils.nullSafe(ali_list.get(i).getTypeCode()));
                            // 未读数量
                            if (merge_list.get(j).getIsRead() != null &&
                                    !"".equals(merge_list.get(j).getIsRead()) && MvUtils.isNumber(merge_list.get(j).getIsRead())) {
                                int getCurIsRead = Integer.parseInt(merge_list.get(j).getIsRead());
                                if (ali_list.get(i).getIsRead() != null &&
                                        !"".equals(ali_list.get(i).getIsRead()) && MvUtils.isNumber(ali_list.get(i).getIsRead())) {
                                    int getNewIsRead = Integer.parseInt(ali_list.get(i).getIsRead());
                                    merge_list.get(j).setIsRead(String.valueOf(getCurIsRead + getNewIsRead));
                                }
                            } else {
                                merge_list.get(j).setIsRead(MvUtils.nullSafe(ali_list.get(i).getIsRead()));
                            }
                        }
                    }
                }
            }
            mergeBean.setTypeBeans(merge_list);
        }

        // With no ALI data, a BDA failure code is passed through; a BDA code of "0H3000" leaves
        // the code as set above.
        if (aliBean == null && bdaBean != null && bdaBean.getCode() != null &&
                !bdaBean.getCode().equals("0H3000")) {
            mergeBean.setCode(bdaBean.getCode());
        }
    }

}
