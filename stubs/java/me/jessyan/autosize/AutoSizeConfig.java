// Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan.autosize): the screen size, the initial
// density and the global design width that AutoSizeCompat converts with.
package me.jessyan.autosize;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    Context application;
    int screenWidth;
    int screenHeight;
    float initDensity;
    float initScaledDensity;
    int designWidthInDp;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    void init(Context context) {
        application = context.getApplicationContext();
        DisplayMetrics real = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(real);
        screenWidth = real.widthPixels;
        screenHeight = real.heightPixels;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        initDensity = metrics.density;
        initScaledDensity = metrics.scaledDensity;
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Only design_width_in_dp is read in this stub, whereas AndroidAutoSize also reads
            // design_height_in_dp from the manifest.
            if (metaData != null) designWidthInDp = metaData.getInt("design_width_in_dp");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 屏幕宽度总是取整个屏幕(含系统栏)的真实尺寸, 即 true 的效果; 应用只传 true
     */
    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) {
        return this;
    }

    /**
     * 应用里没有 Fragment 实现 CustomAdapt, 此开关不起作用
     */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        return this;
    }
}
