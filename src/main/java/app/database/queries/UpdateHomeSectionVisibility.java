/*
 * Shows or hides one home section for one profile by setting is_visible on the
 * profile_home_section_preferences row whose profile_id, section_type and section_id all match.
 * invoke binds the four fields in marker order, steps once and closes the statement in finally,
 * returning Unit.INSTANCE; if no row matches, nothing changes.
 */
package app.database.queries;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.content.SectionType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateHomeSectionVisibility implements Function1 {
    public final boolean visible;
    public final long profileId;
    public final SectionType sectionType;
    public final String sectionId;

    public UpdateHomeSectionVisibility(boolean visible, long profileId, ProfileHomeSectionPreferenceDaoImpl dao, SectionType sectionType, String sectionId) {
        this.visible = visible;
        this.profileId = profileId;
        this.sectionType = sectionType;
        this.sectionId = sectionId;
    }

    @Override
    public final Object invoke(Object _connection) {
        SQLiteConnection connection = (SQLiteConnection) _connection;
        SQLiteStatement stmt = connection.prepare("\n        UPDATE profile_home_section_preferences\n        SET is_visible = ?\n        WHERE profile_id = ?\n          AND section_type = ?\n          AND section_id = ?\n    ");
        SQLiteStatement _stmt = stmt;
        try {
            // The boolean is stored as 1 for visible and 0 for hidden.
            _stmt.bindLong(1, visible ? 1L : 0L);
            _stmt.bindLong(2, profileId);
            // The enum is bound as the text from toSectionName, so that text must match how
            // section_type was stored in existing rows.
            _stmt.bindText(3, ProfileHomeSectionPreferenceDaoImpl.toSectionName(sectionType));
            _stmt.bindText(4, sectionId);
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }
}
