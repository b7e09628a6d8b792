/*
 * Starts a profile fetch in the view model's scope from seven loosely typed arguments, then clears
 * the loading flag.
 */
package app.categories;

import androidx.lifecycle.ViewModelKt;
import app.content.AgeGroup;
import app.functions.SuspendCallback;
import app.lang.Unit;
import app.state.MutableState;
import app.ui.home.DelayKt;

public final class LoadContentAction implements SuspendCallback {
    public final ProfileViewModel viewModel;
    public final MutableState loading;

    public LoadContentAction(ProfileViewModel profileViewModel, MutableState mutableState) {
        this.viewModel = profileViewModel;
        this.loading = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        boolean booleanValue = ((Boolean) obj7).booleanValue();
        int intValue = ((Integer) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        // A true third argument selects AgeGroup.KID and false selects ADULT. A null there throws
        // NullPointerException on unboxing.
        AgeGroup ageGroup = ((Boolean) obj3).booleanValue() ? AgeGroup.KID : AgeGroup.ADULT;
        DelayKt.launch(ViewModelKt.getViewModelScope(this.viewModel), null, null, new ProfileFetchCoroutine(this.viewModel, (String) obj, ageGroup, intValue, (String) obj5, (String) obj6, booleanValue, ((Boolean) obj4).booleanValue(), null), 3);
        // Set once the launch call returns, not from inside the fetch coroutine.
        this.loading.setValue(Boolean.FALSE);
        return unit;
    }
}
