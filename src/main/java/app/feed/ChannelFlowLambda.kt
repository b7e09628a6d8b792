/*
 * Runs one of several suspendable blocks in a single class, chosen by kind. Kinds 0 and 3–5 read
 * one profile by id and emit it. Kinds 1 and 2 poll a channel's ProfileChannelData under a profile
 * and publish the favourite flag, and for kind 1 the rating. Kind 6 asks the Xtream API for series
 * info, and kind 7 repeatedly loads EPG data and emits it. Kind 8 emits TMDB details from cache or
 * from a fresh fetch, and the default kind loads a Bitmap into an image state. create copies the
 * fixed fields, invoke runs that copy, and invokeSuspend is re-entered after each suspension, with
 * label, intArg, source and value carrying the state between entries.
 */
package app.feed

import a7.d_2
import xtream.XtreamCredentials
import android.graphics.Bitmap
import com.m3u.data.database.dao.ProfileChannelDataDao
import com.m3u.data.database.dao.TmdbCacheDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.ProfileChannelData
import com.m3u.data.database.model.TmdbCache
import common.IoTaskLambda
import details.ChannelViewModel
import app.epg3.EpgLoadContext
import j6.m_2
import kd.b0_2
import logging.Logger
import api.XtreamApi
import app.ui.home.g0_2
import app.ui.home.r0
import pd.c_2
import app.player.PlayerViewModel
import profiles.ProfileEditorViewModel
import profiles.ProfileSettingsViewModel
import profiles.ProfileViewModel
import app.flow4.a_2
import rd.i_2
import re.j
import re.t1_2
import repository.ProfileRepository
import app.profile.home.ProfileRepositoryImpl
import app.tmdb.SectionSettings
import app.tmdb.TmdbRepository2
import v0.z0_2
import xtream.XtreamRepository
import zd.p_2

/**
 * kind picks the branch and intArg is the id or number the branch passes on; source, owner and
 * value hold per-kind inputs, and source and value are also reused to park locals across a
 * suspension.
 */
