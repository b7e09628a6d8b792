/*
 * Draws the player controls overlay. When the body runs, it reads the shown and buffered
 * positions, the player's duration, the pause and loading flags and the controls visibility. It
 * then builds or reuses the callbacks and hands everything to EmptyStateContent.PlayerControls.
 * Each callback sits in a composer slot and is rebuilt only when the instances it captures change,
 * or when the slot still holds EMPTY. Slots are matched by call order, so the sequence of
 * rememberedValue calls must stay the same on every run.
 */
package app.channel;

import android.content.Context;

import androidx.media3.common.Player;

import app.ui.playlist.ActionLambda;

import com.m3u.data.database.model.Channel;
import com.m3u.data.database.model.Playlist;

import flow.collect.PolymorphicBuilderAction;

import ge.ChannelScope;

import k5.FunctionReference;

import kd.Unit;

import lc.ChannelContextAction;

import m1.ScrollNavigator;

import app.thumbnail.ConditionCheck;
import app.thumbnail.EmptyStateContent;

import app.player.PlayerViewModel;

import v0.Composer;
import v0.ComposerDefaults;
import v0.ComposerImpl;
import v0.EmptyMarker;
import v0.IntState;
import v0.LongState;
import v0.MutableState;
import v0.ReadableState;

import zd.Function1;
import zd.Function2;
import zd.ZeroArgFunction;

public final class PlayerControlsContent implements Function2 {
    public final Player player;
    public final ConditionCheck playbackController;
    public final Channel channel;
    public final Playlist playlist;
    public final ScrollNavigator playlistPagingItems;
    public final PlayerViewModel viewModel;
    public final Context context;
    public final ReadableState controlsVisible;
    /**
     * TrackButtonAction reads this as a Map from track type to a List of tracks.
     */
    public final ReadableState progressState;
    public final LongState displayPositionMs;
    public final LongState displayBufferedPositionMs;
    /**
     * Visibility flag set by the subtitle button action (TrackButtonAction variant 0).
     */
    public final MutableState onRequestTracks;
    /**
     * Visibility flag set to true by the audio button action (TrackButtonAction variant 1).
     */
    public final MutableState audioState;
    /**
     * Passed to ActionLambda variant 12, which is the video-quality button callback.
     */
    public final MutableState onRequestVideoQuality;

