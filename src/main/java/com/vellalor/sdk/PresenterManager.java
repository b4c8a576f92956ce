/*
 * Creates presenter objects by simple class name from the com.vellalor.sdk.mvp.presenter package.
 * The first getInstance call passes the path files/atmp/patch_dex.jar to FileUitl.assestCopyTo and
 * builds a DexClassLoader over that path, using the cache directory as its output directory.
 * getPresenter instantiates the class through Class.forName and its no-argument constructor and
 * returns null on a lookup or access failure.
 */
package com.vellalor.sdk;

import android.content.Context;
import android.os.Looper;

import com.vellalor.sdk.util.FileUitl;
import com.vellalor.sdk.util.MgLog;

import dalvik.system.DexClassLoader;

import java.io.File;

public class PresenterManager {

    private PresenterManager(Context context){
        mContext = context;

        String fileDir = mContext.getFilesDir().getAbsolutePath();
        // 文件存储根目录（内存）
        String baseDir = fileDir + File.separator + "atmp";

        FileUitl.assestCopyTo(true,mContext, baseDir + File.separator + "patch_dex.jar");
        String filesDir = baseDir + File.separator + "patch_dex.jar";
        mContext.getDir("dex", 0);
        // The native library path replaces "/cache" in the cache path with "/lib", so
        // /data/user/0/pkg/cache becomes /data/user/0/pkg/lib.
        dexClassLoader = new DexClassLoader(filesDir, mContext.getCacheDir()
                .getAbsolutePath(), mContext.getCacheDir().getAbsolutePath().replace("/cache", "/lib"), mContext
                .getClassLoader());
    }

    private static Context mContext;
    private static PresenterManager instance;
    private static DexClassLoader dexClassLoader;

    public static synchronized PresenterManager getInstance(Context context) {
        MgLog.msg("get instance");

        if (Looper.myLooper() != Looper.getMainLooper()) {
            MgLog.msg("实例化失败，未在主线程调用");
        }

        if (instance == null) {
            instance = new PresenterManager(context);
        }
        // Later calls with a non-null context replace the stored static context, while null keeps
        // the previous one; the constructor, and with it the class loader setup, runs only once.
        if (context != null) {
            mContext = context;
        }

        return instance;
    }

    /**
     * presenterName must be a simple class name, so "LoginUserNameFragmentPresenter" resolves to
     * com.vellalor.sdk.mvp.presenter.LoginUserNameFragmentPresenter. The class needs an accessible
     * no-argument constructor, and an exception thrown by that constructor is not caught here.
     */
    public Object getPresenter(String presenterName) {
        Object presenter = null;
        String plugin = "com.vellalor.sdk.mvp.presenter." + presenterName;

        MgLog.msg("SDK Plugin: " + plugin);
        try {
            Class<?> cls = Class.forName(plugin);
            MgLog.msg("dexClassLoader loadClass: skip for debug mode");
            presenter = cls.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            MgLog.msg("SDK Plugin: ClassNotFoundException");
        } catch (InstantiationException e) {
            e.printStackTrace();
            MgLog.msg("SDK Plugin: InstantiationException");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            MgLog.msg("SDK Plugin: IllegalAccessException");
        }
        return presenter;
    }

}
