/*
 * Creates one Otto event bus lazily on the first getSharedInstance call. Every later call returns
 * that same bus.
 */
package velrato.android.virtuagym;

public class SharedInstanceHolder {
    private static com.squareup.otto.Bus instance;
    public static com.squareup.otto.Bus getSharedInstance() {
        if (instance == null) {
            instance = new com.squareup.otto.Bus();
        }
        return instance;
    }
}
