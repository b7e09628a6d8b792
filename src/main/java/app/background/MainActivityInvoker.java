/*
 * Turns a MainActivity into a two-argument callback that unboxes its second argument as an int and
 * forwards it, together with the first argument as a composer, to one of two static MainActivity
 * methods chosen by index.
 */
package app.background;

import com.m3u.tv.MainActivity;

public final class MainActivityInvoker implements zd.p_2 {
    public final int index;
    public final MainActivity activity;

    public MainActivityInvoker(MainActivity a, int i) {
        this.index = i;
        this.activity = a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        v0.l_2 composer = (v0.l_2) obj;
        int i2 = ((Integer) obj2).intValue();
        // Only index 0 selects content; every other index, not only 1, falls through to
        // themedContent.
        switch (i) {
            case 0:
                return MainActivity.content(this.activity, composer, i2);
            default:
                return MainActivity.themedContent(this.activity, composer, i2);
        }
    }
}
