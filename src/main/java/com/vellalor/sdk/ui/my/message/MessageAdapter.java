/*
 * Shows a list of messages in a RecyclerView, one row per MessageItem with title, content, time
 * and a red dot for items whose isShow is 1. The adapter reads the caller's list directly, so the
 * owner must call a notify method after changing that list. Tapping a row hands its item to the
 * Callback and hides that row's dot.
 */
package com.vellalor.sdk.ui.my.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellalor.sdk.bean.my.MessageItem;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; the owning fragment clears and refills this same list object.
     */
    private final List<MessageItem> list;
    private final Callback callback;

    public MessageAdapter(List<MessageItem> list, Callback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(MResource.getIdByName(viewGroup.getContext(), "layout", "vellalor_layout_item_message"), viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageItem item = list.get(position);
        holder.titleView.setText(item.title);
        holder.contentView.setText(item.content);
        holder.timeView.setText(item.createTime);

        // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift when
        // the dot hides.
        holder.redDotView.setVisibility(item.isShow == 1 ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback(item);
                // Only the view changes here; item.isShow keeps its value, so a later bind of this
                // row sets the dot from isShow again.
                holder.redDotView.setVisibility(View.INVISIBLE);
            }
        }));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        View redDotView;
        TextView contentView;
        TextView timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_title"));
            redDotView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_red_dot"));
            contentView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_content"));
            timeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_time"));
        }
    }

    /**
     * Implemented by the owner to react to a tapped row; it must not be null, since every click
     * calls it.
     */
    interface Callback {
        void callback(MessageItem item);
    }
}
