/*
 * Shows one button per UplinkDetailBean in a RecyclerView, labelled with the bean's link name. A
 * click passes the bean's link URL to the UplinktItemListener given to the constructor, but only
 * when that URL is non-null and non-empty. A null list is shown as zero items.
 */
package cn.co.alridor.smartGLINKGRHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.util.UplinkDetailBean;

import java.util.List;

public class UpLinkAdapter extends RecyclerView.Adapter<UpLinkAdapter.ViewHolder> {

    private LayoutInflater inflate;
    private List<UplinkDetailBean> list;
    private UplinktItemListener itemListener;

    public UpLinkAdapter(Context context, List<UplinkDetailBean> list, UplinktItemListener uplinktItemListener) {
        this.itemListener = uplinktItemListener;
        inflate = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the row itself while the parent
        // still supplies its layout params.
        View viewItem = inflate.inflate(R.layout.item_recycler_uplink, parent, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UplinkDetailBean detailBean = list.get(position);
        holder.linkBtn.setText(detailBean.getLinkName());
        // A new listener on each bind replaces the one left from the holder's previous item, so a
        // click uses the bean now shown; the URL is read when the click happens.
        holder.linkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String urlStr = detailBean.getLinkUrl();
                if(urlStr != null && !urlStr.equals("")){
                    itemListener.onItemListener(urlStr);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, which getView-style access in onBindViewHolder does not.
        if(list != null){
            return list.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        Button linkBtn;
        public ViewHolder(View itemView) {
            super(itemView);
            // The cast requires btn_link in item_recycler_uplink to be a Button.
            linkBtn = (Button) itemView.findViewById(R.id.btn_link);
        }
    }

    public interface UplinktItemListener {
       void onItemListener(String url);
    }
}
