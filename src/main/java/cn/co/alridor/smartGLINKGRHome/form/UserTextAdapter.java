/*
 * Shows a list of GroupUser entries, each as up to four text views: title, content, subtitle and
 * sub-content. A field shows only when it is non-empty, with each literal backslash-n pair turned
 * into a line break; otherwise its view is hidden, which also clears what a recycled row showed.
 * setShow2 chooses between two row layouts, and a type of 1 gives titles a background.
 */
package cn.co.alridor.smartGLINKGRHome.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.util.GroupUser;

import java.util.List;

public class UserTextAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setList is called, and getCount then reports zero rows.
     */
    private List<GroupUser> mainlist;
    private int num;
    private boolean isShow2;

    public UserTextAdapter(Context context, int type) {
        this.context = context;
        this.num = type;
    }
    public void setList(List<GroupUser> mainlist){
        // Only swaps the reference; a list already on screen refreshes only after
        // notifyDataSetChanged.
        this.mainlist =mainlist;
    }
    @Override
    public int getCount() {
        if (mainlist != null && mainlist.size() > 0){
            return mainlist.size();
        }
        return 0;
    }

    public void setShow2(boolean show){
        // Read only when a row is inflated, so a change affects new rows while recycled rows keep
        // their earlier layout.
        this.isShow2 = show;
    }

    @Override
    public Object getItem(int position) {
        return mainlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(isShow2? R.layout.item_text_user_info2 : R.layout.item_text_user_info,parent,false);
        }
        // Both layouts must contain all four ids, because each lookup result is used without a
        // null check.
        TextView lexus_title = ViewHolder.get(convertView,R.id.lexus_title);
        TextView lexus_info = ViewHolder.get(convertView,R.id.lexus_info);
        TextView lexus_title_er = ViewHolder.get(convertView,R.id.lexus_title_er);
        TextView lexus_info_er = ViewHolder.get(convertView,R.id.lexus_info_er);
        if(mainlist.get(position).getTITLE() != null && !"".equals(mainlist.get(position).getTITLE()) ){
            // The pattern is the two characters backslash and n, so stored text written as A,
            // backslash, n, B shows A and B on separate lines.
            lexus_title.setText(mainlist.get(position).getTITLE().replace("\\n","\n"));
            if (num == 1){
                // The background is set only when num is 1 and never cleared, which holds because
                // num is fixed for the life of the adapter.
                lexus_title.setBackgroundResource(R.drawable.me_lexus_title_bg2);
            }
            lexus_title.setVisibility(View.VISIBLE);
        } else {
            lexus_title.setVisibility(View.GONE);
        }
        if(mainlist.get(position).getT_CONTENT() != null && !"".equals(mainlist.get(position).getT_CONTENT())) {
            lexus_info.setText(mainlist.get(position).getT_CONTENT().replace("\\n","\n"));
            lexus_info.setVisibility(View.VISIBLE);
        } else {
            lexus_info.setVisibility(View.GONE);
        }
        if(mainlist.get(position).getSUB_TITLE() != null && !"".equals(mainlist.get(position).getSUB_TITLE())) {
            lexus_title_er.setText(mainlist.get(position).getSUB_TITLE().replace("\\n","\n"));
            lexus_title_er.setVisibility(View.VISIBLE);
        } else {
            lexus_title_er.setVisibility(View.GONE);
        }
        if(mainlist.get(position).getS_CONTENT() != null && !"".equals(mainlist.get(position).getS_CONTENT())){
            lexus_info_er.setText(mainlist.get(position).getS_CONTENT().replace("\\n","\n"));
            lexus_info_er.setVisibility(View.VISIBLE);
        } else {
            lexus_info_er.setVisibility(View.GONE);
        }
        return convertView;
    }
}
