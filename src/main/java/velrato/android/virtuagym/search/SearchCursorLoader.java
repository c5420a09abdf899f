/*
 * Runs the filtered activity-definition query in the background for SearchResultsCallbacks, which
 * creates this loader from a LoaderManager arguments bundle and receives the resulting cursor.
 */
package velrato.android.virtuagym.search;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import velrato.android.virtuagym.Virtuagym;

class SearchCursorLoader extends fenterix.android.common.util2.loader.CursorAsyncLoader {

    final Bundle args;
    final SearchResultsCallbacks callbacks;

    SearchCursorLoader(SearchResultsCallbacks callbacks, Context context, Bundle args) {
        super(context);
        this.callbacks = callbacks;
        this.args = args;
    }

    @Override
    public Object loadInBackground() {
        return loadCursor();
    }

    @Override
    public Cursor loadCursor() {
        // Missing search text and muscle group become empty strings, while missing equipment stays
        // null.
        return Virtuagym.database.listActivityDefinitionsFiltered(args.getString("extra_search", ""), args.getString("extra_muscle_group", ""), args.getString("extra_equipment", null));
    }

}
