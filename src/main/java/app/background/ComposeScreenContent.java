/*
 * Composes three navigation destinations from two captured objects whose types depend on the kind.
 * Kind 0 and the default look up a ProfileViewModel and a HomeViewModel from the current
 * ViewModelStoreOwner, read the profile list, and pass it with remembered callbacks to
 * CategoryList. Kind 0 builds its edit-profile action from an OnboardingViewModel, while the
 * default receives that action ready-made and adds an EPG-sources hint. Kind 1 shows the channel
 * screen with a remembered back-navigation setter. Remembered callbacks are reused across passes
 * and rebuilt only when one of their change keys reports a change.
 */
package app.background;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.f1_2;
import androidx.lifecycle.k_2;

import app.categories.CategoriesScreenKt;
import app.categories.ProfileViewModel;
import app.epg.OnboardingViewModel;
import app.feed.ChannelScreenKt;
import app.profile.loading.StateSetter;
import app.refresh.HomeViewModel;

import com.m3u.data.database.model.Profile;
import core.Unit;
import extras.CreationExtras;
import extras.ExtrasHolder;
import functions.ComposableBlock;
import functions.Function1;
import functions.ZeroArgFunction;
import helpers.CloseHelper;
import locals.ViewModelStoreOwners;
import navigation.NavigationHost;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.MutableState;

import java.util.List;

// Composable navigation destinations, selected by $switchKind.
public final class ComposeScreenContent implements ComposableBlock {
    public final int $switchKind;
    public final Object value;
    public final Object count;

    public ComposeScreenContent(Object value, Object count, int switchKind) {
        $switchKind = switchKind;
        this.value = value;
        this.count = count;
    }

