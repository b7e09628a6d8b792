/*
 * Writes a user rating for a (profile, channel) pair on profile_channel_data in one of two forms
 * picked by variant. Variant 0 inserts a new row carrying the rating, ignored if it conflicts with
 * an existing row; any other value updates user_rating on a row that already matches. Each call
 * prepares, binds, steps once and closes its own statement, and returns Unit.
 */
package app.database.queries;

import functions.Function1;
import lang.Unit;
import sqlite.SqlDatabase;
import sqlite.SqlStatement;

public final class RatingUpsertTransaction implements Function1 {
  public final int variant;

  public final int channelId;

  public final int profileId;

  public final int rating;

  public RatingUpsertTransaction(final int profileId, final int channelId, final int rating,
      final int variant) {
    this.variant = variant;
    this.profileId = profileId;
    this.channelId = channelId;
    this.rating = rating;
  }

  @Override
  public final Object invoke(final Object p1) {
    switch (variant) {
      case 0: {
      final int profileId_0;
      final int channelId_0;
      final int rating_0;
      profileId_0 = profileId;
      channelId_0 = channelId;
      rating_0 = rating;
      // Throws NullPointerException on a null connection before the cast.
      p1.getClass();
      final SqlDatabase _connection = (SqlDatabase) p1;
      // INSERT OR IGNORE means an existing row keeps its old user_rating; only the UPDATE form
      // changes it.
      final String _sql = "\n"
              + "        INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, user_rating)\n"
              + "        VALUES (?, ?, ?)\n"
              + "    ";
      final SqlStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, profileId_0);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, channelId_0);
        _argIndex = 3;
        // The rating is bound as a plain int with no range check, so whatever value the caller
        // passes is stored.
        _stmt.bindLong(_argIndex, rating_0);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        // Closed in finally, so the statement is released even if binding or step throws.
        _stmt.close();
      }
      }

      default: {
      final int profileId_0;
      final int channelId_0;
      final int rating_0;
      profileId_0 = this.profileId;
      channelId_0 = this.channelId;
      rating_0 = this.rating;
      p1.getClass();
      final SqlDatabase _connection = (SqlDatabase) p1;
      final String _sql = "\n"
              + "        UPDATE profile_channel_data\n"
              + "        SET user_rating = ?\n"
              + "        WHERE profile_id = ? AND channel_id = ?\n"
              + "    ";
      final SqlStatement _stmt_0 = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // In the UPDATE the rating is placeholder 1 and the key columns follow; in the INSERT it
        // is last, so the two binding orders must not be copied between cases.
        _stmt_0.bindLong(_argIndex, rating_0);
        _argIndex = 2;
        _stmt_0.bindLong(_argIndex, profileId_0);
        _argIndex = 3;
        _stmt_0.bindLong(_argIndex, channelId_0);
        // If no row matches the pair, step changes nothing and raises no error.
        _stmt_0.step();
        return Unit.INSTANCE;
      } finally {
        _stmt_0.close();
      }
      }

    }
  }
}
