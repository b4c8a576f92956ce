/*
 * Binds claimable gifts to cards that show title, content, claim condition, expiry, a stock
 * progress bar, a claim button and a collapsible how-to-use section. onBindViewHolder works out
 * the button's label, color, enabled state and the card backgrounds from three item fields,
 * applied in a fixed order so that later checks override earlier ones. It then wires the claim tap
 * to the Callback and the arrow to an expand toggle. The list object is shared with its owner,
 * which changes it and then notifies this adapter; the adapter never changes the list itself.
 */
package com.vellalor.sdk.ui.gift;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vellalor.sdk.bean.gift.GiftItem;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;
import com.ql.sdk.utils.DisplayUtil;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.ViewHolder> {

    /**
     * This is the same list object the owning fragment refills, so changes made through it appear
     * only after a notify call.
     */
    public List<GiftItem> list;
    /**
     * Receives claim taps that pass the claimed-status check in the button listener.
     */
    private final Callback callback;

    public GiftAdapter(List<GiftItem> list, Callback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onBindViewHolder(@NonNull 
      final ViewHolder holder, 
      final int pot) {
        final GiftItem item = list.get(pot);
        holder.giftNameView.setText(item.title);
        holder.giftContentView.setText(item.content);
        holder.giftMethodView.setText(item.description);
        holder.receivingConditionsView.setText("领取条件：" + item.consumeStr);
        holder.giftTimeView.setText("有效期至：" + item.endTime);

        // percent holds numeric text such as "37.8", which parses to 37.8 and truncates to
        // progress 37. An empty or null value leaves the bar as it was.
        if (!TextUtils.isEmpty(item.percent)) {
            holder.progressbar.setProgress((int) Double.parseDouble(item.percent));
        }

        // Eligibility sets the baseline state, and both branches set the same four properties so
        // that a recycled holder carries nothing over from its previous item. Only the value 1
        // counts as eligible; any other number shows the not-eligible label and disables the
        // button.
        if (item.eligibility == 1) {
            holder.receiveGiftView.setText("领取");
            holder.receiveGiftView.setTextColor(Color.parseColor("#ffffffff"));
            holder.receiveGiftView.setBackgroundResource(MResource.getIdByName(holder.receiveGiftView.getContext(), "drawable", "vellalor_drawable_orange_selector"));
            holder.receiveGiftView.setEnabled(true);
            holder.topBgView.setBackgroundResource(MResource.getIdByName(holder.topBgView.getContext(), "drawable", "vellalor_bg_collected"));
            holder.itemView.setBackgroundResource(MResource.getIdByName(holder.receiveGiftView.getContext(), "drawable", "vellalor_drawable_orange_6d_stroke"));
        } else {
            holder.receiveGiftView.setText("无资格");
            holder.receiveGiftView.setTextColor(Color.parseColor("#ffffffff"));
            holder.receiveGiftView.setBackgroundResource(MResource.getIdByName(holder.receiveGiftView.getContext(), "drawable", "vellalor_drawable_orange_selector"));
            holder.receiveGiftView.setEnabled(false);
            holder.topBgView.setBackgroundResource(MResource.getIdByName(holder.topBgView.getContext(), "drawable", "vellalor_bg_not_collected"));
            holder.itemView.setBackgroundResource(MResource.getIdByName(holder.receiveGiftView.getContext(), "drawable", "vellalor_drawable_gray_d4_stroke"));
        }

        // Runs after the eligibility block, so a claimed item keeps that block's enabled state and
        // card border but gets the claimed label, #FFAC6D text and its own button background.
        // status must be non-null here.
        if (item.status.equals("2")) {
            holder.receiveGiftView.setText("已领取");
            holder.receiveGiftView.setTextColor(Color.parseColor("#FFAC6D"));
            holder.receiveGiftView.setBackgroundResource(MResource.getIdByName(holder.receiveGiftView.getContext(), "drawable", "vellalor_drawable_orange_6d_stroke_r14"));
        }

        // Checked last so that a sold-out gift overrides both earlier states. The cast truncates,
        // so a percent of "0.6" also counts as zero: it shows the sold-out label and disables the
        // button.
        if (!TextUtils.isEmpty(item.percent) && (int) Double.parseDouble(item.percent) == 0) {
            holder.receiveGiftView.setText("已领完");
            holder.receiveGiftView.setTextColor(Color.parseColor("#ffffffff"));
            holder.receiveGiftView.setBackgroundResource(MResource.getIdByName(holder.receiveGiftView.getContext(), "drawable", "vellalor_drawable_orange_selector"));
            holder.receiveGiftView.setEnabled(false);
            holder.topBgView.setBackgroundResource(MResource.getIdByName(holder.topBgView.getContext(), "drawable", "vellalor_bg_not_collected"));
            holder.itemView.setBackgroundResource(MResource.getIdByName(holder.receiveGiftView.getContext(), "drawable", "vellalor_drawable_gray_d4_stroke"));
        }

        // Taps arrive here only while the button is enabled. Claimed items get a toast instead of
        // reaching the callback; any other item is passed on with its bind-time position.
        holder.receiveGiftView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.status.equals("2") || holder.receiveGiftView.getText().equals("已领取")) {
                    Toast.makeText(v.getContext(), "已领取", Toast.LENGTH_SHORT).show();
                    return;
                }
                callback.callback(item,pot);
            }
        }));

        // The section starts collapsed on every bind, which resets whatever a recycled holder last
        // showed.
        holder.giftArrowView.setImageResource(MResource.getIdByName(holder.giftArrowView.getContext(), "drawable", "vellalor_ic_arrow_down"));
        holder.giftMethodView.setVisibility(View.GONE);
        holder.giftMethodHintView.setVisibility(View.GONE);
        // A one-element array lets the anonymous listener flip a flag held in an effectively final
        // local. Each bind gets a fresh flag.
        final boolean[] isSpread = {false};
        holder.giftArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSpread[0] = !isSpread[0];
                if (isSpread[0]) {
                    holder.giftArrowView.setImageResource(MResource.getIdByName(v.getContext(), "drawable", "vellalor_ic_arrow_up"));
                    holder.giftMethodView.setVisibility(View.VISIBLE);
                    holder.giftMethodHintView.setVisibility(View.VISIBLE);
                } else {
                    holder.giftArrowView.setImageResource(MResource.getIdByName(v.getContext(), "drawable", "vellalor_ic_arrow_down"));
                    holder.giftMethodView.setVisibility(View.GONE);
                    holder.giftMethodHintView.setVisibility(View.GONE);
                }
            }
        });

        // Placeholder and error use the same drawable, so a failed or missing icon looks the same
        // as the loading state.
        RequestOptions options = new RequestOptions()
                .placeholder(MResource.getIdByName(holder.logoView.getContext(), "drawable", "vellalor_ic_gift_head"))
                .error(MResource.getIdByName(holder.logoView.getContext(), "drawable", "vellalor_ic_gift_head"));
        // Turns a 10 dp corner radius into pixels for the current display density.
        RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtil.dip2px(holder.logoView.getContext(), 10)));
        // Both option sets are merged onto the request, which gives rounded corners plus the
        // default head drawable.
        Glide.with(holder.logoView.getContext()).asBitmap().load(item.iconUrl).apply(myOptions).apply(options).into(holder.logoView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull 
      ViewGroup parent, 
      int viewType) {
        // The layout is found by name at runtime. attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(MResource.getIdByName(parent.getContext(), "layout", "vellalor_layout_item_gift"), parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up each row view by resource name once per holder, so binding does not repeat the
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView logoView;
        TextView giftNameView;
        ImageView topBgView;
        TextView receivingConditionsView;
        TextView giftTimeView;
        TextView receiveGiftView;
        ProgressBar giftProgressView;
        ImageView giftArrowView;
        TextView giftContentView;
        TextView giftMethodHintView;
        TextView giftMethodView;
        ProgressBar progressbar;

        public ViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_gift_head"));
            giftNameView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_gift_name"));
            topBgView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_gift_item_top_bg"));
            receivingConditionsView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_receiving_conditions"));
            giftTimeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_gift_time"));
            receiveGiftView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_receive_gift"));
            giftProgressView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_gift_progress"));
            giftArrowView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_gift_arrow"));
            giftContentView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_content"));
            giftMethodHintView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_method_hint"));
            giftMethodView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_method"));
            progressbar = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_progressbar"));
        }
    }

    /**
     * Implemented by the screen that owns the adapter to perform the claim. pot is the bind-time
     * position, which the implementation uses to redraw that row.
     */
    interface Callback{
        public void callback(GiftItem item,int pot);
    }
}
