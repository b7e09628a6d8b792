/*
 * One Function3 class serving three list sections: $r8$classId picks the title, and each branch
 * checks the scope, decides from the incoming int whether to draw, then either calls
 * IconsArrowBack.Section with the captured list and callback or skips the group. ShelfListContent
 * creates it with ids 0, 1 and 2.
 */
package app.home.ui;

import app.flow2.ColumnScope;
import composition.Composer;
import composition.ComposerImpl;
import functions.Function1;
import functions.Function3;
import icons.IconsArrowBack;
import java.util.List;
import lang.Unit;

public final class SectionContent implements Function3 {
    /**
     * 0 selects TV SHOWS, 1 selects MOVIES, and any other value selects LIVE.
     */
    public final int $r8$classId;
    public final List f$0;
    public final Function1 f$1;

    public SectionContent(int i, List list, Function1 function1) {
        this.$r8$classId = i;
        this.f$0 = list;
        this.f$1 = function1;
    }

    @Override // functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.$r8$classId) {
            case 0:
                ColumnScope item = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // getClass on the scope throws a NullPointerException if it is null.
                item.getClass();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The second test is false only when bits 0 and 4 of the int together equal
                // exactly 16: e.g. 16 gives false, while 17 or 0 give true.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    IconsArrowBack.Section("TV SHOWS", this.f$0, this.f$1, null, composerImpl, 6);
                } else {
                    // Nothing is drawn in this branch; the composer jumps past the group instead.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                ColumnScope item2 = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                item2.getClass();
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    IconsArrowBack.Section("MOVIES", this.f$0, this.f$1, null, composerImpl2, 6);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Reached for id 2 and for any id other than 0 or 1.
            default:
                ColumnScope item3 = (ColumnScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                item3.getClass();
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                if (composerImpl3.shouldExecute(intValue3 & 1, (intValue3 & 17) != 16)) {
                    IconsArrowBack.Section("LIVE", this.f$0, this.f$1, null, composerImpl3, 6);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
