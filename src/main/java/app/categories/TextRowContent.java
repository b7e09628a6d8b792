/*
 * A two-argument callable that renders a pair of strings as one of three rows chosen by variant.
 * Variant 0 calls TextRow, 1 calls CompactTextRow, and any other value calls InlineTextRow.
 */
package app.categories;

public final class TextRowContent implements zd.p_2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final String primaryText;
    public final String secondaryText;

    /**
     * changed is ignored; each branch passes its own fixed value through v0.v_2.H.
     */
    public TextRowContent(String primaryText, String secondaryText, int changed, int variant) {
        this.variant = variant;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The argument casts happen before the switch, so the second argument must be a non-null
        // Integer for every variant.
        int variant = this.variant;
        v0.l_2 composer = (v0.l_2) o;
        ((Integer) o1).getClass();
        switch (variant) {
            case 0: {
                int changed = v0.v_2.H(55);
                SearchChannelsQuery.TextRow(primaryText, this.secondaryText, composer, changed);
                break;
            }
            case 1: {
                int changed = v0.v_2.H(7);
                SearchChannelsQuery.CompactTextRow(primaryText, this.secondaryText, composer, changed);
                break;
            }
            default: {
                int changed = v0.v_2.H(7);
                SearchChannelsQuery.InlineTextRow(primaryText, this.secondaryText, composer, changed);
                break;
            }
        }
        return kd.b0_2.a;
    }
}
