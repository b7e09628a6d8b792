/*
 * Shared stateless function that returns its List argument unchanged, throwing ClassCastException
 * for a non-list and NullPointerException for null.
 */
package channel.flow;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListIdentityMapper implements Function1 {
   public static final ListIdentityMapper INSTANCE;

   static {
      ListIdentityMapper mapper = new ListIdentityMapper();
      INSTANCE = mapper;
   }

   @Override
   public final Object invoke(Object p1) {
      List list = (List) p1;
      list.getClass();
      return list;
   }
}
