/*
 * Packs many small one-argument functions into one class. The constructor stores a captured object
 * and a mode number, and invoke switches on the mode to decide how to cast the captured object and
 * the argument and what to do with them. The modes cover rebuilding and routing navigation
 * entries, a playlist query against SQLite, toString pieces for collections and maps, building
 * serialization descriptors, player seeking, screen effects and a settings list. Every throwable
 * raised inside invoke is rethrown unchanged through sneakyThrow.
 */
package flow.collect;

import maps.ValueTable;

import app.background.LambdaSwitch;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import androidx.media3.common.Player;

import com.m3u.data.database.model.Channel;
import com.m3u.data.database.model.Playlist;

import ranges.LiveCategoryChannelsQuery;

import nav.NavigationOptions;
import nav.NavEntryHolder;
import nav.NavigatorHost;
import nav.StoreHolder;
import nav.Destination;

import com.m3u.data.api.RegisteredPlaylistResponse;

import lists.Notifier;

import io.ktor.http.CodecsKt;
import io.ktor.http.ContentType;
import io.ktor.http.MimesKt;
import io.ktor.http.cio.CIOHeaders;
import io.ktor.http.cio.MultipartEvent;
import io.ktor.network.sockets.SocketBase;
import io.ktor.server.application.ApplicationEnvironment;
import io.ktor.server.engine.CommandLineConfig;
import io.ktor.server.http.content.CompressedFileType;
import io.ktor.server.http.content.PreCompressedKt;
import io.ktor.server.netty.EngineMain;
import io.ktor.server.netty.NettyApplicationEngine;
import io.ktor.server.netty.http2.HttpFrameAdapterKt;
import io.ktor.server.websocket.WebSockets;
import io.ktor.util.cio.FileChannelsKt;
import io.ktor.websocket.PingPongKt;
import io.netty.buffer.ByteBuf;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import model.PlaylistSource;

import lang.UnitValue;
import lang.CloseHandle;

import text.StringUtils;

import focus.ScrollNavigator;

import descriptors.SerialKinds;

import app.ui.home.ContentLambda;
import coroutines.WorkHandle;

import serializers.StringDescriptorHolder;

import polymorphic.PolymorphicClassHolder;

import runtime.IntStateHolder;

import functions.UnaryFunction;

public final class PolymorphicBuilderAction implements UnaryFunction {
    /**
     * Selects the switch branch in invoke; values outside 0 to 28 fall to the default branch.
     */
    public final int mode;
    /**
     * The object the chosen branch works on; its expected type depends on mode, and a mismatched
     * type fails with ClassCastException at the cast inside invoke.
     */
    public final Object captured;

