/*
 * Packs navigation and play actions into one zero-argument function, with the branch picked by
 * variant. Variants 0 and 1 move to the previous or next channel. While the stored channel id is
 * null they use the view model's adjacent-channel ids and hide the controls; otherwise they walk
 * the channel list with wrap-around, keeping the stored index and id in step. Each move records
 * the direction and a change timestamp. Variant 2 plays either the channel mapped to an episode or
 * a given channel, then runs the onPlayed callback.
 */
package app.channel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.m3u.data.database.model.Channel;

import java.util.List;
import java.util.Map;

import app.content.AdjacentChannels;

import kd.Unit;

import xtream.Episode;

import app.channel.ui2.PlayChannelTask;

import app.ui.home.Launcher;
import app.ui.home.TaskScope;

import app.player.PlayerViewModel;

import app.ui.series.PlayChannelByIdTask;
import app.ui.series.TvSeriesDetailScreen;
import app.ui.series.TvSeriesDetailViewModel;

import v0.IntState;
import v0.LongState;
import v0.MutableIntState;
import v0.MutableState;
import v0.ReadableState;

import yc.ChannelPlayer;

import zd.ZeroArgFunction;

/**
 * Variants 0 and 1 switch to the previous or next channel; variant 2 plays the
 * selected episode or channel.
 */
public final class EpisodeNavigationAction implements ZeroArgFunction {
    public final int variant;
    public final ViewModel navigator;
    /**
     * Holds a MutableState with the chosen channel id (nullable Integer) for variants 0 and 1, and
     * the Episode for variant 2. invoke casts it back by variant, so it must match the constructor
     * that filled it.
     */
    public final Object channelIdState;
    public final Object isNextState;
    public final Object scrollCallback;
    /**
     * For variants 0 and 1, a LongState with the time of the last channel change; for variant 2,
     * the state read by TvSeriesDetailScreen.isEpisodeMode.
     */
    public final ReadableState changeTimeState;
    public final Object channelsState;
    /**
     * A MutableIntState with the current list position for variants 0 and 1, or the ChannelPlayer
     * for variant 2; channelsState likewise holds the channel List or the Channel to play.
     */
    public final Object channelIndexState;

