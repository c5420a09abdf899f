/*
 * Posted by toArrow after 100 ms; it runs animateTo for ARROW with animation enabled.
 */
package velrato.android.common.drawer;

class ShowArrowRunnable implements Runnable {
    final DrawerIndicator owner;

    ShowArrowRunnable(DrawerIndicator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
       owner.animateTo(IndicatorState.ARROW, owner.toggle, true);
    }
}
