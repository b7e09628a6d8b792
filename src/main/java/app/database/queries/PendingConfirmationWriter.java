/*
 * Wraps a single PendingPlaylistConfirmation write as a function over a database connection.
 * Variant 0 runs the DAO's update adapter and returns Unit; any other variant inserts through the
 * DAO's insert adapter and returns the value from insertAndReturnId.
 */
package app.database.queries;

import com.m3u.data.database.model.PendingPlaylistConfirmation;
import functions.Function1;
import lang.Unit;
import sqlite.SqlDatabase;

public final class PendingConfirmationWriter implements Function1 {
  public final int variant;

  public final PendingPlaylistConfirmationDaoImpl dao;

  public final PendingPlaylistConfirmation confirmation;

  public PendingConfirmationWriter(final PendingPlaylistConfirmationDaoImpl dao,
      final PendingPlaylistConfirmation resource, final int variant) {
    this.variant = variant;
    this.dao = dao;
    this.confirmation = resource;
  }

  @Override
  public final Object invoke(final Object p1) {
    switch (variant) {
      case 0: {
      // Throws NullPointerException on a null connection before the cast.
      p1.getClass();
      dao.updateAdapter.handle((SqlDatabase) p1, confirmation);
      return Unit.INSTANCE;
      }

      default: {
      p1.getClass();
      return dao.insertionAdapter.insertAndReturnId((SqlDatabase) p1, confirmation);
      }

    }
  }
}
