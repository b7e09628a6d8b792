/*
 * Replays a call to ProfileComponentsKt.ProfileEditor as a composable lambda. The constructor
 * captures the profile, the ProfileHomeState input, two repositories, the HomeLayoutManager, a
 * boolean, a zd.w_2 callback, two Function0 callbacks and an h1.r_2 value. invoke passes them on,
 * in that order, together with the Composer it receives.
 */
package app.categories;

import androidx.compose.runtime.Composer;
import com.m3u.data.database.model.Profile;
import app.coroutines2.CoroutineCalls;
import app.profile.home.HomeLayoutManager;
import app.profile.home.ProfileHomeState;
import app.repository.CategoryRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileScreenBinding implements Function2 {
    public final int kind;
    public final Profile profile;
    public final ProfileHomeState profileState;
    public final CoroutineCalls repository;
    public final CategoryRepository sink;
    public final HomeLayoutManager actions;
    public final boolean LightColors;
    public final zd.w_2 onSave;
    public final Function0 onCancel;
    public final Function0 onDelete;
    public final h1.r_2 host;
    public final int refreshState;
    public final int action;

    /**
     * The last three ints go three ways: i3 becomes kind, i is kept in refreshState for the
     * changed-flags argument (OR-ed with 1 before v0.v_2.H), and i2 is kept in action and passed
     * last to ProfileEditor.
     */
    public ProfileScreenBinding(Profile profile, ProfileHomeState currentInput, CoroutineCalls providerRepository, CategoryRepository repository, HomeLayoutManager actions, boolean z, zd.w_2 function4, Function0 function0, Function0 function02, h1.r_2 modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.profile = profile;
        this.profileState = currentInput;
        this.repository = providerRepository;
        this.sink = repository;
        this.actions = actions;
        this.LightColors = z;
        this.onSave = function4;
        this.onCancel = function0;
        this.onDelete = function02;
        this.host = modifier;
        this.refreshState = i;
        this.action = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The switch has only a default branch, so every kind value ends in the same ProfileEditor
        // call.
        switch (this.kind) {
            default:
                ProfileComponentsKt.ProfileEditor(this.profile, this.profileState, this.repository, this.sink, this.actions, this.LightColors, this.onSave, this.onCancel, this.onDelete, this.host, composer, v0.v_2.H(this.refreshState | 1), this.action);
                return Unit.INSTANCE;
        }
    }
}
