/*
 * Wraps zero-argument callbacks in which the caseId picks a branch, and each branch works on the
 * one receiver the object was built with. The branches cover lazy application setup and database
 * helper setup, work rescheduling, filtering back-stack entries, registering a lifecycle observer
 * and looking up a Hilt entry point. Each branch casts the receiver without any check, so a
 * receiver of the wrong type throws ClassCastException.
 */
package app.background

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import app.helpers.HelperCallback
import app.jobs.SystemJobHelper
import app.jobs.WorkJobNamespace
import app.savedstate.RegistryObserver
import app.savedstate.RegistryOwner
import app.sqlite.DatabaseOpenHelper
import app.sqlite.FrameworkHelper
import app.state.ReadOnlyState
import app.store.PreferenceStore
import app.tabs.NavEntryHolder
import app.work.SchedulerHelper
import app.work.WorkRuntimeRefs
import com.m3u.tv.M3UApplication
import com.m3u.tv.utils.Helper
import dagger.hilt.android.EntryPointAccessors

class MultiCaseSupplier(
    @JvmField val receiver: Any?,
    @JvmField val caseId: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        val unit = Unit
        val target = receiver
        when (caseId) {
            0 -> return M3UApplication.lazyInit(target as M3UApplication)
            1 -> return androidx.lifecycle.x0_2.e(target as androidx.lifecycle.j1_2)
            2 -> {
                val db = (target as androidx.room.n_2).a
                // This is true unless the database is both in compatibility mode and not open;
                // when it is not in compatibility mode the result is true without checking whether
                // it is open.
                return !db.inCompatibilityMode() || db.isOpenInternal()
            }
            3 -> {
                val room = (target as androidx.room.d1_2)
                val sql = room.b()
                return room.a.compileStatement(sql)
            }
            4 -> {
                val callback = (target as FrameworkHelper)
                val databaseName = callback.name
                // The file goes in the no-backup directory only when a name is set and
                // useNoBackupDirectory is on; otherwise the name is passed as it is, including
                // null.
                val openHelper = if (databaseName != null && callback.useNoBackupDirectory) {
                    val noBackupFilesDir = java.io.File(callback.context.noBackupFilesDir!!, databaseName)
                    val path = noBackupFilesDir.absolutePath
                    val databaseOpenHelper =
                        DatabaseOpenHelper(
                            callback.context,
                            path,
                            HelperCallback(5),
                            callback.openCallback,
                            callback.allowDataLoss
                        )
                    databaseOpenHelper
                } else {
                    val databaseOpenHelper =
                        DatabaseOpenHelper(
                            callback.context,
                            callback.name, HelperCallback(5),
                            callback.openCallback,
                            callback.allowDataLoss
                        )
                    databaseOpenHelper
                }
                // Write-ahead logging is set after construction, whichever branch built the
                // helper.
                openHelper.setWriteAheadLoggingEnabled(callback.writeAheadLoggingEnabled)
                return openHelper
            }
            5 -> {
                // Keeps only the entries whose destination navigator is named "composable"; the
                // state is read on each call, so the result reflects its current value.
                return ((target as ReadOnlyState).value as List<Any?>).filter { entry ->
                    (entry as NavEntryHolder).destination.navigatorName == "composable"
                }
            }
            6 -> {
                val holder = (target as WorkRuntimeRefs)
                val db = holder.workDatabase
                val context = holder.context
                val config = SystemJobHelper.tag
                // From API 34 the jobs in the WorkJobNamespace scheduler are also cancelled,
                // before the default scheduler's pending jobs are found and cancelled one by one.
                if (Build.VERSION.SDK_INT >= 34) {
                    WorkJobNamespace.scheduler(context).cancelAll()
                }
                val scheduler =
                    context.getSystemService("jobscheduler") as JobScheduler
                // Cancel every pending job before the scheduled state is reset
                val scheduled = SystemJobHelper.getPendingJobs(context, scheduler)
                if (scheduled != null && !scheduled.isEmpty()) {
                    scheduled.forEach { info: JobInfo ->
                        SystemJobHelper.cancelJob(scheduler, info.id)
                    }
                }
                // The scheduled state in the database is reset after the cancellations and before
                // everything is rescheduled with the configuration and schedulers.
                db.workSpecDao().resetScheduledState()
                SchedulerHelper.schedule(holder.configuration, db, holder.schedulers)
                return unit
            }
            // Returns the receiver itself, unchanged.
            7 -> return target
            8 -> {
                val owner: LifecycleOwner = (target as RegistryOwner)
                // A new RegistryObserver for the owner is added to its own lifecycle on every
                // call, so calling this twice registers two observers.
                owner.lifecycle.addObserver(RegistryObserver(owner, 0))
                return unit
            }
            else -> return EntryPointAccessors.fromApplication(
                (target as PreferenceStore).context.applicationContext,
                Helper.HelperEntryPoint::class.java
            )
        }
    }
}
