/*
 * Holds the suspended state of ProfileChannelDataDao.toggleFavorite: two saved ints, a DAO
 * reference, the resume label and the last result. On resume it re-enters
 * toggleFavorite$suspendImpl with itself so the call continues from its saved label.
 */
package app.database.queries;

import com.m3u.data.database.dao.ProfileChannelDataDao;
import coroutines.Continuation;
import suspension.BaseContinuation;

public final class ToggleFavoriteContinuation extends BaseContinuation {
  public int I$0;

  public int I$1;

  public ProfileChannelDataDao L$0;

  public int label;

  public Object result;

  public final ProfileChannelDataDao dao;

  public ToggleFavoriteContinuation(ProfileChannelDataDao profileChannelDataDao,
      Continuation $super) {
    super($super);
    this.dao = profileChannelDataDao;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // Setting the sign bit of label flags this continuation as resuming before it is passed back
    // into the implementation.
    this.label |= Integer.MIN_VALUE;
    return ProfileChannelDataDao.toggleFavorite$suspendImpl(dao, 0, 0, this);
  }
}
