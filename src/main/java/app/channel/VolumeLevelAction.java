/*
 * Callbacks on the player view model. Variants 0 to 3 all toggle the favourite and return Unit.
 * Any other variant returns the music stream's volume as a fraction of its maximum, boxed as a
 * Float.
 */
package app.channel;

import android.media.AudioManager;

import kd.Unit;

import app.player.PlayerViewModel;

import re.ValueBoxing;

import zd.ZeroArgFunction;

public final class VolumeLevelAction implements ZeroArgFunction {
    public final int variant;
    public final PlayerViewModel viewModel;

    public VolumeLevelAction(PlayerViewModel playerViewModel, int i) {
        this.variant = i;
        this.viewModel = playerViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        PlayerViewModel playerViewModel = this.viewModel;
        switch (i) {
            case 0:
                playerViewModel.toggleFavourite();
                return Unit.INSTANCE;
            case 1:
                playerViewModel.toggleFavourite();
                return Unit.INSTANCE;
            case 2:
                playerViewModel.toggleFavourite();
                return Unit.INSTANCE;
            case 3:
                playerViewModel.toggleFavourite();
                return Unit.INSTANCE;
            default:
                AudioManager audioManager = playerViewModel.audioManager;
                // Multiplying by 1.0F forces float division, so a volume of 5 with a maximum of 15
                // gives about 0.333 rather than integer 0.
                return ValueBoxing.boxFloat(audioManager.getStreamVolume(3) * 1.0F / audioManager.getStreamMaxVolume(3));
        }
    }
}
