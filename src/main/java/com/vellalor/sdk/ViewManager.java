/*
 * Both fragment entry points go through show, which uses the caller's class name to choose between
 * launching the main activity and replacing a fragment in place. The float and H5 pay pages are
 * started by class-name strings with their extras.
 */
package com.vellalor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vellalor.sdk.mvp.presenter.WebViewPresenter;

/** Opens the SDK's screens: fragments in SDKMainActivity, the float menu and the H5 pay page. */
public class ViewManager {
    public static final String MAIN_ACTIVITY = "com.vellalor.sdk.ui.SDKMainActivity";
    /** extra of SDKMainActivity: the full class name of the fragment to show */
    public static final String KEY_FRAGMENT = "fragment";
    private static final String UI_PACKAGE = "com.vellalor.sdk.ui.";

    public static void startFragment(Activity activity, String fragmentName) {
        show(activity, fragmentName, false);
    }

    /**
     * The fragment must be attached, since its activity hosts the new page.
     */
    public static void startFragmentAddToBack(Fragment fragment, String fragmentName) {
        show(fragment.getActivity(), fragmentName, true);
    }

    private static void show(Activity activity, String fragmentName, boolean addToBack) {
        // A name without a dot is short for a class in UI_PACKAGE: "LoginFragment" becomes
        // UI_PACKAGE + "LoginFragment", while a name containing a dot is kept as given.
        String name = fragmentName.contains(".") ? fragmentName : UI_PACKAGE + fragmentName;
        // From any other activity, the main activity is started with the full name as the
        // KEY_FRAGMENT extra, and addToBack has no effect on that path.
        if (!activity.getClass().getName().equals(MAIN_ACTIVITY)) {
            Intent intent = new Intent();
            intent.setClassName(activity, MAIN_ACTIVITY);
            intent.putExtra(KEY_FRAGMENT, name);
            activity.startActivity(intent);
            return;
        }
        // Only the main activity reaches this line, and this cast requires it to be a
        // FragmentActivity.
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        // The FragmentFactory creates the fragment by reflection from the class name, so the class
        // needs a public no-argument constructor.
        Fragment fragment = manager.getFragmentFactory().instantiate(activity.getClassLoader(), name);
        FragmentTransaction transaction = manager.beginTransaction().replace(android.R.id.content, fragment, name);
        if (addToBack) {
            transaction.addToBackStack(name);
        }
        // Allowing state loss keeps this from throwing after onSaveInstanceState, though a change
        // committed then may be dropped.
        transaction.commitAllowingStateLoss();
    }

    public static void startFloatActivity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.vellalor.sdk.ui.FloatActivity");
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startH5PayWebActivity(boolean isDialog, String url, String title, Activity activity,
                                             String referer, String orderId) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.vellalor.sdk.ui.FloatWebActivity");
        intent.putExtra(WebViewPresenter.KEY_URL_EXTRA, url);
        intent.putExtra(WebViewPresenter.KEY_TITLE_EXTRA, title);
        intent.putExtra(WebViewPresenter.KEY_ISDIALOG_EXTRA, isDialog);
        intent.putExtra(WebViewPresenter.KEY_WXH5PAY_REFERER, referer);
        intent.putExtra(WebViewPresenter.KEY_WXH5PAY_ORDERID, orderId);
        activity.startActivity(intent);
    }
}
