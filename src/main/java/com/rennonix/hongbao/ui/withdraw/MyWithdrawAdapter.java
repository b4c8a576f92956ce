/*
 * Binds withdrawal records into a RecyclerView: amount, creation time, an optional message and a
 * status label. The status label's color comes from two codes checked in turn, status and then
 * examine. The adapter reads the owner's list reference directly.
 */
package com.rennonix.hongbao.ui.withdraw;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennonix.hongbao.bean.response.MyWithdrawItem;
import com.rennonix.hongbao.utils.ResourceUtil;

import java.util.List;

public class MyWithdrawAdapter extends RecyclerView.Adapter<MyWithdrawAdapter.ViewHolder> {

    public List<MyWithdrawItem> list;

    public MyWithdrawAdapter(List<MyWithdrawItem> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyWithdrawItem item = list.get(position);
        // Holders are recycled, so the layout's default color is put back first; otherwise a code
        // that sets no color would keep the color of the row bound before.
        holder.statusView.setTextColor(holder.statusDefaultColors);
        // Status 1 turns the label grey and 2 turns it green; any other status keeps the default.
        if (item.status == 1) {
            holder.statusView.setTextColor(Color.parseColor("#999999"));
        } else if (item.status == 2) {
            holder.statusView.setTextColor(Color.parseColor("#3ED694"));
        }

        // Checked after status, so it wins: status 2 with examine 3 ends red, and with examine 1
        // ends grey.
        if (item.examine == 1) {
            holder.statusView.setTextColor(Color.parseColor("#999999"));
        } else if (item.examine == 3) {
            holder.statusView.setTextColor(Color.parseColor("#F15847"));
        }


        // Adds the currency suffix, so amount "10" shows as "10元".
        holder.moneyView.setText(String.format("%s元", item.amount));
        holder.timeView.setText(item.createTime);
        // A null or empty message hides the message row entirely instead of leaving a blank gap.
        if (TextUtils.isEmpty(item.msg)) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
        }


        // The text is set even when the view is hidden, which clears a recycled row's old message.
        holder.contentView.setText(item.msg);
        holder.statusView.setText(item.statusStr);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getLayout(parent.getContext(), "hongbao_layout_item_my_withdraw"), parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView moneyView;
        TextView statusView;
        TextView timeView;
        TextView contentView;
        ColorStateList statusDefaultColors;

        public ViewHolder(@NonNull View v) {
            super(v);
            moneyView = v.findViewById(ResourceUtil.getViewId(v.getContext(), "moneyView"));
            statusView = v.findViewById(ResourceUtil.getViewId(v.getContext(), "statusView"));
            // Captured at creation, before any bind recolors the view, so it holds the layout's
            // own colors.
            statusDefaultColors = statusView.getTextColors();
            timeView = v.findViewById(ResourceUtil.getViewId(v.getContext(), "timeView"));
            contentView = v.findViewById(ResourceUtil.getViewId(v.getContext(), "contentView"));
        }
    }
}
