/*
 * Exposes the home screen's state as flows started in viewModelScope and groups episode-like
 * channels for display. Property initializers and init blocks run top to bottom. So recentFlow is
 * set before cache exists, and the first HomeLaunchBlock starts before mutableEntries and extras
 * are created. The second starts after them. onCleared cancels and drops both TMDB jobs.
 */
package app.home

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.data.database.model.Channel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.regex.Pattern
import javax.inject.Inject

@HiltViewModel
class HomeViewModel @Inject constructor(
    val channelRepository: ub.a_2,
    val playlistRepository: wb.b_2,
    val mediaRepository: rb.a_2,
    val settingsRepository: qb.a_2,
    val preferences: k4.f_2,
    homeState: pb.m_2,
) : ViewModel() {
    var loadedCount: Int = 0
    var activeRequestId: Int = 0
    var searchQuery: String? = null
    var tmdbFetchJob: oe.y1_2? = null
    var tmdbJob: oe.y1_2? = null

    val loading: re.t1_2 = re.t_2.c(false)
    /**
     * true is passed as the last argument here, while loading itself starts at false.
     */
    val loadingFlow: re.e1_2 = re.t_2.y(LoadingFlowMapper(loading, 0), viewModelScope, re.l1_2.a, true)
    val refreshing: re.t1_2 = re.t_2.c(false)
    val playlistFlow: re.e1_2 =
        re.t_2.y(re.a1_2(homeState.h, refreshing, CombineTransform(3, 0, null)), viewModelScope, re.l1_2.a(), null)
    /**
     * hasAnyFlow and readyFlow read the same homeState.j source and differ only in StateFlowMapper
     * mode, 0 versus 1.
     */
    val hasAnyFlow: re.e1_2 = re.t_2.y(StateFlowMapper(homeState.j, 0), viewModelScope, re.l1_2.a(), null)
    val readyFlow: re.e1_2 = re.t_2.y(StateFlowMapper(homeState.j, 1), viewModelScope, re.l1_2.a(), null)
    val recentFlow: re.e1_2

    init {
        // Pairs preference entry ab.a_2.C with an eb.e_2 transform bound to this view model.
        // recentFlow maps that result through ab.h_2 on oe.r0.b and starts from an empty list.
        val latestPreference = re.t_2.z(ab.l_2.a(preferences, ab.a_2.C), eb.e_2(null, this, 1))
        recentFlow = re.t_2.y(
            re.t_2.s(ab.h_2(latestPreference, this, 3), oe.r0.b),
            viewModelScope,
            re.l1_2.a(),
            emptyList<Any?>()
        )
    }

    val cache: LinkedHashMap<Any?, Any?> = LinkedHashMap()
    var selectedIndex: Int = -1

    init {
        oe.g0_2.z(viewModelScope, null, null, HomeLaunchBlock(this, null, 0), 3)
    }

    val mutableEntries: re.t1_2 = re.t_2.c(emptyMap<Any?, Any?>())
    val entries: re.t1_2 = mutableEntries
    var processedKeys: Set<Any?> = emptySet()
    val mutableExtras: re.t1_2 = re.t_2.c(emptyMap<Any?, Any?>())
    val extras: re.t1_2 = mutableExtras

    init {
        oe.g0_2.z(viewModelScope, ve.d_2.c, null, HomeLaunchBlock(this, null, 1), 2)
    }

    public override fun onCleared() {
        Log.d("HomeViewModel", "Stopping TMDB fetch")
        // f(null) runs only on jobs that exist, and both fields are then cleared.
        tmdbFetchJob?.f(null)
        tmdbJob?.f(null)
        tmdbFetchJob = null
        tmdbJob = null
        Log.d("HomeViewModel", "ViewModel cleared - cancelled all jobs")
    }

    companion object {
        /**
         * Collapses matching channels into one entry per group (keyed by a numeric relation id,
         * or by the relation id or title with the season/episode suffix removed) and appends
         * them after the other channels. With [z] the entry with the highest id is kept,
         * otherwise the first one, retitled without the suffix.
         */
        @JvmStatic
        fun groupEpisodes(list: List<Channel>, z: Boolean): List<Channel> {
            if (list.isEmpty()) {
                return emptyList()
            }
            val list1 = ArrayList<Channel>()
            for (channel in list) {
                // u8.a_2.B splits the input into two lists that keep input order: list1 holds
                // accepted channels and list2 holds the rest.
                if (u8.a_2.B(channel)) {
                    list1.add(channel)
                }
            }
            val list2 = ArrayList<Channel>()
            for (channel in list) {
                if (!u8.a_2.B(channel)) {
                    list2.add(channel)
                }
            }
            // With no accepted channels, the rest is returned as is.
            if (list1.isEmpty()) {
                return list2
            }
            val map = LinkedHashMap<String, MutableList<Channel>>()
            for (channel in list1) {
                var relationId: String? = channel.relationId
                // A relationId that t0 accepts is kept as the key. Otherwise, everything from the
                // first S<n>E<n> match onward is cut. A null relationId with the title "Show S01
                // E02 Pilot" gives the key "Show". A non-numeric relationId is cut instead of the
                // title.
                if (relationId == null || le.v_2.t0(relationId) == null) {
                    relationId = if (relationId != null) {
                        Pattern.compile("\\s*[Ss]\\d+\\s*[Ee]\\d+.*$").matcher(relationId).replaceAll("").trim()
                    } else {
                        Pattern.compile("\\s*[Ss]\\d+\\s*[Ee]\\d+.*$").matcher(channel.title).replaceAll("").trim()
                    }
                }
                // Groups keep first-seen order, which becomes the order of the appended entries.
                map.getOrPut(relationId) { ArrayList() }.add(channel)
            }
            val list3 = ArrayList<Channel>()
            if (z) {
                for (list4 in map.values) {
                    // The kept channel is not retitled. On equal ids, maxByOrNull returns the
                    // first.
                    val channel = list4.maxByOrNull { it.id }
                    if (channel != null) {
                        list3.add(channel)
                    }
                }
            } else {
                for (list4 in map.values) {
                    val channel = list4.firstOrNull()
                    val channel1 = if (channel != null) {
                        var title = Pattern.compile("\\s*[Ss]\\d+\\s*[Ee]\\d+.*$").matcher(channel.title).replaceAll("").trim()
                        // A title that is only the suffix, such as "S02E05", strips to blank and
                        // keeps its original text.
                        if (title.isBlank()) {
                            title = channel.title
                        }
                        channel.copy(title = title)
                    } else {
                        null
                    }
                    if (channel1 != null) {
                        list3.add(channel1)
                    }
                }
            }
            // Returns a new list with the ungrouped channels first and one entry per group after
            // them.
            return list2 + list3
        }
    }
}
