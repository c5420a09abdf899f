/*
 * Creates a fresh object of the given class through its public no-argument constructor. Cursor
 * adapters use it to get a new parser for each row they read.
 */
package velrato.android.virtuagym.ui.adapter;

public class InstanceCreator<T> {

    private Class<T> type;
    final CursorRecyclerAdapter adapter;

    public InstanceCreator(CursorRecyclerAdapter adapter,
                           Class type) {
        this.adapter = adapter;
        this.type = type;
    }

    public T create() throws IllegalAccessException, InstantiationException {
        return type.newInstance();
    }
}
