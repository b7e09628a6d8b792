/*
 * Implements ProfileDao by sending each call through CursorUtil.execute on the held database,
 * together with a small operation object built from the call's arguments and an integer selector.
 * The reads, get and count, pass true then false, while every write passes false then true.
 * observeAll instead hands a DatabaseQueries wrapping this DAO to Notifier.observe, keyed on the
 * profiles table. A companion helper turns stored rating text into an AgeGroup.
 */
package app.database.queries

import app.content.AgeGroup
import app.database.notify.Notifier
import app.database.util.CursorUtil
import app.logging.Logger
import com.m3u.data.database.M3UDatabase_Impl
import com.m3u.data.database.dao.ProfileDao
import com.m3u.data.database.model.Profile
import kotlinx.coroutines.flow.Flow

class ProfileDaoImpl(
    val __db: M3UDatabase_Impl,
) : ProfileDao {
    val __insertAdapterOfProfile: MultiEntityInsertAdapter = MultiEntityInsertAdapter(this, 8)

    val __deleteAdapterOfProfile: PendingConfirmationUpdateAdapter = PendingConfirmationUpdateAdapter(1)

    /**
     * Insert and delete build the same ProfileOperationFunction and differ only in the trailing
     * integer, 0 here and 1 in delete.
     */
    override suspend fun insert(profile: Profile): Int = CursorUtil.execute(__db, ProfileOperationFunction(this, profile, 0), false, true)

    override suspend fun delete(profile: Profile) {
        return CursorUtil.execute(__db, ProfileOperationFunction(this, profile, 1), false, true)
    }

    override fun observeAll(): Flow<List<Profile>> {
        return Notifier.observe(__db, false, arrayOf("profiles"), DatabaseQueries(this))
    }

    override suspend fun get(id: Int): Profile? = CursorUtil.execute(__db, RoomQuery(id, this), true, false)

    override suspend fun count(): Int = CursorUtil.execute(__db, DatabaseQueries(11), true, false)

    /**
     * Like the other update methods, this passes the new value ahead of the id.
     */
    override suspend fun updateLastUsed(id: Int, timestamp: Long) {
        return CursorUtil.execute(__db, DatabaseLambda(timestamp, id, 4), false, true)
    }

    override suspend fun updateAvatar(id: Int, avatarIndex: Int) {
        return CursorUtil.execute(__db, DatabaseQueryTask(avatarIndex, id, 18), false, true)
    }

    override suspend fun updateName(id: Int, name: String) {
        return CursorUtil.execute(__db, DatabaseQuery(name, id, 9), false, true)
    }

    override suspend fun updatePin(id: Int, pinHash: String?) {
        return CursorUtil.execute(__db, DatabaseQuery(pinHash, id, 10), false, true)
    }

    override suspend fun updateRequirePinForAdult(id: Int, require: Boolean) {
        return CursorUtil.execute(__db, FavouriteUpdateQuery(require, id, 2), false, true)
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so "KID" gives AgeGroup.KID, while "kid" or an
         * empty string logs an error and returns null.
         */
        fun parseRating(raw: String): AgeGroup? = when (raw) {
            "KID" -> AgeGroup.KID
            "ADULT" -> AgeGroup.ADULT
            else ->
                {
                    Logger.error("Can't convert value to enum, unknown value: $raw")
                    null
                }
        }
    }
}
