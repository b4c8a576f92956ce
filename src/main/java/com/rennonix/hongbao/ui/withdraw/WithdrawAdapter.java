/*
 * Shows withdrawal amount choices as selectable tiles, with exactly one highlighted or none.
 * Tapping a tile records its position, redraws every tile so the old highlight goes away, and
 * passes the amount string to the Callback given at construction. selectPosition() clears the
 * choice.
 */
package com.rennonix.hongbao.ui.withdraw;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennonix.hongbao.bean.response.WithdrawGearBean;
import com.rennonix.hongbao.utils.ResourceUtil;
import com.rennonix.hongbao.widget.OnClick;

import java.util.List;

public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.ViewHolder> {

    private final Callback callback;
    private final List<WithdrawGearBean> list;

    /**
     * Starts at 0, so the first amount is shown selected before any tap; -1 means nothing is
     * selected.
     */
    private int selectPosition = 0;

    public WithdrawAdapter(List<WithdrawGearBean> list, Callback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String money = list.get(position).amount;
        // The listener is set again at every bind, so each tile reports the position and amount it
        // was last bound with.
        holder.itemView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = position;
                // Rebinds all rows, because both the old and the new selected tile need to change
                // style.
                notifyDataSetChanged();
                // Runs after the redraw request, so the caller gets the amount string itself, not
                // its position.
                callback.callback(money);
            }
        }));
        holder.moneyView.setText(money);
        // Selected tile: checked background, visible check mark and blue text; all others get the
        // unchecked background, an invisible but still space-taking mark, and grey text.
        if (position == selectPosition) {
            holder.rootView.setBackgroundResource(ResourceUtil.getDrawable(holder.rootView.getContext(), "hongbao_drawable_money_checked"));
            holder.checkedView.setVisibility(View.VISIBLE);
            holder.moneyView.setTextColor(Color.parseColor("#3269FE"));
        } else {
            holder.rootView.setBackgroundResource(ResourceUtil.getDrawable(holder.rootView.getContext(), "hongbao_drawable_money_unchecked"));
            holder.checkedView.setVisibility(View.INVISIBLE);
            holder.moneyView.setTextColor(Color.parseColor("#999999"));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getLayout(parent.getContext(), "hongbao_layout_item_money"), parent, false);
        return new ViewHolder(v);
    }

    /**
     * Sets -1 so no position matches, but does not notify; the caller must refresh the adapter for
     * the change to show.
     */
    public void selectPosition() {
        selectPosition = -1;
    }

    /**
     * Package-private, so only classes in this package can supply the callback.
     */
    interface Callback {
        void callback(String money);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView moneyView;
        ImageView checkedView;
        View rootView;

        public ViewHolder(@NonNull View v) {
            super(v);
            moneyView = v.findViewById(ResourceUtil.getViewId(v.getContext(), "moneyView"));
            checkedView = v.findViewById(ResourceUtil.getViewId(v.getContext(), "checkedView"));
            // The styled background goes on the child with id "root", looked up by name like the
            // other views.
            rootView = v.findViewById(ResourceUtil.getViewId(v.getContext(), "root"));
        }
    }
}
