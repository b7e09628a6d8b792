/*
 * A click callback that forwards a category section's playlist URL, category key and category
 * name, in that order, to a three-argument function; both kinds make the same call.
 */
package app.browse;

import app.content2.CategorySection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SectionClickAction implements Function0 {
    public final int kind;
    public final Function3 onSelect;
    public final CategorySection section;

    public SectionClickAction(Function3 function3, CategorySection categorySection, int i) {
        this.kind = i;
        this.onSelect = function3;
        this.section = categorySection;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The section's values are read when the click happens, not when the callback is
                // built.
                this.onSelect.invoke(this.section.playlistUrl, this.section.categoryKey, this.section.categoryName);
                break;
            default:
                this.onSelect.invoke(this.section.playlistUrl, this.section.categoryKey, this.section.categoryName);
                break;
        }
        return Unit.INSTANCE;
    }
}
