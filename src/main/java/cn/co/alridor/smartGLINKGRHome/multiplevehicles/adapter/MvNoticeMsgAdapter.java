/*
 * Feeds a list of notification messages, binding each NoticeMsgBean into a data-bound row with a
 * swipe-to-delete layout, a read or unread look and a selection checkbox for multi-delete. getView
 * tries three checks in a fixed order to decide whether a keyword in the message text becomes a
 * clickable span: one starts an OTA callback, one opens a questionnaire screen and one opens a
 * renewal web page; if none applies the text stays plain. Taps, long presses, checkbox changes and
 * deletes go to the host through INotificationOperate and IOnTextClickListener. Adapter-wide flags
 * are shared by every row and its listeners: multi-delete mode, OTA mode, the open swipe row, and
 * the link-click and long-press markers.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.MvSlideLayout;
import cn.co.alridor.smartGLINKGRHome.databinding.ItemListNoticemsgBinding;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.CommunityCommonActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.WebPayActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.ExtParametersBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeMsgBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.OtaVehiclesBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.CipherHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Per-row check flags are kept by index, so checkList must stay the same length as noticeMsglist
 * and be set before the first getView.
 */
public class MvNoticeMsgAdapter extends BaseAdapter {
    private List<NoticeMsgBean> noticeMsglist;
    private Context context;

    /**
     * The row whose swipe menu is open now. MyOnStateChangeListener.onOpen sets it, onClose clears
     * it when that same row closes, and closeSlideMenu closes it from outside.
     */
    private MvSlideLayout slideLayout = null;
    // 每条信息是否被选中
    private ArrayList<Boolean> checkList;


    //已选信息的条数
    private int selectInfoNum = 0;
    /**
     * Compared with "MC05" to choose between the questionnaire link branch and the renewal link
     * branch in getView.
     */
    private String noticeIp;

    /**
     * Only when this is true can the OTA link branch in getView apply. Rows already drawn keep
     * their old text until they are rebound.
     */
    public void setOta(boolean ota) {
        isOta = ota;
    }

    // 是否为OTA通知
    private boolean isOta = false;

    // 是否点击了链接
    private boolean isClickWebLink = false;

    // 是否为长按链接事件
    private boolean isTextLongClick = false;

    /**
     * Replaces the backing list without redrawing and without resizing checkList, so the two lists
     * can fall out of step until the caller fixes that and notifies the adapter.
     */
    public void setNotificationlist(List<NoticeMsgBean> noticeMsglist) {
        this.noticeMsglist = noticeMsglist;
    }

    /**
     * Sets the running selected count; checkbox taps move it up or down by one from this value and
     * report it through updateView.
     */
    public void setSelectInfoNum(int selectInfoNum) {
        this.selectInfoNum = selectInfoNum;
    }

    public ArrayList<Boolean> getCheckList() {
        return checkList;
    }

    /**
     * The list held so far is cleared before the new one is stored. Anyone still holding the old
     * list from getCheckList sees it emptied, and passing that same instance back in leaves an
     * empty list.
     */
    public void setCheckList(ArrayList<Boolean> checkList) {
        if (this.checkList != null) {
            this.checkList.clear();
        }
        this.checkList = checkList;
    }

    /**
     * noticeIp is fixed for the adapter's life. checkList is not set here, so setCheckList must
     * run before rows are drawn or getView fails at checkList.get.
     */
    public MvNoticeMsgAdapter(Context context, List<NoticeMsgBean> list, String noticeIp) {
        this.context = context;
        this.noticeMsglist = list;
        this.noticeIp = noticeIp;
    }

    /**
     * Needs a non-null list; a null list from the constructor or setNotificationlist throws here.
     */
    @Override
    public int getCount() {
        return noticeMsglist.size();
    }

