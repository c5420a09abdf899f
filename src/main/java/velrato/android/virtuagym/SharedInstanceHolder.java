package velrato.android.virtuagym;

/**
 * Created on the first call and reused afterwards.
 */
public class SharedInstanceHolder {
    private static com.e.a.b_2 instance;
    public static com.e.a.b_2 getSharedInstance() {
        if (instance == null) {
            instance = new com.e.a.b_2();
        }
        return instance;
    }
}
