/*
 * Renders voucher records as cards whose texts come from each MyVoucherItem and whose date label
 * and background pair depend on a type code fixed at construction. The adapter keeps the caller's
 * list by reference and reads it on every count and bind, so the owner changes its contents and
 * then calls notifyDataSetChanged. Each card starts collapsed and has an arrow that toggles an
 * extra detail section and stroke; that open or closed state lives only in the click listener
 * created by the current bind.
 */
package com.vellalor.sdk.ui.voucher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellalor.sdk.bean.voucher.MyVoucherItem;
import com.base.sdk.util.MResource;

import java.util.List;
import java.util.Locale;

public class MyVoucherAdapter extends RecyclerView.Adapter<MyVoucherAdapter.ViewHolder> {
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView voucherLeftBgView;
        ImageView voucherRightBgView;

        TextView voucherMoneyView;
        TextView voucherConditionView;
        TextView voucherNameView;
        TextView voucherCodeView;
        TextView voucherGameType;
        TextView voucherType;
        TextView voucherUseTimeView;
        TextView voucherExpireTimeView;
        TextView remainingQuantityView;
        TextView voucherInstructionsView;
        TextView voucherReceiveView;
        ImageView voucherArrowView;
        ImageView strokeView;
        LinearLayout llView;

        public ViewHolder(View itemView) {
            super(itemView);
            voucherLeftBgView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_item_left_bg"));
            voucherRightBgView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_item_right_bg"));
            voucherMoneyView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_money"));
            voucherConditionView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_condition"));
            voucherNameView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_name"));
            voucherCodeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_code"));
            voucherGameType = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_game_type"));
            voucherType = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_type"));
            voucherUseTimeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_use_time"));
            voucherExpireTimeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_expire_time"));
            remainingQuantityView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_remaining_quantity"));
            voucherInstructionsView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_instructions"));
            voucherReceiveView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_receive"));
            voucherArrowView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_arrow"));
            strokeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_stroke"));
            llView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_ll"));
        }
    }

    /**
     * Picks the card style in onBindViewHolder: "1", "2" and "3" each choose a date label and
     * backgrounds; any other value leaves those views as a recycled holder last set them.
     */
    private final String type;

    public List<MyVoucherItem> list;

    interface Callback {
        void callback(MyVoucherItem item);
    }

    public MyVoucherAdapter(List<MyVoucherItem> list, String type) {
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public MyVoucherAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(MResource.getIdByName(parent.getContext(), "layout", "vellalor_layout_item_my_voucher"), parent, false);
        return new MyVoucherAdapter.ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyVoucherAdapter.ViewHolder holder, int position) {
        final MyVoucherItem item = list.get(position);
        holder.voucherNameView.setText(item.name);
        holder.voucherMoneyView.setText(item.money + "");
        // A minimum of 0 shows "无门槛"; otherwise the amount is formatted with the default locale,
        // so minMoney 100 gives "满100元可用".
        if (item.minMoney == 0) {
            holder.voucherConditionView.setText("无门槛");
        } else {
            holder.voucherConditionView.setText(String.format(Locale.getDefault(), "满%d元可用", item.minMoney));
        }
        holder.voucherCodeView.setText("劵编号：" + item.code);
        holder.voucherGameType.setText("所属游戏：" + item.gameName);
        holder.voucherType.setText("所属游戏：" + item.gameName);
        // Both dates must be longer than three characters to show a range such as "start~end"; if
        // either is shorter, "暂无" appears instead. Calling length() means a null startTime or
        // endTime throws a NullPointerException.
        if (item.startTime.length() > 3 && item.endTime.length() > 3) {
            holder.voucherUseTimeView.setText(String.format("%s~%s", item.startTime, item.endTime));
        } else {
            holder.voucherUseTimeView.setText("暂无");
        }
        holder.voucherInstructionsView.setText(item.content);
        // A String switch uses equals, so a null type throws. Type "1" labels the end time as a
        // "前到期" deadline and "2" shows the use time, both with the "exist" backgrounds; "3" labels
        // the end time with "失效" and switches to the "not_exist" backgrounds.
        switch (type) {
            case "1":
                holder.voucherExpireTimeView.setText(String.format("%s前到期", item.endTime));
                holder.voucherLeftBgView.setBackgroundResource(MResource.getIdByName(holder.voucherLeftBgView.getContext(), "drawable", "vellalor_bg_voucher_left_exist"));
                holder.voucherRightBgView.setBackgroundResource(MResource.getIdByName(holder.voucherLeftBgView.getContext(), "drawable", "vellalor_bg_voucher_right_exist"));
                break;
            case "2":
                holder.voucherExpireTimeView.setText(String.format("%s使用", item.useTime));
                holder.voucherLeftBgView.setBackgroundResource(MResource.getIdByName(holder.voucherLeftBgView.getContext(), "drawable", "vellalor_bg_voucher_left_exist"));
                holder.voucherRightBgView.setBackgroundResource(MResource.getIdByName(holder.voucherLeftBgView.getContext(), "drawable", "vellalor_bg_voucher_right_exist"));
                break;
            case "3":
                holder.voucherExpireTimeView.setText(String.format("%s失效", item.endTime));
                holder.voucherLeftBgView.setBackgroundResource(MResource.getIdByName(holder.voucherLeftBgView.getContext(), "drawable", "vellalor_bg_voucher_left_not_exist"));
                holder.voucherRightBgView.setBackgroundResource(MResource.getIdByName(holder.voucherLeftBgView.getContext(), "drawable", "vellalor_bg_voucher_right_not_exist"));
                break;
        }
        // Every bind resets the arrow to its down image and hides the detail section and stroke,
        // because a recycled holder may have been left expanded by an earlier item.
        holder.voucherArrowView.setImageResource(MResource.getIdByName(holder.llView.getContext(), "drawable", "vellalor_ic_arrow_down"));
        holder.llView.setVisibility(View.GONE);
        holder.strokeView.setVisibility(View.GONE);
        // A one-element array lets the anonymous listener flip the flag, since a captured local
        // must be effectively final; the flag belongs to this bind alone, so every rebind starts
        // collapsed again.
        final boolean[] isSpread = {false};
        holder.voucherArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap sets the flag to true and expands (up arrow, detail section and
                // stroke visible); the next tap collapses everything back.
                isSpread[0] = !isSpread[0];
                if (isSpread[0]) {
                    holder.voucherArrowView.setImageResource(MResource.getIdByName(v.getContext(), "drawable", "vellalor_ic_arrow_up"));
                    holder.llView.setVisibility(View.VISIBLE);
                    holder.strokeView.setVisibility(View.VISIBLE);
                } else {
                    holder.voucherArrowView.setImageResource(MResource.getIdByName(v.getContext(), "drawable", "vellalor_ic_arrow_down"));
                    holder.llView.setVisibility(View.GONE);
                    holder.strokeView.setVisibility(View.GONE);
                }
            }
        });
    }
}
