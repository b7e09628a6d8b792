/*
 * Packs many single-argument callbacks into one class. Each instance stores an index at
 * construction. invoke then casts its argument to the type that branch expects, forwards it to one
 * helper and returns the helper's result. Index 0 configures ApiModule, 1 reads a Channel's id, 2
 * and 3 negate an int, and the remaining indices forward to ktor event, cookie, URL, CIO header
 * and socket-builder helpers. Because the index is final, one instance always takes the same
 * branch.
 */
package api;

import com.m3u.data.api.ApiModule;
import com.m3u.data.database.model.Channel;

import io.ktor.events.EventDefinition;
import io.ktor.events.Events;
import io.ktor.http.CookieDateParser;
import io.ktor.http.CookieKt;
import io.ktor.http.FileContentTypeKt;
import io.ktor.http.HttpMethod;
import io.ktor.http.HttpUrlEncodedKt;
import io.ktor.http.RangesSpecifier;
import io.ktor.http.URLBuilder;
import io.ktor.http.URLBuilderKt;
import io.ktor.http.URLUtilsKt;
import io.ktor.http.cio.CIOHeaders;
import io.ktor.http.cio.ConnectionOptions;
import io.ktor.http.cio.internals.AsciiCharTree;
import io.ktor.http.cio.internals.CharsKt;
import io.ktor.network.sockets.BuildersKt;
import io.ktor.network.sockets.DatagramSendChannelKt;
import io.ktor.network.sockets.SocketOptions;
import io.ktor.network.sockets.TcpSocketBuilder;
import io.ktor.network.sockets.UDPSocketBuilder;

/**
 * Shared single-argument function; {@code index} selects which lambda body runs.
 */
public final class ChannelComposablesKt implements zd.l_2 {
    /**
     * Set once by the creator. Index 29, and any negative or larger value, all land in the default
     * branch.
     */
    public final int index;

    public ChannelComposablesKt(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument's runtime type must match the cast of the chosen branch. Otherwise invoke
        // throws ClassCastException before any helper runs.
        switch (this.index) {
            case 0:
                return ApiModule.configure((qf.i_2) object);
            case 1: {
                Channel it = (Channel) object;
                // Maps a Channel to whatever its getId returns.
                return it.getId();
            }
            // Cases 2 and 3 behave identically: they unbox and negate, so a null argument throws
            // NullPointerException. An input of 5 gives -5, and Integer.MIN_VALUE comes back
            // unchanged because its negation overflows.
            case 2:
                return -((Integer) object).intValue();
            case 3:
                return -((Integer) object).intValue();
            case 4:
                return Events.a((EventDefinition) object);
            case 5:
                // Cases 5 through 8 each take a Character and send it to a different
                // CookieDateParser helper.
                return CookieDateParser.e((Character) object);
            case 6:
                return CookieDateParser.c((Character) object);
            case 7:
                return CookieDateParser.i((Character) object);
            case 8:
                return CookieDateParser.h((Character) object);
            case 9:
                // Cases 9 through 12, 15 and 17 take their argument as the kd.m_2 or le.j type
                // that the helper expects.
                return CookieKt.b((le.j) object);
            case 10:
                return CookieKt.c((kd.m_2) object);
            case 11:
                return FileContentTypeKt.c((kd.m_2) object);
            case 12:
                return HttpUrlEncodedKt.a((kd.m_2) object);
            case 13:
                return RangesSpecifier.a((String) object);
            case 14:
                return URLBuilderKt.a((URLBuilder) object);
            case 15:
                return URLUtilsKt.a((kd.m_2) object);
            case 16:
                return CIOHeaders.c((CharSequence) object);
            case 17:
                return ConnectionOptions.b((kd.m_2) object);
            case 18:
                return ((AsciiCharTree.Companion) null).a((CharSequence) object);
            case 19:
                return CharsKt.b((HttpMethod) object);
            case 20:
                // Cases 20 through 29 take socket-option objects of different subtypes, so the
                // index must match the kind of options passed in.
                return BuildersKt.a((SocketOptions) object);
            case 21:
                return DatagramSendChannelKt.b((Throwable) object);
            case 22:
                return DatagramSendChannelKt.a((Throwable) object);
            case 23:
                return TcpSocketBuilder.d((SocketOptions.TCPClientSocketOptions) object);
            case 24:
                return TcpSocketBuilder.a((SocketOptions.AcceptorOptions) object);
            case 25:
                return TcpSocketBuilder.b((SocketOptions.TCPClientSocketOptions) object);
            case 26:
                return TcpSocketBuilder.c((SocketOptions.AcceptorOptions) object);
            case 27:
                return UDPSocketBuilder.c((SocketOptions.UDPSocketOptions) object);
            case 28:
                return UDPSocketBuilder.b((SocketOptions.UDPSocketOptions) object);
            // Catches every index not listed above. An out-of-range index therefore fails only at
            // the cast, and only when the argument is not UDP socket options.
            default:
                return UDPSocketBuilder.a((SocketOptions.UDPSocketOptions) object);
        }
    }
}
