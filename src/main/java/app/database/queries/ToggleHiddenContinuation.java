/*
 * Holds the suspended state of ProfileChannelDataDao.toggleHidden: two saved ints, a DAO
 * reference, the resume label and the last result. On resume it re-enters toggleHidden$suspendImpl
 * with itself so the call continues from its saved label.
 */
package app.database.queries;

import com.m3u.data.database.dao.ProfileChannelDataDao;
import coroutines.Continuation;
import suspension.BaseContinuation;

public final class ToggleHiddenContinuation extends BaseContinuation {
  public int I$0;

  public int I$1;

  public ProfileChannelDataDao L$0;

  public int label;

  public Object result;

  public final ProfileChannelDataDao dao;

  public ToggleHiddenContinuation(ProfileChannelDataDao profileChannelDataDao,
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
    return ProfileChannelDataDao.toggleHidden$suspendImpl(dao, 0, 0, this);
  }
}
