/*
 * Resumption record for XtreamParserImpl.fetchServerInfo: the delivered value goes into result,
 * the sign bit of state is set, and fetchServerInfo is re-entered with this object.
 */
package xtream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EpisodeContinuation extends ContinuationImpl {
    public int state;

    public Object result;

    public final XtreamParserImpl parser;

    public EpisodeContinuation(XtreamParserImpl xtreamParserImpl, ContinuationImpl completion) {
        super(completion);
        this.parser = xtreamParserImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return parser.fetchServerInfo(null, this);
    }
}
