/*
 * Stores per-profile home screen section preferences in the profile_home_section_preferences table
 * and converts SectionType to and from its stored text. Each operation wraps its arguments in a
 * task and runs it through CursorUtil.performSuspending on the shared database. Reads pass the
 * flag pair (true, false), writes pass (false, true), and writes turn any non-suspended result
 * into Unit. The two observe methods return Flows from Notifier.createFlow tied to that table. The
 * per-section updates and deletes identify a section by profile id, section type and category key
 * together.
 */
package app.database.queries;

import app.background.LambdaAdapter;
import app.content.SectionType;
import app.database.notifier.Notifier;
import app.database.util.CursorUtil;
import app.util.Errors;
import com.m3u.data.database.M3UDatabase_Impl;
import com.m3u.data.database.dao.ProfileHomeSectionPreferenceDao;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public final class ProfileHomeSectionPreferenceDaoImpl implements ProfileHomeSectionPreferenceDao {
    public final androidx.room.RoomDatabase database;
    public final MultiEntityInsertAdapter insertAdapter;

    public ProfileHomeSectionPreferenceDaoImpl(M3UDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(this, 9);
    }

    /**
     * The switch is on ordinal, so the mapping depends on SectionType's declaration order: ordinal
     * 2 gives "FAVORITE_LIVE_CHANNELS". Reordering the enum constants would change the text
     * written here without any compile error. Ordinals 0 to 6 are handled, and any other ordinal
     * reaches the default branch.
     */
    public static String sectionTypeToString(SectionType sectionType) {
        switch (sectionType.ordinal()) {
            case 0:
                return "CONTINUE_WATCHING";
            case 1:
                return "WATCH_LIST";
            case 2:
                return "FAVORITE_LIVE_CHANNELS";
            case 3:
                return "FAVORITE_SERIES";
            case 4:
                return "CATEGORY";
            case 5:
                return "RECENTLY_ADDED_MOVIES";
            case 6:
                return "RECENTLY_ADDED_SERIES";
            default:
                io.netty.channel.epoll.c_2.a();
                return null;
        }
    }

    /**
     * Reverses sectionTypeToString for its seven names, matched exactly and case-sensitively. A
     * null value throws NullPointerException at the switch. An unknown name is put into the
     * message given to Errors.illegalArgument, and then null is returned.
     */
    public static SectionType stringToSectionType(String value) {
        switch (value) {
            case "FAVORITE_SERIES":
                return SectionType.FAVORITE_SERIES;
            case "FAVORITE_LIVE_CHANNELS":
                return SectionType.FAVORITE_LIVE_CHANNELS;
            case "RECENTLY_ADDED_MOVIES":
                return SectionType.RECENTLY_ADDED_MOVIES;
            case "RECENTLY_ADDED_SERIES":
                return SectionType.RECENTLY_ADDED_SERIES;
            case "WATCH_LIST":
                return SectionType.WATCH_LIST;
            case "CONTINUE_WATCHING":
                return SectionType.CONTINUE_WATCHING;
            case "CATEGORY":
                return SectionType.CATEGORY;
            default:
                break;
        }
        Errors.illegalArgument("Can't convert value to enum, unknown value: ".concat(value));
        return null;
    }

    @Override
    public final Object getHomeLayout(long profileId, Continuation $completion) {
        // Receives this DAO and a leading integer. That integer is the only difference from the
        // tasks used by getVisibleSections and the two observe methods.
        return CursorUtil.performSuspending(this.database, $completion, new ProfileQueryTask(9, profileId, this), true, false);
    }

    @Override
    public final Object getVisibleSections(long profileId, Continuation $completion) {
        return CursorUtil.performSuspending(this.database, $completion, new ProfileQueryTask(10, profileId, this), true, false);
    }

    @Override
    public final Flow observeHomeLayout(long profileId) {
        // The String array names the table this flow is tied to; observeVisibleSections uses the
        // same table with a different task integer.
        return Notifier.createFlow(this.database, false, new String[]{"profile_home_section_preferences"}, new ProfileQueryTask(13, profileId, this));
    }

    @Override
    public final Flow observeVisibleSections(long profileId) {
        return Notifier.createFlow(this.database, false, new String[]{"profile_home_section_preferences"}, new ProfileQueryTask(14, profileId, this));
    }

    @Override
    public final Object getSectionCount(long profileId, Continuation $completion) {
        // Unlike the other reads, this task takes the profile id first and is not given the DAO.
        return CursorUtil.performSuspending(this.database, $completion, new ProfileQueryTask(profileId, 15), true, false);
    }

    @Override
    public final Object deleteAllCategorySections(long profileId, Continuation $completion) {
        // deleteAllCategorySections and deleteAllForProfile build the same task type from the same
        // profile id, and only the integer, 11 or 12, tells them apart.
        Object result = CursorUtil.performSuspending(this.database, $completion, new ProfileQueryTask(profileId, 11), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteAllForProfile(long profileId, Continuation $completion) {
        Object result = CursorUtil.performSuspending(this.database, $completion, new ProfileQueryTask(profileId, 12), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object upsertPreferences(List items, Continuation $completion) {
        // The whole list is passed to one task in a single performSuspending call rather than one
        // call per item.
        Object result = CursorUtil.performSuspending(this.database, $completion, new LambdaAdapter(this, items, 25), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object updateVisibility(long profileId, SectionType sectionType, String categoryKey, boolean visible, Continuation $completion) {
        // profileId, sectionType and categoryKey together pick the row. The new value is the first
        // constructor argument here, as it is in updateTitle and updatePosition.
        Object result = CursorUtil.performSuspending(this.database, $completion, new HomeSectionVisibilityUpdate(visible, profileId, this, sectionType, categoryKey), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object updateTitle(long profileId, SectionType sectionType, String categoryKey, String customTitle, Continuation $completion) {
        Object result = CursorUtil.performSuspending(this.database, $completion, new HomeSectionTitleUpdate(customTitle, profileId, this, sectionType, categoryKey), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object updatePosition(long profileId, SectionType sectionType, String categoryKey, int position, Continuation $completion) {
        Object result = CursorUtil.performSuspending(this.database, $completion, new DatabaseStatementFunction(position, profileId, this, sectionType, categoryKey), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteSection(long profileId, SectionType sectionType, String categoryKey, Continuation $completion) {
        // Uses the same three-part key as the update methods but carries no new value.
        Object result = CursorUtil.performSuspending(this.database, $completion, new io.ktor.utils.io.b_2(profileId, this, sectionType, categoryKey), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
