package com.obrevex.speedlib.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obrevex.speedlib.AiShouYou;
import com.obrevex.speedlib.R;
import com.obrevex.speedlib.bean.SpeedBean;

public class DebugDialog extends Dialog {


    private CheckBox mEngineBox;
    private CheckBox mClockBox;
    private CheckBox mTimeBox;
    private Context mContext;

    public DebugDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_debug);

        mEngineBox = (CheckBox) findViewById(R.id.dialog_debug_engine_open);
        mClockBox = (CheckBox) findViewById(R.id.dialog_debug_clock_open);
        mTimeBox = (CheckBox) findViewById(R.id.dialog_debug_time_open);

        if (AiShouYou.getSpeedBean() != null) {
            mEngineBox.setChecked(AiShouYou.getSpeedBean().isEngineOpen());
            mClockBox.setChecked(AiShouYou.getSpeedBean().isClockTimeOpen());
            mTimeBox.setChecked(AiShouYou.getSpeedBean().isDayTimeOpen());
        } else {
            AiShouYou.setSpeedBean(new SpeedBean(false, false, false));
        }

        mEngineBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AiShouYou.getSpeedBean().setEngineOpen(b);
                AiShouYou.refreshSate(mContext);
            }
        });

        mClockBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AiShouYou.getSpeedBean().setClockTimeOpen(b);
                AiShouYou.refreshSate(mContext);
            }
        });

        mTimeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AiShouYou.getSpeedBean().setDayTimeOpen(b);
                AiShouYou.refreshSate(mContext);
            }
        });

    }
}
