/*
 * Shows one agreement text as HTML under a title and reports the user's choice to the caller. The
 * title and a content key arrive as intent extras. PrivacyPolicyPresenter fetches a
 * PrivacyPolicyBean, and the callback picks the privacy, user or anti-addiction text by that key.
 * Confirm and cancel both finish with RESULT_OK and put CONFIRM or CANCEL under KEY_RESULT_EXTRA.
 */
package com.vellalor.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellalor.sdk.bean.PrivacyPolicyBean;
import com.vellalor.sdk.listener.OnInterfaceCalledData;
import com.vellalor.sdk.mvp.presenter2.PrivacyPolicyPresenter;
import com.base.sdk.util.MResource;

public class AgreementActivity extends BaseActivity {
    //启动activity时intent的key
    public static final String KEY_CONTENT_EXTRA = "content";
    public static final String KEY_TITLE_EXTRA = "title";
    public static final String KEY_RESULT_EXTRA = "result";
    public static final String CONFIRM = "confirm";
    public static final String CANCEL = "cancel";
    /**
     * Attached to this activity in onCreate and detached in onDestroy.
     */
    private PrivacyPolicyPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout",
                "vellalor_layout_fragment_agreement"));

        ImageView backButton = findViewById(MResource.getIdByName(getContext(), "id",
                "vellalor_id_agreement_back"));
        TextView titleTv = findViewById(MResource.getIdByName(getContext(), "id",
                "vellalor_id_agreement_title"));
        TextView agreementContentTv = findViewById(MResource.getIdByName(getContext(), "id",
                "vellalor_id_agreement_content"));
        TextView cancelBtn = findViewById(MResource.getIdByName(getContext(), "id",
                "vellalor_id_agreement_btn_cancel"));
        TextView confirmBtn = findViewById(MResource.getIdByName(getContext(), "id",
                "vellalor_id_agreement_btn_confirm"));

        // Back finishes without setResult, so the caller gets the default cancelled result with no
        // data.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Cancel still returns RESULT_OK, so the caller must read KEY_RESULT_EXTRA to tell cancel
        // from confirm.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra(AgreementActivity.KEY_RESULT_EXTRA, AgreementActivity.CANCEL);
                setResult(Activity.RESULT_OK,i);
                finish();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra(AgreementActivity.KEY_RESULT_EXTRA, AgreementActivity.CONFIRM);
                setResult(Activity.RESULT_OK,i);
                finish();
            }
        });
        Intent intent = getIntent();
        String title = intent.getStringExtra(KEY_TITLE_EXTRA);
        String content = intent.getStringExtra(KEY_CONTENT_EXTRA);
        presenter = new PrivacyPolicyPresenter();
        presenter.attachView(this);
        presenter.privacyPolicy(new OnInterfaceCalledData() {
            @Override
            public void onCall(boolean success, Object data) {
                if(success){
                    String htmlStr="";
                    PrivacyPolicyBean bean = (PrivacyPolicyBean) data;
                    // The content key chooses the text; for example, content "user_agreement"
                    // shows bean.userAgreement. An unrecognised key leaves htmlStr empty.
                    switch (content){
                        case "privacy_agreement":
                            htmlStr = bean.privacyAgreement;
                            break;
                        case "user_agreement":
                            htmlStr = bean.userAgreement;
                            break;
                        case "anti_addiction_agreement":
                            htmlStr = bean.preventing;
                            break;
                    }
                    // Empty or null text leaves the content view unchanged, and an unsuccessful
                    // fetch is ignored the same way.
                    if(TextUtils.isEmpty(htmlStr)){
                        return;
                    }
                    // Turns a carriage return followed by a br tag into the tag alone, then
                    // applies a one-character substitution, before rendering.
                    htmlStr = htmlStr.replace("\r<br />","<br />")
                            .replace(" "," ");
                    // SizeLabel is passed as the tag handler for tags Html does not handle itself.
                    // LinkMovementMethod makes links in the rendered text clickable.
                    agreementContentTv.setText(Html.fromHtml(htmlStr,null,new SizeLabel(getContext())));
                    agreementContentTv.setClickable(true);
                    agreementContentTv.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        });
        // The title comes straight from the intent and is set whatever the fetch's outcome.
        titleTv.setText(title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();
    }

}