    public PlayerControlsContent(Player player, ConditionCheck conditionCheck, Channel channel, Playlist playlist, ScrollNavigator scrollNavigator, PlayerViewModel playerViewModel, Context context, MutableState mutableState, MutableState mutableState2, LongState longState, LongState longState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.player = player;
        this.playbackController = conditionCheck;
        this.channel = channel;
        this.playlist = playlist;
        this.playlistPagingItems = scrollNavigator;
        this.viewModel = playerViewModel;
        this.context = context;
        this.controlsVisible = mutableState;
        this.progressState = mutableState2;
        this.displayPositionMs = longState;
        this.displayBufferedPositionMs = longState2;
        this.onRequestTracks = mutableState3;
        this.audioState = mutableState4;
        this.onRequestVideoQuality = mutableState5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConditionCheck playbackController = this.playbackController;
        IntState intState = playbackController.playbackState;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The composer decides from the changed mask whether this body must run. When it need not,
        // skipToGroupEnd below reuses the previous output.
        if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            // Both positions are read from state during composition, so a change to either brings
            // this block back into composition.
            long longValue = this.displayPositionMs.getLongValue();
            long longValue2 = this.displayBufferedPositionMs.getLongValue();
            Player player = this.player;
            long duration = player.getDuration();
            boolean isPaused = !playbackController.uiState.getShowPlay();
            // Playback states 1 and 2 both count as loading; any other value does not.
            boolean isLoading = intState.getIntValue() == 1 || intState.getIntValue() == 2;
            ReadableState controlsVisible = this.controlsVisible;
            boolean booleanValue = (Boolean) controlsVisible.getValue();
            boolean changed = composerImpl.changedInstance(playbackController);
            Object remembered = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerDefaults.EMPTY;
            // changedInstance compares the object with the one recorded in the last composition,
            // and EMPTY means the slot has never been filled.
            if (changed || remembered == empty) {
                // Bound reference to showControls on the current ConditionCheck, so a new
                // ConditionCheck instance yields a new reference.
                FunctionReference reference = new FunctionReference(0, playbackController, ConditionCheck.class, "showControls", "showControls()V", 0, 4);
                composerImpl.updateRememberedValue(reference);
                remembered = reference;
            }
            ChannelScope showControls = (ChannelScope) remembered;
            boolean changed2 = composerImpl.changedInstance(playbackController);
            Object remembered2 = composerImpl.rememberedValue();
            if (changed2 || remembered2 == empty) {
                FunctionReference reference2 = new FunctionReference(0, playbackController, ConditionCheck.class, "togglePlayPause", "togglePlayPause()V", 0, 5);
                composerImpl.updateRememberedValue(reference2);
                remembered2 = reference2;
            }
            // Stored as a ChannelScope and cast to ZeroArgFunction for the callee, so the
            // remembered object must implement both.
            ZeroArgFunction onTogglePlayPause = (ZeroArgFunction) (ChannelScope) remembered2;
            boolean changed3 = composerImpl.changedInstance(player);
            Object remembered3 = composerImpl.rememberedValue();
            if (changed3 || remembered3 == empty) {
                // Seek callback built from the player; it is replaced whenever the player instance
                // changes.
                remembered3 = new PolymorphicBuilderAction(player, 24);
                composerImpl.updateRememberedValue(remembered3);
            }
            Function1 onSeek = (Function1) remembered3;
            ZeroArgFunction onShowControls = (ZeroArgFunction) showControls;
            PlayerViewModel playerViewModel = this.viewModel;
            Context context = this.context;
            Channel channel = this.channel;
            // The non-short-circuit | makes every changed call run and record its value in its
            // slot. With ||, a true result would skip the later calls and shift the slot layout.
            boolean changed4 = composerImpl.changedInstance(playerViewModel) | composerImpl.changedInstance(context) | composerImpl.changed(controlsVisible) | composerImpl.changed(channel);
            Object remembered4 = composerImpl.rememberedValue();
            if (changed4 || remembered4 == empty) {
                remembered4 = new ChannelContextAction(playerViewModel, context, channel, controlsVisible, 3);
                composerImpl.updateRememberedValue(remembered4);
            }
            ZeroArgFunction onChannelAction = (ZeroArgFunction) remembered4;
            ReadableState progressState = this.progressState;
            boolean changed5 = composerImpl.changed(progressState) | composerImpl.changedInstance(context);
            Object remembered5 = composerImpl.rememberedValue();
            if (changed5 || remembered5 == empty) {
                // The subtitle and audio buttons share the same tracks map and context. They
                // differ only in variant and in the visibility state they set.
                remembered5 = new TrackButtonAction(context, progressState, this.onRequestTracks, 0);
                composerImpl.updateRememberedValue(remembered5);
            }
            ZeroArgFunction onSubtitles = (ZeroArgFunction) remembered5;
            boolean changed6 = composerImpl.changed(progressState) | composerImpl.changedInstance(context);
            Object remembered6 = composerImpl.rememberedValue();
            if (changed6 || remembered6 == empty) {
                remembered6 = new TrackButtonAction(context, progressState, this.audioState, 1);
                composerImpl.updateRememberedValue(remembered6);
            }
            ZeroArgFunction onAudio = (ZeroArgFunction) remembered6;
            boolean changed7 = composerImpl.changedInstance(context);
            Object remembered7 = composerImpl.rememberedValue();
            if (changed7 || remembered7 == empty) {
                remembered7 = new ActionLambda(context, this.onRequestVideoQuality, 12);
                composerImpl.updateRememberedValue(remembered7);
            }
            ZeroArgFunction onVideoQuality = (ZeroArgFunction) remembered7;
            EmptyStateContent.PlayerControls(channel, this.playlist, longValue, longValue2, duration, isPaused, isLoading, booleanValue, this.playlistPagingItems, onTogglePlayPause, onSeek, onShowControls, onChannelAction, onSubtitles, onAudio, onVideoQuality, composerImpl, 100663296);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
