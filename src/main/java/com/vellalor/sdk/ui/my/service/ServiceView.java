/*
 * Builds one row per customer service contact taken from the current user's info, each with a
 * name, working hours, a QQ number and a copy button. Rows are created once, during construction,
 * so later changes to the user info do not appear until a new view is built. The copy button puts
 * that row's QQ number on the clipboard and shows a short toast.
 */
package com.vellalor.sdk.ui.my.service;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.entity.CustomerService;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

import java.util.List;

public class ServiceView extends LinearLayout {
    public ServiceView(Context context) {
        super(context);
        init(context);
    }

    public ServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        // getUserInfo() must return non-null here, as it is dereferenced directly; a null or empty
        // contact list leaves the layout with no rows.
        List<CustomerService> customerService = UserManager.getInstance().getUserInfo().customerService;
        if (customerService != null && customerService.size() > 0) {
            for (CustomerService serviceItem : customerService) {
                // Inflating with no parent drops the root's layout attributes; addView then gives
                // the row this LinearLayout's default layout params.
                View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(getContext(), "layout", "vellalor_layout_item_service"), null, false);
                addView(itemView);

                TextView nameView = itemView.findViewById(MResource.getIdByName(getContext(), "id", "vellalor_service_name_view"));

                TextView timeView = itemView.findViewById(MResource.getIdByName(getContext(), "id", "vellalor_work_time_view"));

                TextView qqView = itemView.findViewById(MResource.getIdByName(getContext(), "id", "vellalor_qq_view"));

                TextView copyView = itemView.findViewById(MResource.getIdByName(getContext(), "id", "vellalor_copy_view"));

                copyView.setOnClickListener(OnClick.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // The text is read at click time, so it is the QQ number that setText
                        // below put into this row.
                        ClipData mClipData = ClipData.newPlainText("copy qq", qqView.getText().toString());

                        // getSystemService may return null; then nothing is copied but the toast
                        // still shows.
                        if (cm != null){
                            cm.setPrimaryClip(mClipData);
                        }

                        Toast.makeText(v.getContext(), "已复制", Toast.LENGTH_SHORT).show();
                    }
                }));

                nameView.setText(serviceItem.nickname);
                // Working hours are wrapped in full-width parentheses, e.g. 9:00-18:00 becomes
                // （9:00-18:00）.
                timeView.setText(String.format("（%s）", serviceItem.time));
                qqView.setText(serviceItem.qq);
            }
        }
    }
}
