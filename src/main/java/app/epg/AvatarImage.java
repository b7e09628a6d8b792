/*
 * Renders one avatar image inside a composable scope, chosen by the index captured at
 * construction. The drawable resource and the content description are both derived from that
 * index. When the composer reports nothing to do, the body is skipped with skipToGroupEnd instead
 * of being redrawn.
 */
package app.epg;

import app.suspend.ComposeReuseHelper;
import scope.LambdaScope;
import lang.Unit;
import icons.IconsArrowBack;
import runtime.Composer;
import runtime.ComposerImpl;
import scale.ContentScales;
import functions.Function3;

public final class AvatarImage implements Function3 {
    public final int index;

    public AvatarImage(int index) {
        this.index = index;
    }

    @Override // functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        LambdaScope lambdaScope = (LambdaScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        lambdaScope.getClass();
        // Only bits 0 and 4 of the change mask are tested: a mask of 16 gives (16 & 17) == 16, so
        // changed is false; a mask of 17 gives 17, so changed is true.
        boolean changed = (intValue & 17) != 16;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(intValue & 1, changed)) {
            int avatarIndex = this.index;
            int avatarRes = CoroutineUtil.avatarDrawableRes(avatarIndex);
            // The description is built from the index with the text "Avatar " as prefix, so each
            // avatar gets its own label.
            String description = ComposeReuseHelper.prefixed(avatarIndex, "Avatar ");
            IconsArrowBack.render(com.google.android.gms.internal.cast.n_2.B(composerImpl, avatarRes), description, androidx.compose.foundation.layout.e_2.c, null, ContentScales.imageScale, 0.0f, composerImpl, 24960, 104);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
