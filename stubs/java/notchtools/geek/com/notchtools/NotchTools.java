// Stand-in for the NotchTools library (not served by a registry). It lets the full-screen window use the
// cutout area and reports the window's top cutout (0 without one) from the decor view's root insets.
package notchtools.geek.com.notchtools;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

import notchtools.geek.com.notchtools.core.NotchProperty;
import notchtools.geek.com.notchtools.core.OnNotchCallBack;

public class NotchTools {
    private static final NotchTools INSTANCE = new NotchTools();
    private final Map<Activity, OnNotchCallBack> callbacks = new WeakHashMap<>();

    public static NotchTools getFullScreenTools() {
        return INSTANCE;
    }

    public void fullScreenUseStatusForActivityOnCreate(Activity activity, OnNotchCallBack callBack) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
        callbacks.put(activity, callBack);
        report(activity, callBack);
    }

    public void fullScreenUseStatusForOnWindowFocusChanged(Activity activity) {
        OnNotchCallBack callBack = callbacks.get(activity);
        if (callBack != null) {
            report(activity, callBack);
        }
    }

    private static void report(Activity activity, final OnNotchCallBack callBack) {
        final View decor = activity.getWindow().getDecorView();
        decor.post(new Runnable() {
            @Override
            public void run() {
                int top = 0;
                WindowInsets insets = decor.getRootWindowInsets();
                // Below Android P the top inset stays 0 here; the library's vendor-specific notch
                // checks for older devices are not done.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && insets != null) {
                    DisplayCutout cutout = insets.getDisplayCutout();
                    top = cutout == null ? 0 : cutout.getSafeInsetTop();
                }
                NotchProperty property = new NotchProperty();
                property.setMarginTop(top);
                callBack.onNotchPropertyCallback(property);
            }
        });
    }
}
