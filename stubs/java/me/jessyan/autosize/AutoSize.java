// Stand-in for AndroidAutoSize's AutoSize (me.jessyan.autosize): its initialisation entry point.
package me.jessyan.autosize;

import android.content.Context;

public class AutoSize {

    /**
     * 记下屏幕尺寸、初始 density 和清单里的 design_width_in_dp
     */
    public static void initCompatMultiProcess(Context context) {
        // This registers no activity callbacks. AndroidAutoSize's init converts every activity's
        // density as it is created.
        AutoSizeConfig.getInstance().init(context);
    }
}