    /**
     * Series-screen constructor, always variant 2. Its arguments go into slots named for the
     * player variants: episode, scope, onPlayed, channel, episodeModeState and channelPlayer land
     * in channelIdState, isNextState, scrollCallback, channelsState, changeTimeState and
     * channelIndexState, and the default branch of invoke reads them back from the same slots.
     */
    public EpisodeNavigationAction(TvSeriesDetailViewModel viewModel, Episode episode, TaskScope scope, ZeroArgFunction onPlayed, Channel channel, ReadableState episodeModeState, ChannelPlayer channelPlayer) {
        this.variant = 2;
        this.navigator = viewModel;
        this.channelIdState = episode;
        this.isNextState = scope;
        this.scrollCallback = onPlayed;
        this.channelsState = channel;
        this.changeTimeState = episodeModeState;
        this.channelIndexState = channelPlayer;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    PlayerViewModel playerViewModel = (PlayerViewModel) this.navigator;
                    MutableState channelIdState = (MutableState) this.channelIdState;
                    MutableState isNextState = (MutableState) this.isNextState;
                    MutableState scrollCallback = (MutableState) this.scrollCallback;
                    LongState changeTimeState = (LongState) this.changeTimeState;
                    ReadableState channelsState = (MutableState) this.channelsState;
                    MutableIntState channelIndexState = (MutableIntState) this.channelIndexState;
                    // With no stored channel id, the previous channel comes from the view model's
                    // adjacentChannels. A null AdjacentChannels or a null prevId leaves every
                    // state unchanged.
                    if ((Integer) channelIdState.getValue() == null) {
                        AdjacentChannels value = (AdjacentChannels) playerViewModel.combinedState.adjacentChannels.getValue();
                        Integer num;
                        if (value != null) {
                            num = value.prevId;
                        } else {
                            num = null;
                        }
                        if (num != null) {
                            channelIdState.setValue(num);
                            isNextState.setValue(Boolean.FALSE);
                            PlayerScreen.setControlsVisible(scrollCallback, false);
                            changeTimeState.setLongValue(System.currentTimeMillis());
                        }
                    } else if (!((List) channelsState.getValue()).isEmpty()) {
                        IntState intState = (IntState) channelIndexState;
                        int size;
                        // Wraps backwards: an index of 0 or less is replaced by the list size
                        // before the decrement. With 5 channels, index 0 becomes 4, while index 3
                        // becomes 2.
                        if (intState.getIntValue() <= 0) {
                            size = ((List) channelsState.getValue()).size();
                        } else {
                            size = intState.getIntValue();
                        }
                        size--;
                        intState.setIntValue(size);
                        // Index and id are written together so the next call starts from the
                        // channel just chosen. Setting isNextState to false marks a backward move.
                        channelIdState.setValue(((Channel) ((List) channelsState.getValue()).get(size)).getId());
                        isNextState.setValue(Boolean.FALSE);
                        changeTimeState.setLongValue(System.currentTimeMillis());
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    PlayerViewModel playerViewModel = (PlayerViewModel) this.navigator;
                    MutableState channelIdState = (MutableState) this.channelIdState;
                    MutableState isNextState = (MutableState) this.isNextState;
                    MutableState scrollCallback = (MutableState) this.scrollCallback;
                    LongState changeTimeState = (LongState) this.changeTimeState;
                    ReadableState channelsState = (MutableState) this.channelsState;
                    MutableIntState channelIndexState = (MutableIntState) this.channelIndexState;
                    Integer currentId = (Integer) channelIdState.getValue();
                    // Starts at 0 so that stepping past the last entry wraps to the first. With 5
                    // channels, index 4 fails the size - 1 test and becomes 0, while index 2
                    // becomes 3.
                    int index = 0;
                    if (currentId == null) {
                        AdjacentChannels value = (AdjacentChannels) playerViewModel.combinedState.adjacentChannels.getValue();
                        Integer num;
                        if (value != null) {
                            num = value.nextId;
                        } else {
                            num = null;
                        }
                        if (num != null) {
                            channelIdState.setValue(num);
                            isNextState.setValue(Boolean.TRUE);
                            PlayerScreen.setControlsVisible(scrollCallback, false);
                            changeTimeState.setLongValue(System.currentTimeMillis());
                        }
                    } else if (!((List) channelsState.getValue()).isEmpty()) {
                        IntState intState = (IntState) channelIndexState;
                        if (intState.getIntValue() < ((List) channelsState.getValue()).size() - 1) {
                            index = intState.getIntValue() + 1;
                        }
                        intState.setIntValue(index);
                        channelIdState.setValue(((Channel) ((List) channelsState.getValue()).get(index)).getId());
                        isNextState.setValue(Boolean.TRUE);
                        changeTimeState.setLongValue(System.currentTimeMillis());
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    TvSeriesDetailViewModel viewModel = (TvSeriesDetailViewModel) this.navigator;
                    Episode episode = (Episode) this.channelIdState;
                    TaskScope scope = (TaskScope) this.isNextState;
                    ZeroArgFunction onPlayed = (ZeroArgFunction) this.scrollCallback;
                    Channel channel = (Channel) this.channelsState;
                    ChannelPlayer channelPlayer = (ChannelPlayer) this.channelIndexState;
                    // Episode mode finds the channel through the view model's episodeChannels map,
                    // keyed by episode id; otherwise the Channel passed in is played directly.
                    boolean isEpisodeMode = TvSeriesDetailScreen.isEpisodeMode(this.changeTimeState);
                    if (isEpisodeMode) {
                        String episodeId;
                        if (episode != null) {
                            episodeId = episode.id;
                        } else {
                            episodeId = null;
                        }
                        Channel episodeChannel;
                        Integer channelId;
                        // A null episode, a null id or an id missing from the map all give a null
                        // channelId.
                        if (episodeId != null && (episodeChannel = (Channel) ((Map) viewModel.episodeChannels.getValue()).get(episodeId)) != null) {
                            channelId = episodeChannel.getId();
                        } else {
                            channelId = null;
                        }
                        if (channelId != null) {
                            // Starts playback through a PlayChannelByIdTask launched in the given
                            // scope, then calls onPlayed as soon as the launch call returns.
                            Launcher.launch(scope, null, null, new PlayChannelByIdTask(channelPlayer, channelId, null, 0), 3);
                            onPlayed.invoke();
                        } else {
                            // When no channel matches, only an error is logged and onPlayed is not
                            // called.
                            Log.e("TvSeriesDetailScreen", "No channel found for episode id=" + (episode != null ? episode.id : null));
                        }
                    } else if (channel != null) {
                        Launcher.launch(scope, null, null, new PlayChannelTask(channelPlayer, channel, null, 1), 3);
                        onPlayed.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Player-screen constructor for variants 0 and 1. It takes the channel id, direction flag,
     * controls-visibility state, change time, channel list and list index.
     */
    public EpisodeNavigationAction(PlayerViewModel playerViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, LongState longState, MutableState mutableState4, MutableIntState mutableIntState, int variant) {
        this.variant = variant;
        this.navigator = playerViewModel;
        this.channelIdState = mutableState;
        this.isNextState = mutableState2;
        this.scrollCallback = mutableState3;
        this.changeTimeState = longState;
        this.channelsState = mutableState4;
        this.channelIndexState = mutableIntState;
    }
}
