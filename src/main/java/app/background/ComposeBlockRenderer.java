/*
 * Picks one of two screens from a single captured object. With kind 0, the object is a state
 * holding a VersionInfo, which is shown on the forced-update screen. With any other kind, the
 * object is treated as a HomeViewModel and passed to the EPG source list. Only the third invoke
 * argument, the Composer, is read.
 */
package app.background;

import app.categories.EpgComponentsKt;
import app.refresh.HomeViewModel;
import app.update.ForceUpdateScreen;
import core.Unit;
import functions.ComposableBlock;
import com.m3u.data.api.VersionInfo;
import runtime.Composer;
import runtime.MutableState;
import runtime.State;

// Composable navigation destinations, selected by $switchKind.
public final class ComposeBlockRenderer implements ComposableBlock {
    public final int $switchKind;
    public final Object fvs;

    public ComposeBlockRenderer(Object fvs, int switchKind) {
        $switchKind = switchKind;
        this.fvs = fvs;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch ($switchKind) {
            case 0: {
                State versionState = (MutableState) fvs;
                Composer composer = (Composer) p3;
                VersionInfo info = (VersionInfo) versionState.getValue();
                String version;
                // A null VersionInfo or a null field falls back to an empty string, so the screen
                // always gets three non-null strings; for example, info with version set and url
                // null gives url "".
                if (info == null || (version = info.version) == null) {
                    version = "";
                }
                String message;
                if (info == null || (message = info.message) == null) {
                    message = "";
                }
                String url;
                if (info == null || (url = info.url) == null) {
                    url = "";
                }
                ForceUpdateScreen.show(version, message, url, null, composer, 0);
                break;
            }
            default: {
                Composer composer = (Composer) p3;
                EpgComponentsKt.EpgSourceList((HomeViewModel) fvs, composer, 8);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
