/*
 * Resumption record for XtreamParserImpl.fetchDetail: invokeSuspend saves the delivered value in
 * result and calls fetchDetail again with this object in place of fresh arguments.
 */
package xtream;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DetailContinuation extends ContinuationImpl {
    public Object result;

    public final XtreamParserImpl parser;

    public int state;

    public String L$0;

    public String L$1;

    public String L$2;

    public String L$3;

    public String L$5;

    public List L$4;

    public List L$8;

    public List L$9;

    public int I$0;

    public int I$1;

    public int I$2;

    public Integer L$6;

    public Integer L$7;

    public DetailContinuation(XtreamParserImpl xtreamParserImpl, ContinuationImpl completion) {
        super(completion);
        this.parser = xtreamParserImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state and keeps its lower bits, which marks this continuation as
        // resumed, as Kotlin suspend functions conventionally expect.
        this.state |= Integer.MIN_VALUE;
        return this.parser.fetchDetail(null, this);
    }
}
