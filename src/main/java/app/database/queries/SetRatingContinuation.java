/*
 * Holds the suspended state of ProfileChannelDataDao.setRating: three saved ints, a DAO reference,
 * the resume label and the last result. On resume it re-enters setRating$suspendImpl with itself
 * so the call continues from its saved label.
 */
package app.database.queries;

import com.m3u.data.database.dao.ProfileChannelDataDao;
import coroutines.Continuation;
import suspension.BaseContinuation;

public final class SetRatingContinuation extends BaseContinuation {
  public int I$0;

  public int I$1;

  public int I$2;

  public ProfileChannelDataDao L$0;

  public int label;

  public Object result;

  public final ProfileChannelDataDao dao;

  public SetRatingContinuation(ProfileChannelDataDao profileChannelDataDao,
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
    return ProfileChannelDataDao.setRating$suspendImpl(dao, 0, 0, 0, this);
  }
}
