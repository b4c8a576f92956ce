/*
 * Records where a size tag opens and, when it closes, applies an AbsoluteSizeSpan to the text
 * between the two points. All other tags are left to Html.
 */
package com.vellalor.sdk.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;

import org.xml.sax.XMLReader;

/** Html tag handler: text inside &lt;size&gt;...&lt;/size&gt; is shown at the SDK's heading size */
public class SizeLabel implements Html.TagHandler {
    private static final int HEADING_SP = 16;
    private final Context mContext;
    /**
     * The output offset of the latest opening tag. A nested opening overwrites it, so the closing
     * span starts at the innermost one.
     */
    private int mStart;

    public SizeLabel(Context context) {
        mContext = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"size".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            mStart = output.length();
        } else {
            // Converts 16 sp to pixels with the current display metrics. For example, a scaled
            // density of 3 gives 48 px.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, HEADING_SP,
                    mContext.getResources().getDisplayMetrics());
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge from taking this
            // size.
            output.setSpan(new AbsoluteSizeSpan(px), mStart, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
