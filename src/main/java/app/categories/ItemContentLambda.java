/*
 * Draws one piece of a menu item's content inside a composable slot: kind 0 draws the item's label
 * as text, and any other kind draws its icon. Both branches skip their group when shouldExecute
 * declines for the incoming changed flags.
 */
package app.categories;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.tv.material3.IconKt;
import androidx.tv.material3.MaterialTheme;
import androidx.tv.material3.TextKt;

import common.Notifier;
import font.FontWeights;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.Composer;
import runtime.ComposerImpl;
import strings.Texts;
import text.TextStyle;
import ui.ModifierCompanion;

public final class ItemContentLambda implements Function2 {
    public final int kind;
    public final MenuItem itemState;

    public ItemContentLambda(MenuItem itemState, int kind) {
        this.kind = kind;
        this.itemState = itemState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;

        // kind 0 selects the label; every other value, including negatives, selects the icon.
        switch (kind) {
            case 0:
                // The label is resolved through Notifier.resolve and converted with
                // Texts.asString. It is then shown across the full width in the theme's bodyMedium
                // style, with FontWeights.EMPHASIS applied through TextStyle.copy.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    MenuItem item = this.itemState;
                    String res = Texts.asString(Notifier.resolve(composerImpl, item.label));
                    TextStyle style = TextStyle.copy(MaterialTheme.INSTANCE.getTypography(composerImpl, MaterialTheme.$stable)
                            .getBodyMedium(), 0L, 0L, FontWeights.EMPHASIS, null, 0L, null, 0L, null, null, 16777211);

                    TextKt.Text__4IGK_g(res, SizeKt.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 48, 0, 65532);

                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    MenuItem item = this.itemState;
                    // The icon has a null content description. Its modifier applies two padding
                    // calls and then size 20, with 4 passed as the outer padding's first value.
                    IconKt.Icon_ww6aTOc_3(item.icon, null,
                            SizeKt.size(PaddingKt.padding(PaddingKt.padding(ModifierCompanion.INSTANCE, 0.0f, 2, 1), 4, 0.0f, 0.0f, 0.0f, 14), 20),
                            0L, composerImpl, 432, 8);

                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

}
