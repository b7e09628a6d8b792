/*
 * Holds the saved state of a suspended ProfileChannelDataDao.reportPlayed call and, when resumed,
 * re-enters reportPlayed$suspendImpl with itself as the continuation.
 */
package app.database.queries;

import app.continuation.ContinuationImpl;
import app.coroutines.Continuation;
import com.m3u.data.database.dao.ProfileChannelDataDao;

public final class ReportPlayedContinuation extends ContinuationImpl {
   public ProfileChannelDataDao L$0;
   public int I$0;
   public int I$1;
   public long J$0;
   public Object result;
   public int label;
   public final ProfileChannelDataDao dao;

   public ReportPlayedContinuation(
      ProfileChannelDataDao dao,
      Continuation completion
   ) {
      super(completion);
      this.dao = dao;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label is the Kotlin coroutine convention that marks this
      // continuation as being resumed.
      label |= Integer.MIN_VALUE;
      return ProfileChannelDataDao.reportPlayed$suspendImpl(dao, 0, 0, 0L, this);
   }
}
