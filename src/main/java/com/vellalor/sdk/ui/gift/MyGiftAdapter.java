/*
 * Binds the user's claimed gifts to cards showing title, content, usage, expiry, activation code
 * and claim time, with a copy button and a collapsible detail section. The type string given at
 * construction decides, for all rows at once, whether copying is enabled and which border each
 * card gets. A copy tap puts the shown code on the system clipboard. An arrow tap flips a per-bind
 * flag that shows or hides the details.
 */
package com.vellalor.sdk.ui.gift;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vellalor.sdk.bean.gift.MyGiftItem;
import com.base.sdk.util.MResource;
import com.ql.sdk.utils.DisplayUtil;

import java.util.List;

public class MyGiftAdapter extends RecyclerView.Adapter<MyGiftAdapter.ViewHolder> {

    public List<MyGiftItem> list;
    /**
     * Compared with "1" on every bind, so it must be non-null. Any other value disables copying
     * for every row.
     */
    public String type;

    public MyGiftAdapter(List<MyGiftItem> list, String type) {
        this.list = list;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onBindViewHolder(@NonNull 
      final ViewHolder holder, 
      int position) {
        final MyGiftItem item = list.get(position);
        holder.giftNameView.setText(item.title);
        holder.giftContentView.setText(item.content);
        holder.giftMethodView.setText(item.description);
        holder.giftTimeView.setText("有效期至：" + item.endTime);
        holder.activationCodeView.setText(item.code);
        holder.receiveTimeView.setText(item.updateTime);

        holder.copyView.setText("复制");
        holder.copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) v.getContext().getSystemService(v.getContext().CLIPBOARD_SERVICE);
                // Copies the displayed text rather than item.code, so the clip matches exactly
                // what the row shows.
                ClipData mClipData = ClipData.newPlainText("copy gift code", holder.activationCodeView.getText().toString());
                // With no clipboard service the copy is skipped, but the toast below still
                // appears.
                if (cmb != null) {
                    cmb.setPrimaryClip(mClipData);
                }
                Toast.makeText(v.getContext(), "已复制", Toast.LENGTH_SHORT).show();
            }
        });

        // Only "1" enables copying, and the border drawable set on rootView follows the same
        // choice.
        if (type.equals("1")) {
            holder.copyView.setEnabled(true);
            holder.rootView.setBackgroundResource(MResource.getIdByName(holder.copyView.getContext(), "drawable", "vellalor_drawable_orange_6d_stroke"));
        } else {
            holder.copyView.setEnabled(false);
            holder.rootView.setBackgroundResource(MResource.getIdByName(holder.copyView.getContext(), "drawable", "vellalor_drawable_gray_d4_stroke"));
        }

        // Resets the section to collapsed on every bind, so a recycled holder does not keep a
        // previous row's expansion.
        holder.giftArrowView.setImageResource(MResource.getIdByName(holder.rootView.getContext(), "drawable", "vellalor_ic_arrow_down"));
        holder.contentLinearLayout.setVisibility(View.GONE);
        // A one-element array lets the anonymous listener flip a flag captured from an effectively
        // final local.
        final boolean[] isSpread = {false};
        holder.giftArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSpread[0] = !isSpread[0];
                if (isSpread[0]) {
                    holder.giftArrowView.setImageResource(MResource.getIdByName(v.getContext(), "drawable", "vellalor_ic_arrow_up"));
                    holder.contentLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.giftArrowView.setImageResource(MResource.getIdByName(v.getContext(), "drawable", "vellalor_ic_arrow_down"));
                    holder.contentLinearLayout.setVisibility(View.GONE);
                }
            }
        });

        // Placeholder and error share the default head drawable, so a failed load looks like the
        // loading state.
        RequestOptions options = new RequestOptions()
                .placeholder(MResource.getIdByName(holder.logoView.getContext(), "drawable", "vellalor_ic_gift_head"))
                .error(MResource.getIdByName(holder.logoView.getContext(), "drawable", "vellalor_ic_gift_head"));
        // Turns a 10 dp corner radius into pixels for the screen density.
        RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtil.dip2px(holder.logoView.getContext(), 10)));
        // Both option sets merge onto the request. Here the fallback options are applied before
        // the rounded-corner transform.
        Glide.with(holder.logoView.getContext()).asBitmap().load(item.iconUrl).apply(options).apply(myOptions).into(holder.logoView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull 
      ViewGroup parent, 
      int viewType) {
        // The layout is found by resource name. attachToRoot is false because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(MResource.getIdByName(parent.getContext(), "layout", "vellalor_layout_item_my_gift"), parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up each row view once per holder. rootView is the child with id vellalor_root, and the
     * border background is set on it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView logoView;
        TextView giftNameView;
        TextView giftTimeView;
        TextView receiveTimeView;
        TextView copyView;
        ImageView giftArrowView;
        TextView giftContentView;
        TextView giftMethodView;
        TextView activationCodeView;
        LinearLayout contentLinearLayout;
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_gift_head"));
            giftNameView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_gift_name"));
            giftTimeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_gift_time"));
            copyView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_copy"));
            giftArrowView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_gift_arrow"));
            activationCodeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_activation_code"));
            giftContentView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_content"));
            giftMethodView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_method"));
            receiveTimeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_receive_time"));
            contentLinearLayout = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_content_ll"));
            rootView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_root"));
        }
    }

    interface Callback {
        public void callback(MyGiftItem item);
    }
}
