/*
 * Supplies SQL and bindings for two statements picked by variant. Variant 0 rewrites every column
 * of a PendingPlaylistConfirmation row found by its id, and any other value deletes a Profile row
 * by id. bind fills the placeholders of the matching createQuery string, so the two switches must
 * stay in step.
 */
package app.database.queries;

import adapters.ComposeHelpers;
import com.m3u.data.database.model.PendingPlaylistConfirmation;
import com.m3u.data.database.model.Profile;
import sqlite.SqlStatement;

public final class PendingConfirmationUpdateAdapter extends ComposeHelpers {
  public final int variant;

  public PendingConfirmationUpdateAdapter(final int variant) {
    super();
    this.variant = variant;
  }

  @Override
  public final String createQuery() {
    switch (variant) {
      case 0: {
      // UPDATE OR ABORT stops this statement on a constraint violation; the ten placeholders are
      // nine SET values followed by the WHERE id.
      return "UPDATE OR ABORT `pending_playlist_confirmations` SET `id` = ?,`backend_url_id` = ?,`playlist_url` = ?,`playlist_name` = ?,`device_id` = ?,`attempt_count` = ?,`last_attempt_at` = ?,`created_at` = ?,`last_error` = ? WHERE `id` = ?";
      }

      default: {
      return "DELETE FROM `profiles` WHERE `id` = ?";
      }

    }
  }

  @Override
  public final void bind(final SqlStatement statement, final Object entity) {
    switch (variant) {
      case 0: {
      PendingPlaylistConfirmation pendingPlaylistConfirmation = (PendingPlaylistConfirmation) entity;
      final PendingPlaylistConfirmation _tmpEntity = pendingPlaylistConfirmation;
      final PendingPlaylistConfirmation it = _tmpEntity;
      statement.getClass();
      it.getClass();
      // Placeholder 1 writes the row's own id back and placeholder 10 selects by that same id, so
      // this update never changes the key.
      statement.bindLong(1, it.getId());
      statement.bindText(2, it.getBackendUrlId());
      statement.bindText(3, it.getPlaylistUrl());
      statement.bindText(4, it.getPlaylistName());
      statement.bindText(5, it.getDeviceId());
      statement.bindLong(6, it.getAttemptCount());
      statement.bindLong(7, it.getLastAttemptAt());
      statement.bindLong(8, it.getCreatedAt());
      // lastError is the only column bound as possibly null; a confirmation with no error yet
      // stores SQL NULL in placeholder 9 rather than text.
      String lastError = it.getLastError();
      if (lastError == null) {
      statement.bindNull(9);
      } else {
      statement.bindText(9, lastError);
      }

      statement.bindLong(10, it.getId());
      break;
      }

      default: {
      Profile profile = (Profile) entity;
      final Profile _tmpEntity = profile;
      final Profile it = _tmpEntity;
      statement.getClass();
      it.getClass();
      statement.bindLong(1, it.getId());
      break;
      }

    }
  }
}
