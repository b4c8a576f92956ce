/*
 * Shows a notice screen whose title and HTML body come from the launching Intent's extras; the
 * close and confirm buttons both finish it. notifyRequset asks the server for the notice on the io
 * scheduler and handles the reply on the main thread. It finishes the activity on failure or when
 * the response data is null; otherwise it rebuilds the screen through initView from the same
 * Intent extras.
 */
package com.vellalor.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.bean.NotifyBean;
import com.vellalor.sdk.entity.BaseRequset;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NotifyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView(){
        Intent intent = getIntent();
        String title = intent.getStringExtra("title"); //获取前一个传来的数据
        String content = intent.getStringExtra("content"); //获取前一个传来的数据
        // The content view must be set before the findViewById calls below.
        this.setContentView(MResource.getIdByName(this, "layout", "vellalor_layout_fragment_notify"));
        ImageView close = findViewById(MResource.getIdByName(getContext(), "id", "vellalor_close"));
        TextView tvTitle = findViewById(MResource.getIdByName(getContext(), "id", "vellalor_title"));
        TextView tvContent = findViewById(MResource.getIdByName(getContext(), "id", "vellalor_content"));
        TextView confirm = findViewById(MResource.getIdByName(getContext(), "id", "vellalor_confirm"));

        close.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));

        confirm.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));

        tvTitle.setText(title);
        // The plain-text content is replaced right after by the HTML-rendered version.
        tvContent.setText(content);
        // Drops the carriage return in front of each line break; the content extra must be
        // present, or replace throws.
        String uri = content.replace("\r<br />", "<br />");
        tvContent.setText(Html.fromHtml(uri, null, new SizeLabel(getContext())));
        tvContent.setClickable(true);
        // LinkMovementMethod makes the links inside the HTML text clickable.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void notifyRequset() {
        DeviceManager.getInstance(getContext());
        BaseRequset baseRequset = new BaseRequset();
        // Uses the channel from HumeSDK when it is non-empty and parses it as an integer, so a
        // non-numeric channel throws; otherwise it falls back to DeviceManager.agentid.
        if (TextUtils.isEmpty(HumeSDK.getChannel(getContext()))) {
            baseRequset.channel_id = DeviceManager.agentid;
        } else
            baseRequset.channel_id = Integer.parseInt(HumeSDK.getChannel(getContext()));
        ServiceApi2.getInstance().getNotify(baseRequset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<NotifyBean>>() {
                    @Override
                    public void onFail(String errMsg) {
                        finish();
                    }

                    @Override
                    public void onSuccess(BaseResponse<NotifyBean> response) {
                        if (response.data == null) {
                            finish();
                            return;
                        }
                        initView();
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
