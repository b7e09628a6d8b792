/*
 * Runs one of four actions chosen by caseId. Three of them read or change a favorites row
 * identified by profile id, a content-type string taken from input, and content id, on the given
 * SQLite connection, closing the statement in finally. The default branch reuses the same two ints
 * as the available width and height to center a child.
 */
package app.database.queries;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class FavoritesLambda implements Function1 {

    public final int caseId;

    public final int contentId;

    public final int profileId;

    /**
     * Holds the content-type string in cases 0 to 2, or the child being placed in the default
     * branch.
     */
    public final Object input;

    /**
     * The parameter order (profileId, contentId, caseId, input) differs from the field order, so
     * callers must follow the parameters.
     */
    public FavoritesLambda(int profileId, int contentId, int caseId, Object input) {
        this.caseId = caseId;
        this.profileId = profileId;
        this.input = input;
        this.contentId = contentId;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.caseId) {
            case 0: {
                SQLiteConnection useReaderConnection = (SQLiteConnection) p1;
                SQLiteStatement l = useReaderConnection.prepare("SELECT user_rating FROM favorites WHERE profile_id = ? AND content_type = ? AND content_id = ?");
                try {
                    l.bindLong(1, this.profileId);
                    l.bindText(2, (String) this.input);
                    l.bindLong(3, this.contentId);
                    // Returns null both when no favorite matches and when its user_rating is NULL,
                    // so a caller cannot tell these two cases apart.
                    return l.step() && !l.isNull(0) ? Integer.valueOf((int) l.getLong(0)) : null;
                } finally {
                    l.close();
                }
            }
            case 1: {
                SQLiteConnection useWriterConnection = (SQLiteConnection) p1;
                SQLiteStatement l2 = useWriterConnection.prepare("DELETE FROM favorites WHERE profile_id = ? AND content_type = ? AND content_id = ?");
                try {
                    l2.bindLong(1, this.profileId);
                    l2.bindText(2, (String) this.input);
                    l2.bindLong(3, this.contentId);
                    // Deleting a favorite that is not there changes nothing and raises no error.
                    l2.step();
                    return Unit.INSTANCE;
                } finally {
                    l2.close();
                }
            }
            case 2: {
                SQLiteConnection useReaderConnection2 = (SQLiteConnection) p1;
                SQLiteStatement l3 = useReaderConnection2.prepare("SELECT EXISTS(SELECT 1 FROM favorites WHERE profile_id = ? AND content_type = ? AND content_id = ?)");
                try {
                    l3.bindLong(1, this.profileId);
                    l3.bindText(2, (String) this.input);
                    l3.bindLong(3, this.contentId);
                    // EXISTS always yields one row holding 0 or 1, so this is false only when no
                    // favorite matches.
                    return l3.step() && ((int) l3.getLong(0)) != 0;
                } finally {
                    l3.close();
                }
            }
            default: {
                // Places the child centered within the given width and height
                e2.z0_2 bounds = (e2.z0_2) this.input;
                e2.y0_2 canvas = (e2.y0_2) p1;
                // Offsets are rounded half up. For example, a width of 100 with a child of 61
                // gives 19.5, which rounds to an x of 20.
                e2.y0_2.e(canvas, bounds, MathKt.roundToInt((this.profileId - bounds.c) / 2.0f), MathKt.roundToInt((this.contentId - bounds.f) / 2.0f));
                return Unit.INSTANCE;
            }
        }
    }

}
