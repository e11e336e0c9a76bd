// Stand-in for AndroidAutoSize's AutoSizeCompat (me.jessyan.autosize): sets the density of the given
// Resources (and of the application's) so that the design size in dp fills the screen width (or
// height).
package me.jessyan.autosize;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AutoSizeCompat {

    /**
     * 按清单 meta-data design_width_in_dp 换算; 未配置时不换算
     */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        int designWidthInDp = AutoSizeConfig.getInstance().designWidthInDp;
        // This always adapts to the width. AndroidAutoSize uses the design height instead when
        // configured to.
        if (designWidthInDp > 0) autoConvertDensity(resources, designWidthInDp, true);
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        // 横屏时宽取长边, 竖屏时取短边
        boolean landscape = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int longSide = Math.max(config.screenWidth, config.screenHeight);
        int shortSide = Math.min(config.screenWidth, config.screenHeight);
        int size = landscape == isBaseOnWidth ? longSide : shortSide;
        float density = size / sizeInDp;
        float scaledDensity = density * config.initScaledDensity / config.initDensity;
        apply(resources.getDisplayMetrics(), density, scaledDensity);
        apply(config.application.getResources().getDisplayMetrics(), density, scaledDensity);
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
        metrics.scaledDensity = scaledDensity;
    }
}
