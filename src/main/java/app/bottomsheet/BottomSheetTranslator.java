package app.bottomsheet;

import android.view.View;

import androidx.datastore.preferences.protobuf.j;

import app.view.InsetsAnimation;
import app.view.WindowInsetsSnapshot;

import java.util.Iterator;
import java.util.List;

import app.core.DatabaseOpener;

import motion.MotionUtils;

/**
 * Keeps a view drawn at its old screen position after a layout change, then slides it to its new
 * place while a matching insets animation runs.
 */
public final class BottomSheetTranslator extends j {
    public final View view;
    public final int[] locationOnScreen;
    public int initialTop;
    public int translationOffset;

    public BottomSheetTranslator(View view) {
        super(0);
        // Reused for each x, y screen lookup; index 1 is the top.
        this.locationOnScreen = new int[2];
        this.view = view;
    }

    // Resets the translation
    @Override
    public final void d() {
        this.view.setTranslationY(0.0F);
    }

    // Captures the view's top on screen before the animation
    @Override
    public final void e() {
        this.view.getLocationOnScreen(this.locationOnScreen);
        this.initialTop = this.locationOnScreen[1];
    }

    // Moves the view along with the first animation whose type mask has bit 8 set
    @Override
    public final WindowInsetsSnapshot f(
        WindowInsetsSnapshot insets,
        List runningAnimations
    ) {
        Iterator iterator = runningAnimations.iterator();

        while (iterator.hasNext()) {
            InsetsAnimation animation = (InsetsAnimation) iterator.next();
            // Only the first matching animation drives the translation. If none matches, the view
            // stays at the last offset.
            if ((animation.impl.typeMask() & 8) != 0) {
                this.view.setTranslationY(MotionUtils.lerpInt(
                    this.translationOffset,
                    0,
                    animation.impl.interpolatedFraction()
                ));
                break;
            }
        }

        return insets;
    }

    // Offsets the view back to where it was before the layout change
    @Override
    public final DatabaseOpener g(DatabaseOpener animation) {
        this.view.getLocationOnScreen(this.locationOnScreen);
        // Example: the top was 800 before and 500 after, so the offset is 300. The view is drawn
        // at 800 and slides to 500 as the fraction goes from 0 to 1.
        int offset = this.initialTop - this.locationOnScreen[1];
        this.view.setTranslationY((float) offset);
        this.translationOffset = offset;
        return animation;
    }
}