    /**
     * Builds the mode-2 entry rebuilder; only the navigator is kept, and the options argument is
     * not stored.
     */
    public PolymorphicBuilderAction(NavigatorHost navigator, NavigationOptions options) {
        mode = 2;
        this.captured = navigator;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            switch (mode) {
                case 0:
                    {
                        ContentLambda function = (ContentLambda) this.captured;
                        Object[] args = (Object[]) arg;
                        // Modes 0 and 1 expect an Object[] argument and spread its first three or
                        // two elements into the captured lambda; a shorter array throws
                        // ArrayIndexOutOfBoundsException.
                        return function.invoke(args[0], args[1], args[2]);
                    }
                case 1:
                    {
                        LambdaSwitch function = (LambdaSwitch) this.captured;
                        Object[] args = (Object[]) arg;
                        return function.invoke(args[0], args[1]);
                    }
                case 2:
                    {
                        // Rebuilds the entry when its destination resolves to a different one.
                        NavigatorHost navigator = (NavigatorHost) this.captured;
                        NavEntryHolder entry = (NavEntryHolder) arg;
                        state.SavedStateSource savedState = entry.savedState;
                        Destination destination = entry.destination;
                        if (destination == null) {
                            destination = null;
                        }
                        // A null destination, or one the navigator cannot match, yields null
                        // instead of an entry.
                        if (destination != null) {
                            savedState.toBundle();
                            Destination matched = navigator.matchDestination(destination);
                            if (matched != null) {
                                // When matching returns an equal destination, the original entry
                                // object is returned, so its identity and state are kept.
                                if (matched.equals(destination)) {
                                    return entry;
                                }
                                StoreHolder store = navigator.store();
                                Bundle savedBundle = savedState.toBundle();
                                // The new arguments are the matched destination's arguments merged
                                // with the entry's saved state bundle, and the store's factory
                                // builds the replacement entry from them.
                                Bundle arguments = matched.arguments.merge(savedBundle);
                                return store.state.factory.create(matched, arguments);
                            }
                        }
                        return null;
                    }
                case 3:
                    // Modes 3 to 13 only cast the captured object and the argument to the types
                    // each library helper takes, then return that helper's result.
                    return CodecsKt.b((StringBuilder) this.captured, (Byte) arg);
                case 4:
                    return MimesKt.a((ContentType) this.captured, (String) arg);
                case 5:
                    return CIOHeaders.a((CIOHeaders) this.captured, (Integer) arg);
                case 6:
                    return MultipartEvent.MultipartPart.a((MultipartEvent.MultipartPart) this.captured, (Throwable) arg);
                case 7:
                    return SocketBase.l((SocketBase) this.captured, (Throwable) arg);
                case 8:
                    return PreCompressedKt.f((Set) this.captured, (CompressedFileType) arg);
                case 9:
                    return EngineMain.a((CommandLineConfig) this.captured, (NettyApplicationEngine.Configuration) arg);
                case 10:
                    return HttpFrameAdapterKt.a((ByteBuf) this.captured, (ByteBuffer) arg);
                case 11:
                    return ((WebSockets.Plugin) null).a((WebSockets) this.captured, (ApplicationEnvironment) arg);
                case 12:
                    return FileChannelsKt.a((CloseHandle) this.captured, (Throwable) arg);
                case 13:
                    return PingPongKt.a((WorkHandle) this.captured, (Throwable) arg);
                case 14:
                    {
                        Bundle bundle = (Bundle) this.captured;
                        String key = (String) arg;
                        // Mode 14 is a predicate that returns true for keys the captured bundle
                        // does not contain.
                        return !bundle.containsKey(key);
                    }
                case 15:
                    {
                        PlaylistSource source = (PlaylistSource) this.captured;
                        sqlite.SqlConnection connection = (sqlite.SqlConnection) arg;
                        // Only rows that match the captured source and have is_deleted = 0 are
                        // read; the source value is bound to the single placeholder at index 1.
                        sqlite.SqlStatement statement = connection.prepare("SELECT * FROM playlists WHERE source = ? AND is_deleted = 0");
                        ArrayList list;
                        try {
                            statement.bindText(1, source.value);
                            // Column positions are looked up by name once, before stepping, so the
                            // loop does not depend on the table's column order.
                            int titleIndex = db.StatementUtils.columnIndexOf(statement, "title");
                            int urlIndex = db.StatementUtils.columnIndexOf(statement, "url");
                            int pinnedGroupsIndex = db.StatementUtils.columnIndexOf(statement, "pinned_groups");
                            int hiddenGroupsIndex = db.StatementUtils.columnIndexOf(statement, "hidden_groups");
                            int adultCategoriesIndex = db.StatementUtils.columnIndexOf(statement, "adult_categories");
                            int sourceIndex = db.StatementUtils.columnIndexOf(statement, "source");
                            int userAgentIndex = db.StatementUtils.columnIndexOf(statement, "user_agent");
                            int epgUrlsIndex = db.StatementUtils.columnIndexOf(statement, "epg_urls");
                            int autoRefreshProgrammesIndex = db.StatementUtils.columnIndexOf(statement, "auto_refresh_programmes");
                            int isDeletedIndex = db.StatementUtils.columnIndexOf(statement, "is_deleted");
                            int autoRefreshIntervalIndex = db.StatementUtils.columnIndexOf(statement, "auto_refresh_interval");
                            int lastRefreshedIndex = db.StatementUtils.columnIndexOf(statement, "last_refreshed");
                            int cachedChannelCountIndex = db.StatementUtils.columnIndexOf(statement, "cached_channel_count");
                            int cachedMovieCountIndex = db.StatementUtils.columnIndexOf(statement, "cached_movie_count");
                            int cachedSeriesCountIndex = db.StatementUtils.columnIndexOf(statement, "cached_series_count");
                            int prevChannelCountIndex = db.StatementUtils.columnIndexOf(statement, "prev_channel_count");
                            int prevMovieCountIndex = db.StatementUtils.columnIndexOf(statement, "prev_movie_count");
                            int prevSeriesCountIndex = db.StatementUtils.columnIndexOf(statement, "prev_series_count");
                            int statsUpdatedAtIndex = db.StatementUtils.columnIndexOf(statement, "stats_updated_at");
                            list = new ArrayList<>();
                            // Each step maps one row to a Playlist; a query with no matching rows
                            // gives an empty list, not null.
                            while (statement.step()) {
                                String title = statement.getText(titleIndex);
                                String url = statement.getText(urlIndex);
                                List pinnedGroups = converters.PlaylistConverters.toStringList(statement.getText(pinnedGroupsIndex));
                                List hiddenGroups = converters.PlaylistConverters.toStringList(statement.getText(hiddenGroupsIndex));
                                List adultCategories = converters.PlaylistConverters.toStringList(statement.getText(adultCategoriesIndex));
                                PlaylistSource playlistSource = converters.PlaylistConverters.toSource(statement.getText(sourceIndex));
                                // user_agent is the only column checked for SQL NULL here; the
                                // other columns are read directly.
                                String userAgent = statement.isNull(userAgentIndex) ? null : statement.getText(userAgentIndex);
                                List epgUrls = converters.PlaylistConverters.toStringList(statement.getText(epgUrlsIndex));
                                // Integer flags become booleans through a nonzero test (1 gives
                                // true, 0 gives false), and the count columns are narrowed from
                                // long to int by a cast.
                                boolean autoRefreshProgrammes = (int) statement.getLong(autoRefreshProgrammesIndex) != 0;
                                boolean isDeleted = (int) statement.getLong(isDeletedIndex) != 0;
                                String autoRefreshInterval = statement.getText(autoRefreshIntervalIndex);
                                long lastRefreshed = statement.getLong(lastRefreshedIndex);
                                int cachedChannelCount = (int) statement.getLong(cachedChannelCountIndex);
                                int cachedMovieCount = (int) statement.getLong(cachedMovieCountIndex);
                                int cachedSeriesCount = (int) statement.getLong(cachedSeriesCountIndex);
                                int prevChannelCount = (int) statement.getLong(prevChannelCountIndex);
                                int prevMovieCount = (int) statement.getLong(prevMovieCountIndex);
                                int prevSeriesCount = (int) statement.getLong(prevSeriesCountIndex);
                                long statsUpdatedAt = statement.getLong(statsUpdatedAtIndex);
                                list.add(new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, playlistSource,
                                        userAgent, epgUrls, autoRefreshProgrammes, isDeleted, autoRefreshInterval, lastRefreshed,
                                        cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount,
                                        prevSeriesCount, statsUpdatedAt));
                            }
                        } finally {
                            // Closing in finally releases the statement even when a row conversion
                            // fails, before the throwable reaches the outer handler.
                            statement.close();
                        }
                        return list;
                    }
                case 16:
                    // Printing a placeholder for the owning collection stops infinite recursion
                    // when a collection contains itself.
                    return arg == this.captured ? "(this Collection)" : String.valueOf(arg);
                case 17:
                    {
                        Object owner = this.captured;
                        Map.Entry entry = (Map.Entry) arg;
                        StringBuilder builder = new StringBuilder();
                        Object key = entry.getKey();
                        // Key and value are each checked against the owning map; for example, a
                        // key k whose value is the map itself gives k=(this Map).
                        StringBuilder withKey = builder.append(key == owner ? "(this Map)" : String.valueOf(key))
                                .append('=');
                        Object value = entry.getValue();
                        return withKey.append(value != owner ? String.valueOf(value) : "(this Map)").toString();
                    }
                case 18:
                    // Mode 18 returns the captured table's value at the given index.
                    return ((ValueTable) this.captured).valueAt((Integer) arg);
                case 19:
                    {
                        CharSequence sequence = (CharSequence) this.captured;
                        LiveCategoryChannelsQuery range = (LiveCategoryChannelsQuery) arg;
                        // Mode 19 cuts the captured text to the given range through
                        // StringUtils.substring.
                        return StringUtils.substring(sequence, range);
                    }
                case 20:
                    {
                        PolymorphicClassHolder holder = (PolymorphicClassHolder) this.captured;
                        descriptors.ClassDescriptorBuilder builder = (descriptors.ClassDescriptorBuilder) arg;
                        // The descriptor gets two elements in this order: a string element named
                        // type, then one named value.
                        builder.element(StringDescriptorHolder.descriptor, "type");
                        // For a base class named Shape, the value element's serial name is
                        // kotlinx.serialization.Polymorphic<Shape>, built with the value kind and
                        // no type parameters.
                        String serialName = "kotlinx.serialization.Polymorphic<" + holder.baseClass.getSimpleName() + ">";
                        descriptors.Descriptor[] typeParameters = new descriptors.Descriptor[0];
                        builder.element(builders.DescriptorBuilders.build(serialName, SerialKinds.VALUE_KIND, typeParameters), "value");
                        return UnitValue.INSTANCE;
                    }
                case 21:
                    {
                        media.PlaybackHost host = (media.PlaybackHost) this.captured;
                        // Modes 21 to 23 each return a DisposeAction over the captured object,
                        // with its second argument fixed per mode at 9, 10 or 11.
                        return new effects.DisposeAction(host, 9);
                    }
                case 22:
                    {
                        screen.ScreenHost host = (screen.ScreenHost) this.captured;
                        return new effects.DisposeAction(host, 10);
                    }
                case 23:
                    {
                        Activity activity = (Activity) this.captured;
                        // Window flag 128 is added only when both the activity and its window are
                        // non-null, but the DisposeAction is returned with the activity even when
                        // it is null.
                        if (activity != null) {
                            Window window = activity.getWindow();
                            if (window != null) {
                                window.addFlags(128);
                            }
                        }
                        return new effects.DisposeAction(activity, 11);
                    }
                case 24:
                    {
                        Player player = (Player) this.captured;
                        float fraction = (Float) arg;
                        // The fraction scales the player's current duration to a position; for
                        // example, a duration of 120000 with a fraction of 0.25 seeks to 30000.
                        player.seekTo((long) (player.getDuration() * fraction));
                        return UnitValue.INSTANCE;
                    }
                case 25:
                    {
                        Object[] routeArgs = new Object[1];
                        Channel channel = (Channel) this.captured;
                        nav.NavigationRequest request = (nav.NavigationRequest) arg;
                        routes.AppRoute route = routes.AppRoute.ChannelDetail;
                        // The channel's id is the route's only argument.
                        routeArgs[0] = channel.getId();
                        String path = route.build(routeArgs);
                        request.setRoute(path);
                        // The request is changed in place and is not returned; the function's own
                        // result is always UnitValue.INSTANCE.
                        request.setDestinationId(-1);
                        request.singleTop = true;
                        request.restoreState = false;
                        return UnitValue.INSTANCE;
                    }
                case 26:
                    {
                        ScrollNavigator navigator = (ScrollNavigator) this.captured;
                        focus.NavigatorTarget target = (focus.NavigatorTarget) arg;
                        // Mode 26 attaches the captured navigator to each target it is given.
                        target.attach(navigator);
                        return UnitValue.INSTANCE;
                    }
                case 27:
                    {
                        RegisteredPlaylistResponse response = (RegisteredPlaylistResponse) this.captured;
                        List list = (List) arg;
                        // Mode 27 applies without with the response's entries first, then
                        // distinct, then copies the result to a list.
                        return collections.CollectionOps.toList(collections.CollectionOps.distinct(
                                collections.CollectionOps.without(list, response.entries)));
                    }
                case 28:
                    {
                        IntStateHolder selectedSize = (IntStateHolder) this.captured;
                        lazylist.ListScope scope = (lazylist.ListScope) arg;
                        lang.ValuePair[] sizes = new lang.ValuePair[4];
                        // The four options pair the sizes 18, 22, 26 and 30 with their labels, and
                        // this array order is the order of the list handed to the scope.
                        Integer small = 18;
                        sizes[0] = new lang.ValuePair(small, "Small");
                        Integer medium = 22;
                        sizes[1] = new lang.ValuePair(medium, "Medium");
                        Integer large = 26;
                        sizes[2] = new lang.ValuePair(large, "Large");
                        Integer extraLarge = 30;
                        sizes[3] = new lang.ValuePair(extraLarge, "Extra Large");
                        List list = Notifier.of(sizes);
                        lambdas.ItemLambda itemLambda = new lambdas.ItemLambda(13);
                        int size = list.size();
                        lazy.ItemKeyLambda keyLambda = new lazy.ItemKeyLambda(itemLambda, list, 10);
                        items.ItemTypeLambda typeLambda = new items.ItemTypeLambda(list, 23);
                        settings.SizeOptionLambda contentLambda = new settings.SizeOptionLambda(list, selectedSize, 1);
                        // The item count comes from list.size(), here 4; the key, type and content
                        // lambdas all receive the same list, and the content lambda also receives
                        // the selected-size state.
                        scope.items(size, keyLambda, typeLambda, new composable.ComposableBody(-632812321, contentLambda, true));
                        return UnitValue.INSTANCE;
                    }
                default:
                    {
                        int index = (Integer) arg;
                        Object descriptor = this.captured;
                        // For element index i, returns the element's name and the serial name of
                        // its descriptor, for example id: kotlin.Int.
                        return ((descriptors.Descriptor) descriptor).elementName(index) + ": "
                                + ((descriptors.Descriptor) descriptor).elementDescriptor(index).serialName();
                    }
            }
        } catch (Throwable thrown) {
            // Checked throwables from the helper calls pass through without wrapping; sneakyThrow
            // always throws, so it never returns a value to this throw.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * General constructor: any mode with a matching case runs that case, and all other modes run
     * the default element-description branch.
     */
    public PolymorphicBuilderAction(Object captured, int mode) {
        this.mode = mode;
        this.captured = captured;
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
