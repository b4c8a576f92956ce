/*
 * Lists payment methods as selectable rows, each with an icon, a name and a background that marks
 * the selected row. onBindViewHolder picks the icon from the item's payType code and the
 * background from whether the row index equals selectPosition. A click records the index, rebinds
 * all rows so the highlight moves, then hands the whole PayTypeBean to the Callback supplied at
 * construction.
 */
package com.vellalor.sdk.ui.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellalor.sdk.bean.pay.PayTypeBean;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView typeIconView;
        TextView typeView;
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            typeIconView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_pay_type_icon"));
            typeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_pay_type"));
            rootView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_root"));
        }
    }

    private final List<PayTypeBean> list;
    /**
     * Index of the highlighted row; starting at 0 makes the first payment method appear selected
     * before the user taps anything.
     */
    private int selectPosition = 0;
    private final Callback callback;

    public PayTypeAdapter(List<PayTypeBean> list, Callback callback) {
        this.list = list;
        this.callback = callback;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(MResource.getIdByName(parent.getContext(), "layout", "vellalor_layout_item_pay_type"), parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PayTypeBean item = list.get(position);
        holder.itemView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before notifyDataSetChanged so the rebind that follows draws the
                // highlight on this row.
                selectPosition = position;
                notifyDataSetChanged();
                callback.callback(item);
            }
        }));

        // Several codes share an icon, for example "wx-wap" and "kdh5" both get the WeChat
        // drawable. A code matching no case leaves the icon background untouched, so a recycled
        // holder keeps the icon its previous item set. A String switch compares with equals, so a
        // null payType throws a NullPointerException.
        switch (item.payType) {
            case "wx-wap":
            case "kdh5":
                holder.typeIconView.setBackgroundResource(MResource.getIdByName(holder.typeIconView.getContext(), "drawable", "vellalor_ic_wechat"));
                break;
            case "zfbsmzf":
                holder.typeIconView.setBackgroundResource(MResource.getIdByName(holder.typeIconView.getContext(), "drawable", "vellalor_ic_alipay_qrcode"));
                break;
            case "old-zfb-wap":
            case "xzzfbzf":

                holder.typeIconView.setBackgroundResource(MResource.getIdByName(holder.typeIconView.getContext(), "drawable", "vellalor_ic_alipay"));
                break;

            case "wxsmzf":
            case "kdsm":
                holder.typeIconView.setBackgroundResource(MResource.getIdByName(holder.typeIconView.getContext(), "drawable", "vellalor_ic_wechat_qrcode"));
                break;
        }
        holder.typeView.setText(item.payName);
        // Both branches set a drawable so a recycled holder never carries an old highlight onto a
        // row that is not selected.
        if (position == selectPosition) {
            holder.rootView.setBackgroundResource(MResource.getIdByName(holder.rootView.getContext(), "drawable", "vellalor_drawable_account_pay"));
        } else {
            holder.rootView.setBackgroundResource(MResource.getIdByName(holder.rootView.getContext(), "drawable", "vellalor_drawable_account_pay_other"));
        }
    }

    /**
     * Implemented by the adapter's owner to learn which payment method was tapped.
     */
    interface Callback {
        void callback(PayTypeBean payType);
    }
}
