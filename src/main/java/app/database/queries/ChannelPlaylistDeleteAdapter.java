/*
 * Supplies a delete statement and its single bound key for one of two entity kinds, picked by the
 * variant given at construction. Variant 0 deletes a Channel from `streams` by its id, and any
 * other value deletes a Playlist from `playlists` by its url.
 */
package app.database.queries;

import adapters.ComposeHelpers;
import com.m3u.data.database.model.Channel;
import com.m3u.data.database.model.Playlist;
import sqlite.SqlStatement;

public final class ChannelPlaylistDeleteAdapter extends ComposeHelpers {
  public final int variant;

  public ChannelPlaylistDeleteAdapter(final int variant) {
    super();
    this.variant = variant;
  }

  @Override
  public final String createQuery() {
    switch (variant) {
      case 0: {
      return "DELETE FROM `streams` WHERE `id` = ?";
      }
      default: {
      return "DELETE FROM `playlists` WHERE `url` = ?";
      }
    }
  }

  @Override
  public final void bind(final SqlStatement statement, final Object entity) {
    // createQuery and bind switch on the same variant, so the entity passed here must match it:
    // under variant 0 a Playlist fails the cast with ClassCastException, and under any other
    // variant so does a Channel.
    switch (variant) {
      case 0: {
      Channel channel = (Channel) entity;
      final Channel _tmpEntity = channel;
      final Channel it = _tmpEntity;
      // Throws NullPointerException on a null statement or entity before anything is bound.
      statement.getClass();
      it.getClass();
      statement.bindLong(1, it.getId());
      break;
      }

      default: {
      Playlist playlist = (Playlist) entity;
      final Playlist _tmpEntity = playlist;
      final Playlist it = _tmpEntity;
      statement.getClass();
      it.getClass();
      statement.bindText(1, it.getUrl());
      break;
      }

    }
  }
}
