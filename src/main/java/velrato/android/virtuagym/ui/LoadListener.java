package velrato.android.virtuagym.ui;

/**
 * Single-method callback interface: implementers handle onLoaded, which takes no arguments.
 */
public interface LoadListener {

    void onLoaded();

}
