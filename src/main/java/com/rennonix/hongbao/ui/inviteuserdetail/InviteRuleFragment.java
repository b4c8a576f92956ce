/*
 * Shows one rules page: a title and a body text handed in as fragment arguments, with a back
 * button. The two-argument constructor stores both strings in a Bundle. initFragment reads them
 * back and fills the views that getContentView inflated.
 */
package com.rennonix.hongbao.ui.inviteuserdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.sdk.base.BaseFirstFragment;
import com.rennonix.hongbao.HongBaoActivity;
import com.rennonix.hongbao.utils.ActivityUtil;
import com.rennonix.hongbao.utils.ResourceUtil;
import com.rennonix.hongbao.widget.OnClick;

/**
 * 邀请规则
 */
public class InviteRuleFragment extends BaseFirstFragment {

    /**
     * Copied from the arguments in initFragment, so they are null until that runs.
     */
    private String titleBar, content;

    public InviteRuleFragment() {
    }

    /**
     * Stores the values as fragment arguments rather than fields, because Android keeps arguments
     * when it recreates the fragment through the no-argument constructor.
     */
    public InviteRuleFragment(String titleBar, String content) {
        Bundle args = new Bundle();
        args.putString("titleBar", titleBar);
        args.putString("content", content);
        setArguments(args);
    }

    @Override
    public void closePageFragment() {

    }

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayout(getActivity(), "hongbao_fragment_rule"), null);
        return mContentView;
    }

    @Override
    public void firstLoadData() {

    }

    @Override
    public void initFragment() {
        // Needs arguments set by the two-argument constructor, since getArguments() would be null
        // after the no-argument one.
        titleBar = getArguments().getString("titleBar");
        content = getArguments().getString("content");
        initView();
    }

    private void initView() {
        ImageView backView = (ImageView) mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "backView"));
        TextView contentView = (TextView) mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "contentView"));
        TextView titleBarView = (TextView) mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "titleBarView"));
        titleBarView.setText(titleBar);
        // Removes every space from the body, so "a b c" is shown as "ab c" only if the gap is a
        // tab or newline, and "a b" becomes "ab".
        contentView.setText(content.replace(" ", ""));

        backView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside HongBaoActivity the activity pops its own child fragment; in any other
                // host the static helper does it.
                if (mContext instanceof HongBaoActivity) {
                    ((HongBaoActivity) mContext).goChildFragmentBack();
                } else {
                    ActivityUtil.goChildFragmentBack();
                }
            }
        }));
    }

}
