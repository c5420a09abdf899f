/*
 * Day-of-month and month labels that each statistics list row displays.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

interface StatisticsItem {

    String getDay();

    String getMonth();

}
