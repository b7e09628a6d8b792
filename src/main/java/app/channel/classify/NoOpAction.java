/*
 * Gathers many unrelated one-argument functions behind a single UnaryFunction, where the type
 * given to the constructor fixes which branch of invoke runs. Branches look up section priority or
 * title, capitalise a first letter, build list keys, read pair halves, and pick a selected track
 * format. Others edit navigation options or paging filters, unwrap Context objects, or find a
 * child node. Any type that no case matches falls through to the code after the switch, which
 * casts the argument to Channel and builds a season and episode label.
 */
package app.channel.classify;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.media3.common.Tracks;

import collections.IntIteratorImpl;

import com.m3u.data.database.model.Channel;
import com.m3u.data.service.ServiceResult;

import common.ComposeHelpers;
import common.ResultKt;

import core.UnitValue;

import destinations.CategoryDetailPath;

import functions.UnaryFunction;

import app.suspend.ComposeReuseHelper;

import io.ktor.http.auth.HttpAuthHeaderKt;
import io.netty.channel.epoll.c_2;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import layout.LayoutSpec;

import app.profile.loading.LoadingScreenKt;

import locale.LocaleStore;
import y2.LocaleWrapper;

import matching.RegexMatchHelper;

import nav.ChannelSource;
import nav.ChildSource;
import nav.DefaultState;
import nav.FavouriteUpdateQuery;
import nav.PagingFilter;
import nav.QueryHolder;
import nav.SourceNode;
import nav.UnseenFavoritesQuery;

import app.ui.playlist.ChannelCard;
import app.ui.playlist.ListItem;
import app.ui.playlist.YearHeader;

import ranges.RangeIterator;

import app.content2.CategorySection;

import store.ChannelStore;

import strings.StringFormat;

import support.CoroutineUtil;

import text.MatchGroups;
import text.RegexMatchResult;
import text.StringChecksKt;
import text.StringUtils;
import text.TextMatch;

/**
 * A single function class whose {@code type} selects which of several small,
 * unrelated functions {@link #invoke(Object)} performs.
 */
public final class NoOpAction implements UnaryFunction {
    /**
     * Final, so a given instance performs the same branch on every call.
     */
    public final int type;

