/*
 * Turns a list of FormItem rows into list rows, picking one of five layouts from the low twelve
 * bits of each item's type and reading bit 0x1000 as a left indent. Checkbox rows write their
 * state back into the item, and radio rows pass toggle events to the hosting context. All other
 * types share one branch that fills the arrow, read mark, texts, icon and header. The adapter
 * keeps the caller's list itself, so later changes to it show only after updateItems or
 * notifyDataSetChanged. Most fields are set both to shown and to hidden, because ListView hands
 * back recycled rows.
 */
package cn.co.alridor.smartGLINKGRHome.form;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ScaleXSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.ToggleButton;

import androidx.core.content.res.ResourcesCompat;

import cn.co.alridor.smartGLINKGRHome.R;

import java.util.ArrayList;

/**
 * FormView 序列
 */
public class FormAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; may be null, which getCount reports as zero rows.
     */
    ArrayList<FormItem> mItems;
    Context context;
    int mResource;
    LayoutInflater mInflater;

    public FormAdapter(Context context, ArrayList<FormItem> items) {
        this.context = context;
        mItems = items;
        // Layout for ITEM_LINK rows and for every type code that has no case of its own.
        mResource = R.layout.formitem_default;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // 表格更新
    public void updateItems(ArrayList<FormItem> items) {
        // Replaces the reference and rebinds the visible rows; passing null empties the list.
        mItems = items;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    // 返回序列中的组件数量
    public int getCount() {
        if (mItems == null) {
            return 0;
        } else {
            return mItems.size();
        }
    }

    // 获取序列中对象
    public Object getItem(int position) {
        return mItems.get(position);
    }

    // 获取序列中对象的Id
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when items are inserted or removed.
        return position;
    }

    // 获取序列中指定位置组件的类型
    public int getItemViewType(int position) {
        FormItem item = mItems.get(position);
        // Masking drops the indent bit, so 0x1002 and 0x0002 share the ITEM_LINK view type and can
        // recycle each other's rows. Unlisted codes all map to view type 0, which clashes with no
        // listed code because none of them is zero.
        switch (item.getType() & FormItem.ITEM_TYPE_MASK) {
            case FormItem.ITEM_CHECKBOX:
                return FormItem.ITEM_CHECKBOX;
            case FormItem.ITEM_LINK:
                return FormItem.ITEM_LINK;
            case FormItem.ITEM_LINK_DETAIL:
                return FormItem.ITEM_LINK_DETAIL;
            case FormItem.ITEM_RIGHT_ALIGN_LABEL_CARFINDER:
                return FormItem.ITEM_RIGHT_ALIGN_LABEL_CARFINDER;
            case FormItem.ITEM_RADIO:
                return FormItem.ITEM_RADIO;
        }
        return 0;
    }

    // 返回组件种类
    public int getViewTypeCount() {
        // ListView needs every value from getItemViewType to be below this count. The largest
        // value now is ITEM_RIGHT_ALIGN_LABEL_CARFINDER, 0x1c = 28, so a new type code must stay
        // under 36 or this count must grow.
        return 36;
    }

    // 返回序列中指定位置的组件
    public View getView(int position, View convertView, ViewGroup parent) {
        FormItem item = mItems.get(position);
        int type = item.getType() & FormItem.ITEM_TYPE_MASK;
        // A recycled convertView comes from the same view type, so inflation is needed only when
        // none is offered. Everything below must therefore reset what an earlier item left on the
        // row.
        if (convertView == null) {
            switch (type) {
                case FormItem.ITEM_CHECKBOX:
                    convertView = mInflater.inflate(R.layout.formitem_checkbox, parent, false);
                    break;
                case FormItem.ITEM_LINK:
                    convertView = mInflater.inflate(mResource, parent, false);
                    break;
                case FormItem.ITEM_LINK_DETAIL:
                    convertView = mInflater.inflate(R.layout.formitem_link_detail, parent,
                            false);
                    break;
                case FormItem.ITEM_RIGHT_ALIGN_LABEL_CARFINDER:
                    convertView = mInflater.inflate(R.layout.formitem_right_align_label_carfinder, parent, false);
                    break;
                case FormItem.ITEM_RADIO:
                    convertView = mInflater.inflate(R.layout.item_alarmsetting_2, parent, false);
                    break;
                default:
                    convertView = mInflater.inflate(mResource, parent,
                            false);
                    break;
            }
        }
        // Applied to the row root and again to the label views below, so an indented item shifts
        // both the row and its text.
        setPadding(convertView, item.getType());
        if (type == FormItem.ITEM_CHECKBOX) {
            CheckBox cb = (CheckBox) convertView.findViewById(R.id.form_check);
            // The listener is replaced before setChecked so that the check made below, and later
            // taps, write into the item at this position. Otherwise they would go to the item a
            // recycled row showed before.
            cb.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    FormItem item = mItems.get(position);
                    item.setChecked(isChecked);
                }
            });
            cb.setTag(new Integer(position));
            cb.setEnabled(item.isEditable());
            cb.setChecked(item.isChecked());

            // 主标题
            TextView tv_label = (TextView) convertView.findViewById(R.id.itemText);
            // visible holds a View visibility constant, and 0 is View.VISIBLE.
            if (item.visible == 0) {
                setPadding(tv_label, item.getType());
                tv_label.setVisibility(View.VISIBLE);
                tv_label.setText(Html.fromHtml(item.getValue()), BufferType.SPANNABLE);
            } else {
                tv_label.setVisibility(View.GONE);
            }

            // The summary shows only for a visible item with a non-empty extra. Layouts without
            // itemSummary are skipped by the null check.
            if ((item.visible != 0) || (item.getExtra() == null) || item.getExtra().equals("")) {
                tv_label = (TextView) convertView.findViewById(R.id.itemSummary);
                if (tv_label != null) {
                    tv_label.setVisibility(View.GONE);
                }
            } else {
                tv_label = (TextView) convertView.findViewById(R.id.itemSummary);
                if (tv_label != null) {
                    setPadding(tv_label, item.getType());
                    tv_label.setVisibility(View.VISIBLE);
                    tv_label.setText(Html.fromHtml(item.getExtra()), BufferType.SPANNABLE);
                }
            }
        } else if (type == FormItem.ITEM_RADIO) {
            // 单选按钮
            ToggleButton tb = (ToggleButton) convertView.findViewById(R.id.tb_alarmnoticeset_negligence);
            // The hosting context must implement OnCheckedChangeListener or this cast throws. The
            // item id placed in the tag is what lets that one shared listener tell rows apart.
            // Because the listener is attached first, the setChecked call below also reaches the
            // context whenever the recycled toggle's state differs from the item's.
            tb.setOnCheckedChangeListener((OnCheckedChangeListener) context);
            tb.setTag(item.getId());
            tb.setEnabled(item.isEditable());
            // radioCheck starts as an empty string, which is unequal to RADIO_CHECK_ON and so
            // shows as off.
            tb.setChecked(item.isRadioCheckState().equals(FormItem.RADIO_CHECK_ON));
            ((TextView) convertView.findViewById(R.id.tv_alarmnoticeset_name)).setText(item.getValue());
            // 第一行不显示分隔线
            View mViewLine = convertView.findViewById(R.id.view_alarmnoticeset_line);
            // Only the row at position 0 hides its top divider; every other radio row shows it.
            if (mItems != null && position == 0) {
                mViewLine.setVisibility(View.GONE);
            } else {
                mViewLine.setVisibility(View.VISIBLE);
            }
            TextView tv_desc = (TextView) convertView.findViewById(R.id.tv_alarmnoticeset_desc);
            if (!TextUtils.isEmpty(item.getExtra())) {
                tv_desc.setVisibility(View.VISIBLE);
                tv_desc.setText(item.getExtra());
            } else {
                tv_desc.setVisibility(View.GONE);
            }
            // Only this branch applies the item's visible value to the row itself; the other
            // branches just hide the labels.
            convertView.setVisibility(item.visible);
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
            if (item.visible == View.GONE) {
                // A gone item still takes a list slot, so its row height is cut to 1 px, and
                // WRAP_CONTENT restores it when the row is reused for a visible item. The cast
                // above relies on the row having been inflated against the list, which gives it
                // AbsListView layout params.
                params.height = 1;
            } else {
                params.height = AbsListView.LayoutParams.WRAP_CONTENT;
            }
            convertView.setLayoutParams(params);
        } else {

            // 箭头
            ImageView iv_arrow = (ImageView) convertView.findViewById(R.id.arrow);
            if (iv_arrow != null) {
                // The arrow shows only on rows that are both selectable and visible.
                if (item.isSelectable() && item.visible == 0) {
                    if (item.getAction() != null && "dial".equals(item.getAction())) {
                        iv_arrow.setImageResource(R.drawable.me_arrow_rigth);
                    } else {
                        iv_arrow.setImageResource(R.drawable.me_arrow_rigth);
                    }
                    iv_arrow.setVisibility(View.VISIBLE);
                } else {
                    iv_arrow.setVisibility(View.GONE);
                }
            }
            // 未读标记
            String read = (String) item.map.get("read");
            if (read != null) {
                if (!read.equals("")) {
                    TextView mTextViewRead = (TextView) convertView.findViewById(R.id.itemLabelRead);
                    if (mTextViewRead != null) {
                        mTextViewRead.setVisibility(View.VISIBLE);
                        if (read.equals("0")) {
                            mTextViewRead.setText("\u25cf");
                        } else {
                            mTextViewRead.setText("\u3000");
                        }
                    }
                }
            }
            // A reused row of an item without read state drops the earlier row's mark.
            if (read == null || read.equals("")) {
                TextView mTextViewRead = (TextView) convertView.findViewById(R.id.itemLabelRead);
                if (mTextViewRead != null) {
                    mTextViewRead.setText("");
                }
            }
            // 主标题
            TextView tv_label = (TextView) convertView.findViewById(R.id.itemText);
            if (item.visible == 0) {
                setPadding(tv_label, item.getType());
                tv_label.setVisibility(View.VISIBLE);
                // The full type, indent bit included, is compared here, so only unindented
                // CarFinder rows get the scaled grey text.
                if (item.getType() == FormItem.ITEM_RIGHT_ALIGN_LABEL_CARFINDER) {
                    Spannable WordtoSpan = Spannable.Factory.getInstance().newSpannable(Html.fromHtml(item.getValue()));

                    int tvWidthNeedScale = 14;
                    // Length is counted on the HTML-parsed text, so tags and entities do not count
                    // toward the 14-character limit.
                    int oriTvWidth = Html.fromHtml(item.getValue()).length();

                    ScaleXSpan scaleSpan = null;
                    // Example: 20 parsed characters give a factor of 14 / 20 = 0.7, so the text is
                    // drawn at 70% width. The span covers the text from 0 to its full length.
                    if (oriTvWidth > tvWidthNeedScale) {
                        //如果文本超过14个字，就缩放。Span可以缩小X方向的绘制字体直观体验就是，字变细了
                        scaleSpan = new ScaleXSpan(1f * tvWidthNeedScale / oriTvWidth);
                    } else {
                        // 不超过14个字则不缩放
                        scaleSpan = new ScaleXSpan(1);
                    }
                    WordtoSpan.setSpan(scaleSpan, 0, oriTvWidth, WordtoSpan
                                    .getSpanFlags(scaleSpan));
                    if (item.getType() == FormItem.ITEM_RIGHT_ALIGN_LABEL_CARFINDER) {
                        // The grey span overrides the text colour set further down for the
                        // characters it covers, so CarFinder labels stay grey whether or not the
                        // row is selectable.
                        WordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0,
                                oriTvWidth, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }

                    tv_label.setText(WordtoSpan, BufferType.SPANNABLE);
                } else {
                    tv_label.setText(Html.fromHtml(item.getValue()), BufferType.SPANNABLE);
                }
                // Both colours are set explicitly so a recycled row cannot keep the colour of the
                // item it showed before.
                if (!item.isSelectable()) {
                    tv_label.setTextColor(ResourcesCompat.getColor(context.getResources(),R.color.grey,null));
                } else {
                    tv_label.setTextColor(ResourcesCompat.getColor(context.getResources(),R.color.detail_item_header,null));
                }
            } else {
                tv_label.setVisibility(View.GONE);
            }
            // 子标题
            if ((item.visible != 0) || (item.getExtra() == null) || item.getExtra().equals("")) {
                tv_label = (TextView) convertView.findViewById(R.id.itemSummary);
                if (tv_label != null) {
                    tv_label.setVisibility(View.GONE);
                }
            } else {
                tv_label = (TextView) convertView.findViewById(R.id.itemSummary);
                if (tv_label != null) {
                    setPadding(tv_label, item.getType());
                    tv_label.setVisibility(View.VISIBLE);
                    tv_label.setText(Html.fromHtml(item.getExtra()));
                    if (!item.isSelectable()) {
                        tv_label.setTextColor(ResourcesCompat.getColor(context.getResources(),R.color.grey,null));
                    } else {
                        tv_label.setTextColor(ResourcesCompat.getColor(context.getResources(),R.color.detail_item_header,null));
                    }
                }
            }

            // The icon is set only when its id is positive. Otherwise itemIcon is hidden.
            if (item.getIcon() > 0) {
                ImageView iv_icon = (ImageView) convertView.findViewById(R.id.itemIcon);
                if (iv_icon != null) {
                    iv_icon.setImageResource(item.getIcon());
                    iv_icon.setVisibility(View.VISIBLE);
                }
            } else {
                ImageView iv_icon = (ImageView) convertView.findViewById(R.id.itemIcon);
                if (iv_icon != null) {
                    iv_icon.setVisibility(View.GONE);
                }
            }
            // セクション見出しのみが設定されている場合に使う
            tv_label = (TextView) convertView.findViewById(R.id.itemLabel);
            if (tv_label != null) {
                String temp = (String) item.map.get("header");
                if (temp != null && !temp.equals("")) {
                    tv_label.setText(temp);
                    tv_label.setVisibility(View.VISIBLE);
                } else {
                    tv_label.setVisibility(View.GONE);
                }
                //CarFinder情報設定時に[最終検出時刻]含む場合、線削除対応
                if (item.getType() == FormItem.ITEM_RIGHT_ALIGN_LABEL_CARFINDER) {
                    // The null checks below let CarFinder layouts without view_carfinder pass.
                    View mViewCarFinderBottomLine = convertView.findViewById(R.id.view_carfinder);
                    // The CarFinder bottom line is hidden when the header contains this text.
                    // Otherwise it is shown.
                    if (temp != null && temp.contains("\u68c0\u6d4b\u65f6\u95f4")) {
                        if (mViewCarFinderBottomLine != null)
                            mViewCarFinderBottomLine.setVisibility(View.GONE);
                    } else if (mViewCarFinderBottomLine != null) {
                        mViewCarFinderBottomLine.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        return convertView;
    }

    // 能否选择
    public boolean isEnabled(int position) {
        // ListView consults this before handling a click, so a non-selectable row cannot be tapped
        // whatever its layout.
        FormItem item = mItems.get(position);
        return item.isSelectable();
    }

    // 复选框
    public boolean isChecked() {
        // Returns true as soon as one item is checked; an empty or null list gives false. Every
        // item's flag counts, not only those of checkbox rows.
        int total = getCount();
        boolean result = false;
        for (int i = 0; i < total; i++) {
            result = mItems.get(i).isChecked();
            if (result) {
                break;
            }
        }
        return result;
    }

    void setPadding(View v, int type) {
        v.getPaddingLeft();
        int top = v.getPaddingTop();
        int right = v.getPaddingRight();
        int bottom = v.getPaddingBottom();
        // Example: type 0x1006 has the indent bit set, so a checkbox row gets 20 px left padding,
        // while 0x0006 gets 6 px. Top, right and bottom keep the values the layout gave them.
        if ((type & FormItem.ITEM_INDENT_MASK) != 0) {
            v.setPadding(20, top, right, bottom);
        } else {
            v.setPadding(6, top, right, bottom);
        }
    }
}
