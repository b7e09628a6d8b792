/*
 * Immutable holder for an icon, a color stored as a long and a type label, with value equality
 * over all three fields.
 */
package app.epg;

public final class CategoryInfo {
    public final long color;
    public final u1.g_2 icon;
    public final String typeLabel;

    public CategoryInfo(u1.g_2 icon, long color, String typeLabel) {
        this.icon = icon;
        this.color = color;
        this.typeLabel = typeLabel;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CategoryInfo)) {
            return false;
        }
        CategoryInfo categoryInfo = (CategoryInfo) other;
        // color is compared through o1.r_2.d rather than ==, and hashCode and toString likewise
        // pass color through o1.r_2 helpers.
        return this.icon.equals(categoryInfo.icon) && o1.r_2.d(this.color, categoryInfo.color) && this.typeLabel.equals(categoryInfo.typeLabel);
    }

    public int hashCode() {
        int i = o1.r_2.i;
        // Combines icon, color and typeLabel, the same three fields equals checks.
        return this.typeLabel.hashCode() + l0.f_2.c(this.icon.hashCode() * 31, 31, this.color);
    }

    public String toString() {
        u1.g_2 icon = this.icon;
        String colorText = o1.r_2.j(this.color);
        StringBuilder builder = new StringBuilder("CategoryInfo(icon=");
        builder.append(icon);
        builder.append(", color=");
        builder.append(colorText);
        builder.append(", typeLabel=");
        return a2.q_2.o(builder, typeLabel, ")");
    }
}
