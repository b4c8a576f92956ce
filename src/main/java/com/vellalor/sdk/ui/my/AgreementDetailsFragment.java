/*
 * Shows one agreement text in a scrollable-link TextView. It is built with a title and a key
 * (privacy_agreement, user_agreement or anti_addiction_agreement) stored as fragment arguments.
 * initFragment reads those arguments back, sets the title at once, and asks PrivacyPolicyPresenter
 * for all policy texts. The callback then picks the text that the key selects and renders it as
 * HTML.
 */
package com.vellalor.sdk.ui.my;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalor.sdk.bean.PrivacyPolicyBean;
import com.vellalor.sdk.listener.OnInterfaceCalledData;
import com.vellalor.sdk.mvp.presenter2.PrivacyPolicyPresenter;
import com.vellalor.sdk.ui.FloatActivity;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

public class AgreementDetailsFragment extends BaseFirstFragment {
    /**
     * title is shown as-is, while content holds only the key naming which agreement to show, not
     * the text itself.
     */
    private String title, content;
    private TextView titleView;
    private TextView contentView;
    private PrivacyPolicyPresenter presenter;

    /**
     * The no-argument constructor lets Android re-create the fragment; the arguments Bundle is
     * what carries the values across.
     */
    public AgreementDetailsFragment() {
    }

    public AgreementDetailsFragment(String title, String content) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        setArguments(args);
    }

    @Override
    public void closePageFragment() {

    }

    @Override
    public void firstLoadData() {
    }

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_agreement_details"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        // getArguments is read without a check, so the fragment must have been created through the
        // two-argument constructor or given arguments otherwise.
        title = getArguments().getString("title");
        content = getArguments().getString("content");
        initView();
        initData();
    }

    private void initView() {
        ImageView imageView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_agreement_details_back"));
        imageView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FloatActivity)mContext).goChildFragmentBack();
            }
        }));

        titleView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_agreement_details_title"));
        contentView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_content"));
    }


    private void initData() {
        presenter = new PrivacyPolicyPresenter();
        presenter.attachView(this);
        // The result arrives later through this callback, so the title is set first and the body
        // appears only when the fetch succeeds; on failure the body stays as the layout left it.
        presenter.privacyPolicy(new OnInterfaceCalledData() {
            @Override
            public void onCall(boolean success, Object o) {
                if (success) {
                    PrivacyPolicyBean bean = (PrivacyPolicyBean) o;
                    String ctn = "";
                    // Example: key user_agreement picks bean.userAgreement; an unrecognised key
                    // leaves ctn empty, so an empty body is shown.
                    switch (content) {
                        case "privacy_agreement":
                            ctn = bean.privacyAgreement;
                            break;
                        case "user_agreement":
                            ctn = bean.userAgreement;
                            break;
                        case "anti_addiction_agreement":
                            ctn = bean.preventing;
                            break;
                    }

                    // A carriage return placed just before a <br /> tag is dropped, leaving a
                    // plain <br /> for Html.fromHtml to turn into a line break.
                    String oldString = "\r<br />";
                    String newString = "<br />";
                    String newStr = ctn.replace(oldString, newString);
                    contentView.setText(Html.fromHtml(newStr));
                    // LinkMovementMethod makes the links produced by Html.fromHtml respond to
                    // taps.
                    contentView.setClickable(true);
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        });

        titleView.setText(title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
