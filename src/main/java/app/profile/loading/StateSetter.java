/*
 * Adapts single-argument callbacks onto one shared MutableState, with the selector deciding how
 * the argument becomes a value. Most selectors null-check the argument, store it or a boolean read
 * from it, and return Unit. Selectors 14 and 15 instead configure a PlayerView from the state.
 * Selector 5 and every value above 28 read the state as a list and return a string key for the
 * element at the given index.
 */
package app.profile.loading;

import android.view.View;

import androidx.media3.ui.PlayerView;

import app.content.HomeSection;
import app.content.SectionType;
import app.player.PlayerViewModel;

import com.m3u.data.database.model.Channel;
import com.m3u.data.database.model.Playlist;
import com.m3u.data.database.model.Profile;
import com.m3u.data.database.model.ProfileHomeSectionPreference;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import options.OptionItem;

import runtime.MutableState;

import toggle.ScopeMarker;
import toggle.ToggleState;

public final class StateSetter implements Function1 {
    /**
     * Cases share bodies in groups: 0/1, 3/4, 8/9, 10 to 13, 14/15, 20/21 and 27/28. Any value not
     * listed, including negatives, falls to the default key builder.
     */
    public final int a;
    public final MutableState state;

    /**
     * The PlayerViewModel argument is not stored; this constructor always fixes the selector at 6.
     */
    public StateSetter(final PlayerViewModel playerViewModel, final MutableState state) {
        this.a = 6;
        this.state = state;
    }

    public StateSetter(final int a, final MutableState state) {
        this.a = a;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.a) {
            case 0:
            case 1: {
                final Boolean b = (Boolean)o;
                // booleanValue throws NullPointerException for a null argument before anything is
                // stored.
                b.booleanValue();
                this.state.setValue(b);
                return Unit.INSTANCE;
            }
            case 2: {
                final ScopeMarker scopeMarker = (ScopeMarker)o;
                scopeMarker.getClass();
                // The marker must be a ToggleState, or the cast throws. Selectors 2, 16 and 24
                // store its enabled flag, while 3, 4, 8 and 9 store its active flag.
                this.state.setValue(((ToggleState)scopeMarker).isEnabled());
                return Unit.INSTANCE;
            }
            case 3:
            case 4: {
                final ScopeMarker scopeMarker2 = (ScopeMarker)o;
                scopeMarker2.getClass();
                this.state.setValue(((ToggleState)scopeMarker2).isActive());
                return Unit.INSTANCE;
            }
            case 5: {
                final int intValue = (Integer)o;
                // The state must hold a List of HomeSection, and an index outside it throws
                // IndexOutOfBoundsException. The key joins the type's string form and the id with
                // an underscore, so type A with id 7 gives "A_7".
                final HomeSection homeSection = (HomeSection)((List)this.state.getValue()).get(intValue);
                final SectionType sectionType = homeSection.sectionType;
                final String sectionId = homeSection.sectionId;
                return sectionType + "_" + sectionId;
            }
            case 6: {
                final Channel channel = (Channel)o;
                channel.getClass();
                channel.getId();
                // Any non-null channel sets the state to false; nothing from the channel is
                // stored.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 7: {
                final String s = (String)o;
                s.getClass();
                this.state.setValue(s);
                return Unit.INSTANCE;
            }
            case 8:
            case 9: {
                final ScopeMarker scopeMarker3 = (ScopeMarker)o;
                scopeMarker3.getClass();
                this.state.setValue(((ToggleState)scopeMarker3).isActive());
                return Unit.INSTANCE;
            }
            case 10:
            case 11:
            case 12:
            case 13: {
                final String s2 = (String)o;
                s2.getClass();
                this.state.setValue(s2);
                return Unit.INSTANCE;
            }
            case 14:
            case 15: {
                final PlayerView playerView = (PlayerView)o;
                playerView.getClass();
                // Here the state is read, not written. It must hold a Number, which is used as the
                // player's resize mode.
                playerView.setResizeMode(((Number)this.state.getValue()).intValue());
                final View subtitleView = playerView.getSubtitleView();
                if (subtitleView != null) {
                    // 8 is View.GONE, so subtitles are hidden whenever the subtitle view exists; a
                    // missing subtitle view is skipped.
                    subtitleView.setVisibility(8);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                final ScopeMarker scopeMarker4 = (ScopeMarker)o;
                scopeMarker4.getClass();
                this.state.setValue(((ToggleState)scopeMarker4).isEnabled());
                return Unit.INSTANCE;
            }
            case 17: {
                final ScopeMarker scopeMarker5 = (ScopeMarker)o;
                scopeMarker5.getClass();
                final ToggleState toggleState = (ToggleState)scopeMarker5;
                // True if the toggle is active, enabled or both; false only when neither flag is
                // set.
                final Boolean b5 = toggleState.isActive() || toggleState.isEnabled();
                this.state.setValue(b5);
                return Unit.INSTANCE;
            }
            case 18: {
                final String s3 = (String)o;
                s3.getClass();
                this.state.setValue(s3);
                return Unit.INSTANCE;
            }
            case 19: {
                final OptionItem optionItem = (OptionItem)o;
                optionItem.getClass();
                this.state.setValue(optionItem);
                return Unit.INSTANCE;
            }
            case 20:
            case 21: {
                final Playlist playlist = (Playlist)o;
                playlist.getClass();
                this.state.setValue(playlist);
                return Unit.INSTANCE;
            }
            case 22: {
                final Profile profile = (Profile)o;
                profile.getClass();
                this.state.setValue(profile);
                return Unit.INSTANCE;
            }
            case 23: {
                final Boolean b2 = (Boolean)o;
                b2.getClass();
                this.state.setValue(b2);
                return Unit.INSTANCE;
            }
            case 24: {
                final ScopeMarker scopeMarker6 = (ScopeMarker)o;
                scopeMarker6.getClass();
                this.state.setValue(((ToggleState)scopeMarker6).isEnabled());
                return Unit.INSTANCE;
            }
            case 25: {
                final String s4 = (String)o;
                s4.getClass();
                // Inputs longer than 20 characters are dropped and the state keeps its old value:
                // 20 characters are stored, 21 are ignored.
                if (s4.length() <= 20) {
                    this.state.setValue(s4);
                }
                return Unit.INSTANCE;
            }
            case 26: {
                final Boolean b3 = (Boolean)o;
                b3.getClass();
                this.state.setValue(b3);
                return Unit.INSTANCE;
            }
            case 27:
            case 28: {
                final Boolean b4 = (Boolean)o;
                b4.booleanValue();
                this.state.setValue(b4);
                return Unit.INSTANCE;
            }
            default: {
                final int intValue2 = (Integer)o;
                // Same key format as selector 5, but over ProfileHomeSectionPreference elements
                // read through their getters.
                final ProfileHomeSectionPreference profileHomeSectionPreference = (ProfileHomeSectionPreference)((List)this.state.getValue()).get(intValue2);
                final SectionType sectionType2 = profileHomeSectionPreference.getSectionType();
                final String sectionId2 = profileHomeSectionPreference.getSectionId();
                return sectionType2 + "_" + sectionId2;
            }
        }
    }
}
