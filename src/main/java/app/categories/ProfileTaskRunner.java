/*
 * A zero-argument action whose five untyped slots are read differently per variant. Variant 0
 * launches a MultiStepLambda in the given coroutine scope, over a HomeLayoutManager, a Profile and
 * two mutable states, and returns Unit. Any other variant calls load on the ChannelRepositoryImpl
 * behind a LiveRepository, with three strings and a PlaylistKind, and returns that call's result.
 */
package app.categories;

import app.coroutines.MultiStepLambda;
import app.coroutines2.ChannelRepositoryImpl;
import app.flow3.PlaylistKind;
import app.live.LiveRepository;
import app.profile.home.HomeLayoutManager;

import com.m3u.data.database.model.Profile;

public final class ProfileTaskRunner implements zd.a_2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Callers must fill the slots in the order the chosen branch casts them. A mismatch only shows
     * up as a ClassCastException when invoke runs.
     */
    public ProfileTaskRunner(Object first, Object second, Object third, Object fourth, Object fifth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                oe.e0_2 coroutineScope = (oe.e0_2) this.first;
                HomeLayoutManager homeLayoutManager = (HomeLayoutManager) this.second;
                Profile profile = (Profile) this.third;
                v0.z0_2 mutableState = (v0.z0_2) this.fourth;
                v0.z0_2 mutableState2 = (v0.z0_2) this.fifth;
                oe.g0_2.z(coroutineScope, null, null, new MultiStepLambda(homeLayoutManager, profile, mutableState, mutableState2, null), 3);
                return kd.b0_2.a;
            }
            default: {
                LiveRepository liveRepository = (LiveRepository) this.first;
                String s = (String) this.second;
                String s2 = (String) this.third;
                String s3 = (String) this.fourth;
                PlaylistKind playlistKind = (PlaylistKind) this.fifth;
                // liveRepository.repository must be a ChannelRepositoryImpl, or this cast throws.
                return ((ChannelRepositoryImpl) liveRepository.repository).load(s, s2, s3, playlistKind);
            }
        }
    }
}
