/*
 * Shows payment-record items in a RecyclerView, one inflated row per item. The row shows game
 * name, time, amount, order id, type text and a logo that Glide loads and crops into a circle.
 * Amounts containing a minus sign get a different text colour. The item list is kept as passed in
 * and indexed directly by position.
 */
package com.vellalor.sdk.ui.pay;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellalor.sdk.bean.pay.PayDetailsItem;
import com.base.sdk.util.MResource;

import java.util.List;

public class PayDetailsAdapter extends RecyclerView.Adapter<PayDetailsAdapter.ViewHolder> {
    /**
     * Held by reference and not copied, so the caller must notify the adapter after changing the
     * list.
     */
    private final List<PayDetailsItem> list;

    public PayDetailsAdapter(List<PayDetailsItem> list) {
        this.list = list;
    }

    @Override
    public PayDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent for layout params, but not attached, as RecyclerView requires.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(MResource.getIdByName(viewGroup.getContext(),"layout","vellalor_layout_item_pay_details"),viewGroup,false);
        return new PayDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PayDetailsAdapter.ViewHolder holder, int i) {
        PayDetailsItem item = list.get(i);
        holder.gameNameView.setText(item.gameName);
        holder.timeView.setText(item.createTime);
        holder.moneyView.setText(item.amount);
        holder.orderCodeView.setText(item.orderId);
        holder.typeView.setText(item.typeStr);
        // An amount such as "-10" contains "-" and is coloured #333333; any other amount is
        // coloured #FFAC6D.
        if(item.amount.contains("-")){
            holder.moneyView.setTextColor(Color.parseColor("#333333"));
        }else {
            holder.moneyView.setTextColor(Color.parseColor("#FFAC6D"));
        }
        // The same default drawable is used both while the image loads and when it fails.
        RequestOptions options = new RequestOptions()
                .placeholder(MResource.getIdByName(holder.logoView.getContext(), "drawable", "vellalor_ic_defaule_head"))//图片加载出来前显示的
                .error(MResource.getIdByName(holder.logoView.getContext(), "drawable", "vellalor_ic_defaule_head"));//图片加载失败后显示的图片
        RequestOptions cropOptions = RequestOptions.circleCropTransform();
        // Loading into a recycled row's ImageView replaces that view's earlier request, so an old
        // logo does not land in a reused row.
        Glide.with(holder.logoView.getContext()).asBitmap().load(item.logo).apply(options).apply(cropOptions).into(holder.logoView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each row's views once by resource name so that binding only sets their contents.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        TextView gameNameView;
        TextView moneyView;
        TextView timeView;
        TextView orderCodeView;
        TextView typeView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            gameNameView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_game_name"));
            logoView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_logo"));
            moneyView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_money"));
            timeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_time"));
            orderCodeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_order_code"));
            typeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_type"));
        }
    }
}
