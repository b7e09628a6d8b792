/*
 * A zero-argument function that passes its stored Profile to onProfileAction and returns
 * Unit.INSTANCE. Both variant branches do the same thing, so variant has no effect.
 */
package app.categories;

import com.m3u.data.database.model.Profile;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeleteProfileAction2 implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Function1 onProfileAction;
    public final Profile profile;

    public DeleteProfileAction2(final Function1 onProfileAction, final Profile profile, final int variant) {
        this.variant = variant;
        this.onProfileAction = onProfileAction;
        this.profile = profile;
    }

    @Override
    public final Object invoke() {
        // The value returned by onProfileAction is discarded. Any exception it throws reaches the
        // caller of invoke.
        switch (this.variant) {
            case 0: {
                this.onProfileAction.invoke(this.profile);
                return Unit.INSTANCE;
            }
            default: {
                this.onProfileAction.invoke(this.profile);
                return Unit.INSTANCE;
            }
        }
    }
}
