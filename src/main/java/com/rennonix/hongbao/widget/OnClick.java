/*
 * Wraps a click listener in a dynamic proxy that drops clicks arriving less than LIMIT_DURATION
 * milliseconds after the last accepted one; calls to any other method go straight to the wrapped
 * listener.
 */
package com.rennonix.hongbao.widget;

import android.view.View;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class OnClick {

    public static final long LIMIT_DURATION = 1000;

    public static View.OnClickListener setOnClickListener(final View.OnClickListener raw) {
        return (View.OnClickListener) Proxy.newProxyInstance(View.OnClickListener.class.getClassLoader(), new
                Class<?>[]{View.OnClickListener.class}, new
                InvocationHandler() {
                    // Kept per wrapper and starting at 0, so the first click always passes.
                    long lastTime;

                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (!"onClick".equals(method.getName())) {
                            return method.invoke(raw, args);
                        }
                        long currentTime = System.currentTimeMillis();
                        // E.g. with a click accepted at 5000 ms, one at 5600 is dropped and one at
                        // 6000 passes; a dropped click does not restart the window.
                        if (currentTime - lastTime >= LIMIT_DURATION) {
                            lastTime = currentTime;
                            return method.invoke(raw, args);
                        } else {
                            return null;
                        }
                    }
                });
    }
}
