/*
 * Pulls clubs changed since the last recorded sync from the backend and rewrites them into the
 * local club table. downloadClubs sends the stored sync time in seconds. For each club with a
 * positive id, it fetches the club's map image id, deletes any old row and inserts the new values,
 * all inside one database transaction. When a club matches currentClubId, the app-wide primary
 * club and feature settings are updated as well. The server's timestamp becomes the new sync time
 * only after every club has been written.
 */
package velrato.android.common.network;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.db.Club;

import fenterix.android.common.util2.DateFormatUtils;
import fenterix.android.common.util2.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubSync {

    public static String formatTimestamp(long millis) {
        return millis + " (" + DateFormatUtils.formatDateTime(millis) + ")";
    }

    public static void downloadClubs(VitalenceRequester requester, long currentClubId) throws RequestException, JSONException {
        long lastsync = VelratoAppBase.instance.getLastSyncTime("club");
        DebugLog.logDebug("Vitalence",
                "downloadClubInfo: lastsync for club was at " + lastsync + " ("
                        + DateFormatUtils.formatDateTime(lastsync) + ")");

        // Stored sync times are in milliseconds but the query takes seconds, so 5000 is sent as 5.
        VitalenceResponse response = requester.get(requester.buildPath("club", "sync_from="
                + lastsync / 1000));

        if (!response.isSuccess() || !response.isJsonArray()) {
            throw new RequestException(response);
        }

        DebugLog.logDebug("Vitalence", "downloadClubInfo: found " + response.resultCount + " new/updated clubs");
        // With nothing new, the stored sync time is left unchanged.
        if (response.resultCount == 0) {
            return;
        }

        ContentValues values = new ContentValues();
        SQLiteDatabase db = VelratoAppBase.instance.getDatabase();
        JSONArray clubs = (JSONArray) response.data;

        try {
            db.beginTransaction();

            for (int i = 0; i < response.resultCount; i++) {
                JSONObject club = clubs.getJSONObject(i);
                long clubid = club.optLong("id", 0);
                // Entries with a missing or non-positive id are skipped and never written.
                if (clubid <= 0) {
                    DebugLog.logDebug("Vitalence", "downloadClubInfo: invalid club id:" + clubid + " - skipped.");
                    continue;
                }

                // values is reused for every club, so it must be cleared before each fill or
                // columns from the previous club would carry over.
                values.clear();
                Club.fillFromJson(club, values);

                String filename;

                VitalenceResponse mapResponse = requester.get(requester.buildPath("club/" + clubid + "/map", "zoomlevel=15"));
                // A failed map request is not treated as an error; the club is still stored, just
                // without a mapimg column.
                if (mapResponse.isSuccess() && mapResponse.isJsonObject()) {
                    filename = ((JSONObject) mapResponse.data).optString("image_id", null);
                    if (filename != null) {
                        values.put("mapimg", filename);
                    }
                }

                // A row is replaced by a delete followed by an insert; a missing old row is only
                // logged.
                if (db.delete("club", "id=?", new String[]{"" + clubid}) != 1) {
                    DebugLog.logDebug("Vitalence", "downloadClubInfo: no existing club id=" + clubid + " to delete");
                } else {
                    DebugLog.logDebug("Vitalence", "downloadClubInfo: deleted club id=" + clubid);
                }

                db.insert("club", "id", values);
                if (clubid == currentClubId) {
                    VelratoAppBase.updatePrimaryClub(club);
                    VelratoAppBase.setFeatures(club.optJSONObject("features"));
                }
            }

            // Any exception thrown before this point leaves the transaction unmarked, so
            // endTransaction rolls back every club and the sync time is not advanced.
            db.setTransactionSuccessful();

            // The response timestamp is in seconds and is stored back in milliseconds.
            VelratoAppBase.instance.setLastSync("club", response.timestamp * 1000);
            DebugLog.logDebug("Vitalence",
                    "downloadClubInfo: lastsync for club is now " + response.timestamp + " ("
                            + DateFormatUtils.formatDateTime(response.timestamp * 1000) + ")");
        } finally {
            db.endTransaction();
        }
    }
}
