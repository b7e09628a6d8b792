/*
 * Composable content that shows a list of items as a lazy column with 8-unit spacing and 4-unit
 * padding on every side. The kinds share this layout and differ only in which SectionItemsLambda
 * variant builds the rows: kinds 0, 1 and 2 use variants 5, 4 and 3, and any other kind uses 2.
 * The row-building lambda is remembered in the composer and rebuilt only when the list changes.
 * The shared MutableState is passed to it unchanged.
 */
package app.categories;

import app.epg.SectionItemsLambda;
import app.functions.Function1;
import app.functions.Function2;
import app.lang.Unit;
import app.layout.Arrangement;
import app.layout.PaddingValues;
import app.layout.SpacedAligned;
import app.state.Composer;
import app.state.ComposerEmpty;
import app.state.ComposerImpl;
import app.state.MutableState;
import app.widgets.ComposeHelpers;
import java.util.List;

public final class SectionListContent implements Function2 {
    public final int kind;
    public final MutableState state;
    public final List items;

    /**
     * Note the argument order: list, state, then kind.
     */
    public SectionListContent(List list, MutableState mutableState, int i) {
        this.kind = i;
        this.items = list;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj;
        // The second argument carries flags. Only its two lowest bits are read, to decide whether
        // the body may be skipped.
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The body runs when shouldExecute accepts. Its second argument is false only when
                // the low two bits are exactly 2: flags 2 or 6 give false, while flags 3 give
                // true. Otherwise skipToGroupEnd is called and nothing is laid out.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    SpacedAligned spacedAligned = Arrangement.spacedBy(8);
                    PaddingValues contentPadding = new PaddingValues(4f, 4f, 4f, 4f);
                    List list = this.items;
                    boolean changed = composerImpl.changed(list);
                    Object rememberedValue = composerImpl.rememberedValue();
                    // ComposerEmpty.INSTANCE marks an empty slot on first composition. A new row
                    // lambda is created then, or when the list reports changed, and it is stored
                    // so that later passes with an unchanged list reuse the same lambda.
                    if (changed || rememberedValue == ComposerEmpty.INSTANCE) {
                        SectionItemsLambda sectionItemsLambda = new SectionItemsLambda(list, this.state, 5);
                        composerImpl.updateRememberedValue(sectionItemsLambda);
                        rememberedValue = sectionItemsLambda;
                    }
                    // The remembered lambda is the LazyColumn content. Padding and spacing are
                    // fixed here, so every kind looks the same apart from its rows.
                    ComposeHelpers.LazyColumn(null, null, contentPadding, spacedAligned, null, null, false, null, (Function1) rememberedValue, composer, 24960, 491);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            case 1:
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                if (composerImpl2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    SpacedAligned spacedAligned2 = Arrangement.spacedBy(8);
                    PaddingValues contentPadding2 = new PaddingValues(4f, 4f, 4f, 4f);
                    List list2 = this.items;
                    boolean changed2 = composerImpl2.changed(list2);
                    Object rememberedValue2 = composerImpl2.rememberedValue();
                    if (changed2 || rememberedValue2 == ComposerEmpty.INSTANCE) {
                        SectionItemsLambda sectionItemsLambda2 = new SectionItemsLambda(list2, this.state, 4);
                        composerImpl2.updateRememberedValue(sectionItemsLambda2);
                        rememberedValue2 = sectionItemsLambda2;
                    }
                    ComposeHelpers.LazyColumn(null, null, contentPadding2, spacedAligned2, null, null, false, null, (Function1) rememberedValue2, composer, 24960, 491);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                break;
            case 2:
                ComposerImpl composerImpl3 = (ComposerImpl) composer;
                if (composerImpl3.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    SpacedAligned spacedAligned3 = Arrangement.spacedBy(8);
                    PaddingValues contentPadding3 = new PaddingValues(4f, 4f, 4f, 4f);
                    List list3 = this.items;
                    boolean changed3 = composerImpl3.changed(list3);
                    Object rememberedValue3 = composerImpl3.rememberedValue();
                    if (changed3 || rememberedValue3 == ComposerEmpty.INSTANCE) {
                        // Kind 2 uses row variant 3; the rest of this branch repeats kind 0.
                        SectionItemsLambda sectionItemsLambda3 = new SectionItemsLambda(list3, this.state, 3);
                        composerImpl3.updateRememberedValue(sectionItemsLambda3);
                        rememberedValue3 = sectionItemsLambda3;
                    }
                    ComposeHelpers.LazyColumn(null, null, contentPadding3, spacedAligned3, null, null, false, null, (Function1) rememberedValue3, composer, 24960, 491);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                break;
            // Any kind outside 0 to 2 lands here, including negative values, and uses row variant
            // 2.
            default:
                ComposerImpl composerImpl4 = (ComposerImpl) composer;
                if (composerImpl4.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    SpacedAligned spacedAligned4 = Arrangement.spacedBy(8);
                    PaddingValues contentPadding4 = new PaddingValues(4f, 4f, 4f, 4f);
                    List list4 = this.items;
                    boolean changed4 = composerImpl4.changed(list4);
                    Object rememberedValue4 = composerImpl4.rememberedValue();
                    if (changed4 || rememberedValue4 == ComposerEmpty.INSTANCE) {
                        SectionItemsLambda sectionItemsLambda4 = new SectionItemsLambda(list4, this.state, 2);
                        composerImpl4.updateRememberedValue(sectionItemsLambda4);
                        rememberedValue4 = sectionItemsLambda4;
                    }
                    ComposeHelpers.LazyColumn(null, null, contentPadding4, spacedAligned4, null, null, false, null, (Function1) rememberedValue4, composer, 24960, 491);
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                break;
        }
        return unit;
    }
}
