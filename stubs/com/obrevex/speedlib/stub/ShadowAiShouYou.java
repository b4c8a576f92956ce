// Stands in for speedlib's native speed engine (the absent libLBenHook / libaspruntime): AiShouYou's
// native methods come here and are recorded. Shadowing AiShouYou also makes Robolectric instrument it,
// which turns its System.loadLibrary calls into no-ops. Registered in robolectric.properties.
package com.obrevex.speedlib.stub;

import android.content.Context;

import com.obrevex.speedlib.AiShouYou;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(AiShouYou.class)
public class ShadowAiShouYou {

    public static int inits;
    public static boolean dayTimeOpen;
    public static boolean clockTimeOpen;
    public static final List<Float> speeds = new ArrayList<>();

    @Implementation
    protected static int aiShouYouInit(Context context, String dataPath, boolean isDayTimeOpen, boolean isClockTimeOpen) {
        inits++;
        dayTimeOpen = isDayTimeOpen;
        clockTimeOpen = isClockTimeOpen;
        return 0;
    }

    @Implementation
    protected static void aiShouYouSpeed(float speedRatio) {
        speeds.add(speedRatio);
    }
}
