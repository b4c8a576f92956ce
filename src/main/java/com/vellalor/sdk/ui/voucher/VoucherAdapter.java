/*
 * Binds VoucherItem records to list rows. Each row shows amount, spend threshold, code, game, a
 * usage rule chosen by typeId, an optional validity range, a remaining-percentage bar, and a claim
 * button whose look depends on percentage and receive. Tapping the claim button passes the item to
 * Callback unless it is already claimed, in which case only a toast is shown. An arrow toggles an
 * expandable detail panel, and every bind resets it to collapsed because holders are recycled. The
 * adapter reads the caller's list directly, so callers change it and then notify.
 */
package com.vellalor.sdk.ui.voucher;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellalor.sdk.bean.voucher.VoucherItem;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

import java.util.List;
import java.util.Locale;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.ViewHolder> {
    /**
     * Public and not copied: the adapter reads whatever list object the caller passed, so any
     * change must be followed by a notify call.
     */
    public List<VoucherItem> list;
    private Callback callback;

    public VoucherAdapter(List<VoucherItem> list, Callback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        VoucherItem item = list.get(position);
        holder.voucherNameView.setText(item.name);
        // Concatenating with "" turns money into a String, so setText shows the value itself.
        holder.voucherMoneyView.setText("" + item.money);

        // A threshold of 0 shows "无门槛". Any other value is formatted into the template, e.g.
        // minMoney 100 gives "满100元可用". The %d specifier requires minMoney to be an integer type.
        if (item.minMoney == 0) {
            holder.voucherConditionView.setText("无门槛");
        } else {
            holder.voucherConditionView.setText(String.format(Locale.getDefault(), "满%d元可用", item.minMoney));
        }

        // A null code hides the view; the text is still set and would read "劵编号：null", but it is
        // not visible.
        holder.voucherCodeView.setVisibility(item.code == null ? View.GONE : View.VISIBLE);
        holder.voucherCodeView.setText("劵编号：" + item.code);
        holder.voucherGameType.setText("所属游戏：" + item.gameName);
        holder.voucherType.setText("所属游戏：" + item.gameName);

        // typeId 1 means a fixed end date, e.g. endTime "2030-01-01" gives "使用规则：2030-01-01前到期".
        // Any other typeId uses a day count, e.g. day 7 gives "使用规则：领取后7天内有效" on both rule views.
        if (item.typeId == 1) {
            holder.voucherRuleView.setText("使用规则：有效时间内");
            holder.voucherExpireTimeView.setText(String.format("使用规则：%s前到期", item.endTime));
        } else {
            holder.voucherRuleView.setText(String.format("使用规则：领取后%d天内有效", item.day));
            holder.voucherExpireTimeView.setText(String.format("使用规则：领取后%d天内有效", item.day));
        }

        // Strings of three characters or fewer, including empty ones, count as no date. The
        // validity row is hidden unless both startTime and endTime are longer than that.
        if (item.startTime.length() > 3 && item.endTime.length() > 3) {
            holder.voucherUseTimeView.setText(String.format("%s~%s", item.startTime, item.endTime));
            holder.voucherUseTimeLl.setVisibility(View.VISIBLE);
        } else {
            holder.voucherUseTimeLl.setVisibility(View.GONE);
        }

        // A percentage of 40 gives the text "剩余数量：40%" and a progress value of 40.
        holder.remainingQuantityView.setText("剩余数量：" + item.percentage + "%");
        holder.progressbar.setProgress(item.percentage);
        holder.voucherInstructionsView.setText(item.content);

        //已领完
        if (item.percentage == 0) {
            holder.voucherReceiveView.setText("已领完");
            holder.voucherReceiveView.setTextColor(Color.parseColor("#F4F4F4"));
            holder.voucherReceiveView.setEnabled(false);
            holder.voucherReceiveView.setBackgroundResource(MResource.getIdByName(holder.voucherReceiveView.getContext(), "drawable", "vellalor_drawable_orange_selector"));
            holder.voucherLeftBgView.setBackgroundResource(MResource.getIdByName(holder.voucherLeftBgView.getContext(), "drawable", "vellalor_bg_voucher_left_not_exist"));
            holder.voucherRightBgView.setBackgroundResource(MResource.getIdByName(holder.voucherLeftBgView.getContext(), "drawable", "vellalor_bg_voucher_right_not_exist"));
        } else {
            //去领取
            if (item.receive == 1) {
                holder.voucherReceiveView.setEnabled(true);
                holder.voucherReceiveView.setTextColor(Color.parseColor("#FFFFFF"));
                holder.voucherReceiveView.setBackgroundResource(MResource.getIdByName(holder.voucherReceiveView.getContext(), "drawable", "vellalor_drawable_orange_selector"));
                holder.voucherReceiveView.setText("领取");
            }
            //已领取
            else {
                holder.voucherReceiveView.setText("已领取");
                holder.voucherReceiveView.setTextColor(Color.parseColor("#FFAC6D"));
                holder.voucherReceiveView.setBackgroundResource(MResource.getIdByName(holder.voucherReceiveView.getContext(), "drawable", "vellalor_drawable_orange_6d_stroke_r14"));
            }
            holder.voucherLeftBgView.setBackgroundResource(MResource.getIdByName(holder.voucherLeftBgView.getContext(), "drawable", "vellalor_bg_voucher_left_exist"));
            holder.voucherRightBgView.setBackgroundResource(MResource.getIdByName(holder.voucherLeftBgView.getContext(), "drawable", "vellalor_bg_voucher_right_exist"));
        }

        // The listener is replaced on every bind so it captures this position's item and not the
        // one a recycled holder showed before.
        holder.voucherReceiveView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blocks a claim when receive is 2 or the label reads "已领取". The label check
                // covers the claimed style for other receive values, whose button may still be
                // enabled. Otherwise the item goes to the callback.
                if (item.receive == 2 || holder.voucherReceiveView.getText().equals("已领取")) {
                    Toast.makeText(v.getContext(), "已领取", Toast.LENGTH_SHORT).show();
                    return;
                }

                callback.callback(item);

            }
        }));

        // The row is reset to collapsed on every bind; without this, a recycled holder would show
        // the previous row's expanded panel.
        holder.voucherArrowView.setImageResource(MResource.getIdByName(holder.llView.getContext(), "drawable", "vellalor_ic_arrow_down"));
        holder.llView.setVisibility(View.GONE);
        holder.strokeView.setVisibility(View.GONE);

        // A one-element array lets the anonymous listener flip the flag. A new array is made per
        // bind, so expansion state does not survive scrolling a row off and back.
        boolean[] isSpread = {false};
        holder.voucherArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params, and RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(MResource.getIdByName(parent.getContext(), "layout", "vellalor_layout_item_voucher"), parent, false);
        return new ViewHolder(inflate);
    }

    /**
     * Looks up every row view once per created holder by resource name through MResource, so binds
     * reuse these references instead of searching again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView voucherLeftBgView;
        ImageView voucherRightBgView;
        TextView voucherMoneyView;
        TextView voucherConditionView;
        TextView voucherNameView;
        TextView voucherCodeView;
        TextView voucherGameType;
        TextView voucherType;
        TextView voucherRuleView;
        TextView voucherUseTimeView;
        TextView voucherExpireTimeView;
        TextView remainingQuantityView;
        TextView voucherInstructionsView;
        TextView voucherReceiveView;
        ImageView voucherArrowView;
        ImageView strokeView;
        LinearLayout llView;
        LinearLayout voucherUseTimeLl;
        private final ProgressBar progressbar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            voucherLeftBgView = (ImageView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_item_left_bg"));
            voucherRightBgView = (ImageView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_item_right_bg"));
            voucherMoneyView = (TextView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_money"));
            voucherConditionView = (TextView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_condition"));
            voucherNameView = (TextView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_name"));
            voucherCodeView = (TextView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_code"));
            voucherGameType = (TextView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_game_type"));
            voucherType = (TextView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_type"));
            voucherRuleView = (TextView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_rule"));
            voucherUseTimeView = (TextView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_use_time"));
            voucherExpireTimeView = (TextView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_expire_time"));
            remainingQuantityView = (TextView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_remaining_quantity"));
            voucherInstructionsView = (TextView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_instructions"));
            voucherReceiveView = (TextView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_receive"));
            voucherArrowView = (ImageView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_arrow"));
            strokeView = (ImageView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_stroke"));
            llView = (LinearLayout) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_ll"));
            voucherUseTimeLl = (LinearLayout) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_voucher_use_time_ll"));
            progressbar = (ProgressBar) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_progressbar"));
        }
    }

    /**
     * Receives the tapped item only when the click guard in onBindViewHolder lets the claim
     * through.
     */
    interface Callback {
        void callback(VoucherItem voucherItem);
    }

}
