/*
 * Builds a seek slider with a buffered fill on Compose's runtime. It remembers an interaction
 * source, a dragging flag and a local drag value, animates bar height and thumb radius between
 * idle and active sizes, and wires keyboard and drag callbacks to step or commit the value. Each
 * remembered slot is read with L() and replaced through i0() only when it is empty or an input it
 * captures changed, so the slots must be read in the same order on every run. Drawing is handed to
 * SliderContent, and a SliderRecompose holding the same arguments is registered on the scope.
 */
package app.thumbnail;

import a0.e1_2;

import common.CapturedCallback;

import h2.w1_2;

import input.KeyActionHandler;

import o1.o0;

import r2.p0;

import t.h0_2;

import v0.d1_2;
import v0.m2_2;
import v0.n2_2;
import v0.o1_2;
import v0.t0_2;
import v0.x0_2;
import v0.z0_2;

public abstract class SliderComponents {
    /**
     * PROGRESS_COLOR fills the played part and the thumb, TRACK_COLOR the whole bar, and
     * BUFFERED_COLOR the buffered part, as read by SliderTrackDrawer.
     */
    public static final long PROGRESS_COLOR = o0.e(4293536307L);
    public static final long TRACK_COLOR = o0.e(4282400832L);
    public static final long BUFFERED_COLOR = o0.e(4286611584L);
    public static final long OVERLAY_COLOR = o0.e(3422552064L);