    /**
     * Row ids are just positions, so they change when items are inserted or deleted.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return noticeMsglist.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ItemListNoticemsgBinding binding = null;

        // Reuses the binding already attached to a recycled row; only a null convertView inflates
        // a new one.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_list_noticemsg, parent, false);
            view = binding.getRoot();
        } else {
            binding = DataBindingUtil.getBinding(convertView);
            view = convertView;
        }

        NoticeMsgBean noticeMsgBean = noticeMsglist.get(position);

        if (binding != null) {
            binding.setNoticemsg(noticeMsglist.get(position));
            TextView noticeMsgTime = binding.getRoot().findViewById(R.id.text_noticemsg_time);

            TextView noticeMsgTitle = binding.getRoot().findViewById(R.id.text_noticemsg_title);

            TextView noticeMsgContent = binding.getRoot().findViewById(R.id.text_noticemsg_content);

            CheckBox selectCheck = binding.getRoot().findViewById(R.id.checkbox_noticemsg);
            MvSlideLayout slideLayout = binding.getRoot().findViewById(R.id.slide_noticemsg);
            TextView noticeDelete = binding.getRoot().findViewById(R.id.text_noticemsg_delete);
            TextView noticeConfirm = binding.getRoot().findViewById(R.id.text_noticemsg_confirmdelete);

            // 服务端下发的消息内容
            String noticeContentFromService = noticeMsgBean.getNoticeContent();
            // OTA关键字
            String otaKeyword = context.getResources().getString(R.string.text_ota_2);
            // 连接关键字
            String connectKeyword = context.getResources().getString(R.string.text_connect_1);
            // 问卷调查
            String questionnaireKeyword = context.getResources().getString(R.string.text_connect_question);
            GBookUser user =  AppMain.getGBookUser();

            // The three keyword branches are tried in order, so a message that matches more than
            // one gets only the first link. "".contains(x) is true only for an empty x, so this
            // part means non-empty content. The OTA branch also needs OTA mode and a non-null
            // first vehicle, which is cast to OtaVehiclesBean.
            if (noticeContentFromService != null && !"".contains(noticeContentFromService) && isOta &&
                    noticeMsgBean.getVehicles() != null && noticeMsgBean.getVehicles().get(0) != null &&
                    (noticeContentFromService.contains(otaKeyword))) {
                // The span starts at the first match of the keyword and covers a fixed 7
                // characters, not otaKeyword.length(); a match at index 10 gives a span from 10 to
                // 17.
                int startNum = noticeContentFromService.indexOf(otaKeyword);

                SpannableString spannableString = new SpannableString(noticeContentFromService);
                spannableString.setSpan(new OtaNoticeContent(MvUtils.nullSafe(((OtaVehiclesBean) noticeMsgBean.getVehicles().get(0)).getReservationId()), MvUtils.nullSafe(((OtaVehiclesBean) noticeMsgBean.getVehicles().get(0)).getOtaType()),
                                MvUtils.nullSafe(noticeMsgBean.getCarNumber()), MvUtils.nullSafe(noticeMsgBean.getReadState()),
                        MvUtils.nullSafe(noticeMsgBean.getNoticeId()), position),
                        startNum,
                        startNum + 7,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                noticeMsgContent.setText(spannableString);
                //设置超链接文本可点击
                noticeMsgContent.setMovementMethod(LinkMovementMethod.getInstance());
                // 取消点击文本的背景颜色
                noticeMsgContent.setHighlightColor(Color.TRANSPARENT);
                // A tap on the text marks an unread row as read. This is skipped while the row is
                // mid-swipe (isIntercept) or right after an OTA link click. Any tap that does not
                // mark the row read clears isClickWebLink, so the link marker lasts for one tap
                // only.
                noticeMsgContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 某一条提醒处于未读状态，则点击时，会把它标记为已读；如果是已读状态，则不会有变化；
                        if ((NOTICE_UNREAD.equals(MvUtils.nullSafe(noticeMsgBean.getReadState()))
                                || "false".equals(MvUtils.nullSafe(noticeMsgBean.getReadState()))) && !slideLayout.isIntercept() && !isClickWebLink) {
                            slideLayout.closeMenu();
                            iNotificationOperate.changeReadStatus(MvUtils.nullSafe(noticeMsgBean.getNoticeId()), position, MvUtils.nullSafe(noticeMsgBean.getIsFromBda()));
                        } else {
                            isClickWebLink = false;
                        }
                    }
                });

                // A long press opens the multi-delete window, locks this row's swipe and records
                // the row in nowSlideLayout for recoverySlideState. Setting isTextLongClick makes
                // OtaNoticeContent.onClick drop the next link click once.
                noticeMsgContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        isTextLongClick = true;
                        iNotificationOperate.showMulDeleteWindow();
                        slideLayout.setEnable(false);
                        slideLayout.closeMenu();
                        nowSlideLayout = slideLayout;
                        return true;
                    }
                });
            } else if(noticeContentFromService != null && !"".contains(noticeContentFromService) &&
                    noticeContentFromService.contains(questionnaireKeyword) && (("MC05".equals(noticeIp) && "P02".equals(noticeMsgBean.getNoticeCode())) ||
                    "MC05".equals(noticeIp) && "1".equals(noticeMsgBean.getIsFromBda())) && user != null) {
                // 问卷调查
                int startNum = noticeContentFromService.indexOf(questionnaireKeyword);

                SpannableString spannableString = new SpannableString(noticeContentFromService);
                spannableString.setSpan(new QuestionnaireNoticeContent(user.getUserGuid(), noticeMsgBean.getQuestionnaireId(),
                                noticeMsgBean.getExtParameters(), MvUtils.nullSafe(noticeMsgBean.getIsFromBda())),
                        startNum,
                        startNum + 4,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                noticeMsgContent.setText(spannableString);
                //设置超链接文本可点击
                noticeMsgContent.setMovementMethod(LinkMovementMethod.getInstance());
                // 取消点击文本的背景颜色
                noticeMsgContent.setHighlightColor(Color.TRANSPARENT);
                noticeMsgContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 某一条提醒处于未读状态，则点击时，会把它标记为已读；如果是已读状态，则不会有变化；
                        if ((NOTICE_UNREAD.equals(MvUtils.nullSafe(noticeMsgBean.getReadState()))
                                || "false".equals(MvUtils.nullSafe(noticeMsgBean.getReadState()))) && !slideLayout.isIntercept() && !isClickWebLink) {
                            slideLayout.closeMenu();
                            iNotificationOperate.changeReadStatus(MvUtils.nullSafe(noticeMsgBean.getNoticeId()), position, MvUtils.nullSafe(noticeMsgBean.getIsFromBda()));
                        } else {
                            isClickWebLink = false;
                        }
                    }
                });

                noticeMsgContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Unlike the OTA branch, this long press clears the shared
                        // isTextLongClick, so a marker left over from an OTA row is dropped.
                        isTextLongClick = false;
                        iNotificationOperate.showMulDeleteWindow();
                        slideLayout.setEnable(false);
                        slideLayout.closeMenu();
                        nowSlideLayout = slideLayout;
                        return true;
                    }
                });
            }else if (noticeContentFromService != null && !"".contains(noticeContentFromService) &&
                    noticeContentFromService.contains(connectKeyword) && "0".equals(noticeMsgBean.getAuthorizationRelationship())
                        && !"P02".equals(noticeMsgBean.getNoticeCode()) && !"MC05".equals(noticeIp)) {
                // 消息内容包含连接关键字
                int startNum = noticeContentFromService.indexOf(connectKeyword);

                SpannableString spannableString = new SpannableString(noticeContentFromService);
                spannableString.setSpan(new ConnectNoticeContent(noticeMsgBean.getOwnersId(), noticeMsgBean.getVin()),
                        startNum,
                        startNum + 3,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                noticeMsgContent.setText(spannableString);
                //设置超链接文本可点击
                noticeMsgContent.setMovementMethod(LinkMovementMethod.getInstance());
                // 取消点击文本的背景颜色
                noticeMsgContent.setHighlightColor(Color.TRANSPARENT);
                noticeMsgContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 某一条提醒处于未读状态，则点击时，会把它标记为已读；如果是已读状态，则不会有变化；
                        if ((NOTICE_UNREAD.equals(MvUtils.nullSafe(noticeMsgBean.getReadState()))
                                || "false".equals(MvUtils.nullSafe(noticeMsgBean.getReadState()))) && !slideLayout.isIntercept() && !isClickWebLink) {
                            slideLayout.closeMenu();
                            iNotificationOperate.changeReadStatus(MvUtils.nullSafe(noticeMsgBean.getNoticeId()), position, MvUtils.nullSafe(noticeMsgBean.getIsFromBda()));
                        } else {
                            isClickWebLink = false;
                        }
                    }
                });

                noticeMsgContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        isTextLongClick = false;
                        iNotificationOperate.showMulDeleteWindow();
                        slideLayout.setEnable(false);
                        slideLayout.closeMenu();
                        nowSlideLayout = slideLayout;
                        return true;
                    }
                });
            } else {
                // Plain-text rows drop any click handlers and clickability that a recycled view
                // may carry from a linked row, so taps reach the slide layout's own handlers.
                noticeMsgContent.setText(MvUtils.nullSafe(noticeContentFromService));
                noticeMsgContent.setOnClickListener(null);
                noticeMsgContent.setOnLongClickListener(null);
                noticeMsgContent.setClickable(false);
                noticeMsgContent.setLongClickable(false);
            }

            // 是否显示通知日期
            if (noticeMsgBean.isDisplayDate()) {
                noticeMsgTime.setVisibility(View.VISIBLE);
                noticeMsgTime.setText(MvUtils.nullSafe(noticeMsgBean.getNoticeDate()));
            } else {
                noticeMsgTime.setVisibility(View.GONE);
            }

            // 已读未读状态
            if (NOTICE_UNREAD.equals(MvUtils.nullSafe(noticeMsgBean.getReadState()))
                    || "false".equals(MvUtils.nullSafe(noticeMsgBean.getReadState()))) {
                noticeMsgTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.red_unread, 0, 0, 0);
                noticeMsgTitle.setTextColor(context.getResources().getColor(R.color.black_1a1a1a, null));
                noticeMsgContent.setTextColor(context.getResources().getColor(R.color.grey_3d3d3d, null));
            } else {
                noticeMsgTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_read, 0, 0, 0);
                noticeMsgTitle.setTextColor(context.getResources().getColor(R.color.color_8C8C8C, null));
                noticeMsgContent.setTextColor(context.getResources().getColor(R.color.color_8C8C8C, null));
            }

            // Unboxing throws if checkList is shorter than the list or holds null at this
            // position.
            boolean checked = checkList.get(position);
            selectCheck.setChecked(checked);
            // By the time this runs the tap has already toggled the box, so isChecked gives the
            // new state. The count moves by one, the host is told, then the whole list redraws.
            selectCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectCheck.isChecked()) {
                        checkList.set(position, true);
                        selectInfoNum++;
                        iNotificationOperate.updateView(selectInfoNum);
                    } else {
                        checkList.set(position, false);
                        selectInfoNum--;
                        iNotificationOperate.updateView(selectInfoNum);
                    }
                    notifyDataSetChanged();
                }
            });

            // In multi-delete mode the row cannot swipe or react to taps; only its checkbox, made
            // visible below, takes input.
            if (isMultipleDelete) {
                slideLayout.setOnClickListener(null);
                slideLayout.setOnLongClickListener(null);
                slideLayout.setOnStateChangeListener(null);
                slideLayout.setEnable(false);
            } else {
                slideLayout.setEnable(true);
                // A new listener is made on each bind, but every instance writes the adapter's
                // single open-row field, so only one row stays open at a time.
                slideLayout.setOnStateChangeListener(new MyOnStateChangeListener());
                slideLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        iNotificationOperate.showMulDeleteWindow();
                        slideLayout.setEnable(false);
                        slideLayout.closeMenu();
                        nowSlideLayout = slideLayout;
                        return true;
                    }
                });
                // A tap on the row body marks an unread row read unless a swipe is in progress.
                // Unlike the text handlers, it ignores isClickWebLink.
                slideLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((NOTICE_UNREAD.equals(MvUtils.nullSafe(noticeMsgBean.getReadState()))
                                || "false".equals(MvUtils.nullSafe(noticeMsgBean.getReadState()))) && !slideLayout.isIntercept()) {
                            slideLayout.closeMenu();
                            iNotificationOperate.changeReadStatus(MvUtils.nullSafe(noticeMsgBean.getNoticeId()), position,
                                    MvUtils.nullSafe(noticeMsgBean.getIsFromBda()));
                        }
                    }
                });
            }

            // Delete takes two taps. The first swaps in the confirm label and opens the menu
            // further. The confirm tap closes the menu, restores both labels for reuse, then asks
            // the host to delete by notice id.
            noticeDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noticeDelete.setVisibility(View.GONE);
                    noticeConfirm.setVisibility(View.VISIBLE);
                    slideLayout.continueOpen();
                }
            });
            noticeConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    slideLayout.closeMenu();
                    noticeDelete.setVisibility(View.VISIBLE);
                    noticeConfirm.setVisibility(View.GONE);
                    iNotificationOperate.delete(MvUtils.nullSafe(noticeMsgBean.getNoticeId()), MvUtils.nullSafe(noticeMsgBean.getIsFromBda()));
                }
            });

            // The selection checkbox shows only in multi-delete mode.
            int ifmulti = isMultipleDelete ? View.VISIBLE : View.GONE;

            selectCheck.setVisibility(ifmulti);
        }
        return view;
    }

    /**
     * Span over the OTA keyword. It captures the row's values at bind time, so a later read-state
     * change only reaches it after the row is rebound.
     */
    private class OtaNoticeContent extends ClickableSpan {
        String carNum;
        String reservationId;
        String otaType;
        String readStatus;
        String noticeId;
        int position;

