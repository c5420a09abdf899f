/*
 * Forwards a debounced click to ActivityPlayer.clickedAddToCalendar; the ButterKnife base class
 * drops clicks that follow an accepted one too quickly and calls doClick for the others.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddToCalendarClickListener extends DebouncingOnClickListener {
    final ActivityPlayer$$ViewInjector injector;
    final ActivityPlayer player;

    AddToCalendarClickListener(ActivityPlayer$$ViewInjector injector, ActivityPlayer activityPlayer) {
        super();

        this.injector = injector;
        player = activityPlayer;
    }

    @Override
    public void doClick(View view) {
        player.clickedAddToCalendar();
    }
}
