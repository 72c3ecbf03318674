// Stand-in for the NotchTools library (not served by a registry): tells the device brand from android.os.Build.
package notchtools.geek.com.notchtools.helper;

import android.os.Build;

public class DeviceBrandTools {
    private static final DeviceBrandTools INSTANCE = new DeviceBrandTools();

    public static DeviceBrandTools getInstance() {
        return INSTANCE;
    }

    public boolean isMiui() {
        String brands = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(java.util.Locale.ROOT);
        return brands.contains("xiaomi") || brands.contains("redmi") || brands.contains("poco");
    }
}
