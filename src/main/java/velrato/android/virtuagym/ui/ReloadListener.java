package velrato.android.virtuagym.ui;

/**
 * Single-method callback interface: implementers handle onReload, which takes no arguments.
 */
public interface ReloadListener {

    void onReload();

}
