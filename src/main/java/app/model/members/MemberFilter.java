/*
 * Collects, in iteration order, the members of the holder that are ChannelScope instances into a
 * new list; other members are dropped, and a holder with no members yields an empty list.
 */
package app.model.members;

import app.reflect.ChannelScope;
import app.reflect.KClassifierHolder;

import java.util.ArrayList;

public abstract class MemberFilter {
    public static final ArrayList filterFunctions(KClassifierHolder kClassifierHolder) {
        Iterable<?> iterable = (Iterable) kClassifierHolder.getMembers();
        ArrayList arrayList = new ArrayList();
        for (Object member : iterable) {
            if (member instanceof ChannelScope) {
                arrayList.add(member);
            }
        }
        return arrayList;
    }
}
