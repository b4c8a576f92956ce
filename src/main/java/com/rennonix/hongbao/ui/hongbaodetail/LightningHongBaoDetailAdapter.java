/*
 * Shows each MyHongBaoItem as a row with its amount, receive time and title. The adapter keeps a
 * reference to the caller's list, not a copy, so the owner must change that list and then notify
 * the adapter before rows update. ViewHolder looks up its text views by resource name once, when a
 * row view is created, and onBindViewHolder fills them for each position.
 */
package com.rennonix.hongbao.ui.hongbaodetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennonix.hongbao.bean.response.MyHongBaoItem;
import com.rennonix.hongbao.utils.ResourceUtil;

import java.util.List;

public class LightningHongBaoDetailAdapter extends RecyclerView.Adapter<LightningHongBaoDetailAdapter.ViewHolder> {

    public List<MyHongBaoItem> list;

    public LightningHongBaoDetailAdapter(List<MyHongBaoItem> list) {
        this.list = list;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyHongBaoItem item = list.get(position);
        // The amount gets a leading plus sign: an amount of "5.00" shows as "+5.00", and a null
        // amount shows as "+null", because %s formats null that way.
        holder.moneyView.setText(String.format("+%s", item.amount));
        holder.timeView.setText(item.receiveTime);
        holder.titleView.setText(item.title);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the row's root layout attributes are not resolved against the
        // RecyclerView as parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                ResourceUtil.getLayout(parent.getContext(), "hongbao_layout_item_hongbao_detail"), null);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView moneyView;
        TextView titleView;
        TextView timeView;
        TextView balanceView;
        public ViewHolder(View itemView) {
            super(itemView);
            moneyView = (TextView) itemView.findViewById(ResourceUtil.getViewId(itemView.getContext(), "moneyView"));
            titleView = (TextView) itemView.findViewById(ResourceUtil.getViewId(itemView.getContext(), "titleView"));
            timeView = (TextView) itemView.findViewById(ResourceUtil.getViewId(itemView.getContext(), "timeView"));
            balanceView = (TextView) itemView.findViewById(ResourceUtil.getViewId(itemView.getContext(), "balanceView"));
        }
    }
}
