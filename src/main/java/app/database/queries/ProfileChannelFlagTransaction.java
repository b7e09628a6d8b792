/*
 * Runs one of four single-statement writes on profile_channel_data for a (profile, channel) pair,
 * picked by variant: 0 updates hidden, 1 updates favourite, 2 inserts a row carrying favourite,
 * and any other value inserts a row carrying hidden. Each flag is stored as 1 or 0. The inserts
 * use INSERT OR IGNORE, so they leave a conflicting existing row untouched, and the updates change
 * nothing when no row matches. Each call prepares, binds, steps once and closes its own statement.
 */
package app.database.queries;

import functions.Function1;
import lang.Unit;
import sqlite.SqlDatabase;
import sqlite.SqlStatement;

public final class ProfileChannelFlagTransaction implements Function1 {
  public final int variant;

  public final int channelId;

  public final boolean flag;

  public final int profileId;

  /**
   * Both constructors store the same three values; the overloads differ only in whether the
   * boolean comes first or third.
   */
  public ProfileChannelFlagTransaction(final boolean flag, final int profileId, final int channelId,
      final int variant) {
    this.variant = variant;
    this.flag = flag;
    this.profileId = profileId;
    this.channelId = channelId;
  }

  public ProfileChannelFlagTransaction(final int profileId, final int channelId, final boolean flag,
      final int variant) {
    this.variant = variant;
    this.profileId = profileId;
    this.channelId = channelId;
    this.flag = flag;
  }

  @Override
  public final Object invoke(final Object p1) {
    switch (variant) {
      case 0: {
      final boolean hidden;
      final int profileId_0;
      final int channelId_0;
      hidden = flag;
      profileId_0 = profileId;
      channelId_0 = channelId;
      // Throws NullPointerException on a null connection before the cast.
      p1.getClass();
      final SqlDatabase _connection = (SqlDatabase) p1;
      final String _sql = "\n"
              + "        UPDATE profile_channel_data\n"
              + "        SET hidden = ?\n"
              + "        WHERE profile_id = ? AND channel_id = ?\n"
              + "    ";
      // Closed in finally, so the statement is released even if binding or step throws.
      final SqlStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        int _tmp;
        // SQLite has no boolean column type, so true binds as 1 and false as 0; hiding channel 7
        // for profile 2 binds 1, then 2, then 7.
        _tmp = (hidden) ? 1 : 0;
        _stmt.bindLong(_argIndex, (long) _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId_0);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, channelId_0);
        // One step runs the UPDATE; if no row matches the pair it changes nothing and raises no
        // error.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
      }

      case 1: {
      final boolean favourite;
      final int profileId_0;
      final int channelId_0;
      favourite = flag;
      profileId_0 = profileId;
      channelId_0 = channelId;
      p1.getClass();
      final SqlDatabase _connection = (SqlDatabase) p1;
      final String _sql = "\n"
              + "        UPDATE profile_channel_data\n"
              + "        SET favourite = ?\n"
              + "        WHERE profile_id = ? AND channel_id = ?\n"
              + "    ";
      final SqlStatement _stmt_0 = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        int _tmp;
        // Same binding order as the hidden update: flag first, then profile and channel for the
        // WHERE clause.
        _tmp = (favourite) ? 1 : 0;
        _stmt_0.bindLong(_argIndex, (long) _tmp);
        _argIndex = 2;
        _stmt_0.bindLong(_argIndex, profileId_0);
        _argIndex = 3;
        _stmt_0.bindLong(_argIndex, channelId_0);
        _stmt_0.step();
        return Unit.INSTANCE;
      } finally {
        _stmt_0.close();
      }
      }

      case 2: {
      final int profileId_0;
      final int channelId_0;
      final boolean favourite_0;
      profileId_0 = profileId;
      channelId_0 = channelId;
      favourite_0 = flag;
      p1.getClass();
      final SqlDatabase _connection = (SqlDatabase) p1;
      // INSERT OR IGNORE skips the row when inserting it would break a constraint, so an existing
      // row's favourite is not touched by this case.
      final String _sql = "\n"
              + "        INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, favourite)\n"
              + "        VALUES (?, ?, ?)\n"
              + "    ";
      final SqlStatement _stmt_0 = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt_0.bindLong(_argIndex, profileId_0);
        _argIndex = 2;
        _stmt_0.bindLong(_argIndex, channelId_0);
        _argIndex = 3;
        int _tmp;
        // Here the flag is placeholder 3 after profile and channel, the reverse of the UPDATE
        // cases where it is placeholder 1.
        _tmp = (favourite_0) ? 1 : 0;
        _stmt_0.bindLong(_argIndex, (long) _tmp);
        _stmt_0.step();
        return Unit.INSTANCE;
      } finally {
        _stmt_0.close();
      }
      }

      default: {
      final int profileId_0;
      final int channelId_0;
      final boolean hidden_0;
      profileId_0 = profileId;
      channelId_0 = channelId;
      hidden_0 = flag;
      p1.getClass();
      final SqlDatabase _connection = (SqlDatabase) p1;
      // The hidden counterpart of case 2: it also leaves an existing conflicting row as it is.
      final String _sql = "\n"
              + "        INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, hidden)\n"
              + "        VALUES (?, ?, ?)\n"
              + "    ";
      final SqlStatement _stmt_0 = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt_0.bindLong(_argIndex, profileId_0);
        _argIndex = 2;
        _stmt_0.bindLong(_argIndex, channelId_0);
        _argIndex = 3;
        int _tmp;
        _tmp = (hidden_0) ? 1 : 0;
        _stmt_0.bindLong(_argIndex, (long) _tmp);
        _stmt_0.step();
        return Unit.INSTANCE;
      } finally {
        _stmt_0.close();
      }
      }

    }
  }
}