        public OtaNoticeContent(String reservationId, String otaType, String carNum, String readStatus, String noticeId, int position) {
            this.reservationId = reservationId;
            this.otaType = otaType;
            this.readStatus = readStatus;
            this.noticeId = noticeId;
            this.position =position;
            this.carNum = carNum;
        }

        @Override
        public void onClick(View view) {
            // Drops one click right after a long press on the text and resets the marker.
            if (isTextLongClick) {
                isTextLongClick = false;
                return;
            }
            // Marks that the link, not the plain text, was tapped, so the text's click handler
            // skips marking the row read once. The flag is set even when no listener is
            // registered.
            isClickWebLink = true;
            if (iOnTextClickListener != null) {
                // The last argument passes true when the row was unread at bind time ("0" or
                // "false") and false otherwise.
                if (NOTICE_UNREAD.equals(MvUtils.nullSafe(readStatus))
                        || "false".equals(MvUtils.nullSafe(readStatus))) {
                    iOnTextClickListener.getCarNum(reservationId, otaType, carNum, noticeId, position, true);
                } else {
                    iOnTextClickListener.getCarNum(reservationId, otaType, carNum, noticeId, position, false);
                }
            }
        }

        /**
         * Draws the link in a fixed colour with no underline; the other two spans use the same
         * styling.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#136FD8"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Span over the renewal keyword; on click it builds a web URL from the owner id and VIN and
     * opens it.
     */
    private class ConnectNoticeContent extends ClickableSpan {

