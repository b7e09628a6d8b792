/*
 * A single Function1 whose kind, fixed at construction, picks one of 29 numbered mappings or the
 * default. Some cases read a key, URL or id from the object they get. Others pass values into the
 * builder, scope or receiver they get and return Unit. Case 28 builds a PlayerView. Any kind above
 * 28 or below 0 falls through to the ContinueWatchingSummary id lookup.
 */
package app.bear;

import android.content.Context;

import androidx.media3.ui.PlayerView;

import com.m3u.data.database.model.ContinueWatchingSummary;
import com.m3u.data.database.model.Playlist;
import com.m3u.data.database.model.Profile;

import ge.y_2;

import java.util.Arrays;
import java.util.Map;

import kd.Unit;

import le.v_2;

import o1.q0;
import o1.z_2;

import o2.p_2;
import o2.s_2;
import o2.t_2;

import xtream.XtreamEpisode;

import app.categories.GroupKey;
import app.categories.LiveChannelInfo;
import app.categories.ProviderEpgSource;

import qf.q_2;

import app.ui.series.SeriesComposablesKt;

import rf.g0_2;

import t.j0_2;

import zd.Function1;

public final class ValueMapper implements Function1 {
    public final int kind;

    public ValueMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i2 = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i2) {
            case 0:
                // Gives two lowercase hex digits, zero-padded: (byte) 10 gives 0a, and (byte) -1
                // gives ff because the formatter treats a negative Byte as unsigned.
                Byte value = (Byte) obj;
                return String.format("%02x", Arrays.copyOf(new Object[]{value}, 1));
            case 1:
                // Cases 1 to 5 cast to q0 and call c; only case 1 passes 0.8f, and the others pass
                // 0.6f.
                z_2 layerScope = (z_2) obj;
                ((q0) layerScope).c(0.8f);
                return unit;
            case 2:
                z_2 layerScope2 = (z_2) obj;
                ((q0) layerScope2).c(0.6f);
                return unit;
            case 3:
                z_2 layerScope3 = (z_2) obj;
                ((q0) layerScope3).c(0.6f);
                return unit;
            case 4:
                z_2 layerScope4 = (z_2) obj;
                ((q0) layerScope4).c(0.6f);
                return unit;
            case 5:
                z_2 layerScope5 = (z_2) obj;
                ((q0) layerScope5).c(0.6f);
                return unit;
            case 6:
                LiveChannelInfo liveChannelInfo = (LiveChannelInfo) obj;
                return liveChannelInfo.playlistUrl;
            case 7:
                // Prefixes the EPG URL, so guide.xml maps to provider_guide.xml.
                ProviderEpgSource providerEpgSource = (ProviderEpgSource) obj;
                return "provider_".concat(providerEpgSource.epgUrl);
            case 8:
                Playlist playlist = (Playlist) obj;
                return playlist.getUrl();
            case 9:
                GroupKey groupKey = (GroupKey) obj;
                return groupKey.key();
            case 10:
                Profile profile = (Profile) obj;
                return profile.getId();
            case 11:
                // Returns c from the kd.m_2, substituting off when it is null. Case 15 does the
                // same, while cases 12 to 14 return c unchanged, null included.
                kd.m_2 pair = (kd.m_2) obj;
                String str = (String) pair.c;
                return str != null ? str : "off";
            case 12:
                kd.m_2 pair2 = (kd.m_2) obj;
                return pair2.c;
            case 13:
                kd.m_2 pair3 = (kd.m_2) obj;
                return pair3.c;
            case 14:
                kd.m_2 pair4 = (kd.m_2) obj;
                return pair4.c;
            case 15:
                kd.m_2 pair5 = (kd.m_2) obj;
                String str2 = (String) pair5.c;
                return str2 != null ? str2 : "off";
            case 16:
                // Takes the element at index 1 of what b() returns on the match and passes it
                // through v_2.t0.
                le.j match = (le.j) obj;
                return v_2.t0((String) ((le.k_2) ((le.l_2) match).b()).get(1));
            case 17:
                String str3 = (String) obj;
                // Quotes the string and appends a star, so abc becomes "abc"*.
                return "\"" + str3 + "\"*";
            case 18:
                // Adds five named entries, JsonPrimitive through JsonArray, each wrapping a c_2
                // built from 25 to 29 in order.
                nf.a_2 descriptorBuilder = (nf.a_2) obj;
                descriptorBuilder.a(new q_2(new io.ktor.server.engine.c_2(25)), "JsonPrimitive");
                descriptorBuilder.a(new q_2(new io.ktor.server.engine.c_2(26)), "JsonNull");
                descriptorBuilder.a(new q_2(new io.ktor.server.engine.c_2(27)), "JsonLiteral");
                descriptorBuilder.a(new q_2(new io.ktor.server.engine.c_2(28)), "JsonObject");
                descriptorBuilder.a(new q_2(new io.ktor.server.engine.c_2(29)), "JsonArray");
                return unit;
            case 19:
                Map.Entry entry = (Map.Entry) obj;
                String str4 = (String) entry.getKey();
                qf.n_2 jsonValue = (qf.n_2) entry.getValue();
                // The key goes through g0_2.a into the builder, then a colon, then the value's
                // toString.
                StringBuilder sb = new StringBuilder();
                g0_2.a(sb, str4);
                sb.append(':');
                sb.append(jsonValue);
                return sb.toString();
            case 20:
                c0.h_2 listScope = (c0.h_2) obj;
                // Calls p on c0.h_2 with the list scope, 3, null, the series itemContent and 6.
                c0.h_2.p(listScope, 3, null, SeriesComposablesKt.itemContent, 6);
                return unit;
            case 21:
                XtreamEpisode xtreamEpisode = (XtreamEpisode) obj;
                // Falls back from id to episodeNum's text, then to an empty string; for example, a
                // null id with episodeNum 7 gives "7".
                String str5 = xtreamEpisode.id;
                if (str5 == null) {
                    Integer num = xtreamEpisode.episodeNum;
                    if (num != null) {
                        String num2 = num.toString();
                        str5 = (String) (num2 == null ? "" : num2);
                    } else {
                        str5 = "";
                    }
                }
                return str5;
            case 22:
                // Cases 22, 25 and 26 only cast their argument and return Unit.
                o2.u_2 semanticsReceiver = (o2.u_2) obj;
                return unit;
            case 23:
                j0_2 keyframes = (j0_2) obj;
                // Writes 6000 to a, then adds 90, 180, 270 and 360, each at two integer points
                // 1200 apart, with a gap of 300 before the next value. The last point, 6000,
                // matches a.
                keyframes.a = 6000;
                // Only the first added point gets b set to u0.f_2.a.
                keyframes.a(Float.valueOf(90.0f), 300).b = u0.f_2.a;
                keyframes.a(Float.valueOf(90.0f), 1500);
                keyframes.a(Float.valueOf(180.0f), 1800);
                keyframes.a(Float.valueOf(180.0f), 3000);
                keyframes.a(Float.valueOf(270.0f), 3300);
                keyframes.a(Float.valueOf(270.0f), 4500);
                keyframes.a(Float.valueOf(360.0f), 4800);
                keyframes.a(Float.valueOf(360.0f), 6000);
                return unit;
            case 24:
                o2.u_2 semanticsReceiver2 = (o2.u_2) obj;
                y_2[] properties = s_2.a;
                t_2 propertyKey = p_2.l;
                y_2 property = s_2.a[5];
                // Passes the receiver and Boolean.TRUE to a on p_2.l.
                propertyKey.a(semanticsReceiver2, Boolean.TRUE);
                return unit;
            case 25:
                o2.u_2 semanticsReceiver3 = (o2.u_2) obj;
                float size = t0.b_2.a;
                return unit;
            case 26:
                qf.i_2 jsonBuilder = (qf.i_2) obj;
                return unit;
            case 27:
                qf.i_2 jsonBuilder2 = (qf.i_2) obj;
                // Sets c on the qf.i_2 to true, while case 26 leaves it untouched.
                jsonBuilder2.c = true;
                return unit;
            case 28:
                Context context = (Context) obj;
                // Creates a new view on each call from the given Context, with the controller
                // turned off and resize mode 4.
                PlayerView playerView = new PlayerView(context);
                playerView.setUseController(false);
                playerView.setResizeMode(4);
                return playerView;
            default:
                // Default branch, reached for 29 and for any kind outside 0 to 28.
                ContinueWatchingSummary continueWatchingSummary = (ContinueWatchingSummary) obj;
                return continueWatchingSummary.getId();
        }
    }
}
