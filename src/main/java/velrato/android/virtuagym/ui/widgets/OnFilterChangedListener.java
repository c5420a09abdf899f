/*
 * Callback, called after the workout filter settings have been saved.
 */
package velrato.android.virtuagym.ui.widgets;

public interface OnFilterChangedListener {
    void onFilterChanged();
}
