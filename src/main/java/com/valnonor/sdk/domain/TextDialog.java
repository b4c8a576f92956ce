/*
 * Shows a dialog whose text view displays the given string and whose close image dismisses it.
 * When iscli is true, onCreate also copies the same string to the system clipboard and shows a
 * short toast. The theme, layout and view ids are all looked up by name through MResource.
 */
package com.valnonor.sdk.domain;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.sdk.util.MResource;

public class TextDialog extends AlertDialog {

    private TextView text;

    private ImageView close;

    private String title;

    private boolean iscli;

    public TextDialog(Context context, String title, boolean iscli) {
        // The dialog theme id is looked up by name when the dialog is constructed, before onCreate
        // runs.
        super(context, MResource.getIdByName(context, "style", "customDialog"));
        this.title = title;
        this.iscli = iscli;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before findViewById, otherwise close and text come back null and
        // setOnClickListener throws.
        setContentView(MResource.getIdByName(getContext(), "layout", "text_dialog"));

        close = (ImageView) findViewById(MResource.getIdByName(getContext(), "id", "close"));
        text = (TextView) findViewById(MResource.getIdByName(getContext(), "id", "text"));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        text.setText(title);

        // The copy happens inside onCreate, so it runs when the dialog is created, not on every
        // later show.
        if (iscli) {
            //获取剪贴板管理器
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("simple text", title);
// 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            // The toast confirms to the user that the text was copied, and it appears only when
            // iscli is true.
            Toast.makeText(getContext(),"已复制文本",Toast.LENGTH_SHORT).show();
        }
    }
}
