/*
 * Bundles four unrelated three-argument bodies into one Function3, chosen by kind, each reading
 * three untyped captured objects whose meaning differs per kind. Kind 0 draws a channel panel when
 * a channel is present. Kind 1 records Xtream login details and moves to the validate screen. Kind
 * 2 draws a delete button for a provider group or a standalone playlist, and the default kind lays
 * out a headed lazy column. The composable kinds keep their lambdas in the composer through L and
 * i0, rebuilding them only when a captured input reports a change or nothing is stored yet.
 */
package app.feed;

import androidx.tv.material3.TextKt;

import app.background.MultiCaseLambda;
import app.background.StateSetterLambda;
import app.categories.GroupKey;
import app.categories.ProfileSourceDeferred;
import app.categories.SettingsScreens;
import app.categories.Standalone;
import app.categories.XtreamGroup;
import app.compose.ComposeHelpers;
import app.epg.ItemChecker;
import app.epg.PlaylistInfo;
import app.epg.PlaylistSourceType;
import app.flow2.ColumnContentScope;
import app.functions.Function1;
import app.functions.Function3;
import app.functions.ZeroArgFunction;
import app.graphics.Color;
import app.graphics.ColorFactory;
import app.lang.Unit;
import app.layout.Arrangement;
import app.layout.PaddingValues;
import app.layout.VerticalArrangement;
import app.lazy.ItemScope;
import app.player.PlayerViewModel;
import app.profile.loading.StateSetter;
import app.state.BooleanState;
import app.state.Composer;
import app.state.ComposerEmpty;
import app.state.ComposerImpl;
import app.state.ComposerKey;
import app.state.MutableState;
import app.theme.ColorPalette;
import app.ui.Modifier;
import app.ui.ModifierCompanion;
import app.units.TextUnits;
import app.util.IconsDefaults;
import app.vector.ImageVector;

import com.m3u.data.database.model.Channel;

import font.TextWeight;

public final class PlaylistScreenLambda implements Function3 {
    public final int kind;
    /**
     * The captured slots are untyped; each kind casts them to its own types, so the constructor
     * that filled them must match the kind being run.
     */
    public final Object callback;
    public final Object state;
    public final Object target;

    /**
     * Arguments go in the order callback, target, state, so the second argument lands in target
     * and the third in state.
     */
    public PlaylistScreenLambda(int i10, Object obj, Object obj2, Object obj3) {
        this.kind = i10;
        this.callback = obj;
        this.target = obj2;
        this.state = obj3;
    }

    /**
     * Always builds kind 1; here the first MutableState becomes state, which receives the
     * PlaylistInfo, and the second becomes target, which receives the next screen.
     */
    public PlaylistScreenLambda(Function3 function3, MutableState mutableState, MutableState mutableState2) {
        this.kind = 1;
        this.callback = function3;
        this.state = mutableState;
        this.target = mutableState2;
    }

