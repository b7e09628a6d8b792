/*
 * Builds the flow that a collector receives for a profile id. Kind 0 yields the profile read by
 * ChannelFlowLambda kind 0. Any other kind yields that profile's favourites, or a FlowBlockLambda
 * flow when the id is 0. invoke makes a fresh copy holding the collector and the id, and
 * invokeSuspend hands both to t_2.n.
 */
package app.feed

import a7.d_2
import flows.FlowBlockLambda
import app.flow3.FlowBuilderLambda
import j6.m_2
import kd.b0_2
import mapping.MappedFlow
import pd.c_2
import app.flow4.a_2
import re.j
import re.t_2
import zd.q_2

/**
 * repository is the LiveTVViewModel passed on as the owner of the inner block and used as the
 * source of favoriteDao.
 */
class ProfileFlowLambda(
	val kind: Int,
	val repository: LiveTVViewModel,
	completion: c_2<Any?>?
) : rd.i_2(3, completion), q_2 {
	var label = 0
	var flow: j? = null
	var value: Any? = null

	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
		val flowCollector = p1 as j
		val completion = p3 as c_2<*>
		val copy = ProfileFlowLambda(kind, repository, completion as c_2<Any?>?)
		copy.flow = flowCollector
		copy.value = p2
		return copy.invokeSuspend(b0_2.a)
	}

	override fun invokeSuspend(result: Any?): Any? {
		when (kind) {
			0 -> {
				// Label 1 is the resume after t_2.n suspended, so only the result is checked; any
				// other nonzero label is unexpected.
				if (label != 0) {
					if (label != 1) {
						d_2.v("call to 'resume' before 'invoke' with coroutine")
						return null
					}
					m_2.R(result)
				} else {
					m_2.R(result)
					val collector = flow
					val profileId = (value as Number).toInt()
					val builder = FlowBuilderLambda(ChannelFlowLambda(0, profileId, null, repository, null, null))
					// The fields are cleared before the call, and label 1 makes the resume return
					// straight away.
					flow = null
					value = null
					label = 1
					if (t_2.n(collector, builder, this) == a_2.COROUTINE_SUSPENDED) return a_2.COROUTINE_SUSPENDED
				}
				return b0_2.a
			}
			else -> {
				if (label != 0) {
					if (label != 1) {
						d_2.v("call to 'resume' before 'invoke' with coroutine")
						return null
					}
					m_2.R(result)
				} else {
					m_2.R(result)
					val collector = flow
					val profileId = (value as Number).toInt()
					val source: re.i_2<*>
					// Profile id 0 gets a FlowBlockLambda flow instead of reading favourites; any
					// other id maps favoriteDao.observeByProfile through MappedFlow variant 4.
					if (profileId == 0) {
						source = FlowBuilderLambda(FlowBlockLambda(2, 1, null))
					} else {
						val observed = repository.favoriteDao.observeByProfile(profileId)
						source = MappedFlow(observed, repository, 4)
					}
					flow = null
					value = null
					label = 1
					if (t_2.n(collector, source, this) == a_2.COROUTINE_SUSPENDED) return a_2.COROUTINE_SUSPENDED
				}
				return b0_2.a
			}
		}
	}
}