    public NoOpAction(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = type;
        // This is the single value written into filter.type by the paging-filter branches 9, 10,
        // 11, 22 and 23.
        UnseenFavoritesQuery q = FavouriteUpdateQuery.unseenFavorites;
        // Stays null unless a branch fills it, so the lookup branches 7, 26, 27 and 28 return null
        // when nothing is found.
        Object result = null;
        UnitValue unit = UnitValue.INSTANCE;
        switch (i) {
            // Returns the int priority of the ChannelCategory that categorize chooses for the
            // section title. The helper read just before it is not passed to the call.
            case 0: {
                CoroutineUtil helper = ChannelCategory.helper;
                CategorySection section = (CategorySection) obj;
                String title = section.title;
                return CoroutineUtil.categorize(title).priority;
            }
            case 1: return ((CategorySection) obj).title;
            // For a non-empty string, only a lower-case first character is replaced, by
            // ResultKt.titlecase with the default locale. Other first characters are kept, and an
            // empty string is returned unchanged.
            case 2: {
                String str = (String) obj;
                int length = str.length();
                if (length > 0) {
                    StringBuilder sb = new StringBuilder();
                    char charAt = str.charAt(0);
                    String first;
                    if (Character.isLowerCase(charAt)) {
                        Locale locale = Locale.getDefault();
                        first = ResultKt.titlecase(charAt, locale);
                    } else {
                        first = String.valueOf(charAt);
                    }
                    str = sb.append((Object) first).append(str.substring(1)).toString();
                }
                return str;
            }
            case 3: return ((Channel) obj).getId();
            // Year headers get a key built by ComposeReuseHelper.concat from "year_header_" and
            // the year. Channel cards use the channel id, so the two kinds of key are formed
            // differently.
            case 4: {
                ListItem item = (ListItem) obj;
                if (item instanceof YearHeader) {
                    result = ComposeReuseHelper.concat("year_header_", ((YearHeader) item).year);
                } else if (item instanceof ChannelCard) {
                    result = ((ChannelCard) item).channel.getId();
                } else {
                    c_2.a();
                }
                return result;
            }
            case 5: return ((ServiceResult) obj).first;
            case 6: return ((ServiceResult) obj).second;
            case 7: {
                // Format of the first track that is both supported and selected, if any.
                Tracks.Group group = (Tracks.Group) obj;
                // Walks indices 0 until group.length. The loop ends with candidate null when the
                // indices run out, or with the first index whose track is both supported and
                // selected.
                Iterator it = ComposeHelpers.until(0, group.length).iterator();
                Object candidate;
                int index;
                do {
                    if (!((RangeIterator) it).hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = ((IntIteratorImpl) it).next();
                    index = ((Number) candidate).intValue();
                } while (!group.isTrackSupported(index) || !group.isTrackSelected(index));
                // A null candidate means no track qualified, so null is returned. An empty group
                // gives the same result.
                Number number = (Integer) candidate;
                return number != null ? group.getTrackFormat(number.intValue()) : result;
            }
            case 8: {
                String str = (String) obj;
                // Same first-letter rule as type 2, but the locale is the first entry of the
                // LocaleStore list. That lookup runs even for an empty string, and List.get(0)
                // throws if the list is empty.
                Locale locale = ((LocaleWrapper) ((List) LocaleStore.INSTANCE.locales().items).get(0)).locale;
                if (str.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    char charAt = str.charAt(0);
                    str = sb.append(Character.isLowerCase(charAt) ? (Object) ResultKt.titlecase(charAt, locale)
                            : (Object) String.valueOf(charAt)).append(str.substring(1)).toString();
                }
                return str;
            }
            case 9: {
                ((ChannelSource) obj).filter.type = q;
                return unit;
            }
            case 10: {
                ((ChannelSource) obj).filter.type = q;
                return unit;
            }
            // Like types 9, 10 and 23, this sets the filter type, but it also marks the filter
            // nullable.
            case 11: {
                PagingFilter filter = ((ChannelSource) obj).filter;
                filter.type = q;
                filter.nullable = true;
                return unit;
            }
            // Negates the value, e.g. 5 gives -5. Integer.MIN_VALUE overflows and comes back
            // unchanged.
            case 12: return -((Integer) obj).intValue();
            case 13: {
                LayoutSpec spec = LoadingScreenKt.layoutSpec;
                return unit;
            }
            case 14: return -((Integer) obj).intValue();
            // Differs from type 19 only in the route (Foryou rather than ProfileSelector) and in
            // inclusive being false. Both set id to -1, disable saveState and enable singleTop.
            case 15: {
                QueryHolder options = (QueryHolder) obj;
                options.setRoute(CategoryDetailPath.Foryou.route());
                options.setId(-1);
                options.inclusive = false;
                options.saveState = false;
                options.singleTop = true;
                return unit;
            }
            case 16: {
                ((QueryHolder) obj).singleTop = true;
                return unit;
            }
            case 17: {
                ((QueryHolder) obj).singleTop = true;
                return unit;
            }
            case 18: {
                ((QueryHolder) obj).singleTop = true;
                return unit;
            }
            case 19: {
                QueryHolder options = (QueryHolder) obj;
                options.setRoute(CategoryDetailPath.ProfileSelector.route());
                options.setId(-1);
                options.inclusive = true;
                options.saveState = false;
                options.singleTop = true;
                return unit;
            }
            case 20: {
                ((QueryHolder) obj).singleTop = true;
                return unit;
            }
            case 21: {
                ((QueryHolder) obj).singleTop = true;
                return unit;
            }
            // Unlike the other filter branches, this gives the filter a default value of "false",
            // records that a default exists and makes it non-nullable.
            case 22: {
                PagingFilter filter = ((ChannelSource) obj).filter;
                filter.type = q;
                filter.defaultValue = "false";
                filter.hasDefault = true;
                filter.nullable = false;
                return unit;
            }
            case 23: {
                ((ChannelSource) obj).filter.type = q;
                return unit;
            }
            case 24: return HttpAuthHeaderKt.a((TextMatch) obj);
            // Each call creates a new DefaultState, so callers never share one instance.
            case 25: return new DefaultState();
            // Steps one level down a wrapper chain. A Context that is not a ContextWrapper gives
            // null.
            case 26: {
                Context context = (Context) obj;
                ContextWrapper wrapper;
                if (context instanceof ContextWrapper) {
                    wrapper = (ContextWrapper) context;
                } else {
                    wrapper = null;
                }
                return wrapper != null ? wrapper.getBaseContext() : result;
            }
            // Returns the context only when it is itself an Activity. Wrappers are not unwrapped
            // here, so a wrapped Activity gives null.
            case 27: {
                Context context = (Context) obj;
                return context instanceof Activity ? (Activity) context : result;
            }
            case 28: {
                // Only a SourceNode has children, and any other ChildSource gives null. For a
                // SourceNode, the child stored under startKey() is returned.
                ChildSource source = (ChildSource) obj;
                if (source instanceof SourceNode) {
                    ChannelStore children = ((SourceNode) source).children;
                    result = children.find(children.startKey());
                }
                return result;
            }
            default:
                break;
        }

        // Turns an "SxxEyy" marker in the relation id (or title) into "<name>\nSxx Eyy".
        Channel channel = (Channel) obj;
        // The relation id is searched when present, otherwise the title. The title is also what
        // every failed step returns.
        String programme = channel.getRelationId();
        if (programme == null) {
            programme = channel.getTitle();
        }
        // Compiled on each call. It matches forms such as "S01E02" or "s1 e10", where whitespace
        // is allowed only between the season digits and the E.
        Pattern patternPattern = Pattern.compile("[Ss](\\d+)\\s*[Ee](\\d+)");
        Matcher matcher = patternPattern.matcher(programme);
        // Searches from offset 0. No match returns the channel title unchanged.
        RegexMatchResult coldWarningKt = RegexMatchHelper.find(matcher, 0, programme);
        if (coldWarningKt == null) {
            return channel.getTitle();
        }
        // Group 1 holds the season digits. If toIntOrNull gives null, the plain title is returned,
        // and group 2 (the episode) is handled the same way below.
        Integer patternMatcherSubtype2 = StringChecksKt.toIntOrNull((String) ((MatchGroups) coldWarningKt.groups()).get(1));
        if (patternMatcherSubtype2 == null) {
            return channel.getTitle();
        }
        Integer poster = StringChecksKt.toIntOrNull((String) ((MatchGroups) coldWarningKt.groups()).get(2));
        if (poster == null) {
            return channel.getTitle();
        }
        // Keeps only the text before the match start, trimmed, as the show name.
        String trimmed = StringUtils.trim(programme.substring(0, coldWarningKt.range().start)).toString();
        // Scans backward from the last character, dropping trailing hyphens and spaces, and stops
        // at the first character that is not in cV.
        char[] cV = {'-', ' '};
        int length = trimmed.length() - 1;
        CharSequence helperKt;
        // A trimmed prefix of length 0 gives an empty name without entering the loop.
        if (length < 0) helperKt = "";
        else while (true) {
            int cP = length - 1;
            char charAt = trimmed.charAt(length);
            int length0 = cV.length;
            int i3 = 0;
            while (true) {
                if (i3 >= length0) {
                    i3 = -1;
                    break;
                }
                if (charAt == cV[i3]) {
                    break;
                }
                i3++;
            }
            if (!(i3 >= 0)) {
                // The character at length is kept, so the name runs through index length
                // inclusive.
                helperKt = trimmed.subSequence(0, length + 1);
                break;
            } else if (cP < 0) {
                helperKt = "";
                break;
            } else {
                length = cP;
            }
        }
        String mediaDescriptor = helperKt.toString();
        // Example: "Show - S1E2" gives the prefix "Show -", which strips to "Show". The result is
        // "Show", a newline, then "S" plus the season and " E" plus the episode, each passed
        // through padStart with width 2. A blank name leaves out the name and newline and returns
        // only the S/E part.
        return !StringUtils.isBlank(mediaDescriptor)
                ? mediaDescriptor + "\nS" + StringUtils.padStart(2, String.valueOf(patternMatcherSubtype2.intValue())) + " E"
                + StringUtils.padStart(2, String.valueOf(poster.intValue()))
                : StringFormat.concat("S", StringUtils.padStart(2, String.valueOf(patternMatcherSubtype2.intValue())), " E",
                StringUtils.padStart(2, String.valueOf(poster.intValue())));
    }
}
