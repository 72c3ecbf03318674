// Stand-in for the NotchTools library (not served by a registry): the notch data handed to the callback.
package notchtools.geek.com.notchtools.core;

public class NotchProperty {
    private int marginTop;

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }
}