    public static final void SeekSlider(float progress, float bufferedProgress, long duration, zd.l_2 onSeek,
            zd.a_2 onInteraction, v0.l_2 composer, int changed) {
        v0.o_2 composerImpl = (v0.o_2) composer;
        composerImpl.Z(-676812981);
        // Each parameter owns a bit group in changed and dirty. When the caller left a group zero,
        // the composer compares the value and sets the group's upper bit if it differed or its
        // lower bit if not; for example, a new progress adds 32 and an unchanged one adds 16.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.g(e1_2.a) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.d(progress) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.d(bufferedProgress) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.f(duration) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.i(onSeek) ? 16384 : 8192;
        }
        int dirty2 = (0x30000 & changed) == 0 ? dirty | (composerImpl.i(onInteraction) ? 131072 : 65536) : dirty;
        // Masking with 0x12493 keeps bit 0 and the lower bit of every group, and the result equals
        // 0x12492 only when all six groups report unchanged and bit 0 is clear. Only then is false
        // passed to O, and when O returns false the else branch calls R().
        if (composerImpl.O(dirty2 & 1, (dirty2 & 0x12493) != 74898)) {
            composerImpl.T();
            if ((changed & 1) != 0 && !composerImpl.z()) {
                composerImpl.R();
            }
            composerImpl.q();
            Object interactionSlot = composerImpl.L();
            t0_2 empty = v0.k_2.a;
            y.j interactionSource = (y.j) (interactionSlot == empty ? h0_2.f(composerImpl) : interactionSlot);
            Object draggingSlot = composerImpl.L();
            if (draggingSlot == empty) {
                draggingSlot = v0.v_2.x(Boolean.FALSE);
                composerImpl.i0(draggingSlot);
            }
            z0_2 dragging = (z0_2) draggingSlot;
            m2_2 hovered = s6.l_2.g(interactionSource, composerImpl, 6);
            // Bar height is 4 and thumb radius 6 while the slider is neither hovered nor dragged;
            // both rise to 8 otherwise, each animated under its label.
            m2_2 barHeight = t.e_2.a(!((Boolean) hovered.getValue()).booleanValue() && !isDragging(dragging) ? (float) 4 : 8, null,
                    "barHeight", composerImpl, 384, 10);
            m2_2 thumbRadius = t.e_2.a(!((Boolean) hovered.getValue()).booleanValue() && !isDragging(dragging) ? (float) 6 : 8, null,
                    "thumbRadius", composerImpl, 384, 10);
            Object dragValueSlot = composerImpl.L();
            if (dragValueSlot == empty) {
                dragValueSlot = new d1_2(0.0F);
                composerImpl.i0(dragValueSlot);
            }
            x0_2 dragValue = (x0_2) dragValueSlot;
            float step;
            // For example, if d returns 120000 the step is 5000 / 120000, about 0.042, while 10000
            // would give 0.5 and be clamped to 0.1. A duration not above zero falls back to 0.02,
            // a fiftieth of the bar per step.
            if (me.a_2.c(duration, 0L) > 0) {
                // one key step covers five seconds of the duration
                step = j6.r_2.F((float) (5000.0 / me.a_2.d(duration)), 0.001F, 0.1F);
            } else {
                step = 0.02F;
            }
            Boolean draggingKey = isDragging(dragging);
            int interactionBits = dirty2 & 0x70000;
            // Bits 0x70000 equal to 131072 mean onInteraction changed, which forces the effect
            // block and both step actions to be rebuilt so they capture the new callback.
            int interactionChanged = interactionBits == 131072 ? 1 : 0;
            Object effectSlot = composerImpl.L();
            if (interactionChanged != 0 || effectSlot == empty) {
                effectSlot = new SliderActionInvoker(onInteraction, null, 0);
                composerImpl.i0(effectSlot);
            }
            v0.v_2.h(draggingKey, composerImpl, (zd.p_2) effectSlot);
            boolean stepBackChanged = composerImpl.d(step) | interactionBits == 131072;
            Object stepBackSlot = composerImpl.L();
            // The two step actions differ only in kind 0 and 1, and each is rebuilt when the step
            // value or onInteraction changes.
            if (stepBackChanged || stepBackSlot == empty) {
                stepBackSlot = new SliderValueAction(step, onInteraction, dragValue, 0);
                composerImpl.i0(stepBackSlot);
            }
            zd.a_2 stepBack = (zd.a_2) stepBackSlot;
            boolean stepForwardChanged = composerImpl.d(step) | interactionBits == 131072;
            Object stepForwardSlot = composerImpl.L();
            if (stepForwardChanged || stepForwardSlot == empty) {
                stepForwardSlot = new SliderValueAction(step, onInteraction, dragValue, 1);
                composerImpl.i0(stepForwardSlot);
            }
            zd.a_2 stepForward = (zd.a_2) stepForwardSlot;
            int seekChanged = (dirty2 & 0xe000) == 16384 ? 1 : 0;
            Object seekSlot = composerImpl.L();
            z0_2 draggingState;
            // Both branches leave draggingState pointing at the same dragging object; the else
            // branch assigns it inside the constructor call while rebuilding the commit callback
            // for a new onSeek.
            if (seekChanged == 0 && seekSlot != empty) {
                draggingState = dragging;
            } else {
                seekSlot = new CapturedCallback(onSeek, draggingState = dragging, dragValue, 5);
                composerImpl.i0(seekSlot);
            }
            zd.a_2 commitSeek = (zd.a_2) seekSlot;
            KeyActionHandler keyHandler = new KeyActionHandler(1, stepBack, stepForward, commitSeek);
            h1.o_2 modifier = h1.o_2.a;
            h1.r_2 keyModifier = androidx.compose.ui.input.key.a_2.b(modifier, keyHandler);
            int progressChanged = (dirty2 & 0x70) == 32 ? 1 : 0;
            Object dragActionSlot = composerImpl.L();
            // The drag action captures progress, so it is rebuilt whenever the caller's progress
            // group reports a change.
            if (progressChanged != 0 || dragActionSlot == empty) {
                dragActionSlot = new SliderValueAction(progress, dragValue, draggingState);
                composerImpl.i0(dragActionSlot);
            }
            zd.a_2 dragAction = (zd.a_2) dragActionSlot;
            h1.r_2 dragKeyModifier = androidx.compose.ui.input.key.a_2.b(modifier, new KeyActionHandler(1, null, null, dragAction));
            // While dragging, the shown position comes from the local drag value rather than the
            // caller's progress, and active is true when the slider is either hovered or dragged.
            float shownProgress = ((Boolean) draggingState.getValue()).booleanValue() ? ((d1_2) dragValue).g() : progress;
            boolean active = (Boolean) hovered.getValue() || (Boolean) draggingState.getValue();
            n2_2 localDensity = w1_2.h;
            d3.c_2 density = (d3.c_2) composerImpl.k(localDensity);
            v2.f_2 fontResolver = (v2.f_2) composerImpl.k(w1_2.k);
            d3.c_2 measurerDensity = (d3.c_2) composerImpl.k(localDensity);
            d3.n_2 layoutDirection = (d3.n_2) composerImpl.k(w1_2.n);
            // The text measurer is rebuilt when the font resolver, density or layout direction
            // differs from the previous run.
            boolean measurerChanged = composerImpl.g(fontResolver) | composerImpl.g(measurerDensity) | composerImpl.g(layoutDirection) | composerImpl.e(8);
            Object measurerSlot = composerImpl.L();
            if (measurerChanged || measurerSlot == empty) {
                measurerSlot = new p0(fontResolver, measurerDensity, layoutDirection);
                composerImpl.i0(measurerSlot);
            }
            p0 textMeasurer = (p0) measurerSlot;
            a0.c_2.a(androidx.compose.foundation.layout.d_2.l(a0.d1_2.a(1.0F), 4, 0.0F, 2), null, false,
                    d1.i_2.c(1451355681, new SliderContent(density, 32, barHeight, duration, textMeasurer, keyModifier, dragKeyModifier,
                            interactionSource, bufferedProgress, shownProgress, active, thumbRadius, draggingState, dragValue), composerImpl),
                    composerImpl, 3072, 6);
        } else {
            composerImpl.R();
        }
        o1_2 scope = composerImpl.t();
        if (scope != null) {
            // The restart block receives the original arguments and the original changed mask.
            scope.d = new SliderRecompose(progress, bufferedProgress, duration, onSeek, onInteraction, changed);
        }
    }

    public static final boolean isDragging(z0_2 dragging) {
        return (Boolean) dragging.getValue();
    }
}
