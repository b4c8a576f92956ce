/*
 * Dialog shown for a received task: it displays either the amount or the item title from a
 * TaskItem and offers a link into the MyHongBaoFragment screen. initDialog runs initView, which
 * wires the close button, builds the underlined link text, and picks which layout block to show
 * from the task's goodsId.
 */
package com.rennonix.hongbao.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.hongbao.HongBaoActivity;
import com.rennonix.hongbao.base.BaseNothingDialog;
import com.rennonix.hongbao.bean.response.TaskItem;
import com.rennonix.hongbao.ui.MyHongBaoFragment;
import com.rennonix.hongbao.utils.ActivityUtil;
import com.rennonix.hongbao.utils.ResourceUtil;
import com.rennonix.hongbao.widget.OnClick;

public class ReceiveHongBaoDialog extends BaseNothingDialog {


    private final TaskItem taskItem;

    /**
     * taskItem must be non-null; initView reads goodsId, amount and title from it.
     */
    public ReceiveHongBaoDialog(Context context, TaskItem taskItem) {
        super(context);
        this.taskItem = taskItem;
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public View getContentView() {
        View contentView = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayout(mContext, "hongbao_layout_dialog_receive_hongbao"), null);
        return contentView;
    }

    @Override
    public void initDialog() {
        initView();
    }

    private void initView() {
        ImageView closeIv = mContentView.findViewById(ResourceUtil.getViewId(mContext, "closeView"));
        closeIv.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        }));
        TextView moneyTv = mContentView.findViewById(ResourceUtil.getViewId(mContext, "moneyView"));
        TextView joinHongBaoTv = mContentView.findViewById(ResourceUtil.getViewId(mContext, "joinHongBaoView"));
        LinearLayout moneyLayout = mContentView.findViewById(ResourceUtil.getViewId(mContext, "moneyLayout"));
        LinearLayout articleLayout = mContentView.findViewById(ResourceUtil.getViewId(mContext, "articleLayout"));
        TextView articleTv = mContentView.findViewById(ResourceUtil.getViewId(mContext, "articleView"));
        SpannableString spannableString = new SpannableString("点击进入“我的红包”查看");
        // Offsets 4 to 10 cover the six characters “我的红包”, including both quotation marks, so only
        // the quoted name is underlined.
        spannableString.setSpan(new UnderlineSpan(), 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        joinHongBaoTv.setText(spannableString);
        joinHongBaoTv.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyHongBaoFragment fragment = new MyHongBaoFragment();
                // Inside HongBaoActivity the fragment is opened through that activity; from any
                // other context it goes through ActivityUtil instead, and in both cases the dialog
                // then closes.
                if (mContext instanceof HongBaoActivity) {
                    ((HongBaoActivity) mContext).goChildFragmentForWord(fragment);
                } else {
                    ActivityUtil.goChildFragmentForWord(fragment);
                }
                dismiss();
            }
        }));
        // goodsId 1 means a red packet, so the amount is shown; any other value, including 2 for
        // goods or 0 when the key is absent, shows the title instead. For an amount of 1.5, %s
        // gives "1.5".
        if (taskItem.goodsId == 1) {
            moneyLayout.setVisibility(View.VISIBLE);
            articleLayout.setVisibility(View.GONE);
            moneyTv.setText(String.format("%s", taskItem.amount));
        } else {
            moneyLayout.setVisibility(View.GONE);
            articleLayout.setVisibility(View.VISIBLE);
            articleTv.setText(taskItem.title);
        }
    }
}
