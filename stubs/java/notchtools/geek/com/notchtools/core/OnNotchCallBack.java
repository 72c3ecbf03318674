// Stand-in for the NotchTools library (not served by a registry): receives the notch data.
package notchtools.geek.com.notchtools.core;

public interface OnNotchCallBack {
    void onNotchPropertyCallback(NotchProperty notchProperty);
}
