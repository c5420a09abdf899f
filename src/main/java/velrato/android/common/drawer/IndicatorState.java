/*
 * The two icon states that DrawerIndicator tracks and animates between.
 */
package velrato.android.common.drawer;

enum IndicatorState {
        BURGER, ARROW
}
