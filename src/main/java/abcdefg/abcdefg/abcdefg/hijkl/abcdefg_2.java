package abcdefg.abcdefg.abcdefg.hijkl;

import com.obrevex.speedlib.bean.SpeedBean;

/** Whether speedlib may run: a config was read and its engine is switched on. */
public class abcdefg_2 {

    public static boolean abcdefg(SpeedBean speedBean) {
        return speedBean != null && speedBean.isEngineOpen();
    }
}