    @Override
    public final Object invoke(Object p02, Object p12, Object p22) {
        switch (this.kind) {
            case 0:
                ItemScope item = (ItemScope) p02;
                Composer composer = (Composer) p12;
                ((Integer) p22).getClass();
                // The callback slot holds a state whose value is the channel to show, or null when
                // there is none.
                Channel channel = (Channel) ((BooleanState) this.callback).getValue();
                if (channel != null) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Both branches call X with distinct keys and then p(false), so the present
                    // and absent outcomes stay separate in the composer.
                    composerImpl.X(-701311785);
                    boolean iY = composerImpl.i(this.target);
                    Object objL = composerImpl.L();
                    ComposerEmpty composerEmpty = ComposerKey.empty;
                    // The setter is rebuilt when i reports that the player view model in target
                    // changed or when the stored value is still the empty marker; otherwise the
                    // stored one is reused.
                    if (iY || objL == composerEmpty) {
                        objL = new StateSetter((PlayerViewModel) this.target, (MutableState) this.state);
                        composerImpl.i0(objL);
                    }
                    Function1 function1 = (Function1) objL;
                    Object objL2 = composerImpl.L();
                    // This lambda captures only the state slot, so it is created once, when the
                    // slot is empty, and never rebuilt.
                    if (objL2 == composerEmpty) {
                        objL2 = new StateSetterLambda(5, (MutableState) this.state);
                        composerImpl.i0(objL2);
                    }
                    UnseenFavoritesQuery.render(channel, function1, (ZeroArgFunction) objL2, androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.e_2.o(androidx.compose.foundation.layout.e_2.b, 400), Color.c(Color.b, 0.9f), ColorFactory.defaultShape), null, composerImpl, 3456);
                    composerImpl.p(false);
                } else {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    composerImpl2.X(-701311786);
                    composerImpl2.p(false);
                }
                return Unit.a;
            case 1:
                // The arguments arrive as url, username and password. The login is saved into
                // state before the callback runs, and the screen switches last.
                String url = (String) p02;
                String username = (String) p12;
                String password = (String) p22;
                ((MutableState) this.state).setValue(new PlaylistInfo(PlaylistSourceType.XTREAM_LOGIN, null, url, username, password, 98));
                ((Function3) this.callback).invoke(url, username, password);
                ((MutableState) this.target).setValue(ItemChecker.VALIDATE_SCREEN);
                return Unit.a;
            case 2:
                ColumnContentScope SettingsCategoryButton = (ColumnContentScope) p02;
                Composer composer2 = (Composer) p12;
                int iIntValue = ((Integer) p22).intValue();
                ComposerImpl composerImpl3 = (ComposerImpl) composer2;
                // O gets the low bit of the flags and whether bits 1 and 16 together differ from
                // 16. For example, 16 gives 16 & 17 = 16, so false is passed, while 17 gives true;
                // when O returns false the body is skipped and R is called instead.
                if (composerImpl3.O(iIntValue & 1, (iIntValue & 17) != 16)) {
                    // callback holds the group. An XtreamGroup uses target as its delete function,
                    // and a Standalone uses state.
                    GroupKey groupKey = (GroupKey) this.callback;
                    if (groupKey instanceof XtreamGroup) {
                        composerImpl3.X(-905901220);
                        ImageVector roundedDelete = IconsDefaults.getRoundedDelete();
                        // The delete action is rebuilt when either the delete function or the
                        // group reports a change, or when nothing is stored yet.
                        boolean iG = composerImpl3.g(this.target) | composerImpl3.g(groupKey);
                        Object objL3 = composerImpl3.L();
                        if (iG || objL3 == ComposerKey.empty) {
                            objL3 = new ProfileSourceDeferred((Function1) this.target, groupKey, 0);
                            composerImpl3.i0(objL3);
                        }
                        SettingsScreens.iconItem(roundedDelete, "Delete Provider", (ZeroArgFunction) objL3, androidx.compose.foundation.layout.e_2.d(ModifierCompanion.instance, 1.0f), composerImpl3, 3120);
                        composerImpl3.p(false);
                    } else if (groupKey instanceof Standalone) {
                        composerImpl3.X(-905510341);
                        ImageVector roundedDelete2 = IconsDefaults.getRoundedDelete();
                        boolean iG2 = composerImpl3.g(this.state) | composerImpl3.g(groupKey);
                        Object objL4 = composerImpl3.L();
                        if (iG2 || objL4 == ComposerKey.empty) {
                            objL4 = new ProfileSourceDeferred((Function1) this.state, groupKey, 1);
                            composerImpl3.i0(objL4);
                        }
                        SettingsScreens.iconItem(roundedDelete2, "Delete Playlist", (ZeroArgFunction) objL4, androidx.compose.foundation.layout.e_2.d(ModifierCompanion.instance, 1.0f), composerImpl3, 3120);
                        composerImpl3.p(false);
                    } else {
                        // Any other GroupKey closes its group and calls c_2.a, returning null
                        // instead of Unit.
                        composerImpl3.X(-2107434421);
                        composerImpl3.p(false);
                        io.netty.channel.epoll.c_2.a();
                        return null;
                    }
                } else {
                    composerImpl3.R();
                }
                return Unit.a;
            default:
                ColumnContentScope ErrorScreen = (ColumnContentScope) p02;
                Composer composer3 = (Composer) p12;
                int iIntValue2 = ((Integer) p22).intValue();
                ComposerImpl composerImpl4 = (ComposerImpl) composer3;
                // Uses the same flag gating as kind 2: when O returns false, R is called and
                // nothing is drawn.
                if (!composerImpl4.O(iIntValue2 & 1, (iIntValue2 & 17) != 16)) {
                    composerImpl4.R();
                } else {
                    // The order of calls sets the layout: a spacer of 40, a bold 24 sp heading
                    // padded by 48, a spacer of 20, then a lazy column with padding of 48 and
                    // spacing of 16.
                    ComposeHelpers.spacer(androidx.compose.foundation.layout.e_2.f(ModifierCompanion.instance, 40), composerImpl4);
                    TextKt.Text__4IGK_g("More Shows to Watch", androidx.compose.foundation.layout.d_2.l(ModifierCompanion.instance, 48, 0.0f, 2), ColorPalette.textColor, TextUnits.sp(24), null, TextWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl4, 200118, 0, 131024);
                    ComposeHelpers.spacer(androidx.compose.foundation.layout.e_2.f(ModifierCompanion.instance, 20), composerImpl4);
                    ModifierCompanion modifier = ModifierCompanion.instance;
                    Modifier modifierD = androidx.compose.foundation.a_2.d(modifier);
                    PaddingValues paddingValuesB = androidx.compose.foundation.layout.d_2.b(48, 0.0f, 2);
                    VerticalArrangement verticalArrangementG = Arrangement.g(16);
                    // The item builder captures all three slots: callback and target as
                    // BooleanState and state as Function1, in that argument order. A change in any
                    // one of them rebuilds it.
                    boolean iG3 = composerImpl4.g(this.callback) | composerImpl4.g(this.target) | composerImpl4.g(this.state);
                    Object objL5 = composerImpl4.L();
                    if (iG3 || objL5 == ComposerKey.empty) {
                        objL5 = new MultiCaseLambda(10, (BooleanState) this.callback, (Function1) this.state, (BooleanState) this.target);
                        composerImpl4.i0(objL5);
                    }
                    ComposeHelpers.lazyColumn(modifierD, null, paddingValuesB, verticalArrangementG, null, null, false, null, (Function1) objL5, composerImpl4, 24966, 490);
                }
                return Unit.a;
        }
    }
}
