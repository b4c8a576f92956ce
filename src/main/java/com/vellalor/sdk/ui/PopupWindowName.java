/*
 * Fills a focusable, content-sized popup with one text row per account and marks the selected row.
 * On a tap, it closes the popup and reports the chosen entry and its index.
 */
package com.vellalor.sdk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.sdk.util.MResource;
import com.vellalor.sdk.bean.account.UserNumberEntity;

import java.util.List;

/** the drop-down list of the accounts of a phone, to pick one */
public class PopupWindowName extends PopupWindow {
    private final Context mContext;
    private final LinearLayout mList;

    public interface Callback {
        void callback(UserNumberEntity userNumber, int position);
    }

    public PopupWindowName(Context context) {
        super(LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "vellalor_layout_popup_name"), null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = context;
        mList = getContentView().findViewById(MResource.getIdByName(context, "id", "vellalor_id_popup_name_list"));
    }

    /**
     * Clears all rows first, so repeated loads never duplicate them. selected is compared with
     * each index: a value outside the list marks no row, and an empty list leaves the popup with
     * no rows.
     */
    public void load(List<UserNumberEntity> users, int selected, Callback callback) {
        mList.removeAllViews();
        for (int i = 0; i < users.size(); i++) {
            // Copied into a final local so each row's listener keeps its own index.
            final int position = i;
            TextView item = (TextView) LayoutInflater.from(mContext).inflate(
                    MResource.getIdByName(mContext, "layout", "vellalor_layout_item_name"), mList, false);
            item.setText(users.get(i).username);
            item.setSelected(i == selected);
            item.setOnClickListener(v -> {
                dismiss();
                // The entry is read from the users list passed to load at the time of the tap,
                // after the popup has closed.
                callback.callback(users.get(position), position);
            });
            mList.addView(item);
        }
    }
}
