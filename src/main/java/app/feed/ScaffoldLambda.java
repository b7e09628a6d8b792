/*
 * Adapts a composable screen call to the two-argument shape a composer invokes with a composer and
 * an integer flag, passing the same action and player view model each time. Kind 0 shows the
 * playback error screen and any other kind shows the player route. The incoming flag is ignored
 * and changedFlags(1) is passed instead.
 */
package app.feed;

import app.channel.PlayerScreen;
import app.functions.Function2;
import app.functions.ZeroArgFunction;
import app.lang.Unit;
import app.player.PlayerViewModel;
import app.state.Composer;
import app.state.RecomposeFlags;

public final class ScaffoldLambda implements Function2 {
    public final int kind;
    public final ZeroArgFunction onAction;
    public final PlayerViewModel state;

    /**
     * The third int argument is not stored; only the fourth sets kind.
     */
    public ScaffoldLambda(ZeroArgFunction zeroArgFunction, PlayerViewModel playerViewModel, int i10, int i11) {
        this.kind = i11;
        this.onAction = zeroArgFunction;
        this.state = playerViewModel;
    }

    @Override
    public final Object invoke(Object p02, Object p12) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p02;
                ((Integer) p12).getClass();
                PlaybackErrorScreenKt.playbackErrorScreen(this.onAction, this.state, composer, RecomposeFlags.changedFlags(1));
                return Unit.a;
            default:
                Composer composer2 = (Composer) p02;
                ((Integer) p12).getClass();
                PlayerScreen.PlayerRoute(this.onAction, this.state, composer2, RecomposeFlags.changedFlags(1));
                return Unit.a;
        }
    }
}
