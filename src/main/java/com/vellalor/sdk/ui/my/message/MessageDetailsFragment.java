/*
 * Shows the title, time and content of one message, fetched by id through MessagePresenter. The id
 * travels in the fragment arguments. initFragment reads the id, looks up the three text views and
 * then asks the presenter for details, which come back through messageDetails. The back button
 * returns to the previous child fragment of the hosting FloatActivity.
 */
package com.vellalor.sdk.ui.my.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalor.sdk.bean.my.MessageDetailsBean;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.presenter2.my.MessagePresenter;
import com.vellalor.sdk.ui.FloatActivity;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

public class MessageDetailsFragment extends BaseFirstFragment implements IViewContract.IMessageDetailsView {

    private String id;
    private TextView contentView;
    private TextView timeView;
    private TextView titleView;

    private MessagePresenter presenter;

    /**
     * Kept public and empty so the framework can recreate the fragment; the id then comes back
     * from the saved arguments.
     */
    public MessageDetailsFragment() {
    }

    /**
     * The id goes into the arguments under the key "id" rather than a field, so it survives
     * recreation through the empty constructor.
     */
    public MessageDetailsFragment(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_message_details"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        id = getArguments().getString("id");
        // Views are looked up before the request starts, since messageDetails writes into them
        // when the result arrives.
        initView();
        initData();
    }

    private void initData() {
        presenter = new MessagePresenter();
        presenter.attachView(this);

        presenter.messageDetails(id);
    }

    private void initView() {
        ImageView backView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_message_details_back"));
        backView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host must be a FloatActivity; the cast throws for any other context.
                FloatActivity activity = (FloatActivity) mContext;
                activity.goChildFragmentBack();
            }
        }));

        titleView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_title"));
        timeView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_time"));
        contentView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_content"));
    }

    @Override
    public void closePageFragment() {

    }

    @Override
    public void firstLoadData() {

    }

    @Override
    public void messageDetails(MessageDetailsBean bean) {
        titleView.setText(bean.title);
        timeView.setText(bean.createTime);
        contentView.setText(bean.content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from delivering results to this destroyed view; presenter
        // is set in initData.
        presenter.detachView();
    }
}
