/*
 * Shows help questions as expandable rows: a numbered title, and an HTML answer shown or hidden by
 * tapping the row. Which rows are open is kept in openPositionList by item id, not by position, so
 * the state follows the item when rows are recycled or rebound. Each bind reads that list to set
 * the answer's visibility and the arrow icon, and each click updates the list and the visible row
 * together.
 */
package com.vellalor.sdk.ui.my.service;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellalor.sdk.bean.my.IssueItem;
import com.base.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ViewHolder> {

    private final List<IssueItem> list;
    /**
     * Holds ids of expanded items, despite its name; an id is added on open and removed on close.
     */
    List<Integer> openPositionList = new ArrayList<>();

    public ServiceAdapter(List<IssueItem> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(MResource.getIdByName(viewGroup.getContext(), "layout", "vellalor_layout_item_issue"), viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IssueItem item = list.get(position);
        // A one-element array lets the anonymous click listener flip the value, since captured
        // locals must be effectively final.
        final boolean[] isOpen = new boolean[]{openPositionList.contains(item.id)};
        // Numbering starts at one: position 0 shows as "1、" followed by the title.
        holder.titleView.setText(position + 1 + "、" + item.title);

        // A carriage return directly before a break tag is dropped before parsing.
        String answer = item.answer.replace("\r<br />", "<br />");
        CharSequence contentText = Html.fromHtml(answer);
        int contentEnd = contentText.length();
        // Trailing whitespace left by parsing, such as newlines from breaks, is trimmed: for
        // "abc\n\n" contentEnd falls from 5 to 3, and an all-whitespace answer ends at 0, giving
        // empty text.
        while (contentEnd > 0 && Character.isWhitespace(contentText.charAt(contentEnd - 1))) {
            contentEnd--;
        }
        holder.contentView.setText(contentText.subSequence(0, contentEnd));

        holder.contentView.setClickable(true);
        // LinkMovementMethod makes links in the parsed answer respond to taps.
        holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());

        if (isOpen[0]) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.arrowView.setBackgroundResource(MResource.getIdByName(holder.arrowView.getContext(), "drawable", "vellalor_ic_arrow_down"));
        } else {
            holder.contentView.setVisibility(View.GONE);
            holder.arrowView.setBackgroundResource(MResource.getIdByName(holder.arrowView.getContext(), "drawable", "vellalor_ic_join"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click flips the captured flag, then mirrors it into openPositionList and the
                // row's views directly, without a rebind.
                isOpen[0] = !isOpen[0];

                if (isOpen[0]) {
                    openPositionList.add(item.id);
                    holder.contentView.setVisibility(View.VISIBLE);
                    holder.arrowView.setBackgroundResource(MResource.getIdByName(v.getContext(), "drawable", "vellalor_ic_arrow_down"));
                } else {
                    for (int i = 0; i < openPositionList.size(); i++) {
                        if (openPositionList.get(i).equals(item.id)) {
                            openPositionList.remove(i);
                        }
                    }

                    holder.contentView.setVisibility(View.GONE);
                    holder.arrowView.setBackgroundResource(MResource.getIdByName(v.getContext(), "drawable", "vellalor_ic_join"));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView contentView;
        ImageView arrowView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_title_view"));
            contentView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_content_view"));
            arrowView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalor_arrow_icon_view"));
        }
    }
}
