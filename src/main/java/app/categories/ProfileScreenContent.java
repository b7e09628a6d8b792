/*
 * Builds the items of a lazy column for a profile screen. invoke receives the c0.h_2 receiver and
 * adds one item after another through c0.h_2.n; most items wrap a section lambda in d1.h_2 with
 * its own int constant and true, while the header and footer pass SearchChannelsQuery values
 * directly. Item order follows call order. Several holders go to more than one section, such as
 * filterState, sortState, visibleState and selectedState. One item is added only when visibleState
 * holds false at the moment invoke runs.
 */
package app.categories;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import app.channel.ui2.ChannelGridContent;
import app.coroutines2.CoroutineCalls;
import app.epg.KidsSettingsContent;
import app.feed.TrackTabsContent;
import app.home.SetupScreenContent;
import app.profile.home.HomeLayoutManager;
import app.repository.CategoryRepository;
import com.m3u.data.database.model.Profile;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ProfileScreenContent implements Function1 {
    /**
     * The fields only hold constructor arguments until invoke hands them to the section lambdas;
     * all are final and none is reassigned.
     */
    public final m1.r_2 navigator;
    public final boolean expanded;
    public final Function0 onExpand;
    public final MutableState tabState;
    public final MutableState searchState;
    public final MutableState filterState;
    public final v0.y0_2 sortState;
    public final Context context;
    public final MutableState favoriteState;
    public final MutableState visibleState;
    public final MutableState selectedState;
    public final v0.m2_2 scrollState;
    public final oe.e0_2 scope;
    public final CategoryRepository repository;
    public final CoroutineCalls providerRepository;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState pinState;
    public final MutableState pageState;
    public final HomeLayoutManager profileActions;
    public final Profile profile;
    public final MutableState titleState;
    public final MutableState subtitleState;
    public final MutableState countState;
    public final List items;
    public final MutableState itemState;
    public final List extras;
    public final MutableState extraState;
    public final v0.y0_2 mode;
    public final MutableState hiddenState;
    public final zd.w_2 onSubmit;
    public final Function0 onClose;

    public ProfileScreenContent(
        final m1.r_2 navigator,
        final boolean expanded,
        final Function0 onExpand,
        final MutableState tabState,
        final MutableState searchState,
        final MutableState filterState,
        final v0.y0_2 sortState,
        final Context context,
        final MutableState favoriteState,
        final MutableState visibleState,
        final MutableState selectedState,
        final v0.m2_2 scrollState,
        final oe.e0_2 scope,
        final CategoryRepository repository,
        final CoroutineCalls providerRepository,
        final MutableState loadingState,
        final MutableState errorState,
        final MutableState pinState,
        final MutableState pageState,
        final HomeLayoutManager profileActions,
        final Profile profile,
        final MutableState titleState,
        final MutableState subtitleState,
        final MutableState countState,
        final List items,
        final MutableState itemState,
        final List extras,
        final MutableState extraState,
        final v0.y0_2 mode,
        final MutableState hiddenState,
        final zd.w_2 onSubmit,
        final Function0 onClose
    ) {
        this.navigator = navigator;
        this.expanded = expanded;
        this.onExpand = onExpand;
        this.tabState = tabState;
        this.searchState = searchState;
        this.filterState = filterState;
        this.sortState = sortState;
        this.context = context;
        this.favoriteState = favoriteState;
        this.visibleState = visibleState;
        this.selectedState = selectedState;
        this.scrollState = scrollState;
        this.scope = scope;
        this.repository = repository;
        this.providerRepository = providerRepository;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.pinState = pinState;
        this.pageState = pageState;
        this.profileActions = profileActions;
        this.profile = profile;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.countState = countState;
        this.items = items;
        this.itemState = itemState;
        this.extras = extras;
        this.extraState = extraState;
        this.mode = mode;
        this.hiddenState = hiddenState;
        this.onSubmit = onSubmit;
        this.onClose = onClose;
    }

    @Override
    public Object invoke(Object p1) {
        // The receiver is null-checked before any item is added, so a null receiver fails with
        // nothing added.
        final c0.h_2 $this$LazyColumn = (c0.h_2) p1;
        $this$LazyColumn.getClass();
        // First item wraps a ProfileComposable built from navigator, the expanded flag, onExpand
        // and tabState; each d1.h_2 below gets a different int constant.
        c0.h_2.n(
            $this$LazyColumn,
            null,
            new d1.h_2(
                81743190,
                new ProfileComposable(this.navigator, this.expanded, this.onExpand, this.tabState),
                true
            ),
            3
        );
        // SourceDispatch with kind 1 gets searchState and filterState; the same class appears
        // again below with kind 0 and other holders.
        c0.h_2.n(
            $this$LazyColumn,
            null,
            new d1.h_2(
                -988776499,
                new SourceDispatch(this.searchState, this.filterState, 1),
                true
            ),
            3
        );
        // context goes only into AvatarItemContent, together with sortState, favoriteState,
        // filterState and kind 0.
        final Context context = this.context;
        c0.h_2.n(
            $this$LazyColumn,
            null,
            new d1.h_2(
                644121230,
                new AvatarItemContent(this.sortState, context, this.favoriteState, this.filterState, 0),
                true
            ),
            3
        );
        // SourceDispatch with kind 0 gets visibleState and selectedState, the same two holders
        // that the next conditional check reads and that ProfileSectionHost also receives.
        c0.h_2.n(
            $this$LazyColumn,
            null,
            new d1.h_2(
                -2017948337,
                new SourceDispatch(this.visibleState, this.selectedState, 0),
                true
            ),
            3
        );
        // Shown only while the visibility flag is off.
        if (!(Boolean) this.visibleState.getValue()) {
            // visibleState is read once, when invoke runs, so the choice holds for the items built
            // by this call; leaving this item out moves every later item up by one position.
            c0.h_2.n(
                $this$LazyColumn,
                null,
                new d1.h_2(
                    -1029790479,
                    new KidsSettingsContent(9, this.selectedState),
                    true
                ),
                3
            );
        }
        // ProfileEditScreen gets the scope, both repositories, the loading, visible, error, pin
        // and page holders and scrollState; it is the only section given scrollState or either
        // repository.
        c0.h_2.n(
            $this$LazyColumn,
            null,
            new d1.h_2(
                -385050608,
                new ProfileEditScreen(
                    this.scope,
                    this.providerRepository,
                    this.repository,
                    this.loadingState,
                    this.visibleState,
                    this.errorState,
                    this.pinState,
                    this.pageState,
                    this.scrollState
                ),
                true
            ),
            3
        );
        // ChannelGridContent shares scope with the previous item and is the only section given
        // profileActions, profile, titleState and subtitleState.
        c0.h_2.n(
            $this$LazyColumn,
            null,
            new d1.h_2(
                1247847121,
                new ChannelGridContent(
                    this.scope,
                    this.profileActions,
                    this.profile,
                    this.titleState,
                    this.subtitleState
                ),
                true
            ),
            3
        );
        // KidsSettingsContent is used three times with different first arguments (9, 10 and 15),
        // each paired with one holder; here 10 goes with countState.
        c0.h_2.n(
            $this$LazyColumn,
            null,
            new d1.h_2(
                -1414222446,
                new KidsSettingsContent(10, this.countState),
                true
            ),
            3
        );
        // i5 holds 1 and is passed last to the second LanguagePickerSection and to
        // TrackTabsContent; the first LanguagePickerSection gets a literal 0.
        final int i5 = 1;
        // The two language sections follow one pattern: one over items with itemState, the other
        // over extras with extraState.
        c0.h_2.n(
            $this$LazyColumn,
            null,
            new d1.h_2(
                218675283,
                new LanguagePickerSection(this.items, this.itemState, 0),
                true
            ),
            3
        );
        c0.h_2.n(
            $this$LazyColumn,
            null,
            new d1.h_2(
                1851573012,
                new LanguagePickerSection(this.extras, this.extraState, i5),
                true
            ),
            3
        );
        // SearchChannelsQuery.HEADER is passed as the item content itself, without a new d1.h_2
        // wrapper, like the FOOTER item at the end.
        c0.h_2.n(
            $this$LazyColumn,
            null,
            SearchChannelsQuery.HEADER,
            3
        );
        // TrackTabsContent gets mode, the v0.y0_2 holder that ProfileSectionHost also receives.
        c0.h_2.n(
            $this$LazyColumn,
            null,
            new d1.h_2(
                1055666831,
                new TrackTabsContent(this.mode, i5),
                true
            ),
            3
        );
        c0.h_2.n(
            $this$LazyColumn,
            null,
            new d1.h_2(
                -1606402736,
                new KidsSettingsContent(15, this.hiddenState),
                true
            ),
            3
        );
        // ProfileSectionHost receives onSubmit and nine of the holders given to earlier sections,
        // including sortState and mode, but no repository, scope or context.
        c0.h_2.n(
            $this$LazyColumn,
            null,
            new d1.h_2(
                26494993,
                new ProfileSectionHost(
                    this.onSubmit,
                    this.filterState,
                    this.sortState,
                    this.visibleState,
                    this.itemState,
                    this.extraState,
                    this.countState,
                    this.selectedState,
                    this.mode,
                    this.hiddenState
                ),
                true
            ),
            3
        );
        // SetupScreenContent with 8 wraps onClose; it is the last d1.h_2 item before the footer.
        c0.h_2.n(
            $this$LazyColumn,
            null,
            new d1.h_2(
                1659392722,
                new SetupScreenContent(8, this.onClose),
                true
            ),
            3
        );
        // Footer is added last; any item added after this call would appear below it.
        c0.h_2.n(
            $this$LazyColumn,
            null,
            SearchChannelsQuery.FOOTER,
            3
        );
        return Unit.INSTANCE;
    }
}
