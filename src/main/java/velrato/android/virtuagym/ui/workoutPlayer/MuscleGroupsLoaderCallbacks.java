/*
 * Connects ActivityMuscleGroups to MuscleGroupsCursorLoader. onCreateLoader builds the loader from
 * the fragment's context and the bundle passed to initLoader or restartLoader. onLoadFinished
 * turns the first cursor row's primary and secondary key lists into calls to addMuscleHighlight.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;

import velrato.android.virtuagym.db.CursorUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MuscleGroupsLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    final ActivityMuscleGroups activityGroups;

    MuscleGroupsLoaderCallbacks(ActivityMuscleGroups activityMuscleGroups) {
        activityGroups = activityMuscleGroups;
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader loader, Object objectSubclass) {
        Cursor cursor = (Cursor) objectSubclass;
        applyCursorHighlights(loader, cursor);
    }

    @Override
    public android.support.v4.content.Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        MuscleGroupsCursorLoader muscleGroupsCursorLoader = new MuscleGroupsCursorLoader(this,
                activityGroups.getActivity(), bundle);
        return muscleGroupsCursorLoader;
    }

    /**
     * Both columns hold comma-separated keys that may be wrapped in double quotes; for example
     * "chest_all","arms_triceps" becomes chest_all and arms_triceps. Tokens are not trimmed, so
     * they must match map keys exactly, and unknown ones add nothing. Secondary keys are applied
     * first so the opaque primary images land on top of the faded ones.
     */
    public void applyCursorHighlights(android.support.v4.content.Loader<Cursor> loader, Cursor cursor) {

        cursor.moveToFirst();
        String primKey = CursorUtils.getString(cursor, "musc_prim_keys");
        String secKey = CursorUtils.getString(cursor, "musc_sec_keys");

        if (!TextUtils.isEmpty(secKey)) {
            secKey = secKey.replace("\"", "");

            List<String> items = new ArrayList<>();
            items.addAll(Arrays.asList(secKey.split(",")));

            for (int i = 0; i < items.size(); i++) {
                activityGroups.addMuscleHighlight(items.get(i), false);
            }
        }

        if (!TextUtils.isEmpty(primKey)) {
            primKey = primKey.replace("\"", "");

            List<String> items = new ArrayList<>();
            items.addAll(Arrays.asList(primKey.split(",")));

            for (int i = 0; i < items.size(); i++) {
                activityGroups.addMuscleHighlight(items.get(i), true);
            }
        }
    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader loader) {
    }
}
