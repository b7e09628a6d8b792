/*
 * Holds the resume state for the suspended PlaylistDao.updateUserAgent call: invokeSuspend records
 * the result, marks the label, and re-enters updateUserAgent$suspendImpl with this object as its
 * continuation, passing null for the other two arguments.
 */
package app.database.queries;

import com.m3u.data.database.dao.PlaylistDao;

public final class UpdateUserAgentContinuation extends rd.c_2 {
   public PlaylistDao savedDao;
   public String userAgent;
   public Object result;
   public int label;
   public final PlaylistDao dao;

   public UpdateUserAgentContinuation(PlaylistDao dao, pd.c_2 completion) {
      super(completion);
      this.dao = dao;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the label so the suspend implementation knows it is being resumed.
      this.label |= Integer.MIN_VALUE;
      return PlaylistDao.updateUserAgent$suspendImpl(this.dao, null, null, this);
   }
}
