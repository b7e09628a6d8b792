/*
 * Click handlers for the subtitle and audio track buttons. Each reads the tracks map from state
 * and looks up the list under key 3 (subtitles, variant 0) or key 1 (audio, other variants). It
 * then either marks the track picker visible or, when the list is missing or empty, shows a short
 * toast. The click is logged either way.
 */
package app.channel;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kd.Unit;

import v0.MutableState;
import v0.ReadableState;

import zd.ZeroArgFunction;

public final class TrackButtonAction implements ZeroArgFunction {
    public final int variant;
    public final Context context;
    public final ReadableState progressState;
    public final MutableState visibilityState;

    public TrackButtonAction(Context context, ReadableState progressState, MutableState visibilityState, int i) {
        this.variant = i;
        this.context = context;
        this.progressState = progressState;
        this.visibilityState = visibilityState;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Context context = this.context;
        ReadableState tracksState = this.progressState;
        MutableState visibilityState = this.visibilityState;
        switch (i) {
            case 0:
                Log.d("ChannelScreen", "Subtitle button clicked");
                // The state must hold a non-null Map. A missing key gives null, which is handled
                // like an empty list.
                Collection collection = (List) ((Map) tracksState.getValue()).get(3);
                if (collection != null && !collection.isEmpty()) {
                    // Sets the flag through PlayerScreen.setErrorShown, while the audio branch
                    // sets TRUE directly.
                    PlayerScreen.setErrorShown(visibilityState, true);
                } else {
                    // The 0 passed here is Toast.LENGTH_SHORT.
                    Toast.makeText(context, "No subtitles available", 0).show();
                }
                break;
            default:
                Log.d("ChannelScreen", "Audio button clicked");
                Collection collection2 = (List) ((Map) tracksState.getValue()).get(1);
                if (collection2 != null && !collection2.isEmpty()) {
                    visibilityState.setValue(Boolean.TRUE);
                } else {
                    Toast.makeText(context, "No audio tracks available", 0).show();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
