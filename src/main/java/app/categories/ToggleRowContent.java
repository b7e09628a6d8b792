/*
 * A two-argument callable that renders a click target in one of three forms chosen by variant.
 * Variant 0 calls ActionRow, 1 calls ActionTile, and any other value calls ActionButton, each with
 * onClick and modifier.
 */
package app.categories;

public final class ToggleRowContent implements zd.p_2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final zd.a_2 onClick;
    public final h1.r_2 modifier;

    /**
     * changed is not stored. Each branch passes a fixed value through v0.v_2.H: 1 for the row and
     * the button, 49 for the tile.
     */
    public ToggleRowContent(zd.a_2 onClick, h1.r_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        v0.l_2 composer = (v0.l_2) o;
        ((Integer) o1).getClass();
        switch (variant) {
            case 0: {
                int changed = v0.v_2.H(1);
                SearchChannelsQuery.ActionRow(onClick, this.modifier, composer, changed);
                break;
            }
            case 1: {
                int changed = v0.v_2.H(49);
                SearchChannelsQuery.ActionTile(onClick, this.modifier, composer, changed);
                break;
            }
            default: {
                int changed = v0.v_2.H(1);
                SearchChannelsQuery.ActionButton(onClick, this.modifier, composer, changed);
                break;
            }
        }
        return kd.b0_2.a;
    }
}
