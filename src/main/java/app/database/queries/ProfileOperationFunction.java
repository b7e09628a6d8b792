/*
 * Wraps one profile write as a connection callback. Mode 0 inserts the profile through the
 * insertion adapter of ProfileDaoImpl; any other mode deletes it through the deletion adapter.
 */
package app.database.queries;

import com.m3u.data.database.model.Profile;

/** Runs the insertion (mode 0) or deletion adapter of {@link ProfileDaoImpl} for a profile. */
public final class ProfileOperationFunction implements zd.l_2 {

    public final int mode;
    public final ProfileDaoImpl operations;
    public final Profile profile;

    public ProfileOperationFunction(ProfileDaoImpl operations, Profile profile, int mode) {
        this.mode = mode;
        this.operations = operations;
        this.profile = profile;
    }

    @Override
    public Object invoke(Object connection) {
        final z5.a_2 db = (z5.a_2) connection;
        switch (mode) {
            case 0:
                return operations.insertionAdapter.Q(db, profile);

            // Every mode other than 0 lands here, so modes 1 and 7 both delete the profile.
            default:
                operations.deletionAdapter.V(db, profile);
                return kd.b0_2.a;
        }
    }
}