        String ownersId;
        String vin;

        public ConnectNoticeContent(String ownersId, String vin) {
            this.ownersId = ownersId;
            this.vin = vin;
        }

        @Override
        public void onClick(View view) {
            // Reads the URL template and service id by key, decrypts the stored owners id with the
            // named key and IV, and takes the time in whole seconds (12345 ms gives "12").
            String urlModelTemp = GbmoInterface.getServiceUrl("NCG_RENEWAL_URL");
            String decryptedOwnersId = CipherHelp.getUnencodeValue(ownersId, "RENEWAL_AESKEY", "RENEWAL_AESIV");
            String sidUrlTemp = GbmoInterface.getServiceSId("NCG_RENEWAL_URL");
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
            String urlStr = MvUtils.nullSafe(urlModelTemp);

            // With a template, MessageFormat fills any {0} with the VIN, {1} with the decrypted
            // owners id, {2} with the timestamp and {3} with the service id. With a null or empty
            // template, the unformatted nullSafe value is passed on as the URL.
            if (urlModelTemp != null && !"".equals(urlModelTemp)) {
                MessageFormat messageFormat = new MessageFormat(urlModelTemp);
                urlStr = messageFormat.format(new Object[]{MvUtils.nullSafe(vin),
                        MvUtils.nullSafe(decryptedOwnersId), timestamp, MvUtils.nullSafe(sidUrlTemp)});
            }
            // The URL goes in the newPayUrl extra, with a fromwhere tag naming this list as the
            // source.
            Intent i = new Intent(context, WebPayActivity.class);
            i.putExtra("newPayUrl", urlStr);
            i.putExtra("fromwhere", "mvNoticeMsgDetail");
            context.startActivity(i);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#136FD8"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Span over the questionnaire keyword; on click it opens CommunityCommonActivity with the
     * questionnaire details as extras.
     */
    private class QuestionnaireNoticeContent extends ClickableSpan {
        String guid;
        String questionId;
        ExtParametersBean extParameters;
        String isFromBda;

        public QuestionnaireNoticeContent(String guid, String questionId, ExtParametersBean extParameters, String isFromBda) {
            this.guid = guid;
            this.questionId = questionId;
            this.extParameters = extParameters;
            this.isFromBda = isFromBda;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, CommunityCommonActivity.class);
            // When isFromBda is "1", the questionnaire opens by questionId. Otherwise guid and
            // lotNo come from extParameters, or are empty strings when extParameters is null.
            // isFromBda.equals is called directly on the value wrapped by MvUtils.nullSafe at bind
            // time.
            if (isFromBda.equals("1")) {
                intent.putExtra("webName", "question");
                intent.putExtra("questionId", MvUtils.nullSafe(questionId));
                intent.putExtra("isFromBda", MvUtils.nullSafe(isFromBda));
                intent.putExtra("from", "MvNoticeMsgAdapter");
                context.startActivity(intent);
            } else {
                intent.putExtra("webName", "question");
                if (extParameters != null) {
                    intent.putExtra("guid", extParameters.getGuid());
                    intent.putExtra("lotNo", extParameters.getLotNo());
                } else {
                    intent.putExtra("guid", "");
                    intent.putExtra("lotNo", "");
                }
                intent.putExtra("isFromBda", MvUtils.nullSafe(isFromBda));
                intent.putExtra("from", "MvNoticeMsgAdapter");
                context.startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#136FD8"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Keeps at most one row swiped open by tracking it in the adapter's slideLayout field.
     */
    class MyOnStateChangeListener implements MvSlideLayout.OnStateChangeListener {
        @Override
        public void onOpen(MvSlideLayout layout) {
            // 通知列表中的某一条信息左划展开
            slideLayout = layout;
        }

        /**
         * The parameter shadows the field, hence MvNoticeMsgAdapter.this. As soon as a different
         * row starts to move, the row previously open is closed.
         */
        @Override
        public void onMove(MvSlideLayout slideLayout, float scroll) {
            // 如果一个左划开启的菜单，再次左划时要把之前的关闭
            if (MvNoticeMsgAdapter.this.slideLayout != null &&
                    MvNoticeMsgAdapter.this.slideLayout != slideLayout) {
                MvNoticeMsgAdapter.this.slideLayout.closeMenu();
            }
        }

        /**
         * Resets the delete and confirm labels on the row held as open, which may not be the row
         * that is closing, by scanning its RelativeLayout children for the two ids. The field is
         * cleared only if the closing row is the one held.
         */
        @Override
        public void onClose(MvSlideLayout layout) {
            // 通知列表中的某一条信息左划收缩关闭
            if(slideLayout != null) {
                for(int i=0; i<slideLayout.getChildCount(); i++) {
                    if(slideLayout.getChildAt(i) instanceof RelativeLayout) {
                        RelativeLayout relativeLayout = (RelativeLayout) slideLayout.getChildAt(i);
                        for(int j=0; j<relativeLayout.getChildCount(); j++) {
                            View view = relativeLayout.getChildAt(j);
                            if(view.getId() == R.id.text_noticemsg_delete) {
                                view.setVisibility(View.VISIBLE);
                            }
                            if(view.getId() == R.id.text_noticemsg_confirmdelete) {
                                view.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            if(slideLayout == layout){
                //关闭了自己,把自己制空
                slideLayout = null;
            }
        }
    }

    /**
     * Host callback for OTA link taps; with none set, the link tap only sets isClickWebLink.
     */
    private IOnTextClickListener iOnTextClickListener;

    public interface IOnTextClickListener {
        void getCarNum(String reservationId, String otaType, String carNum, String noticeId, int position, boolean status);
    }

    public void setIOnTextClickListener(IOnTextClickListener iOnTextClickListener) {
        this.iOnTextClickListener = iOnTextClickListener;
    }

    /**
     * Only the row most recently locked by a long press is held; recoverySlideState re-enables its
     * swipe. Other locked rows regain swipe when getView rebinds them outside multi-delete mode.
     */
    private MvSlideLayout nowSlideLayout;

    public void recoverySlideState() {
        if (nowSlideLayout != null) {
            nowSlideLayout.setEnable(true);
        }
    }

    /**
     * Read by getView on each bind, so visible rows change only after notifyDataSetChanged.
     */
    private boolean isMultipleDelete = false;

    public void setIsMultipleDelete(boolean isMul) {
        isMultipleDelete = isMul;
    }

    private INotificationOperate iNotificationOperate;

    /**
     * Host operations: mark a notice read (id, position, source flag), report the selected count,
     * open the multi-delete window, and delete by id. None of the calls is null-checked, so a host
     * must be set before rows are tapped.
     */
    public interface INotificationOperate {
        void changeReadStatus(String noticeId, int position, String isFromBda);
        void updateView(int selectInfoNum);
        void showMulDeleteWindow();
        void delete(String noticeId, String isFromBda);
    }

    public void setIDeleteNotification(INotificationOperate iDeleteNotification) {
        iNotificationOperate = iDeleteNotification;
    }

    /**
     * Closes the row currently swiped open, if there is one.
     */
    public void closeSlideMenu() {
        if (slideLayout != null) {
            slideLayout.closeMenu();
        }
    }

    /**
     * Read-state value for unread; rows also treat "false" as unread.
     */
    public static String NOTICE_UNREAD = "0";
    // 信息已读状态
    public static String NOTICE_READ = "1";

    private static final String NOTICECODE_C09 = "C09";
    private static final String NOTICECODE_C11 = "C11";
}
