/*
 * Callback that carries the id of a changed item, used for example to report menu navigation
 * choices.
 */
package velrato.android.virtuagym.ui;

public interface ItemIdCallback {
    void onItemChanged(long id);
}
