/*
 * Routes an item to one of three callbacks. Variant 0 sends a continue-watching summary's stream
 * id by content type, and any other variant sends a channel's id by classification.
 */
package app.home;

import channels.ChannelClassifier;

import com.m3u.data.database.model.Channel;
import com.m3u.data.database.model.ContinueWatchingSummary;

import io.netty.channel.epoll.c_2;

import kd.Unit;

import zd.Function1;

public final class StreamRouter implements Function1 {
  public final Function1 first;
  public final Function1 second;
  public final int idx;
  public final Function1 other;

  public StreamRouter(Function1 function1, Function1 function12, Function1 function13, int i) {
    this.idx = i;
    this.first = function1;
    this.second = function12;
    this.other = function13;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.idx) {
      case 0:
        ContinueWatchingSummary item = (ContinueWatchingSummary) obj;
        Function1 onMovieClick = this.first;
        Function1 onSeriesClick = this.second;
        Function1 onEpisodeClick = this.other;
        // Ordinal 0 goes to the third callback, 1 to the second and 2 to the first. The
        // constructor order is therefore movie, series, episode.
        switch (item.getContentType().ordinal()) {
          case 0:
            onEpisodeClick.invoke(item.getStreamId());
            return Unit.INSTANCE;
          case 1:
            onSeriesClick.invoke(item.getStreamId());
            return Unit.INSTANCE;
          case 2:
            onMovieClick.invoke(item.getStreamId());
            return Unit.INSTANCE;
          default:
            // Any other ordinal calls c_2.a and returns null instead of Unit.
            c_2.a();
            return null;
        }
      default:
        Channel channel = (Channel) obj;
        Function1 onMovie = this.first;
        Function1 onSeries2 = this.second;
        Function1 onLive = this.other;
        // Movie is checked before series, so a channel matching both goes to the first callback. A
        // channel matching neither goes to the third.
        if (ChannelClassifier.isMovie(channel)) {
          onMovie.invoke(channel.getId());
        } else if (ChannelClassifier.isSeries(channel)) {
          onSeries2.invoke(channel.getId());
        } else {
          onLive.invoke(channel.getId());
        }
        return Unit.INSTANCE;
    }
  }
}
