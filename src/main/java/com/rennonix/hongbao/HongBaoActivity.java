package com.rennonix.hongbao;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rennonix.hongbao.ui.hongbaocenter.HongBaoMainFragment;

/** the red-envelope pages: the center first, more pushed and popped as in the SDK's float menu */
public class HongBaoActivity extends FragmentActivity {
    private HongBaoMainFragment mainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null); // the pages are built anew
        mainFragment = new HongBaoMainFragment();
        mainFragment.initFragment();
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mainFragment).commit();
    }

    /** 返回上一页 */
    public void goChildFragmentBack() {
        mainFragment.goBack();
    }

    /** 前进到下一页 */
    public void goChildFragmentForWord(Fragment fragment) {
        mainFragment.goForword(fragment);
    }
}
