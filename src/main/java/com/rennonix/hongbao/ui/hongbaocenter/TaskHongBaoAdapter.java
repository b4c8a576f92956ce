/*
 * Binds each TaskItem into a row showing its title and explanation, an icon chosen by isTimely,
 * and a status area chosen by isReceive. onCreateViewHolder inflates the row, and ViewHolder
 * resolves its views by name once per holder. onBindViewHolder fills the text, wires the button to
 * the Callback, and then runs hongBaoType and receive to set images and visibility. The adapter
 * keeps no state of its own beyond the list. A tap just hands the bound item to the owning
 * fragment, which sends the request and later refills the list and calls notifyDataSetChanged.
 */
package com.rennonix.hongbao.ui.hongbaocenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rennonix.hongbao.bean.response.TaskItem;
import com.rennonix.hongbao.utils.ResourceUtil;
import com.rennonix.hongbao.widget.CountdownView;
import com.rennonix.hongbao.widget.OnClick;

import java.util.List;

public class TaskHongBaoAdapter extends RecyclerView.Adapter<TaskHongBaoAdapter.ViewHolder> {

    /**
     * This is the same object as the fragment's list. getItemCount and binding read it live, so
     * any change to it needs a notify call before rows update.
     */
    public List<TaskItem> list;
    /**
     * Implemented by the owning fragment. It receives the item of the tapped row.
     */
    private final Callback callback;

    public TaskHongBaoAdapter(List<TaskItem> list, Callback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured by the click listener below, so a tap reports this row's item, not whatever the
        // holder shows after recycling.
        TaskItem item = list.get(position);

        holder.moneyView.setText(item.title);
        holder.contentView.setText(item.explain);

        // isTimely 3 gives the button a withdraw label; every other value gets a receive label.
        if (item.isTimely == 3) {
            holder.withdrawView.setText("提现");
        } else {
            holder.withdrawView.setText("领取");
        }

        // A fresh listener is set on every bind because holders are reused across positions.
        // Without this, a recycled row would report an earlier item.
        holder.withdrawView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback(item);
            }
        }));

        // Runs before receive. receive then decides whether withdrawView is visible at all,
        // overriding the label's visibility.
        hongBaoType(holder, item);

        receive(holder, item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only so the row's layout params resolve. attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getLayout(parent.getContext(), "hongbao_layout_item_task_hongbao"), parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the row's views so each bind avoids a name lookup. Every id is resolved by name
     * through ResourceUtil.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView moneyView;
        TextView limitTimeWithdrawView;
        TextView contentView;
        TextView withdrawView;
        CountdownView countdownView;
        ImageView receiveView;
        ImageView hongBaoImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            moneyView = itemView.findViewById(ResourceUtil.getViewId(itemView.getContext(), "moneyView"));
            limitTimeWithdrawView = itemView.findViewById(ResourceUtil.getViewId(itemView.getContext(), "limitTimeWithdrawView"));
            contentView = itemView.findViewById(ResourceUtil.getViewId(itemView.getContext(), "contentView"));
            withdrawView = itemView.findViewById(ResourceUtil.getViewId(itemView.getContext(), "withdrawView"));
            countdownView = itemView.findViewById(ResourceUtil.getViewId(itemView.getContext(), "countdownView"));
            receiveView = itemView.findViewById(ResourceUtil.getViewId(itemView.getContext(), "receiveView"));
            hongBaoImage = itemView.findViewById(ResourceUtil.getViewId(itemView.getContext(), "hongBaoImage"));
        }
    }

    /**
     * Only isTimely values 1, 2 and 3 change anything here. Any other value leaves the image and
     * limit label as an earlier bind of this recycled holder set them.
     */
    private void hongBaoType(ViewHolder holder, TaskItem item) {
        // Value 1: static icon, with the limit label hidden but still taking up space.
        if (item.isTimely == 1) {
            Glide.with(holder.itemView.getContext())
                    .asBitmap()
                    .load(ResourceUtil.getDrawable(holder.itemView.getContext(), "ic_hongbao_hongbao"))
                    .into(holder.hongBaoImage);
            holder.limitTimeWithdrawView.setVisibility(View.INVISIBLE);
        } else if (item.isTimely == 2) {
            Glide.with(holder.itemView.getContext())
                    .asGif()
                    .load(ResourceUtil.getDrawable(holder.itemView.getContext(), "ic_hongbao_lightning_hongbao"))
                    .into(holder.hongBaoImage);
            holder.limitTimeWithdrawView.setVisibility(View.INVISIBLE);
        } else if (item.isTimely == 3) {
            Glide.with(holder.itemView.getContext())
                    .asBitmap()
                    .load(ResourceUtil.getDrawable(holder.itemView.getContext(), "ic_hongbao_hongbao"))
                    .into(holder.hongBaoImage);
            holder.limitTimeWithdrawView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each case sets all three views' visibility explicitly because holders are recycled. Any
     * isReceive value outside 1 to 4 leaves the previous row's state in place.
     */
    private void receive(ViewHolder holder, TaskItem item) {
        //1 进行中  2 可提现  3.过期  4 已领取
        switch (item.isReceive) {
            case 1:
                // Starts counting down from item.countdown. When it finishes, the row switches
                // locally to exactly the case 4 look (countdown and button hidden, claimed badge
                // shown) without reloading any data.
                holder.countdownView.setCountdownTime(item.countdown, new CountdownView.Callback() {
                    @Override
                    public void countdownFinish() {
                        holder.countdownView.setVisibility(View.INVISIBLE);
                        holder.receiveView.setVisibility(View.VISIBLE);
                        holder.withdrawView.setVisibility(View.INVISIBLE);
                        holder.receiveView.setBackgroundResource(ResourceUtil.getDrawable(holder.itemView.getContext(), "ic_hongbao_claimed"));
                    }
                });
                // Only the countdown is visible while it runs. The badge and button stay hidden
                // until it finishes or the list reloads.
                holder.countdownView.setVisibility(View.VISIBLE);
                holder.receiveView.setVisibility(View.INVISIBLE);
                holder.withdrawView.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.countdownView.setVisibility(View.INVISIBLE);
                holder.receiveView.setVisibility(View.INVISIBLE);
                holder.withdrawView.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.countdownView.setVisibility(View.INVISIBLE);
                holder.receiveView.setVisibility(View.VISIBLE);
                holder.withdrawView.setVisibility(View.INVISIBLE);
                holder.receiveView.setBackgroundResource(ResourceUtil.getDrawable(holder.itemView.getContext(), "ic_hongbao_expired"));
                break;
            case 4:
                holder.countdownView.setVisibility(View.INVISIBLE);
                holder.receiveView.setVisibility(View.VISIBLE);
                holder.withdrawView.setVisibility(View.INVISIBLE);
                holder.receiveView.setBackgroundResource(ResourceUtil.getDrawable(holder.itemView.getContext(), "ic_hongbao_claimed"));
                break;
        }
    }

    /**
     * Package-private, so only classes in this package, such as the two fragments, can implement
     * it.
     */
    interface Callback {
        void callback(TaskItem item);
    }
}