    @Override
    public final Object invoke(Object s, Object e, Object p, Object changed) {
        switch ($switchKind) {
            case 0: {
                final NavigationHost host = (NavigationHost) value;
                final OnboardingViewModel epgVm = (OnboardingViewModel) count;
                // Calling getClass on s and e throws NullPointerException if either is null; that
                // is the only use these two arguments get.
                s.getClass(); e.getClass();
                ComposerImpl c = (ComposerImpl) p;
                // Each startReplaceNode is closed by a matching endReplaceNode further down. The
                // inner pair wraps the extras lookup and view-model creation, and the outer pair
                // wraps the whole lookup, so the pairs must stay balanced when this block is
                // edited.
                c.startReplaceNode(1890788296);
                ViewModelStoreOwner vo = ViewModelStoreOwners.current(c);
                // With no ViewModelStoreOwner in scope, an IllegalStateException is thrown.
                if (vo == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                f1_2 phtVmpf = CloseHelper.rememberViewModelStoreOwner(vo, c);
                c.startReplaceNode(1729797275);
                // Owners of type k_2 supply their own default creation extras; any other owner
                // gets ExtrasHolder.EMPTY.
                CreationExtras extras = vo instanceof k_2 ? ((k_2) vo).getDefaultViewModelCreationExtras() : ExtrasHolder.EMPTY;
                ViewModel phtVm = CloseHelper.viewModel(ProfileViewModel.class, vo, phtVmpf, extras, c);
                c.endReplaceNode(false);
                c.endReplaceNode(false);
                final ProfileViewModel pht = (ProfileViewModel) phtVm;

                c.startReplaceNode(1890788296);
                // The HomeViewModel lookup repeats the same steps against a freshly read owner
                // rather than reusing vo.
                ViewModelStoreOwner vo_2 = ViewModelStoreOwners.current(c);
                if (vo_2 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                f1_2 rhsVmpf = CloseHelper.rememberViewModelStoreOwner(vo_2, c);
                c.startReplaceNode(1729797275);
                CreationExtras extras_1 = vo_2 instanceof k_2 ? ((k_2) vo_2).getDefaultViewModelCreationExtras() : ExtrasHolder.EMPTY;
                ViewModel rhsVm = CloseHelper.viewModel(HomeViewModel.class, vo_2, rhsVmpf, extras_1, c);
                c.endReplaceNode(false);
                c.endReplaceNode(false);
                final HomeViewModel rhs = (HomeViewModel) rhsVm;
                // collectAsState turns the profiles source into state, and getValue reads the list
                // for this composition.
                final List<Profile> profiles = (List<Profile>) CloseHelper.collectAsState(pht.profiles, c).getValue();

                // The non-short-circuit | makes both changed calls run every time, so the sequence
                // of checks is the same on each pass even when rhs has already changed.
                boolean argChanged = c.changed(rhs) | c.changed(host);
                Object rem = c.rememberedValue();
                // ComposerEmpty marks a slot with nothing stored yet. The callback is therefore
                // built on first composition and rebuilt only when rhs or host changed; otherwise
                // the stored instance is reused.
                if (argChanged || rem == ComposerEmpty.INSTANCE) {
                    rem = new ContentCallback(rhs, host, 0);
                    c.updateRemembered(rem);
                }
                final Function1 onPreviewCategoryById = (Function1) rem;

                boolean argChanged1 = c.changed(epgVm) | c.changed(host);
                Object remembered = c.rememberedValue();
                if (argChanged1 || remembered == ComposerEmpty.INSTANCE) {
                    // LiveCountQuery kind 2 captures both epgVm and host and becomes the
                    // edit-profile action, which is why both are its change keys.
                    remembered = new LiveCountQuery(epgVm, host, 2);
                    c.updateRemembered(remembered);
                }
                final ZeroArgFunction onEditProfile = (ZeroArgFunction) remembered;
                // Kind 0 passes null in the slot where the default branch passes its EPG-sources
                // hint.
                CategoriesScreenKt.CategoryList(profiles, onPreviewCategoryById, onEditProfile, null, null, c, Profile.$stable, 24);
                return Unit.INSTANCE;
            }
            case 1: {
                final Function1 onPlay = (Function1) value;
                final MutableState navigateBackKey = (MutableState) count;
                s.getClass(); e.getClass();
                ComposerImpl c = (ComposerImpl) p;
                // No change keys are checked here, so the StateSetter is created on first
                // composition and reused on every later pass.
                Object remembered = c.rememberedValue();
                if (remembered == ComposerEmpty.INSTANCE) {
                    remembered = new StateSetter(0, navigateBackKey);
                    c.updateRemembered(remembered);
                }
                final Function1 navigateBack = (Function1) remembered;
                // onPlay is forwarded unchanged; navigateBack is the remembered setter bound to
                // navigateBackKey.
                ChannelScreenKt.ChannelScreen(onPlay, navigateBack, null, null, c, 48);
                return Unit.INSTANCE;
            }
            default: {
                // Unlike kind 0, the edit-profile action arrives ready-made in count, and an
                // EPG-sources hint action is built below.
                final NavigationHost host = (NavigationHost) value;
                final ZeroArgFunction onEditProfile = (ZeroArgFunction) count;
                s.getClass(); e.getClass();
                ComposerImpl c = (ComposerImpl) p;
                c.startReplaceNode(1890788296);
                ViewModelStoreOwner vo = ViewModelStoreOwners.current(c);
                if (vo == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                f1_2 phtVmpf = CloseHelper.rememberViewModelStoreOwner(vo, c);
                c.startReplaceNode(1729797275);
                CreationExtras extras = vo instanceof k_2 ? ((k_2) vo).getDefaultViewModelCreationExtras() : ExtrasHolder.EMPTY;
                ViewModel phtVm = CloseHelper.viewModel(ProfileViewModel.class, vo, phtVmpf, extras, c);
                c.endReplaceNode(false);
                c.endReplaceNode(false);
                final ProfileViewModel pht = (ProfileViewModel) phtVm;

                c.startReplaceNode(1890788296);
                ViewModelStoreOwner vo_2 = ViewModelStoreOwners.current(c);
                if (vo_2 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                f1_2 rhsVmpf = CloseHelper.rememberViewModelStoreOwner(vo_2, c);
                c.startReplaceNode(1729797275);
                CreationExtras extras_1 = vo_2 instanceof k_2 ? ((k_2) vo_2).getDefaultViewModelCreationExtras() : ExtrasHolder.EMPTY;
                ViewModel rhsVm = CloseHelper.viewModel(HomeViewModel.class, vo_2, rhsVmpf, extras_1, c);
                c.endReplaceNode(false);
                c.endReplaceNode(false);
                final HomeViewModel rhs = (HomeViewModel) rhsVm;
                final List<Profile> profiles = (List<Profile>) CloseHelper.collectAsState(pht.profiles, c).getValue();

                boolean argChanged = c.changed(rhs) | c.changed(host);
                Object rem = c.rememberedValue();
                if (argChanged || rem == ComposerEmpty.INSTANCE) {
                    // This differs from kind 0's callback only in the kind passed to
                    // ContentCallback; it is keyed on the same rhs and host.
                    rem = new ContentCallback(rhs, host, 1);
                    c.updateRemembered(rem);
                }
                final Function1 onPreviewCategoryById = (Function1) rem;

                // The hint action captures only host, so host is its sole change key.
                boolean argChanged1 = c.changed(host);
                Object remembered = c.rememberedValue();
                if (argChanged1 || remembered == ComposerEmpty.INSTANCE) {
                    remembered = new ActionCallback(host, 4);
                    c.updateRemembered(remembered);
                }
                final ZeroArgFunction hintOpenEpgSources = (ZeroArgFunction) remembered;
                // The fourth argument carries hintOpenEpgSources where kind 0 passes null.
                CategoriesScreenKt.CategoryList(profiles, onPreviewCategoryById, onEditProfile, hintOpenEpgSources, null, c, Profile.$stable, 16);
                return Unit.INSTANCE;
            }
        }
    }
}
