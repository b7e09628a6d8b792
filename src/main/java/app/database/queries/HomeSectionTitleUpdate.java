/*
 * Sets the title of one home-section preference row picked by profile id, section type and section
 * id, and clears the title when it is null. The constructor keeps the values but not the dao.
 * Given a SQLiteConnection, invoke binds the values in SQL order, steps once, closes the statement
 * in finally and returns Unit.
 */
package app.database.queries;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.content.SectionType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomeSectionTitleUpdate implements Function1 {
    public final String sectionId;
    public final SectionType sectionType;
    public final long profileId;
    public final String title;

    public HomeSectionTitleUpdate(String title, long profileId, ProfileHomeSectionPreferenceDaoImpl dao, SectionType sectionType, String sectionId) {
        this.title = title;
        this.profileId = profileId;
        this.sectionType = sectionType;
        this.sectionId = sectionId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        long profileId = this.profileId;
        SectionType sectionType = this.sectionType;
        String sectionId = this.sectionId;
        SQLiteConnection connection = (SQLiteConnection) obj;
        SQLiteStatement statement = connection.prepare("\n        UPDATE profile_home_section_preferences\n        SET title = ?\n        WHERE profile_id = ?\n          AND section_type = ?\n          AND section_id = ?\n    ");
        String title = this.title;
        try {
            if (title == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, title);
            }
            statement.bindLong(2, profileId);
            // The enum is stored as the text returned by
            // ProfileHomeSectionPreferenceDaoImpl.toSectionType, so rows match only if that
            // mapping produced the stored value.
            statement.bindText(3, ProfileHomeSectionPreferenceDaoImpl.toSectionType(sectionType));
            statement.bindText(4, sectionId);
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
