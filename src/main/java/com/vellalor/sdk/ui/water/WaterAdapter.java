/*
 * Binds order items to list rows, each showing game name, status text, pay type, creation time,
 * amount and a circular logo loaded with Glide. A status of 0, 1 or 2 picks the status text colour
 * and whether the cancel control is visible. Tapping a row passes the item to Callback.callback,
 * and tapping cancel passes its orderId to Callback.cancelOrder; the caller decides what either
 * does.
 */
package com.vellalor.sdk.ui.water;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellalor.sdk.bean.water.OrderItem;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

import java.util.List;

public class WaterAdapter extends RecyclerView.Adapter<WaterAdapter.ViewHolder> {

    /**
     * Keeps the caller's list rather than a copy, so the caller changes it and then notifies this
     * adapter.
     */
    public List<OrderItem> list;
    private final Callback callback;

    public WaterAdapter(List<OrderItem> list, Callback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Listeners are set on every bind because holders are recycled; each one captures this
        // position's item, replacing the previous row's.
        final OrderItem item = list.get(position);
        holder.itemView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback(item);
            }
        }));
        holder.gameNameView.setText(item.gameName);
        holder.payStatusView.setText(item.statusStr);
        holder.payTypeView.setText(item.payTypeStr);
        holder.timeView.setText(item.createTime);
        // Appends 元 to the amount, so an amount of 6 shows as 6元.
        holder.moneyView.setText(item.amount + "元");
        // Any status other than 0, 1 or 2 leaves the colour and cancel visibility set by whatever
        // item this recycled holder showed before.
        switch (item.status) {
            case 0:
                holder.payStatusView.setTextColor(Color.parseColor("#F15847"));
                holder.cancelPayView.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.payStatusView.setTextColor(Color.parseColor("#3ED694"));
                holder.cancelPayView.setVisibility(View.GONE);
                break;
            case 2:
                holder.payStatusView.setTextColor(Color.parseColor("#999999"));
                holder.cancelPayView.setVisibility(View.GONE);
                break;
        }


        // The same drawable, resolved by name, is shown while loading and when loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(MResource.getIdByName(holder.logoView.getContext(), "drawable","vellalor_ic_defaule_head"))
                .error(MResource.getIdByName(holder.logoView.getContext(), "drawable","vellalor_ic_defaule_head"));
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        // Both option sets are applied, so the logo is cropped to a circle and still gets the
        // placeholder and error image.
        Glide.with(holder.logoView.getContext()).asBitmap().load(item.logo).apply(requestOptions).apply(options).into(holder.logoView);
        holder.cancelPayView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.cancelOrder(item.orderId);
            }
        }));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but without attaching, since RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(MResource.getIdByName(parent.getContext(), "layout","vellalor_layout_item_order"), parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView gameNameView;
        ImageView logoView;
        TextView payTypeView;
        TextView payStatusView;
        TextView moneyView;
        TextView timeView;
        TextView cancelPayView;

        /**
         * Looks up each child view once by resource name so later binds reuse them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            gameNameView = (TextView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id","vellalor_game_name"));
            logoView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_logo"));
            payTypeView = (TextView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id","vellalor_pay_type"));
            payStatusView = (TextView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id","vellalor_pay_status"));
            moneyView = (TextView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id","vellalor_money"));
            timeView = (TextView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id","vellalor_time"));
            cancelPayView = (TextView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id","vellalor_cancel_pay"));
        }
    }

    /**
     * Package-private, so implementations must live in this package.
     */
    interface Callback {
        /**
         * 点击订单条目
         */
        void callback(OrderItem item);

        /**
         * 取消订单
         */
        void cancelOrder(String orderId);
    }
}
