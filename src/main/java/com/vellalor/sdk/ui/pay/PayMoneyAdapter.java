/*
 * Shows a list of amount strings as selectable rows with exactly one row highlighted at a time.
 * Each bind writes the amount twice, once plain and once with a ￥ prefix, and picks the background
 * by comparing the row position with selectPosition. A click stores the position, rebinds every
 * row so the highlight moves, then passes the amount to the Callback given at construction.
 */
package com.vellalor.sdk.ui.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

import java.util.List;

public class PayMoneyAdapter extends RecyclerView.Adapter<PayMoneyAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView moneyView;
        TextView money2View;
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            moneyView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_money"));
            money2View = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_money2"));
            rootView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_root"));
        }
    }

    private final List<String> list;
    /**
     * Index of the highlighted row; 0 shows the first amount as selected before any click, and -1
     * (set by selectPosition()) matches no row.
     */
    private int selectPosition = 0;
    private final Callback callback;

    public PayMoneyAdapter(List<String> list, Callback callback) {
        this.list = list;
        this.callback = callback;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(MResource.getIdByName(parent.getContext(), "layout", "vellalor_layout_item_money"), parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String money = list.get(position);
        holder.itemView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before notifyDataSetChanged so the rebind that follows highlights this
                // row and resets the previous one.
                selectPosition = position;
                notifyDataSetChanged();
                callback.callback(money);
            }
        }));
        holder.moneyView.setText(money);
        // For the amount "50" this shows "￥50".
        holder.money2View.setText(String.format("￥%s", money));
        if (position == selectPosition) {
            holder.rootView.setBackgroundResource(MResource.getIdByName(holder.rootView.getContext(), "drawable", "vellalor_drawable_account_pay"));
        } else {
            holder.rootView.setBackgroundResource(MResource.getIdByName(holder.rootView.getContext(), "drawable", "vellalor_drawable_account_pay_other"));
        }
    }

    /**
     * Sets the marker to -1 so no row matches; nothing is redrawn here, so rows already on screen
     * keep their background until they are bound again.
     */
    public void selectPosition() {
        selectPosition = -1;
    }

    interface Callback {
        void callback(String money);
    }
}
