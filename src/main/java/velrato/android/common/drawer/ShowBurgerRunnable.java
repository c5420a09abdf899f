/*
 * Posted by toBurger after 100 ms; it runs animateTo for BURGER with animation enabled.
 */
package velrato.android.common.drawer;

class ShowBurgerRunnable implements Runnable {
    final DrawerIndicator owner;

    ShowBurgerRunnable(DrawerIndicator owner) {
         this.owner = owner;
    }

    @Override
    public void run() {
        owner.animateTo(IndicatorState.BURGER, owner.toggle, true);
    }
}