class ChannelFlowLambda(
	val kind: Int,
	var intArg: Int,
	var source: Any?,
	val owner: Any?,
	var value: Any?,
	completion: c_2<Any?>?
) : i_2(2, completion), p_2 {
	/**
	 * Resume point for kinds 0 and 3–8 and the default kind; kinds 1 and 2 use it to hold the
	 * profile id instead.
	 */
	var label = 0

	override fun create(value: Any?, completion: c_2<*>): c_2<*> {
		val copy = ChannelFlowLambda(kind, intArg, source, owner, this.value, completion as c_2<Any?>?)
		// kind 6 and the default kind keep their own string instead of taking the argument
		if (kind in 0..8 && kind != 6) copy.value = value
		return copy
	}

	override fun invoke(p1: Any?, p2: Any?): Any? {
		// Each invocation runs on a fresh copy, so this instance keeps the fields it was built
		// with.
		val lambda = create(p1, p2 as c_2<*>) as ChannelFlowLambda
		if (kind == 7) {
			// the polling loop never completes on its own
			lambda.invokeSuspend(b0_2.a)
			return a_2.COROUTINE_SUSPENDED
		}
		return lambda.invokeSuspend(b0_2.a)
	}

	override fun invokeSuspend(result: Any?): Any? {
		when (kind) {
			0 -> {
				val suspended = a_2.COROUTINE_SUSPENDED
				var outcome = result
				val flow: j
				when (label) {
					// On the first entry the argument is the collector; it is parked in source
					// while the profile with id intArg is read.
					0 -> {
						m_2.R(outcome)
						flow = value as j
						val profileRepository: ProfileRepository = (owner as LiveTVViewModel).profileRepository
						value = null
						source = flow
						label = 1
						// The row comes from the dao of ProfileRepositoryImpl, so
						// profileRepository must be that class or the cast throws
						// ClassCastException.
						outcome = (profileRepository as ProfileRepositoryImpl).dao.get(intArg, this)
						if (outcome == suspended) return suspended
					}

					1 -> {
						flow = source as j
						m_2.R(outcome)
					}

					2 -> {
						m_2.R(outcome)
						return b0_2.a
					}

					else -> {
						d_2.v("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}

				// Locals are cleared before the emit, and label 2 makes the resume after the emit
				// just finish.
				value = null
				source = null
				label = 2
				if (flow.emit(outcome, this) == suspended) return suspended
				return b0_2.a
			}
			1 -> {
				// kinds 1 and 2 keep their state in intArg and the profile id in label
				val viewModel = owner as ChannelViewModel
				val userRating: t1_2 = viewModel.userRating
				val favourite: t1_2 = viewModel.isFavourite
				val suspended = a_2.COROUTINE_SUSPENDED
				var outcome = result
				val state = intArg
				val profileId: Int
				val channel: Channel
				when (state) {
					0 -> {
						m_2.R(outcome)
						// value carries a kd.m_2 whose c is the selected channel and f the profile
						// id; a null channel or profile id 0 sets favourite to false and rating to
						// 0, then ends without polling.
						val pair = value as kd.m_2
						val selected = pair.c as Channel?
						profileId = (pair.f as Number).toInt()
						if (selected == null || profileId == 0) {
							favourite.l(null, false)
							userRating.l(null, 0)
							return b0_2.a
						}
						channel = selected
					}

					1, 2 -> {
						profileId = label
						channel = source as Channel
						m_2.R(outcome)
					}

					else -> {
						d_2.v("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				// State 1 means the resume delivered a dao result, so it goes straight to
				// publishing; states 0 and 2 first read the row for this profile and channel id,
				// e.g. dao.get(3, 42) for profile 3 and channel 42.
				if (state != 1) {
					val dao: ProfileChannelDataDao = viewModel.profileChannelDataDao
					value = null
					source = channel
					label = profileId
					intArg = 1
					outcome = dao.get(profileId, channel.id, this)
					if (outcome == suspended) return suspended
				}
				// Each pass publishes the row, where a missing row means not favourite and rating
				// 0, calls g0_2.k with 500L, then reads again; any suspension leaves the loop, and
				// intArg records which call to resume after.
				while (true) {
					val data = outcome as ProfileChannelData?
					val isFavourite = data?.favourite ?: false
					favourite.l(null, isFavourite)
					val rate = data?.userRating ?: 0
					userRating.l(null, rate)
					value = null
					source = channel
					label = profileId
					intArg = 2
					if (g0_2.k(500L, this) == suspended) break
					val dao: ProfileChannelDataDao = viewModel.profileChannelDataDao
					value = null
					source = channel
					label = profileId
					intArg = 1
					outcome = dao.get(profileId, channel.id, this)
					if (outcome == suspended) break
				}
				return suspended
			}
			// Same polling as kind 1 but for PlayerViewModel, and only isFavourite is updated.
			2 -> {
				// kinds 1 and 2 keep their state in intArg and the profile id in label
				val viewModel = owner as PlayerViewModel
				val favourite: t1_2 = viewModel.isFavourite
				val suspended = a_2.COROUTINE_SUSPENDED
				var outcome = result
				val state = intArg
				val profileId: Int
				val channel: Channel
				when (state) {
					0 -> {
						m_2.R(outcome)
						val pair = value as kd.m_2
						val selected = pair.c as Channel?
						profileId = (pair.f as Number).toInt()
						if (selected == null || profileId == 0) {
							favourite.l(null, false)
							return b0_2.a
						}
						channel = selected
					}

					1, 2 -> {
						profileId = label
						channel = source as Channel
						m_2.R(outcome)
					}

					else -> {
						d_2.v("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				if (state != 1) {
					val dao: ProfileChannelDataDao = viewModel.profileChannelDataDao
					value = null
					source = channel
					label = profileId
					intArg = 1
					outcome = dao.get(profileId, channel.id, this)
					if (outcome == suspended) return suspended
				}
				while (true) {
					val data = outcome as ProfileChannelData?
					val fav = data?.favourite ?: false
					favourite.l(null, fav)
					value = null
					source = channel
					label = profileId
					intArg = 2
					if (g0_2.k(500L, this) == suspended) break
					val dao: ProfileChannelDataDao = viewModel.profileChannelDataDao
					value = null
					source = channel
					label = profileId
					intArg = 1
					outcome = dao.get(profileId, channel.id, this)
					if (outcome == suspended) break
				}
				return suspended
			}
			3, 4, 5 -> {
				val suspended = a_2.COROUTINE_SUSPENDED
				var outcome = result
				val flow: j
				when (label) {
					0 -> {
						m_2.R(outcome)
						flow = value as j
						val profileId = intArg
						// A profile id of 0 or below emits null without touching the dao; label 3
						// makes the resume finish.
						if (profileId <= 0) {
							value = null
							label = 3
							if (flow.emit(null, this) == suspended) return suspended
							return b0_2.a
						}
						// kind 3, 4 or 5 picks which view model owns the repository; an owner of
						// the wrong type throws on the cast.
						val repo: ProfileRepository = when (kind) {
							3 -> (owner as ProfileViewModel).profileRepository
							4 -> (owner as ProfileEditorViewModel).profileRepository
							else -> (owner as ProfileSettingsViewModel).profileRepository
						}
						value = null
						source = flow
						label = 1
						outcome = (repo as ProfileRepositoryImpl).dao.get(profileId, this)
						if (outcome == suspended) return suspended
					}

					1 -> {
						flow = source as j
						m_2.R(outcome)
					}

					// Labels 2 and 3 are resumes after an emit, so nothing is left to do.
					2, 3 -> {
						m_2.R(outcome)
						return b0_2.a
					}

					else -> {
						d_2.v("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				value = null
				source = null
				label = 2
				if (flow.emit(outcome, this) == suspended) return suspended
				return b0_2.a
			}
			6 -> {
				when (label) {
					0 -> {
						m_2.R(result)
						// source is the repository, value the title string and owner the
						// credentials; intArg is passed as the last numeric argument of fetch.
						val api: XtreamApi = (source as XtreamRepository).api
						val title = value as String
						val credentials = owner as XtreamCredentials
						label = 1
						// The fetch result, or the suspension marker, is returned as is; on the
						// label 1 resume the result itself is returned.
						return api.fetch(title, credentials.username, credentials.password, "get_series_info", intArg, this)
					}
					1 -> {
						m_2.R(result)
						return result
					}
					else -> {
						d_2.v("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
			}
			7 -> {
				// value holds the collector on every entry; label records whether the last
				// suspension was the load (1), the emit (2) or the wait (3).
				val flow = value as j
				val suspended = a_2.COROUTINE_SUSPENDED
				when (label) {
					0 -> m_2.R(result)
					// Resuming after the load emits what was loaded, then waits before the next
					// pass.
					1 -> {
						val collector = source as j
						m_2.R(result)
						value = flow
						source = null
						label = 2
						if (collector.emit(result, this) == suspended) return suspended
						value = flow
						label = 3
						if (g0_2.k(30000L, this) == suspended) return suspended
					}
					2 -> {
						m_2.R(result)
						value = flow
						label = 3
						if (g0_2.k(30000L, this) == suspended) return suspended
					}
					3 -> m_2.R(result)
					else -> {
						d_2.v("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				// Each pass loads EPG data for intArg from the owner, emits it and calls g0_2.k
				// with 30000L; the loop only exits when one of these suspends.
				do {
					val loader = owner as EpgLoadContext
					value = flow
					source = flow
					label = 1
					val next = loader.load(intArg, this)
					if (next == suspended) break
					value = flow
					source = null
					label = 2
					if (flow.emit(next, this) == suspended) break
					value = flow
					label = 3
				} while (g0_2.k(30000L, this) != suspended)
				return suspended
			}
			8 -> {
				val channel = owner as Channel
				val repo = source as TmdbRepository2
				val suspended = a_2.COROUTINE_SUSPENDED
				var outcome = result
				val state = label
				when (state) {
					0 -> {
						m_2.R(outcome)
						val dao: TmdbCacheDao = repo.tmdbCacheDao
						label = 1
						outcome = dao.getByChannelId(channel.id, this)
						if (outcome == suspended) return suspended
					}
					1, 3 -> {
						m_2.R(outcome)
					}
					2, 4 -> {
						m_2.R(outcome)
						return b0_2.a
					}
					else -> {
						d_2.v("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}

				val flow = value as j
				// State 3 is the resume after fetchDetails, so the cache check is skipped and the
				// fetched result is emitted.
				if (state != 3) {
					val cache = outcome as TmdbCache?
					if (cache != null && !TmdbRepository2.isExpired(repo, cache)) {
						channel.id
						channel.title
						Logger.log(arrayOf<Any?>())
						val cached: SectionSettings = repo.fromCache(cache)
						value = null
						label = 2
						if (flow.emit(cached, this) == suspended) return suspended
						return b0_2.a
					}
					channel.id
					channel.title
					Logger.log(arrayOf<Any?>())
					label = 3
					outcome = TmdbRepository2.fetchDetails(repo, channel, intArg, this)
					if (outcome == suspended) return suspended
				}
				// The fetched details may be null and are emitted as they are; label 4 makes the
				// resume finish.
				val details = outcome as SectionSettings?
				value = null
				label = 4
				if (flow.emit(details, this) != suspended) return b0_2.a
				return suspended
			}
			else -> {
				// Default kind: value is the string and intArg the number given to IoTaskLambda
				// kind 19, run through g0_2.J with r0.b; the image state is parked in source
				// across the suspension.
				val suspended = a_2.COROUTINE_SUSPENDED
				var outcome = result
				val imageState: z0_2
				when (label) {
					0 -> {
						m_2.R(outcome)
						imageState = owner as z0_2
						source = imageState
						label = 1
						outcome = g0_2.J(r0.b, IoTaskLambda(value as String, intArg, null, 19), this)
						if (outcome == suspended) return suspended
					}
					1 -> {
						imageState = source as z0_2
						m_2.R(outcome)
					}
					else -> {
						d_2.v("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				// A null result is stored as is.
				imageState.setValue(outcome as Bitmap?)
				return b0_2.a
			}
		}
	}
}
