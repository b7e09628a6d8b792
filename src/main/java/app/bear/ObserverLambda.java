/*
 * Two-argument suspend lambda that passes its tag to d on the n4.b_2 it receives, under one of two
 * PairingClient keys chosen by caseIndex. invoke builds a fresh copy through create, which carries
 * caseIndex and tag and stores the first argument in L$0, then runs invokeSuspend on that copy.
 * Case 0 uses APP_INSTANCE_ID_KEY; case 1 and every other index use SUPPORT_CODE_KEY.
 */
package app.bear;

import kd.Unit;

import pd.Continuation;

import rd.SuspendLambda;

import zd.Function2;

public final class ObserverLambda extends SuspendLambda implements Function2 {
    /**
     * Receiver captured by create; invokeSuspend casts it to n4.b_2.
     */
    public Object L$0;
    public final int caseIndex;
    public final String tag;

    public ObserverLambda(int i2, String str, Continuation continuation) {
        super(2, continuation);
        this.caseIndex = i2;
        this.tag = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each new instance gets the same caseIndex and tag as this one, so the key choice
        // survives create.
        int i2 = this.caseIndex;
        String str = this.tag;
        switch (i2) {
            case 0:
                ObserverLambda observerLambda = new ObserverLambda(0, str, continuation);
                observerLambda.L$0 = obj;
                return observerLambda;
            case 1:
                ObserverLambda observerLambda2 = new ObserverLambda(1, str, continuation);
                observerLambda2.L$0 = obj;
                return observerLambda2;
            // Any index other than 0 or 1 is rebuilt as 2, which invokeSuspend treats the same as
            // 1.
            default:
                ObserverLambda observerLambda3 = new ObserverLambda(2, str, continuation);
                observerLambda3.L$0 = obj;
                return observerLambda3;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.caseIndex;
        n4.b_2 preferences = (n4.b_2) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i2) {
            case 0:
                ObserverLambda observerLambda = (ObserverLambda) create(preferences, continuation);
                Unit unit = Unit.INSTANCE;
                // The value from invokeSuspend is dropped, and invoke always returns Unit.
                observerLambda.invokeSuspend(unit);
                return unit;
            case 1:
                ObserverLambda observerLambda2 = (ObserverLambda) create(preferences, continuation);
                Unit unit2 = Unit.INSTANCE;
                observerLambda2.invokeSuspend(unit2);
                return unit2;
            default:
                ObserverLambda observerLambda3 = (ObserverLambda) create(preferences, continuation);
                Unit unit3 = Unit.INSTANCE;
                observerLambda3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseIndex) {
            case 0:
                n4.b_2 preferences = (n4.b_2) this.L$0;
                j6.m_2.R(obj);
                n4.e_2 key = PairingClient.APP_INSTANCE_ID_KEY;
                preferences.d(key, this.tag);
                break;
            case 1:
                n4.b_2 preferences2 = (n4.b_2) this.L$0;
                j6.m_2.R(obj);
                n4.e_2 key2 = PairingClient.SUPPORT_CODE_KEY;
                preferences2.d(key2, this.tag);
                break;
            default:
                n4.b_2 preferences3 = (n4.b_2) this.L$0;
                j6.m_2.R(obj);
                n4.e_2 key3 = PairingClient.SUPPORT_CODE_KEY;
                preferences3.d(key3, this.tag);
                break;
        }
        // Every branch ends here, so invokeSuspend itself always returns Unit.
        return Unit.INSTANCE;
    }
}
