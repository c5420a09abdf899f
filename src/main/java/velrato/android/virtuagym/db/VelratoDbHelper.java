/*
 * Creates, migrates and queries the app's SQLite database, which holds activity definitions,
 * activity instances, plans, body metrics, clubs, banners, a download queue and social data. All
 * activity instances share one table: rows with a timestamp are dated workouts, while rows whose
 * timestamp is NULL are plan templates keyed by planid and dayid. The instantiate methods copy
 * definitions or templates into dated rows, taking values from the definition and from earlier
 * instances. Sync state lives in row flags: a NULL remote id (actinstid or metricid) marks a row
 * never uploaded, dirty=1 marks a local change and deleted=1 marks a soft delete. The list, mark
 * and set methods read and reset these flags. Two compiled statements that compute the next order
 * number are cached on the helper and shared by the instantiate methods.
 */
package velrato.android.virtuagym.db;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.util.Pair;

import velrato.android.common.AssetLoader;
import velrato.android.common.ProfilePreferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.ImageType;
import velrato.android.common.db.BodyMetricDef;
import velrato.android.common.db.Club;
import velrato.android.common.db.ClubTable;
import velrato.android.common.db.MetricValue;
import velrato.android.virtuagym.ArrayByteConverter;
import velrato.android.virtuagym.Virtuagym;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import fenterix.android.common.util2.DateFormatUtils;
import fenterix.android.common.util2.DebugLog;
import fenterix.android.common.util2.SqlUtils;
import fenterix.android.common.util2.StringUtils;

/**
 * One helper owns the database file. The first getReadableDatabase or getWritableDatabase call
 * opens it, and SQLiteOpenHelper then runs onCreate for a new file or onUpgrade when the stored
 * version is lower than the one passed to super.
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class VelratoDbHelper extends SQLiteOpenHelper {

    private static final String LOG_TAG = "VelratoDB";

    /**
     * Compiled lazily by getNextDayOrder and reused on every later call, so it stays tied to the
     * database object passed the first time. getNextDayOrder is synchronized because binding
     * arguments and running the query on this shared statement must not interleave between
     * threads.
     */
    private SQLiteStatement dayOrderStatement;

    /**
     * Cached the same way by getNextPlanOrder. It shares the lazy compile, the reuse across calls
     * and the synchronized access of dayOrderStatement.
     */
    private SQLiteStatement planOrderStatement;

    public VelratoDbHelper(Context context, String databaseName) {
        // Version 50 is the highest target handled by the onUpgrade switch. Raising the version
        // needs a matching case there and the same schema change in onCreate. The null argument
        // selects the default cursor factory.
        super(context, databaseName, null, 50);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        DebugLog.logDebug(LOG_TAG, "onCreate: ");
        // Builds the newest schema in one pass instead of replaying the upgrade steps. Every
        // column an upgrade step adds must therefore also appear here or in a table class's
        // createTable. For example, actinst already carries coach_note, the two rest columns,
        // steps, dayid and dayname, which steps 11, 28 and 49 add to older databases.
        execStatements(db,
                "create table actinst (_id integer primary key autoincrement,actinstid integer,actdefid integer not null,ord integer,done integer,kcal real,coach_note text,dirty integer,deleted integer,timestamp integer,modified integer not null,reps blob,weights blob,distance real,speed real,duration integer,inst_rest_period integer,inst_rest_after_exercise integer,steps integer,planid integer,planinstid integer,dayid integer,dayname text);",
                "create index actinst_actdefid_idx on actinst (actdefid);",
                "create index actinst_planid_idx on actinst (planid);",
                "create index actinst_timestamp_idx on actinst (timestamp);");

        execStatements(db,
                "create table instructions (_id integer primary key autoincrement,actdefid text not null,description text not null);",
                "create index instructions_actdefid_idx on instructions (actdefid);");

        execStatements(db,
                "create table bodymetrics (_id integer primary key autoincrement,metricid text,type text not null,value real not null,unit text,modified integer not null,timestamp integer not null,deleted integer not null,dirty integer);",
                "create index bodymetrics_idx on bodymetrics (metricid);",
                "create index bodymetrics_type_idx on bodymetrics (type);");

        // The remaining tables come from their classes' createTable methods, the same calls the
        // upgrade steps make, so a fresh install and an upgraded install end up with those tables
        // defined the same way.
        ActivityDefinitionTable.createTable(db);
        PlanTable.createTable(db);
        DownloadQueueTable.createTable(db);
        ClubTable.createTable(db);
        BannerTable.createTable(db);
        BodyMetricDef.createTable(db);
        MappingTable.createTable(db);
        SocialUpdate.createTable(db);
        GroupInfo.createTable(db);
        ChallengeInfo.createTable(db);
        ChallengeRankingInfo.createTable(db);
        UserInfo.createTable(db);
        NavigationItem.createTable(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Only logs the schema version; opening has no side effects beyond what SQLiteOpenHelper
        // does.
        DebugLog.logDebug(LOG_TAG, "onOpen: version=" + db.getVersion());
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        // Upgrades replay every intermediate step in ascending order. With oldVersion 47 and
        // newVersion 50, the loop runs the cases for 48, 49 and 50. A database several versions
        // behind therefore receives each change exactly once, in the order the versions were
        // introduced.
        if (newVersion > oldVersion) {

            DebugLog.logWarning(LOG_TAG, "onUpgrade: Upgrade needed: old version=" + oldVersion + ", new version=" + newVersion);
            // A single ContentValues object is shared by the steps that update rows through
            // database.update, while the other steps issue SQL or change preferences directly.
            ContentValues cv = new ContentValues();
            String preloadedLocale;

            // All steps run inside this one transaction. setTransactionSuccessful is reached only
            // after the last step, so the table changes are committed together or not at all.
            database.beginTransaction();

            for (int fromVersion = oldVersion; fromVersion < newVersion; fromVersion++) {

                int toVersion = fromVersion + 1;
                DebugLog.logInfo(LOG_TAG, "onUpgrade: upgrading database from version " + oldVersion + " to version " + toVersion);
                Cursor myCursor;

                // Each case performs the change that produces the version it names. Targets
                // without a case, such as 26, fall through to the default branch, which only logs
                // a warning and leaves the schema as it is.
                switch (toVersion) {
                    case 4:
                        // Creates bodymetrics and rebuilds actinst in an early layout. Any
                        // instances stored before this step are dropped with the old table, and
                        // later steps add the columns this layout lacks.
                        database.execSQL("create table bodymetrics (_id integer primary key autoincrement,metricid text,type text not null,value real not null,unit text,modified integer not null,timestamp integer not null,deleted integer not null,dirty integer);");
                        database.execSQL("drop table if exists actinst");
                        database.execSQL("create table actinst (_id integer primary key autoincrement,actinstid integer,actdefid integer not null,ord integer,done integer,kcal real,dirty integer,deleted integer,timestamp integer,modified integer not null,reps blob,weights blob,distance real,speed real,duration integer,planid integer,planinstid integer);");
                        break;

                    case 5:
                        // migrate last sync data
                        myCursor = database.query("lastsync", null, null, null, null, null, null);
                        while (myCursor.moveToNext()) {
                            String table = myCursor.getString(0);
                            long lastsync = myCursor.getLong(1);
                            VelratoAppBase.instance.setLastSync(table, lastsync);
                        }
                        myCursor.close();
                        database.execSQL("drop table if exists lastsync");
                        break;

                    case 6:
                        // Gives instances without a timestamp zero values for done, kcal, dirty
                        // and modified. cv is cleared first so no columns from an earlier step
                        // leak into this update.
                        cv.clear();
                        cv.put("done", 0);
                        cv.put("kcal", 0);
                        cv.put("dirty", 0);
                        cv.put("modified", 0);
                        database.update("actinst", cv, "timestamp is null", null);

                        break;

                    case 7:
                        // Removes the preload locale preference and clears definitions, plans,
                        // instructions and plan templates. Dated instances are kept, as
                        // clearPlansAndDefinitions shows.
                        VelratoAppBase.settings.removePref("velrato.preload.locale");
                        clearPlansAndDefinitions(database);
                        break;
                    case 8:
                    case 9:
                        // reset club info
                        database.execSQL("drop table if exists club");
                        ClubTable.createTable(database);
                        break;

                    case 10:
                        // The preload locale preference is removed only when its stored value
                        // equals the literal compared on the next line. Any other value, including
                        // a missing one, is left in place.
                        preloadedLocale = VelratoAppBase.settings.getOptionalString("velrato.preload.locale");
                        boolean needsClear = "zh_rCN".equals(preloadedLocale);
                        DebugLog.logInfo(LOG_TAG, "onUpgrade: preloadedLocale = " + preloadedLocale + ", needs reload? " + needsClear);

                        if (needsClear) {
                            VelratoAppBase.settings.removePref("velrato.preload.locale");
                        }
                        break;

                    case 11:
                        // new rest values properties for execution pages
                        database.execSQL("alter table actinst add column inst_rest_period integer");
                        database.execSQL("alter table actinst add column inst_rest_after_exercise integer");
                        database.execSQL("alter table activitydef add column rest_period integer");
                        database.execSQL("alter table activitydef add column rest_after_exercise integer");
                        database.execSQL("alter table actinst add column steps integer");
                        database.execSQL("alter table activitydef add column readonly integer");
                        database.execSQL("alter table activitydef add column hasdistance integer");
                        VelratoAppBase.settings.setInt("restperiod.afterexercise", -1);
                        VelratoAppBase.settings.setInt("restperiod.betweensets", -1);
                        break;

                    case 12:
                        // reload data

                        VelratoAppBase.settings.removePref("velrato.preload.locale");

                        // added muscle info for activities
                        database.execSQL("alter table activitydef add column musc_prim_keys text");
                        database.execSQL("alter table activitydef add column musc_sec_keys text");

                        break;

                    case 13:
                        // Turns stored -1 rest values into NULL. fillFromInstance skips NULL
                        // columns, so for these rows fillActivityInstance falls back to the
                        // definition's rest values or to its fixed defaults.
                        cv.putNull("inst_rest_after_exercise");
                        database.update("actinst",
                                cv,
                                "inst_rest_after_exercise=-1", null);
                        cv.clear();
                        cv.putNull("inst_rest_period");
                        database.update("actinst",
                                cv,
                                "inst_rest_period=-1", null);
                        break;

                    case 14:
                    case 15:
                        break;

                    case 16:
                        // Adds the club_id column, which deleteClubActivities later filters on
                        // with club_id>0.
                        SqlUtils.trySqlStatement(database, "alter table activitydef add column club_id integer");
                        break;

                    case 17:
                        SqlUtils.trySqlStatement(database, "alter table activitydef add column is_class integer");
                        break;

                    case 18:
                        break;

                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        // Targets 19 to 23 share this step. It recreates the club table, clears
                        // the primary club and clears its last-sync key, so no stale club
                        // reference remains once the table is empty.
                        SqlUtils.dropTable(database, "club");
                        ClubTable.createTable(database);

                        // clear primary club. user has to select one from the now available list
                        VelratoAppBase.clearPrimaryClub();
                        VelratoAppBase.instance.clearLastSync("primary_club.club");
                        break;

                    case 24:
                        // Recreates the download queue, which discards every entry queued before
                        // the upgrade.
                        SqlUtils.dropTable(database, "dlqueue");
                        DownloadQueueTable.createTable(database);
                        break;
                    case 25:
                        // Adds the custom and public flags to plans and marks every existing plan
                        // as non-custom and public.
                        SqlUtils.trySqlStatement(database, "alter table plan add column is_custom integer");
                        SqlUtils.trySqlStatement(database, "alter table plan add column is_public integer");
                        SqlUtils.trySqlStatement(database, "update plan set is_custom=0");
                        SqlUtils.trySqlStatement(database, "update plan set is_public=1");
                        break;
                    case 27:
                    case 28:
                        // plan activities now live in the actinst table
                        SqlUtils.dropTable(database, "planactinst");

                        SqlUtils.dropAllIndexes(database, "actinst");
                        SqlUtils.trySqlStatement(database, "create index actinst_actdefid_idx on actinst (actdefid);");
                        SqlUtils.trySqlStatement(database, "create index actinst_planid_idx on actinst (planid);");
                        SqlUtils.trySqlStatement(database, "create index actinst_timestamp_idx on actinst (timestamp);");

                        SqlUtils.trySqlStatement(database, "alter table actinst add column dayid integer");
                        SqlUtils.trySqlStatement(database, "alter table actinst add column dayname text");
                        break;
                    case 29:
                        // Gives plans the timestamp, modified and deleted columns that the
                        // soft-delete and sync methods read.
                        SqlUtils.trySqlStatement(database, "alter table plan add column timestamp integer");
                        SqlUtils.trySqlStatement(database, "alter table plan add column modified integer");
                        SqlUtils.trySqlStatement(database, "alter table plan add column deleted integer");
                        break;

                    case 30:
                        // Adds the map image column, which getClubMapImages reads, and clears the
                        // club last-sync key at the same time.
                        SqlUtils.trySqlStatement(database, "alter table club add column mapimg text");
                        VelratoAppBase.instance.clearLastSync("club");
                        break;
                    case 31:
                        break;
                    case 32:
                        // Writes one constant as the preload timestamp, as the activitydef last
                        // sync and as the modified value of every activitydef and plan row, so all
                        // of them agree. The indexes created below serve the modified>? filters of
                        // the asset queries and the plan sort orders.
                        setPreloadTimestamp(1394806823000L);
                        VelratoAppBase.instance.setLastSync("activitydef", 1394806823000L);
                        SqlUtils.trySqlStatement(database, "alter table activitydef add column modified integer");
                        ContentValues cvModified = new ContentValues();
                        cvModified.put("modified", 1394806823000L);
                        database.update("activitydef", cvModified, null, null);
                        SqlUtils.createIndex(database, "activitydef", new String[]{"modified"});
                        database.update("plan", cvModified, null, null);
                        SqlUtils.createIndex(database, "plan", new String[]{"modified"});
                        SqlUtils.createIndex(database, "plan", new String[]{"timestamp"});
                        SqlUtils.createIndex(database, "plan", new String[]{"lastused"});
                        SqlUtils.createIndex(database, "plan", new String[]{"equipment"});

                        preloadedLocale = VelratoAppBase.settings.getOptionalString("velrato.preload.locale");
                        // As in step 10, the preference is removed only when it equals the literal
                        // on this line.
                        needsClear = "de".equals(preloadedLocale);

                        DebugLog.logInfo(LOG_TAG, "onUpgrade: preloadedLocale = " + preloadedLocale + ", needs reload? " + needsClear);

                        if (needsClear) {
                            VelratoAppBase.settings.removePref("velrato.preload.locale");
                        }

                        break;

                    case 33:
                        // force new download
                        setPreloadTimestamp(1395137534000L);
                        VelratoAppBase.settings.removePref("velrato.preload.locale");
                        break;
                    case 34:
                        break;
                    case 35:
                        // Adds the banner table and the youtube_id and addable columns. It also
                        // creates indexes on actdefid, name and addable, which the definition
                        // lookups and the filtered definition list use.
                        BannerTable.createTable(database);
                        SqlUtils.trySqlStatement(database, "alter table activitydef add column youtube_id text");
                        SqlUtils.trySqlStatement(database, "alter table activitydef add column addable integer");
                        SqlUtils.createIndex(database, "activitydef", new String[]{"actdefid"});
                        SqlUtils.createIndex(database, "activitydef", new String[]{"name"});
                        SqlUtils.createIndex(database, "activitydef", new String[]{"addable"});
                        break;
                    case 36:
                        // force new download
                        setPreloadTimestamp(1398268375000L);
                        VelratoAppBase.settings.removePref("velrato.preload.locale");
                        break;
                    case 37:
                        SqlUtils.trySqlStatement(database, "alter table activitydef add column url_id text");
                        break;
                    case 38:
                        // force new download
                        setPreloadTimestamp(1398935855000L);
                        VelratoAppBase.settings.removePref("velrato.preload.locale");
                        break;
                    case 39:
                        // Removes two club event tables that the current schema no longer has.
                        SqlUtils.dropTable(database, "clubevent");
                        SqlUtils.dropTable(database, "clubeventschedule");
                        break;
                    case 40:
                        // Creates bodymetricdef, which listBodymetricDefinitions and
                        // getBodymetricDefinition query.
                        BodyMetricDef.createTable(database);
                        VelratoAppBase.settings.removePref("velrato.preload.locale");
                        break;
                    case 41:
                        // Clears the plan last-sync key while adding clubid. listWorkouts and
                        // listClubWorkouts tell generic plans from club plans by whether clubid is
                        // NULL.
                        VelratoAppBase.instance.clearLastSync("plan");
                        SqlUtils.trySqlStatement(database, "alter table plan add column clubid integer");
                        SqlUtils.createIndex(database, "plan", new String[]{"clubid"});
                        break;
                    case 42:
                        // Adds the club profile columns: cover image, city, language and two app
                        // ids.
                        SqlUtils.trySqlStatement(database, "alter table club add column club_info_cover_image TEXT");
                        SqlUtils.trySqlStatement(database, "alter table club add column city TEXT");
                        SqlUtils.trySqlStatement(database, "alter table club add column lang TEXT");
                        SqlUtils.trySqlStatement(database, "alter table club add column android_application_id TEXT");
                        SqlUtils.trySqlStatement(database, "alter table club add column ios_app_id TEXT");
                        break;
                    case 43:
                        // Creates the mapping table read by getMappingByExternalId.
                        MappingTable.createTable(database);
                        break;
                    case 44:
                        // Creates the social tables: updates, groups, challenges, challenge
                        // rankings and users.
                        SocialUpdate.createTable(database);
                        GroupInfo.createTable(database);
                        ChallengeInfo.createTable(database);
                        ChallengeRankingInfo.createTable(database);
                        UserInfo.createTable(database);
                        break;
                    case 45:
                        // Adds equipment, equipment_keys and name_safe.
                        // listActivityDefinitionsFiltered searches name_safe and equipment.
                        SqlUtils.trySqlStatement(database, "alter table activitydef add column equipment TEXT");
                        SqlUtils.trySqlStatement(database, "alter table activitydef add column equipment_keys TEXT");
                        SqlUtils.trySqlStatement(database, "alter table activitydef add column name_safe TEXT");
                        VelratoAppBase.settings.removePref("velrato.preload.locale");
                        break;
                    case 46:
                        // Issues the same name_safe column statement as step 45 and again removes
                        // the preload locale preference.
                        SqlUtils.trySqlStatement(database, "alter table activitydef add column name_safe TEXT");
                        VelratoAppBase.settings.removePref("velrato.preload.locale");
                        break;
                    case 47:
                        // Creates navigation_item, which the home and menu navigation queries
                        // read.
                        NavigationItem.createTable(database);
                        break;
                    case 48:
                        // Adds portal_group_id and sets the club last sync to 0.
                        SqlUtils.trySqlStatement(database, "alter table club add column portal_group_id integer");
                        VelratoAppBase.instance.setLastSync("club", 0L);
                        break;
                    case 49:
                        SqlUtils.trySqlStatement(database, "alter table club add column accent_color INTEGER");
                        // Adds the club accent color and the instance coach_note. The club and
                        // navigation_item last syncs are set to 0.
                        SqlUtils.trySqlStatement(database, "alter table actinst add column coach_note TEXT");
                        VelratoAppBase.instance.setLastSync("club", 0L);
                        VelratoAppBase.instance.setLastSync("navigation_item", 0L);
                        break;
                    case 50:
                        SqlUtils.trySqlStatement(database, "alter table navigation_item add column club_id INTEGER");
                        // Existing navigation items are given the current primary club as club_id,
                        // the value getHomeNavigationItems filters on. The club id is written into
                        // the SQL text directly.
                        SqlUtils.trySqlStatement(database, "update navigation_item SET club_id = " + VelratoAppBase.settings.getPrimaryClub() + " WHERE 1");
                        break;
                    default:
                        // Reached only for targets without a case. The loop continues with the
                        // next version.
                        DebugLog.logWarning(LOG_TAG, "onUpgrade: hit default branch!");
                        break;
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } else {
            // When newVersion is not greater than oldVersion, plan, activitydef, instructions,
            // actinst and bodymetrics are dropped, and then onCreate runs.
            dropAllTables(database);
            onCreate(database);
        }
    }

    private void setPreloadTimestamp(long newTime) {
        // Stores the preload timestamp in the same settings store that the upgrade steps read the
        // preload locale from.
        VelratoAppBase.settings.setLong("preload_timestamp", newTime);
    }

    public boolean hasClub(long clubId) {
        // Loads the whole club row through getClub and only tests the result for null.
        return getClub(clubId) != null;
    }

    /**
     * Looks the club up by its remote id column "id", not the local _id. It returns null when no
     * row matches, and only the first row is read.
     */
    public Club getClub(long clubId) {
        Club club = null;

        SQLiteDatabase db = getReadableDatabase();
        Cursor clubCursor = db.query("club", null,
                "id=?",
                new String[]{String.valueOf(clubId)},
                null, null, null);

        if (clubCursor.moveToNext()) {
            club = new Club();
            club.fromCursor(clubCursor);
        }
        clubCursor.close();

        return club;
    }

    /**
     * Returns one more than the highest ord among the plan's template rows (timestamp NULL). For
     * templates with ord 1, 2 and 5, the result is 6. instantiatePlanActivity uses it so a new
     * template is placed after the existing ones.
     */
    private synchronized long getNextPlanOrder(SQLiteDatabase db, long planId) {

        if (planOrderStatement == null) {
            planOrderStatement = db.compileStatement(
                    "select max(ord) from actinst where timestamp IS NULL and planid==?");
        }

        planOrderStatement.bindLong(/* index */1, planId);
        long next = planOrderStatement.simpleQueryForLong();

        return next + 1L;
    }

    /**
     * Returns one more than the highest ord among all instances whose timestamp falls within the
     * day containing date, as bounded by DateFormatUtils. Deleted and done rows count as well, so
     * a day whose largest ord is 4 yields 5.
     */
    private synchronized long getNextDayOrder(SQLiteDatabase db, long date) {

        if (dayOrderStatement == null) {
            dayOrderStatement = db.compileStatement("select max(ord) from actinst where timestamp>=? and timestamp<=?");
        }

        dayOrderStatement.bindLong(/* index */1, DateFormatUtils.startOfDayMillis(date));
        dayOrderStatement.bindLong(/* index */2, DateFormatUtils.endOfDayMillis(date));
        long next = dayOrderStatement.simpleQueryForLong();
        return next + 1L;
    }

    /**
     * Only adds an entry to <code>set</code> if <code>path</code> is not blank.
     */
    private void addAssetIfNotEmpty(Set<Pair<ImageType, String>> set, ImageType type, String path) {
        // A path made only of whitespace is also rejected because trim() leaves it empty. The set
        // ignores a pair that is already present.
        if (path != null && path.trim().length() > 0) {
            set.add(new Pair<ImageType, String>(type, path));
        }
    }

    private void clearPlansAndDefinitions(SQLiteDatabase db) {
        // clears plans and activity definitions
        db.delete("activitydef", null, null);
        db.delete("plan", null, null);
        db.delete("instructions", null, null);
        db.delete("actinst", "timestamp is null", null);
    }

    private void dropAllTables(SQLiteDatabase db) {
        // Drops only these five tables. onCreate runs right after this in onUpgrade.
        db.execSQL("drop table if exists " + "plan");
        db.execSQL("drop table if exists " + "activitydef");
        db.execSQL("drop table if exists " + "instructions");
        db.execSQL("drop table if exists " + "actinst");
        db.execSQL("drop table if exists " + "bodymetrics");
    }

    private void execStatements(SQLiteDatabase db, String... sqlStatements) {
        // Runs the statements in the given order, so a table is created before its indexes.
        for (String statement : sqlStatements) {
            db.execSQL(statement);
        }
    }

    /**
     * Copies definition defaults into dst (a new one when dst is null). activitytype is always
     * copied when the definition exists. The other columns are copied only when not NULL.
     */
    private ContentValues fillActivityDefaults(long actdefId, ContentValues dst) {

        // Only the first matching definition row is read. When no definition matches, dst is
        // returned without activitytype.
        if (dst == null) {
            dst = new ContentValues();
        }

        Cursor cur = getReadableDatabase().query(
                "activitydef",
                new String[]{"activitytype", "def_duration", "def_reps", "met", "rest_period", "rest_after_exercise"},
                "actdefid=?",
                new String[]{"" + actdefId},
                null, null, null);

        if (cur.moveToFirst()) {
            dst.put("activitytype", cur.getInt(0));
            if (!cur.isNull(1)) {
                dst.put("def_duration", cur.getLong(1));
            }
            if (!cur.isNull(2)) {
                dst.put("def_reps", cur.getBlob(2));
            }
            if (!cur.isNull(3)) {
                dst.put("met", cur.getFloat(3));
            }
            if (!cur.isNull(4)) {
                dst.put("rest_period", cur.getInt(4));
            }
            if (!cur.isNull(5)) {
                dst.put("rest_after_exercise", cur.getInt(5));
            }
        }
        cur.close();

        return dst;
    }

    private ContentValues fillFromLastInstance(long actdefId, ContentValues dst) {
        // Finds the newest non-deleted instance of the definition outside any plan, ranked by
        // modified. When nothing matches, the query throws, the exception is caught, recordId
        // stays 0 and dst is returned unchanged.
        String sql = "select _id from actinst where actdefid=? and deleted=0 and planid is null order by modified desc";

        long recordId = 0;

        try {
            recordId = SqlUtils.longForQuery(getReadableDatabase(), sql, new String[]{"" + actdefId});
        } catch (Exception e) {
            // no previous instance available
        }

        if (recordId > 0) {
            fillFromInstance(recordId, dst);
        }
        return dst;
    }

    /**
     * Fills a ContentValues object with information from a given instance, excluding time.
     *
     * @param instanceId id in the db to be copied from
     * @param cv         ContentValues object to be filled with values
     * @return the filled ContentValues object
     */
    private ContentValues fillFromInstance(long instanceId, ContentValues cv) {
        // The column indexes below expect ActivityInstanceValues.columnNames to list actdefid,
        // ord, duration, distance, speed, reps, weights, inst_rest_period and
        // inst_rest_after_exercise, with coach_note at index 9. NULL columns are skipped rather
        // than stored as null, so fillActivityInstance's containsKey checks treat them as absent.
        Cursor cur = getReadableDatabase().query("actinst",
                ActivityInstanceValues.columnNames,
                "_id=?",
                new String[]{"" + instanceId},
                null, null, null);
        if (cv == null) {
            cv = new ContentValues();
        }
        if (cur.moveToFirst()) {
            // basic values
            cv.put("actdefid", cur.getLong(0));
            if (!cur.isNull(1)) {
                cv.put("ord", cur.getInt(1));
            }
            if (!cur.isNull(2)) {
                cv.put("duration", cur.getLong(2));
            }
            if (!cur.isNull(3)) {
                cv.put("distance", cur.getFloat(3));
            }
            if (!cur.isNull(4)) {
                cv.put("speed", cur.getFloat(4));
            }
            if (!cur.isNull(5)) {
                cv.put("reps", cur.getBlob(5));
            }
            if (!cur.isNull(6)) {
                cv.put("weights", cur.getBlob(6));
            }

            // rest period and rest after exercise
            if (!cur.isNull(7)) {
                cv.put("inst_rest_period", cur.getInt(7));
            }
            if (!cur.isNull(8)) {
                cv.put("inst_rest_after_exercise", cur.getInt(8));
            }
            if (!cur.isNull(9)) { // coach_note
                cv.put("coach_note", cur.getString(cur.getColumnIndex("coach_note")));
            }
        }
        cur.close();
        return cv;
    }

    /**
     * Like listActivityDefIdsForDay, but returns the rowNums of the instances instead.
     *
     * @param date date to get instances from
     * @return ArrayList with found rowNums
     */
    public ArrayList<Integer> listActivityRowNumsForDay(long date) {
        // Copies the _id values of getActivityRowNumsForDay in ord order, narrowing each long id
        // to an int.
        Cursor cursor = getActivityRowNumsForDay(date);
        ArrayList<Integer> instanceIds = new ArrayList<>();
        while (cursor.moveToNext()) {
            instanceIds.add(Integer.valueOf(cursor.getInt(0)));
        }
        return instanceIds;
    }

    public ArrayList<Integer> listActivityDefIdsForDay(long date) {
        // Returns the definition id of each non-deleted instance in the day, in ord order. A
        // definition used twice on the same day appears twice.
        long startOfDay = DateFormatUtils.startOfDayMillis(date);
        long endOfDay = DateFormatUtils.endOfDayMillis(date);

        Cursor cursor = getReadableDatabase().query("actinst",
                new String[]{"actdefid"},
                "timestamp>=? and timestamp<=? and deleted=0",
                new String[]{"" + startOfDay, "" + endOfDay},
                null, null, "ord ASC");

        ArrayList<Integer> definitionIds = new ArrayList<>();

        while (cursor.moveToNext()) {
            definitionIds.add(Integer.valueOf(cursor.getInt(0)));
        }
        cursor.close();

        return definitionIds;
    }

    public Cursor getActivityRowNumsForDay(long date) {
        long startOfDay = DateFormatUtils.startOfDayMillis(date);
        long endOfDay = DateFormatUtils.endOfDayMillis(date);
        // Returns the open cursor, and the caller closes it. getCount already runs the query once
        // here for the log line.
        Cursor cursor = getReadableDatabase().query("actinst",
                new String[]{"_id"},
                "timestamp>=? and timestamp<=? and deleted=0",
                new String[]{"" + startOfDay, "" + endOfDay},
                null, null, "ord ASC");

        DebugLog.logDebug(LOG_TAG, "getActivityRowNumsForDay: found " + cursor.getCount() + " activities for " + DateFormatUtils.formatDateCharSequence(date));

        return cursor;
    }

    private Cursor listFilteredActivityDefinitions(String where) {
        DebugLog.logDebug(LOG_TAG, "listFilteredActivityDefinitions: condition=" + where);
        // where is inserted as raw SQL with no arguments, so callers strip or escape any user text
        // before building it. Sorting puts recently used definitions first (instantiateActivity
        // sets lastused), then higher ord, then name.
        return getReadableDatabase().query("activitydef",
                new String[]{"_id", "actdefid", "name", "thumbnail", "pro", "activitytype", "gps", "musc_prim"},
                where,
                null, null, null,
                "lastused DESC, ord DESC, name ASC");
    }

    private void fillActivityInstance(ContentValues cv,
                                      long actdefId,
                                      long date,
                                      long order,
                                      boolean done,
                                      float bodyWeight,
                                      ContentValues instanceValues) {
        // Fixed fields come first: not deleted, dirty, modified now and the given order. Each
        // measured field is then chosen from instanceValues first, then from the definition's
        // defaults, then from a hard-coded fallback.
        cv.put("actdefid", actdefId);
        cv.put("timestamp", date);
        cv.put("deleted", 0);
        cv.put("done", (done ? 1 : 0));
        cv.put("modified", System.currentTimeMillis());
        cv.put("dirty", 1);
        cv.put("ord", order);

        // Loaded from the definition through fillActivityDefaults. Absent keys mean the definition
        // has NULL in that column or that no definition was found.
        ContentValues defValues = fillActivityDefaults(actdefId, new ContentValues());

        final Integer INSTRUCTION_REST_PERIOD_DEFAULT_VALUE = 30;
        final Integer INSTRUCTION_REST_AFTER_EXERCISE_DEFAULT_VALUE = 45;

        Integer instanceRestPeriod;
        // An instance value wins, then the definition, then 30. For example, with no instance
        // value and a definition rest_period of 60, the row stores 60. A key that is present but
        // holds null is still taken and stores NULL.
        if (instanceValues != null && instanceValues.containsKey("inst_rest_period")) {
            instanceRestPeriod = instanceValues.getAsInteger("inst_rest_period");
        } else {
            if (defValues.containsKey("rest_period")) {
                instanceRestPeriod = defValues.getAsInteger("rest_period");
            } else {
                instanceRestPeriod = INSTRUCTION_REST_PERIOD_DEFAULT_VALUE;
            }
        }
        cv.put("inst_rest_period", instanceRestPeriod);

        Integer instanceRestAfterExercise;
        // Follows the same order as the rest period, with 45 as the fallback when neither the
        // instance nor the definition has a value.
        if (instanceValues != null && instanceValues.containsKey("inst_rest_after_exercise")) {
            instanceRestAfterExercise = instanceValues.getAsInteger("inst_rest_after_exercise");
        } else {
            if (defValues.containsKey("rest_after_exercise")) {
                instanceRestAfterExercise = defValues.getAsInteger("rest_after_exercise");
            } else {
                instanceRestAfterExercise = INSTRUCTION_REST_AFTER_EXERCISE_DEFAULT_VALUE;
            }
        }
        cv.put("inst_rest_after_exercise", instanceRestAfterExercise);

        // fill realized inputs into new record, falling back to definition if not available
        if (defValues.getAsInteger("activitytype") == 0) {
            //Duration
            Integer duration = null;
            // The duration comes from the instance, then from the definition's def_duration, then
            // 1800, and is clamped to 20..7200. An instance value of 10 is stored as 20, and a
            // definition value of 9000 is stored as 7200.
            if (instanceValues != null) {
                duration = instanceValues.getAsInteger("duration");
            }
            if (duration == null) {
                duration = defValues.getAsInteger("def_duration");
            }
            if (duration == null) {
                duration = 1800;
            }
            cv.put("duration", ActivityInfo.clampLong(duration, 20L, 7200L));

            //Distance
            Float dist = null;
            if (instanceValues != null) {
                dist = instanceValues.getAsFloat("distance");
            }
            // Distance and speed come only from the instance and only when positive, clamped to
            // the definition table's limits. The definition is never consulted for them, so a
            // missing or zero value leaves the column unset.
            if ((dist != null) && (dist > 0)) {
                cv.put("distance", ActivityInfo.clampFloat(dist, ActivityDefinitionTable.DEFAULT_DISTANCE_MIN,
                        ActivityDefinitionTable.DEFAULT_DISTANCE_MAX));
            }

            //Speed
            Float speed = null;
            if (instanceValues != null) {
                speed = instanceValues.getAsFloat("speed");
            }
            if ((speed != null) && (speed > 0)) {
                cv.put("speed", ActivityInfo.clampFloat(speed, ActivityDefinitionTable.DEFAULT_SPEED_MIN,
                        ActivityDefinitionTable.DEFAULT_SPEED_MAX));
            }

            if (done) {
                // kcal is written only for finished timed activities, computed from the body
                // weight, the duration and the definition's met value.
                cv.put("kcal", ActivityInfo.calculateCalories(bodyWeight, duration, defValues.getAsFloat("met")));
            }

        } else {
            byte[] reps = null;
            if (instanceValues != null) {
                reps = instanceValues.getAsByteArray("reps");
            }
            // Reps come from the instance, then from def_reps, then from the table-wide
            // defaultReps turned into bytes, so every strength row receives a reps blob. Weights
            // have no fallback and are set only when the instance supplied them.
            if (reps == null) {
                reps = defValues.getAsByteArray("def_reps");
            }
            if (reps == null) {
                reps = ArrayByteConverter.intsToBytes(ActivityDefinitionTable.defaultReps);
            }
            cv.put("reps", reps);
            //Weights
            byte[] weights = null;
            if (instanceValues != null) {
                weights = instanceValues.getAsByteArray("weights");
            }
            if (weights != null) {
                cv.put("weights", weights);
            }
            if (done) {
                // Strength energy uses a fixed rest of 30 for estimateSetDuration and a factor of
                // 8.0. markActivityInstanceDone makes the same choice whenever its restMode is not
                // -1.
                cv.put("kcal", ActivityInfo.calculateEnergy(bodyWeight, ActivityInfo.estimateSetDuration(
                        30, ArrayByteConverter.bytesToInts(reps)), 8.0F));
            }
        }
    }

    /**
     * Inserts a new local metric without metricid, so listUnsyncedBodymetricIds reports it. When
     * higher values are not better, the value is stored negated: a weight of 80 is kept as -80,
     * and getMostRecentMetricValueOrDefault turns it back into 80 with Math.abs.
     */
    public void addBodymetric(String type, float value, String unit, long timestamp, boolean higherValuesAreBetter) {

        ContentValues values = new ContentValues();
        values.put("type", type);
        // invert value unless higher values are better for this metric
        value = (!higherValuesAreBetter ? -value : value);
        values.put("value", value);
        values.put("unit", unit);
        values.put("deleted", 0); // = not deleted
        values.put("timestamp", timestamp); // timestamp
        values.put("modified", System.currentTimeMillis());
        values.put("dirty", 1);

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        long insertedId = db.insert("bodymetrics", null, values);
        // The transaction is committed only when insert returned a row id. On -1 it ends without
        // effect.
        if (insertedId != -1) {
            db.setTransactionSuccessful();
        }
        db.endTransaction();
    }

    /**
     * Inserts or updates a record into the bodymetrics table
     *
     * @param higherValuesAreBetter if set to false, metric value will be inverted
     */
    public void replaceBodymetric(SQLiteDatabase db, long metricId,
                                  String metricType,
                                  float val,
                                  String unit, long createTimeStamp,
                                  long modTimestamp,
                                  boolean higherValuesAreBetter) {
        // Writes a metric that already has its remote metricid, with dirty 0, so it is not listed
        // for upload. db.replace is SQLite's INSERT OR REPLACE, and the caller's database and any
        // transaction it holds are used.
        ContentValues values = new ContentValues();
        values.put("metricid", metricId);
        values.put("type", metricType);
        // invert value unless higher values are better for this metric
        values.put("value", (!higherValuesAreBetter ? -val : val));
        values.put("deleted", 0); // = not deleted
        if (unit != null) {
            values.put("unit", unit);
        }

        long now = System.currentTimeMillis();
        // A zero timestamp means "unknown" and becomes the current time. For example,
        // createTimeStamp 0 and modTimestamp 1500 store now and 1500.
        createTimeStamp = (createTimeStamp == 0 ? now : createTimeStamp);
        modTimestamp = (modTimestamp == 0 ? now : modTimestamp);

        values.put("timestamp", createTimeStamp); // timestamp
        values.put("modified", modTimestamp);
        values.put("dirty", 0);

        db.replace("bodymetrics", null, values);
    }

    public void addToDownloadQueue(Set<Pair<File, String>> fileAndUrlPairs) {

        // Queues each file and URL pair with status 0 and the current time, so
        // getNextDownloadQueueEntry hands entries out oldest first. One transaction and one
        // compiled count statement serve the whole set.
        DebugLog.logDebug(LOG_TAG, "addToDownloadQueue: assets to be added: " + fileAndUrlPairs.size());
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        SQLiteStatement queryDupes = db.compileStatement(
                "select count(*) from dlqueue where downloadpath=?");
        for (Pair<File, String> downloadPair : fileAndUrlPairs) {

            queryDupes.bindString(1, downloadPair.first.toString());
            // A pair is skipped when the count of rows with its download path equals 1. The path
            // string is the File's toString value.
            if (queryDupes.simpleQueryForLong() == 1) {
                DebugLog.logDebug(LOG_TAG, "addToDownloadQueue: " + downloadPair.first + " already in queue - skipped");
                continue;
            }
            values.clear();
            values.put("downloadpath", downloadPair.first.toString());
            values.put("name", downloadPair.second);
            values.put("status", 0);
            values.put("timestamp", System.currentTimeMillis());
            db.insert("dlqueue", null, values);
            DebugLog.logDebug(LOG_TAG, "addToDownloadQueue: added " + downloadPair.first + ":" + downloadPair.second);
        }
        queryDupes.close();
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public int deleteActivityInstance(long activityInstanceId) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Deletes by the remote actinstid, not by the local _id. The transaction is committed
        // whatever the row count, and a count other than 1 is only logged.
        int rows = db.delete("actinst",
                "actinstid=?",
                new String[]{"" + activityInstanceId});
        if (rows != 1) {
            DebugLog.logDebug(LOG_TAG, "deleteActivityInstance: expected 1 delete, but got " + rows);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return rows;
    }

    public int deleteActivityInstanceInTransaction(SQLiteDatabase activeDb, long activityInstanceId) {
        // Same delete as deleteActivityInstance but on the caller's database, so it joins whatever
        // transaction the caller has open.
        int rows = activeDb.delete("actinst",
                "actinstid=?",
                new String[]{"" + activityInstanceId});
        if (rows != 1) {
            DebugLog.logDebug(LOG_TAG, "deleteActivityInstance: expected 1 delete, but got " + rows);
        }
        return rows;
    }

    public void deleteActivityInstances(Set<Long> recordIds) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Each id goes to deleteActivityInstanceByRecordId on the application-wide helper, which
        // begins and ends its own transaction inside the one begun here.
        for (long recordId : recordIds) {
            Virtuagym.database.deleteActivityInstanceByRecordId(recordId);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public int deleteActivityInstanceByRecordId(long recordId) {

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        int rows = db.delete("actinst",
                "_id=?",
                new String[]{"" + recordId});
        // The delete is committed only when exactly one row matched. Otherwise the transaction
        // ends without setTransactionSuccessful, and the count is still returned.
        if (rows != 1) {
            DebugLog.logDebug(LOG_TAG, "deleteActivityInstanceByRecordId: expected 1 delete, but got " + rows);
        } else {
            db.setTransactionSuccessful();
        }
        db.endTransaction();
        return rows;
    }

    public void deleteAllBodymetrics() {
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        // delete all metrics
        int rows = db.delete("bodymetrics", null, null);
        DebugLog.logDebug(LOG_TAG, "deleteAllBodymetrics: deleted " + rows + " bodymetrics");

        VelratoAppBase.instance.clearLastSync("bodymetrics");

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void deleteClubActivities() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Removes definitions that belong to a club (club_id>0). The last-sync preferences whose
        // keys start with "activitydef-club-" are then removed from the LastSync preference file.
        db.delete("activitydef", "club_id>0", null);
        db.setTransactionSuccessful();
        db.endTransaction();
        // reset the timestamps now that the activities are deleted
        SharedPreferences ktLastSync = VelratoAppBase.instance.getSharedPreferences("VelratoApp.LastSync",
                Context.MODE_PRIVATE);
        ProfilePreferences.removePrefsStartingWith(ktLastSync, "activitydef-club-");
    }

    /**
     * Deletes all stored clubs
     */
    public void deleteAllClubs() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Deletes every club row and clears the club last-sync key in the same method.
        int rows = db.delete("club", null, null);
        DebugLog.logDebug(LOG_TAG, "deleteAllClubs: deleted " + rows + " Clubs");

        VelratoAppBase.instance.clearLastSync("club");

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void deleteAllGroups() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Deletes every group row and clears the fitgroup last-sync key.
        int rows = db.delete("fitgroup", null, null);
        DebugLog.logDebug(LOG_TAG, "deleteAllGroups: deleted " + rows + " Groups");

        VelratoAppBase.instance.clearLastSync("fitgroup");

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void deleteAllNavigationItems() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Deletes every navigation item and clears its last-sync key inside the transaction. After
        // the commit, resetLastSync is also called for the same key.
        int rows = db.delete("navigation_item", null, null);
        DebugLog.logDebug(LOG_TAG, "deleteNavigationItems: deleted " + rows + " NavigationItems");

        VelratoAppBase.instance.clearLastSync("navigation_item");

        db.setTransactionSuccessful();
        db.endTransaction();

        VelratoAppBase.instance.resetLastSync("navigation_item");
    }

    public void deleteAllSocialUpdates() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Deletes every social update row, then clears the fitgroup last-sync key.
        int rows = db.delete("socialupdate", null, null);
        DebugLog.logDebug(LOG_TAG, "deleteAllSocialUpdates: deleted " + rows + " Updates");

        VelratoAppBase.instance.clearLastSync("fitgroup");

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void deleteAllChallenges() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Challenges and their ranking rows are removed in one transaction, so neither table is
        // left holding rows for the other.
        int rows = db.delete("challenge", null, null);
        DebugLog.logDebug(LOG_TAG, "deleteAllChallenges: deleted " + rows + " Challenges");

        int rankingRows = db.delete("challenge_ranking", null, null);
        DebugLog.logDebug(LOG_TAG, "deleteAllChallenges: deleted " + rankingRows + " ChallengeRankingInfo");

        VelratoAppBase.instance.clearLastSync("challenge");

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void deleteAllUsers() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        int rows = db.delete("user_info", null, null);
        DebugLog.logDebug(LOG_TAG, "deleteAllUsers: deleted " + rows + " Users");

        VelratoAppBase.instance.clearLastSync("user_info");

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Deletes all stored activity instances that have a timestamp
     */
    public void deleteAllActivityInstances() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // delete all instances
        db.delete("actinst", "timestamp is not null", null);

        VelratoAppBase.instance.clearLastSync("actinst");

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public int deleteBodymetricByMetricId(SQLiteDatabase db, long metricId) {
        // Works on the caller's database so it can run inside a caller's transaction. It returns
        // the number of rows removed for that metricid.
        int rows = db.delete("bodymetrics", "metricid=?", new String[]{"" + metricId});
        DebugLog.logDebug(LOG_TAG, "deleteBodymetric: deleted " + rows + " rows");
        return rows;
    }

    public int deleteBodyMetricRecord(long recordId) {

        DebugLog.logDebug(LOG_TAG, "deleteBodyMetricRecord: recordId=" + recordId);
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        int rows = db.delete("bodymetrics", "_id=?", new String[]{"" + recordId});
        DebugLog.logDebug(LOG_TAG, "deleteBodyMetricRecord: deleted " + rows + " rows");
        // The transaction is committed only when exactly one row with that _id was removed.
        if (rows == 1) {
            db.setTransactionSuccessful();
        }
        db.endTransaction();
        return rows;
    }

    public int deleteBodymetric(long metricId) {

        DebugLog.logDebug(LOG_TAG, "deleteBodymetric: metricId " + metricId);
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        int rows = deleteBodymetricByMetricId(db, metricId);
        DebugLog.logDebug(LOG_TAG, "deleteBodymetric: deleted " + rows + " rows");
        // Committed only when exactly one row carried the metricid. With zero or several matching
        // rows the delete is rolled back, but the count is still returned.
        if (rows == 1) {
            db.setTransactionSuccessful();
        }
        db.endTransaction();
        return rows;
    }

    /**
     * Deletes a download from the queue
     *
     * @param filename the file to delete from the queue
     */
    public void deleteDownloadQueueEntry(String filename) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        db.delete("dlqueue", "name=?", new String[]{filename});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public List<Long> listDeletedActivityInstanceIds() {
        SQLiteDatabase db = getReadableDatabase();
        List<Long> recordIds = new ArrayList<>(5);

        // Returns remote ids of soft-deleted rows that were uploaded earlier. Rows deleted before
        // they were ever uploaded have a NULL actinstid and do not appear;
        // markActivityInstancesDeleted removes them at once.
        Cursor cursor = db.query("actinst",
                new String[]{"actinstid"},
                "deleted=1 and actinstid is not null",
                null, null, null, null);

        while (cursor.moveToNext()) {
            recordIds.add(cursor.getLong(0));
        }
        cursor.close();

        return recordIds;
    }

    public List<Long> listDeletedBodymetricIds() {
        SQLiteDatabase db = getReadableDatabase();
        List<Long> recordIds = new ArrayList<>(10);

        // Same rule for metrics: only soft-deleted rows that already have a remote metricid are
        // listed.
        Cursor cursor = db.query("bodymetrics",
                new String[]{"metricid"},
                "deleted=1 and metricid is not null",
                null, null, null, null);
        while (cursor.moveToNext()) {
            recordIds.add(cursor.getLong(0));
        }
        cursor.close();

        return recordIds;
    }

    public List<Long> listDirtyActivityInstanceIds() {

        List<Long> recordIds = new ArrayList<>(10);
        SQLiteDatabase db = getReadableDatabase();

        // Returns remote ids of changed rows that were uploaded before. Rows never uploaded are
        // listed by listUnsyncedActivityInstanceIds instead, and soft-deleted rows carry dirty=1
        // too, so they appear here as well.
        Cursor recordIdCursor = db.query("actinst",
                new String[]{"actinstid"},
                "actinstid is not null and dirty=1",
                null, null, null, null);

        while (recordIdCursor.moveToNext()) {
            recordIds.add(recordIdCursor.getLong(0));
        }
        recordIdCursor.close();

        return recordIds;
    }

    public List<Long> listDirtyBodymetricIds() {

        List<Long> metricIds = new ArrayList<>(10);
        SQLiteDatabase db = getReadableDatabase();

        // Returns remote metric ids of changed metrics. Rows without a metricid are covered by
        // listUnsyncedBodymetricIds.
        Cursor recordIdCursor = db.query("bodymetrics",
                new String[]{"metricid"},
                "metricid is not null and dirty=1",
                null, null, null, null);

        while (recordIdCursor.moveToNext()) {
            metricIds.add(recordIdCursor.getLong(0));
        }
        recordIdCursor.close();

        return metricIds;
    }

    public MetricValue getBodymetricByMetricId(long metricId) {

        SQLiteDatabase db = getReadableDatabase();
        // Reads the first row matching the remote metricid, and MetricValue is built from it after
        // moveToFirst.
        Cursor metricCursor = db.query("bodymetrics",
                null,
                "metricid=?",
                new String[]{"" + metricId},
                null, null, null);
        metricCursor.moveToFirst();
        MetricValue metric = new MetricValue(metricCursor);
        metricCursor.close();
        return metric;
    }

    public List<Long> listUnsyncedActivityInstanceIds() {
        List<Long> unsyncedActivities = new ArrayList<>(20);

        // Returns the local _id of dated, non-deleted rows that have no remote id, oldest
        // timestamp first. Plan templates are excluded because NULL>0 is not true in SQL.
        Cursor unsyncedCursor = getReadableDatabase().query("actinst",
                new String[]{"_id"},
                "actinstid is null and deleted=0  and timestamp>0",
                null, null, null, "timestamp");

        while (unsyncedCursor.moveToNext()) {
            unsyncedActivities.add(unsyncedCursor.getLong(0));
        }
        unsyncedCursor.close();
        DebugLog.logDebug(LOG_TAG, "findUnsyncedActivityInstances: found " + unsyncedActivities.size() + " unsynced activityPreviews");

        return unsyncedActivities;
    }

    public List<Long> listUnsyncedBodymetricIds() {

        List<Long> unsyncedMetrics = new ArrayList<>(10);
        // Lists every metric without a remote id, whether or not it is marked deleted.
        Cursor unsyncedCursor = getReadableDatabase().query("bodymetrics",
                new String[]{"_id"},
                "metricid is null",
                null, null, null, null);

        while (unsyncedCursor.moveToNext()) {
            unsyncedMetrics.add(unsyncedCursor.getLong(0));
        }
        unsyncedCursor.close();
        DebugLog.logDebug(LOG_TAG, "findUnsyncedBodymetrics: found " + unsyncedMetrics.size() + " unsynced bodymetrics");

        return unsyncedMetrics;
    }

    /**
     * Loads an activity definition from the database and initializes an {@link ActivityInfo} object from it.
     * This activity info has no instance id set. Instructions are loaded before returning it.
     */
    public ActivityInfo getActivityInfoFromDefinition(long activityDefId) {
        ActivityInfo important = null;

        DebugLog.logDebug(LOG_TAG, "getActivityInfoFromDefinition: id=" + activityDefId);
        SQLiteDatabase db = getReadableDatabase();
        // Returns null when no definition has that id, and only the first row is turned into an
        // ActivityInfo. Instructions are loaded with the same database object after the cursor is
        // closed.
        Cursor myCursor = db.query("activitydef", null, "actdefid=?",
                new String[]{"" + activityDefId}, null, null, null);
        if (myCursor.moveToFirst()) {
            important = ActivityInfo.fromCursorBasic(myCursor);
        }
        myCursor.close();

        if (important != null) {
            important.loadInstructions(db);
        }

        return important;
    }

    /**
     * Loads an activity instance joined with its definition and returns a new {@link ActivityInfo} object,
     * filled with the values of the most recent instance of the same definition. Instructions are loaded before returning it.
     */
    public ActivityInfo getActivityInfoFromRowNum(long activityRowNum) {
        ActivityInfo result = null;

        DebugLog.logDebug(LOG_TAG, "getActivityInfoFromRowNum: rowNum=" + activityRowNum);
        SQLiteDatabase db = getReadableDatabase();

        // Joins the instance with its definition, so an instance whose definition is missing
        // yields no row and the method returns null. ActivityInfo.fromCursorFull receives this
        // exact select list.
        String sql = "select activitydef.actdefid, activitydef.name, activitydef.activitytype, activitydef.still, activitydef.video, activitydef.youtube_id, activitydef.thumbnail, activitydef.usesweights, activitydef.def_duration, activitydef.def_reps, activitydef.met, activitydef.rest_after_exercise, activitydef.rest_period, activitydef.readonly, activitydef.hasdistance, activitydef.pro, actinst._id, actinst.actinstid, actinst.ord, actinst.timestamp, actinst.duration, actinst.reps, actinst.weights, actinst.distance, actinst.kcal, actinst.coach_note, actinst.done, actinst.inst_rest_after_exercise, actinst.inst_rest_period, actinst.speed, actinst.steps from actinst, activitydef where actinst._id=? and actinst.actdefid=activitydef.actdefid";

        Cursor cursor = db.rawQuery(sql, new String[]{"" + activityRowNum});

        if (!cursor.moveToFirst()) {
            cursor.close();
        } else {
            result = ActivityInfo.fromCursorFull(cursor);
            cursor.close();

            // check for previous instances with reps and weights
            Cursor prev;
            // The newest non-deleted instance of the same definition by modified, which may be the
            // requested row itself, overrides restTimes (read from its reps blob), defaultWeights,
            // defaultDuration, distance and speed. For weight-based definitions only instances
            // with weights qualify.
            if (result.usesWeights) {
                prev = db.query("actinst",
                        null,
                        "actdefid=? and deleted=0 and weights is not null",
                        new String[]{"" + result.actdefId},
                        null, null, "modified desc", "1");
            } else {
                prev = db.query("actinst",
                        null,
                        "actdefid=? and deleted=0",
                        new String[]{"" + result.actdefId},
                        null, null, "modified desc", "1");
            }
            if (prev.moveToFirst()) {
                result.restTimes = ArrayByteConverter.bytesToInts(prev.getBlob(prev.getColumnIndexOrThrow("reps")));
                result.defaultWeights = ArrayByteConverter.bytesToFloats(prev.getBlob(prev.getColumnIndexOrThrow("weights")));
                result.defaultDuration = prev.getInt(prev.getColumnIndexOrThrow("duration"));
                result.distance = prev.getFloat(prev.getColumnIndexOrThrow("distance"));
                result.speed = prev.getFloat(prev.getColumnIndexOrThrow("speed"));

            }
            prev.close();
            result.loadInstructions(db);
        }

        return result;
    }

    /**
     * Returns cursor with all given activity instance columns, or null if not found
     */
    public Cursor getActivityInstanceByActinstId(Long activityInstanceId) {
        SQLiteDatabase db = getReadableDatabase();
        // On a match the cursor is returned positioned on its first row, and the caller owns and
        // closes it. Without a match the method returns null.
        Cursor cursor = db.query("actinst",
                null,
                "actinstid=?",
                new String[]{"" + activityInstanceId},
                null, null, null);
        if (cursor.moveToFirst()) {
            return cursor;
        }
        return null;
    }

    /**
     * Returns cursor with all given activity instance columns, or null if not found
     */
    public Cursor getActivityInstanceByRecordId(Long activityRowNum) {
        SQLiteDatabase db = getReadableDatabase();
        // Same contract as getActivityInstanceByActinstId, but matched on the local _id.
        Cursor cursor = db.query("actinst",
                null,
                "_id=?",
                new String[]{"" + activityRowNum},
                null, null, null);
        if (cursor.moveToFirst()) {
            return cursor;
        }
        return null;
    }

    /**
     * Returns the modification timestamp of the given activity instance, or 0 if not found
     */
    public long getActivityInstanceTimestamp(Long activityInstanceId, SQLiteDatabase db) {
        DebugLog.logDebug(LOG_TAG, "getActivityInstanceTimestamp: activityInstanceId=" + activityInstanceId);
        // The value returned is the modified column of the row with that remote id, or 0 when no
        // row matches.
        Cursor cursor = db.query("actinst",
                new String[]{"modified"},
                "actinstid=?",
                new String[]{"" + activityInstanceId},
                null, null, null);
        long result = 0;

        if (cursor.moveToFirst()) {
            result = cursor.getLong(0);
            DebugLog.logDebug(LOG_TAG, "getActivityInstanceTimestamp: timestamp for activity instance id=" + activityInstanceId + " is " + result
                    + " (" + DateFormatUtils.formatDateTimeCharSequence(result) + ")");
        } else {
            DebugLog.logDebug(LOG_TAG, "getActivityInstanceTimestamp: no instance found with id=" + activityInstanceId);
        }

        cursor.close();
        return result;
    }

    /**
     * Gets the assets for a given activity definition by id.
     *
     * @param activityDefId the definition ID of an activity - not the instance!
     */
    @Deprecated
    public Set<Pair<ImageType, String>> getAssetsForActivity(long activityDefId) {

        // Converts the id to text and delegates to getAssetsForActivityDefinition.
        return getAssetsForActivityDefinition(String.valueOf(activityDefId));
    }

    /**
     * Gets the assets for a given activity definition by id.
     *
     * @param activityDefId the definition ID of an activity - not the instance!
     */
    public Set<Pair<ImageType, String>> getAssetsForActivityDefinition(String activityDefId) {

        Set<Pair<ImageType, String>> dlPairs = new HashSet<>();
        SQLiteDatabase db = getReadableDatabase();

        String[] defIds = {activityDefId};

        // At most one definition row is read. Its thumbnail, still and video paths are added when
        // they are not blank, and a missing definition yields an empty set.
        Cursor dlLinks = db.query(true,
                "activitydef",
                new String[]{"thumbnail", "still", "video"},
                "actdefid=?",
                defIds, null, null, null, null);

        if (dlLinks.moveToNext()) {
            addAssetIfNotEmpty(dlPairs, ImageType.ACTIVITY_THUMBNAIL, dlLinks.getString(0));
            addAssetIfNotEmpty(dlPairs, ImageType.ACTIVITY_STILL, dlLinks.getString(1));
            addAssetIfNotEmpty(dlPairs, ImageType.ACTIVITY_VIDEO, dlLinks.getString(2));
        }
        dlLinks.close();

        return dlPairs;
    }

    /**
     * Gathers thumbnail asset URLs from all plans that have changed after <code>after</code>
     *
     * @param dlPairs
     * @param after   timestamp (in millis) used to constrain query results
     */
    public void getAssetsForPlans(Set<Pair<ImageType, String>> dlPairs, long after) {

        // Plans whose modified equals after are excluded by the strict comparison. Each thumbnail
        // URL is added twice, once as WORKOUT_THUMB and once as WORKOUT_COVERIMG, so both image
        // types are requested from the same URL.
        Cursor dlLinks = getReadableDatabase().query("plan",
                new String[]{"thumbnail"},
                "thumbnail is not null and modified>?", new String[]{"" + after},
                null, null, null);

        while (dlLinks.moveToNext()) {

            addAssetIfNotEmpty(dlPairs, ImageType.WORKOUT_THUMB, dlLinks.getString(0));
            addAssetIfNotEmpty(dlPairs, ImageType.WORKOUT_COVERIMG, dlLinks.getString(0));

        }
        dlLinks.close();
    }

    /**
     * Gathers the assets of all activity definitions that are used by non-deleted instances.
     *
     * @param dlPairs
     * @param after     timestamp (in millis) used to decide whether an asset was updated
     * @param preloaded a map of lists of preloaded files, for comparison with those "in use" directly
     */
    public void getAssetsForUsedActivities(Set<Pair<ImageType, String>> dlPairs, long after, Map<ImageType, List<String>> preloaded) {

        // Only definitions referenced by at least one non-deleted instance are read. Each distinct
        // still, thumbnail and modified triple is checked once for the still and once for the
        // thumbnail.
        Cursor usedActivityDefIds = getReadableDatabase()
                .rawQuery("select  distinct still,thumbnail,activitydef.modified from activitydef,actinst where activitydef.actdefid=actinst.actdefid and deleted=0"
                        , null);

        DebugLog.logDebug("VelratoDB", "getUsedActivityDefinitionGraphics: found " + usedActivityDefIds.getCount() + " definitions that are in use.");

        while (usedActivityDefIds.moveToNext()) {

            long modified = usedActivityDefIds.getLong(2);
            addIfUpdatedOrNotPreloaded(usedActivityDefIds.getString(0), ImageType.ACTIVITY_STILL, dlPairs, modified, after, preloaded);
            addIfUpdatedOrNotPreloaded(usedActivityDefIds.getString(1), ImageType.ACTIVITY_THUMBNAIL, dlPairs, modified, after, preloaded);

        }
        usedActivityDefIds.close();
    }

    /**
     * Gathers the thumbnails of all activity definitions modified after <code>after</code>.
     *
     * @param dlPairs
     * @param after     timestamp (in millis) used to constrain query results
     * @param preloaded
     */
    public void getAssetsForUnusedActivities(Set<Pair<ImageType, String>> dlPairs, long after, Map<ImageType, List<String>> preloaded) {

        // Since the query already requires modified>after, addIfUpdatedOrNotPreloaded sees every
        // row as updated, so each non-blank thumbnail found here is added.
        Cursor allActivityDefIds = getReadableDatabase().query(true,
                "activitydef",
                new String[]{"thumbnail", "modified"},
                "modified>?", new String[]{"" + after},
                null, null, null, null);

        DebugLog.logDebug("VelratoDB", "getAssetsForUnusedActivities: found " + allActivityDefIds.getCount() + " thumbnails for definitions");

        while (allActivityDefIds.moveToNext()) {

            long modified = allActivityDefIds.getLong(1);

            addIfUpdatedOrNotPreloaded(allActivityDefIds.getString(0), ImageType.ACTIVITY_THUMBNAIL, dlPairs, modified, after, preloaded);

        }
        allActivityDefIds.close();
    }

    /**
     * Adds the given asset to the specified set if it was updated later than "after" or not preloaded
     *
     * @param fileUrl
     * @param type
     * @param dlPairs
     * @param modified
     * @param after
     * @param preloaded
     */
    private void addIfUpdatedOrNotPreloaded(String fileUrl, ImageType type, Set<Pair<ImageType, String>> dlPairs, long modified, long after, Map<ImageType, List<String>> preloaded) {

        if (StringUtils.isNotBlank(fileUrl)) {

            // A type missing from the preloaded map counts as not preloaded. Only the file name
            // derived by AssetLoader.getAssetFileName is compared, not the full URL.
            List<String> filesByType = preloaded.get(type);
            boolean isPreloaded = filesByType != null && filesByType.contains(AssetLoader.getAssetFileName(fileUrl));
            boolean isUpdated = modified > after;
            DebugLog.logDebug("VelratoDB", "addIfUpdatedOrNotPreloaded: isPreloaded? " + isPreloaded + " isUpdated? " + isUpdated + " " + type + "/" + fileUrl);
            // Example: with after 1000, an asset modified at 2000 is added even if preloaded. One
            // modified at 500 is added only when its file name is not in the preloaded list.
            if (!isPreloaded || isUpdated) {
                dlPairs.add(new Pair<>(type, fileUrl));
            }
        }
    }

    public MetricValue getBodymetricByRecordId(long recordId) {

        SQLiteDatabase db = getReadableDatabase();
        // Reads the first row with that local _id, and MetricValue is built after moveToFirst.
        Cursor metricCursor = db.query("bodymetrics",
                null,
                "_id=?",
                new String[]{"" + recordId},
                null, null, null);
        metricCursor.moveToFirst();
        MetricValue metric = new MetricValue(metricCursor);
        metricCursor.close();
        return metric;
    }

    public long getDownloadQueueSize() {
        // Counts all queue rows whatever their status.
        return SqlUtils.queryNumEntries(getReadableDatabase(), "dlqueue");
    }

    /**
     * Returns timestamp of last modification for the given bodymetric, or 0 if not found
     *
     * @param metricId
     */
    public long getMetricTimestampModified(SQLiteDatabase db, long metricId) {
        // Returns the modified column of the first row with that remote metricid, or 0 when none
        // exists.
        Cursor cursor = db.query("bodymetrics",
                new String[]{"modified"},
                "metricid=?",
                new String[]{"" + metricId},
                null, null, null);
        long result = 0;

        if (cursor.moveToFirst()) {
            result = cursor.getLong(cursor.getColumnIndex("modified"));
            DebugLog.logDebug(LOG_TAG, "getMetricTimestampModified: timestamp for metricId=" + metricId + " is " + result
                    + " (" + DateFormatUtils.formatDateTimeCharSequence(result) + ")");
        } else {
            DebugLog.logDebug(LOG_TAG, "getMetricTimestampModified: not found metricId=" + metricId);
        }

        cursor.close();
        return result;
    }

    public float getMostRecentMetricValueOrDefault(String type) {
        DebugLog.logDebug(LOG_TAG, "getMostRecentMetricValueOrDefault: " + type);

        SQLiteDatabase db = getReadableDatabase();
        // Takes the newest non-deleted value of the type by timestamp and returns its absolute
        // value, which undoes the negation applied when higher values are not better. It returns 0
        // when the type has no entries.
        Cursor cursor = db.query("bodymetrics",
                new String[]{"value"},
                "type=? AND deleted=0",
                new String[]{type},
                null, null, "timestamp DESC");

        float result = 0.0f;

        if (!cursor.moveToFirst()) {
            DebugLog.logDebug(LOG_TAG, "getMostRecentMetricValueOrDefault: no recent for '" + type + "'");
        } else {
            result = cursor.getFloat(0);
            DebugLog.logDebug(LOG_TAG, "getMostRecentMetricValueOrDefault: recent value for '" + type + "' is " + result);
        }
        cursor.close();
        return Math.abs(result);
    }

    public String[] getNextDownloadQueueEntry() {
        SQLiteDatabase db = getReadableDatabase();
        // Returns the oldest queued entry by timestamp as {downloadpath, name}, or null when the
        // queue is empty. deleteDownloadQueueEntry later removes an entry by its name value.
        Cursor cursor = db.query("dlqueue",
                new String[]{"downloadpath", "name"},
                null, null, null, null,
                "timestamp", "1");

        String[] result = null;
        if (cursor.moveToNext()) {
            result = new String[]{cursor.getString(0), cursor.getString(1)};
        }
        cursor.close();
        return result;
    }

    public ContentValues getPlanInfo(long planId) {
        ContentValues values = null;

        DebugLog.logDebug(LOG_TAG, "getPlanInfo: planId=" + planId);
        ContentValues cv = new ContentValues();

        // A plan found is copied column by column into cv. An empty cv means no plan, and null is
        // returned.
        Cursor cur = getReadableDatabase().query("plan",
                null,
                "planid=?",
                new String[]{"" + planId},
                null, null, null);

        if (cur.moveToNext()) {
            SqlUtils.cursorRowToContentValues(cur, cv);
        }
        cur.close();

        if (cv.size() != 0) {
            values = cv;
        }
        return values;
    }

    /**
     * Gathers a summary of the open activity counts per day, starting at the day of <code>month</code>.
     *
     * @param month   the start time
     * @param maxRows maximum number of days returned
     * @return a MatrixCursor with the columns timestamp, COUNT and thumbnail (a random thumbnail of that day)
     */
    public Cursor getDayActivitySummary(long month, int maxRows) {
        MatrixCursor preview = new MatrixCursor(new String[]{"timestamp", "COUNT", "thumbnail"});

        SQLiteDatabase db = getReadableDatabase();
        // Groups undone, non-deleted instances from the start of the given day onward by their
        // local calendar date. SQLite fills the timestamp column of each group with the value of
        // one of its rows.
        Cursor src = db.query("actinst",
                new String[]{"timestamp", "COUNT(actinst._id)"},
                "deleted IS NOT 1 AND done IS NOT 1 AND timestamp>=?",
                new String[]{String.valueOf(DateFormatUtils.startOfDayMillis(month))},
                "DATE(timestamp/1000,'unixepoch','localtime')",
                null,
                "timestamp");

        // i counts source rows, so days skipped for lack of a thumbnail still use up maxRows. For
        // example, maxRows 3 with the second day skipped returns two rows.
        for (int i = 0; src.moveToNext() && i < maxRows; i++) {
            long publicTimestamp = src.getLong(0);
            try {
                // Picks a random thumbnail among undone instances with exactly that timestamp.
                // When nothing matches, stringForQuery throws SQLiteDoneException and the day is
                // left out.
                String thumb = SqlUtils.stringForQuery(db,
                        "SELECT activitydef.thumbnail FROM actinst,activitydef  WHERE actinst.actdefid=activitydef.actdefid AND done IS NOT 1 AND actinst.timestamp=?  ORDER BY random() LIMIT 1",
                        new String[]{String.valueOf(publicTimestamp)});
                preview.addRow(new Object[]{publicTimestamp, src.getLong(1), thumb});
            } catch (SQLiteDoneException noThumbnail) {
                // no thumbnail found, the day is skipped
            }
        }
        return preview;
    }

    /**
     * Creates a new, non-instantiated activity instance for a custom plan.
     *
     * @param activityDefinitionId id of the exercise from the workout plan
     * @param planId               the planid to use for the exercise
     * @param planDay              the day in the plan this is located at
     * @return the id of the new activityinstance
     */
    public long instantiatePlanActivity(long activityDefinitionId, long planId, int planDay) {

        DebugLog.logDebug(LOG_TAG, "instantiatePlanActivityInstance: creating new instance for custom plan, activity id=" + activityDefinitionId);
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("planid", planId);
        // The order is appended after the plan's existing templates. Done is false and body weight
        // 0, so no kcal is written, and no previous values are passed, so only the definition
        // defaults and fallbacks apply.
        fillActivityInstance(cv, activityDefinitionId, 0, getNextPlanOrder(db, planId), false, 0, null);

        // move timestamp to non-instantiated
        cv.remove("timestamp");
        // After the timestamp is removed the row is a template (timestamp NULL), which every plan
        // query expects. dayid places it in the given day of the plan.
        cv.put("dayid", planDay);

        db.beginTransaction();
        long newRowNum = db.insert("actinst", null,
                cv);
        db.setTransactionSuccessful();
        db.endTransaction();

        return newRowNum;
    }

    /**
     * Instantiates an activity from a base definition, using the values of the last instance of that definition if available.
     *
     * @param activityDefinitionId
     * @param date                 specified date for the activity
     * @param isdone               is activity finished. if true, kcals will be calculated
     * @param bodyWeight           bodyweight to be used for energy calculations, if isdone is set to true
     * @return the id of the new activityinstance
     */
    public long instantiateActivity(long activityDefinitionId, long date, boolean isdone, float bodyWeight) {

        DebugLog.logDebug(LOG_TAG, "instantiateActivity: creating new instance for activity id=" + activityDefinitionId + " date=" + DateFormatUtils.formatDateTimeWithMillis(date));
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();

        // Values of the newest earlier instance outside plans seed the new row.
        // fillActivityInstance gives them priority over the definition's defaults.
        ContentValues lastCv = fillFromLastInstance(activityDefinitionId, new ContentValues());
        fillActivityInstance(cv,
                activityDefinitionId,
                date,
                getNextDayOrder(db, date),
                isdone,
                bodyWeight,
                lastCv);


        db.beginTransaction();
        long newRowNum = db.insert("actinst", null,
                cv);

        // The insert and the lastused update on the definition commit together. If the insert
        // fails, nothing is committed and -1 is returned.
        if (newRowNum > 0) {
            DebugLog.logDebug(LOG_TAG, "createActivityInstanceForDay: created activityInstance, local id=" + newRowNum);
            ContentValues values = new ContentValues();
            // lastused moves the definition to the top of listFilteredActivityDefinitions, which
            // sorts by lastused descending.
            values.put("lastused", System.currentTimeMillis());
            int affectedRows = db.update("activitydef", values,
                    "actdefid=?",
                    new String[]{"" + activityDefinitionId});
            if (affectedRows != 1) {
                DebugLog.logWarning(LOG_TAG, "setLastUsedForActivity: expected 1 update, but got " + affectedRows);
            }
            db.setTransactionSuccessful();
        } else {
            DebugLog.logWarning(LOG_TAG, "createActivityInstanceForDay: could not create instance for activity!");
        }


        db.endTransaction();
        return newRowNum;
    }

    /**
     * Generates activity instances for all exercises of day <code>dayId</code> from plan <code>planId</code>.
     *
     * @param planId
     * @param dayId
     * @param time       the time that shall be set to these instances
     * @param isdone     set true to mark as complete
     * @param bodyWeight for kcal calculation
     * @return a list including the ids of the generated instances
     */
    public ArrayList<Integer> instantiatePlanDay(long planId, int dayId, long time, boolean isdone, float bodyWeight) {

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();

        // New rows go after anything already on that day. If the day's highest ord is 4,
        // orderStart is 5 and a template whose order is 1 becomes 6.
        long orderStart = getNextDayOrder(db, time);

        // Template rows of the given plan day, in their plan order. Each is expanded through
        // getActivityInfoFromRowNum, which also applies values from the newest earlier instance of
        // the same definition.
        Cursor cursorPlan = db.query(
                "actinst",
                new String[]{"_id", "actinstid"},
                "timestamp IS NULL AND planid=? AND dayid=?",
                new String[]{String.valueOf(planId), String.valueOf(dayId)},
                null, null, "ord"
        );

        ArrayList<Integer> rowNums = new ArrayList<>(10);
        boolean success = true;

        while (cursorPlan.moveToNext()) {

            values.clear();

            ActivityInfo activityInfo = getActivityInfoFromRowNum(cursorPlan.getLong(0));

            if (activityInfo == null) {
                // A template whose definition is missing yields null and is skipped without
                // affecting success.
                continue;
            }

            //Definition id
            values.put("actdefid", activityInfo.actdefId);

            //Planid
            values.put("planid", planId);

            //Order
            values.put("ord", activityInfo.order + orderStart);

            //Time
            values.put("timestamp", time);

            //Flags
            values.put("deleted", 0);
            values.put("done", isdone ? 1 : 0);
            values.put("modified", System.currentTimeMillis());
            values.put("dirty", 1);

            //Rest after exercise
            values.put("inst_rest_after_exercise", activityInfo.getRestAfterExercise());

            // Timed templates copy the elapsed time, ratio and factor into duration, distance and
            // speed. Strength templates copy the rest period, reps and weights as byte arrays
            // instead.
            if (activityInfo.isTimed()) {
                values.put("duration", activityInfo.elapsed);
                values.put("distance", activityInfo.ratio);
                values.put("speed", activityInfo.factor);
                if (isdone) {
                    values.put("kcal", ActivityInfo.calculateCalories(bodyWeight, activityInfo.elapsed, activityInfo.met));
                }
            } else {
                values.put("inst_rest_period", activityInfo.getRestPeriod());
                values.put("reps", ArrayByteConverter.intsToBytes(activityInfo.reps));
                values.put("weights", ArrayByteConverter.floatsToBytes(activityInfo.weights));
                if (isdone) {
                    values.put("kcal", ActivityInfo.calculateEnergy(bodyWeight, ActivityInfo.estimateSetDuration(30, activityInfo.reps), 8f));
                }
            }

            long rowNum = db.insert("actinst", null, values);

            if (rowNum == -1) {
                DebugLog.logWarning(LOG_TAG, "instantiatePlanDay: could not create instance for activity!");
                success = false;
            } else {
                rowNums.add((int) rowNum);
                DebugLog.logDebug(LOG_TAG, "instantiatePlanDay: created activityInstance, rowNum=" + rowNum);
            }
        }

        // The plan's lastused is updated in the same transaction as the new instances. A count
        // other than 1 is only logged.
        ContentValues planValues = new ContentValues();
        planValues.put("lastused", System.currentTimeMillis());
        int affectedRows = db.update("plan", planValues,
                "planid=?",
                new String[]{String.valueOf(planId)});
        if (affectedRows != 1) {
            DebugLog.logWarning(LOG_TAG, "instantiatePlanDay: expected 1 update, but got " + affectedRows);
        }

        // All rows are committed only when every insert succeeded. One failed insert rolls back
        // every new row and the lastused update, though the returned list still holds the ids of
        // the rows inserted before the rollback.
        if (success) {
            db.setTransactionSuccessful();
        }
        db.endTransaction();

        cursorPlan.close();

        return rowNums;
    }

    public boolean isDirty() {

        // The checks run from cheapest meaning to last and stop at the first hit: unsynced
        // instances, dirty instances, unsynced metrics, then dirty metrics.
        List<Long> unsyncedActivityIds = listUnsyncedActivityInstanceIds();
        DebugLog.logDebug(LOG_TAG, "isDirty: there are " + unsyncedActivityIds.size() + " unsynced activity instances");
        if (unsyncedActivityIds.size() > 0) {
            return true;
        }

        List<Long> dirtyActivityIds = listDirtyActivityInstanceIds();
        DebugLog.logDebug(LOG_TAG, "isDirty: there are " + dirtyActivityIds.size() + " dirty activity instances");
        if (dirtyActivityIds.size() > 0) {
            return true;
        }

        int unsyncedMetricCount = listUnsyncedBodymetricIds().size();
        DebugLog.logDebug(LOG_TAG, "isDirty: there are " + unsyncedMetricCount + " unsynced bodymetrics");
        if (unsyncedMetricCount > 0) {
            return true;
        }

        int dirtyMetricCount = listDirtyBodymetricIds().size();
        DebugLog.logDebug(LOG_TAG, "isDirty: there are " + dirtyMetricCount + " dirty bodymetrics");
        return dirtyMetricCount > 0;

    }

    public long countDoneActivitiesForDay(long time) {
        SQLiteDatabase db = getReadableDatabase();
        long rangeBegin = DateFormatUtils.startOfDayMillis(time);
        long rangeEnd = DateFormatUtils.endOfDayMillis(time);

        // Counts finished, non-deleted instances whose timestamp lies within the day of time.
        long count = DatabaseUtils.longForQuery(db,
                "select count(*)  from actinst where timestamp>=? and timestamp<=? and done=1 and deleted=0",
                new String[]{String.valueOf(rangeBegin), String.valueOf(rangeEnd)});
        return count;
    }

    public Cursor listActivitiesForDay(long time) {
        DebugLog.logDebug(LOG_TAG, "listActivitiesForDay: date=" + DateFormatUtils.formatDateTimeWithMillis(time));

        long start = DateFormatUtils.startOfDayMillis(time);
        long end = DateFormatUtils.endOfDayMillis(time);
        DebugLog.logVerbose(LOG_TAG, "listActivitiesForDay: find activities between " + DateFormatUtils.formatDateTimeWithMillis(start) + " and "
                + DateFormatUtils.formatDateTimeWithMillis(end));

        SQLiteDatabase db = getReadableDatabase();

        // Joins each instance of the day with its definition, in ord order. Instances whose
        // definition is missing drop out of the join, and the caller closes the cursor.
        Cursor cursor = db.rawQuery("select actinst._id, actinst.actinstid, actinst.planid, actinst.reps, actinst.weights, actinst.duration, actinst.done, actinst.kcal, actinst.coach_note, actinst.steps, activitydef.name, activitydef.actdefid, activitydef.thumbnail, activitydef.pro, activitydef.activitytype from actinst, activitydef where timestamp>=? and timestamp<=? and deleted=0 and actinst.actdefid=activitydef.actdefid order by actinst.ord ASC",
                new String[]{String.valueOf(start), String.valueOf(end)});
        return cursor;
    }

    public Cursor listActivitiesForPlan(long planId) {

        // Returns non-deleted templates of the plan joined with their definitions, ordered by
        // dayid and then ord, so rows of the same day are adjacent.
        String query = "select actinst._id, actinst.actinstid, actinst.reps, actinst.weights, actinst.duration, actinst.done, actinst.kcal, actinst.steps, actinst.dayid, actinst.dayname, activitydef.name, activitydef.actdefid, activitydef.thumbnail, activitydef.pro, activitydef.activitytype from actinst, activitydef where actinst.planid=? and timestamp IS NULL and deleted=0 and actinst.actdefid=activitydef.actdefid order by actinst.dayid,actinst.ord";

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{"" + planId});

        DebugLog.logDebug(LOG_TAG, "listActivitiesForPlan: count=" + cursor.getCount());
        return cursor;
    }

    /**
     * Returns a cursor of all addable activities that match the text, muscle and equipment filters.
     *
     * @param filterText
     * @param filterMuscle
     * @param filterEquip
     * @return a Cursor of activities
     */
    public Cursor listActivityDefinitionsFiltered(String filterText, String filterMuscle, String filterEquip) {

        // Every branch keeps only user-addable, non-GPS, writable definitions. Each filter that is
        // non-null adds one condition, and an early return happens as soon as no later filter is
        // set.
        String where = "readonly=0 AND gps=0 AND addable=1";
        Cursor cursor;

        if (filterText == null && filterEquip == null && filterMuscle == null) {

            // no filtering required
            cursor = listFilteredActivityDefinitions("readonly=0 AND gps=0 AND addable=1");
        } else {

            if (filterText != null) {

                // Everything except ASCII letters, digits and spaces is removed before the text
                // goes into the LIKE patterns. "Sit-up's" becomes "Situps", and the result is
                // matched against both name_safe and search.
                String safeText = filterText.replaceAll("[^A-Za-z0-9 ]", "");

                where = "readonly=0 AND gps=0 AND addable=1 AND (name_safe LIKE '%" + safeText + "%' OR search LIKE '%" + safeText
                        + "%')";

                if (filterEquip == null && filterMuscle == null) {
                    return listFilteredActivityDefinitions(where);
                }
            }

            if (filterEquip != null) {
                // An empty equipment filter selects definitions with no equipment. Any other value
                // matches as an escaped substring.
                if (TextUtils.isEmpty(filterEquip)) {
                    where = where + " AND (equipment IS NULL)";
                } else {
                    where = where + " AND (equipment LIKE " + SqlUtils.sqlEscapeString("%" + filterEquip + "%") + ")";
                }

                if (filterMuscle == null) {
                    return listFilteredActivityDefinitions(where);
                }
            }

            // all abs muscles are matched exactly for the straight abs filter
            cursor = listFilteredActivityDefinitions(filterMuscle.equals("abs_straight")
                    ? where
                    + " AND ((musc_prim_keys = 'abs_upper') OR (musc_prim_keys = 'abs_lower') OR (musc_prim_keys = 'abs_straight'))"
                    : where + " AND (musc_prim_keys LIKE " + SqlUtils.sqlEscapeString("%" + filterMuscle + "%") + ")");
        }

        return cursor;

    }

    /**
     * Creates a map of activity types and done flags keyed by the start of the day an instance belongs to.
     *
     * @param periodBegin
     * @param periodEnd
     * @return a map whose every value's list is a distinct set of activity types ("cardio" or "strength") and done flags
     */
    public LongSparseArray<List<Pair<String, Boolean>>> listActivityIconsPerDayInPeriod(long periodBegin, long periodEnd) {

        LongSparseArray<List<Pair<String, Boolean>>> map = new LongSparseArray<>();
        DebugLog.logDebug(LOG_TAG, "listActivityIconsPerDayInPeriod: start=" + DateFormatUtils.formatDateTimeWithMillis(periodBegin) + ", end=" + DateFormatUtils.formatDateTimeWithMillis(periodEnd));

        SQLiteDatabase db = getReadableDatabase();
        // DISTINCT applies to the exact timestamp, so two instances of the same type and state at
        // different times on one day each add a pair. Rows are then keyed by the start of their
        // day.
        Cursor cursor = db.rawQuery("select distinct activitytype,timestamp,done from actinst,activitydef where actinst.actdefid=activitydef.actdefid and timestamp>=? and timestamp<=? and deleted=0",
                new String[]{"" + periodBegin, "" + periodEnd});

        DebugLog.logDebug(LOG_TAG, "listActivityIconsPerDayInPeriod: found " + cursor.getCount() + " activities in period.");
        while (cursor.moveToNext()) {
            long timestamp = cursor.getLong(1);
            timestamp = DateFormatUtils.startOfDayMillis(timestamp);
            List<Pair<String, Boolean>> dailyList = map.get(timestamp);
            if (dailyList == null) {
                dailyList = new ArrayList<>();
                map.put(timestamp, dailyList);
            }
            // Activitytype 0 is labelled "cardio" and any other value "strength". The boolean is
            // true only when done equals 1.
            String type = cursor.getInt(0) == 0 ? "cardio" : "strength";
            dailyList.add(new Pair<>(type, cursor.getInt(2) == 1));
        }
        cursor.close();

        DebugLog.logDebug(LOG_TAG, "listActivityIconsPerDayInPeriod: found " + map.size() + " days with activities.");
        return map;
    }

    public Cursor listBodymetricsForGraph(String metricType1, String metricType2, long age, boolean includeOldestBefore, boolean oldestAsAverage) {

        SQLiteDatabase db = getReadableDatabase();

        // get regular entries
        Cursor resultMetrics = db.query("bodymetrics",
                new String[]{"_id", "timestamp", "value", "type"},
                " (type=? OR type=?) AND deleted=0 AND timestamp>=?",
                new String[]{metricType1, metricType2, String.valueOf(System.currentTimeMillis() - age)},
                null, null, "timestamp ASC");

        // get previous entry: type 1
        Cursor previousEntry = db.query("bodymetrics",
                new String[]{"_id", "timestamp", "value", "type"},
                "type=? AND deleted=0 AND timestamp<=?",
                new String[]{metricType1, String.valueOf(System.currentTimeMillis() - age)},
                null, null,
                "timestamp DESC",
                "1");

        // get previous entry: type 2
        Cursor previousEntry2nd = db.query("bodymetrics",
                new String[]{"_id", "timestamp", "value", "type"},
                "type=? AND deleted=0 AND timestamp<=?",
                new String[]{metricType2, String.valueOf(System.currentTimeMillis() - age)},
                null, null,
                "timestamp DESC",
                "1");

        // The merged cursor yields, in order, the newest type-1 entry at or before the cutoff, the
        // same for type 2, and then the recent entries. The first rows may be missing when no
        // older entry exists.
        MergeCursor metricCursor = new MergeCursor(new Cursor[]{previousEntry, previousEntry2nd, resultMetrics});

        return metricCursor;
    }

    public Cursor listWorkouts(boolean showPro) {
        DebugLog.logVerbose(LOG_TAG, "listWorkouts: includepro? " + showPro);
        SQLiteDatabase db = getReadableDatabase();
        // Generic plans only: no club and not custom. Without pro access, pro plans and deleted
        // plans are also left out, and the user's filters and sort order are always applied.
        return db.query("plan",
                null,
                "clubid IS NULL AND is_custom IS NOT 1" + (showPro ? "" : " AND pro=0 AND deleted IS NOT 1") + getWorkoutFilterClause(),
                null,
                null, null,
                getWorkoutSortOrder());
    }

    public Cursor listClubWorkouts(boolean showPro, boolean filtered) {
        DebugLog.logVerbose(LOG_TAG, "listClubWorkouts: includepro? " + showPro);
        SQLiteDatabase db = getReadableDatabase();
        // Club plans are those with a clubid. The user filters apply only when filtered is true,
        // which hasClubWorkouts turns off.
        return db.query("plan",
                null,
                "clubid IS NOT NULL" + (showPro ? "" : " AND pro=0 AND deleted IS NOT 1") + (filtered ? getWorkoutFilterClause() : ""),
                null,
                null, null,
                getWorkoutSortOrder());
    }

    public Cursor listCustomWorkouts(boolean filtered) {
        SQLiteDatabase db = getReadableDatabase();
        // Custom plans limited to perweek=1, the value savePlan gives every new custom plan.
        // Deleted ones are always excluded.
        return db.query("plan",
                null,
                "clubid IS NULL AND is_custom=1 AND perweek=1 AND deleted IS NOT 1" + (filtered ? getWorkoutFilterClause() : ""),
                null,
                null, null,
                getWorkoutSortOrder());
    }

    private String getWorkoutSortOrder() {
        // adapt sorting to filter setting
        String sort;
        // The sort setting selects the order: 1 by name, 2 by duration, 3 by last use then newest
        // change, and any other value by ord then name.
        switch (VelratoAppBase.settings.getIntOrInit("usersettings.workout_filter_sort_by", 0)) {
            case 1:
                sort = "name ASC, lastused";
                break;
            case 2:
                sort = "duration ASC, lastused";
                break;
            case 3:
                sort = "lastused,modified DESC,name ASC";
                break;
            default:
                sort = "ord ASC,name ASC";
                break;
        }
        return sort;
    }

    @NonNull
    private String getWorkoutFilterClause() {
        // Concatenates the four fragments, each starting with " AND " or empty, so it can be
        // appended to any base condition. It returns an empty string when every filter is off.
        return getDifficultyFilter() + getGoalFilter() + getDaysPerWeekFilter() + getEquipmentFilter();
    }

    /**
     * @return where clause fragment for the difficulty filter
     */
    private String getDifficultyFilter() {
        int level = VelratoAppBase.settings.getIntOrInit("usersettings.workout_filter_level", 0);
        // A level of 0 adds nothing. Otherwise the stored setting minus one is compared, so a
        // setting of 3 produces " AND difficulty = 2".
        return level == 0 ? "" : " AND difficulty = " + (VelratoAppBase.settings.getIntOrInit("usersettings.workout_filter_level", 1) - 1);
    }

    private String getGoalFilter() {
        int goal = VelratoAppBase.settings.getIntOrInit("usersettings.workout_filter_goal", 0);
        // A goal of 0 adds nothing. Any other value is compared as stored, so 2 produces " AND
        // goal = 2".
        return goal == 0 ? "" : " AND goal = " + VelratoAppBase.settings.getIntOrInit("usersettings.workout_filter_goal", 1);
    }

    /**
     * Generates where clause for filtering by num of days/week; 5 means five or more.
     *
     * @return where clause fragment
     */
    private String getDaysPerWeekFilter() {
        int type = VelratoAppBase.settings.getIntOrInit("usersettings.workout_filter_days_a_week", 0);
        // A setting of 0 adds nothing and 5 produces " AND perweek >= 5". Any other value n
        // produces an equality test, for example 3 gives " AND perweek  = 3".
        return type == 0 ? "" : " AND perweek " +
                (VelratoAppBase.settings.getIntOrInit("usersettings.workout_filter_days_a_week", 1) == 5 ? ">= 5" : (" = " + VelratoAppBase.settings.getIntOrInit("usersettings.workout_filter_days_a_week", 1)));
    }

    private String getEquipmentFilter() {
        // in case any equipment is disabled, the conditions are put in parentheses
        boolean parenthesis = true;
        Set<String> disabledEquipment = VelratoAppBase.settings.getDisabledEquipment();
        String equipmentClause = "";
        for (String equip : disabledEquipment) {
            // Example: disabled {barbell, mat} produces " AND ((equipment NOT LIKE '%barbell%')
            // AND (equipment NOT LIKE '%mat%') OR equipment IS NULL)". AND binds tighter than OR,
            // so plans with no equipment label always pass.
            equipmentClause += parenthesis ? " AND (" : " AND ";
            equipmentClause += "(equipment NOT LIKE " + SqlUtils.sqlEscapeString("%" + equip + "%") + ")";
            parenthesis = false;
        }
        if (!parenthesis) {
            // also select everything of which equipment isn't labelled, and close the parenthesis
            equipmentClause += " OR equipment IS NULL)";
        }
        return equipmentClause;
    }

    /**
     * Sets the dirty flag to 0.
     *
     * @param activityInstanceId actinstId of activity instance to mark clean
     */
    public void markActivityInstanceClean(Long activityInstanceId) {
        ContentValues cvDirty = new ContentValues();
        cvDirty.put("dirty", 0);

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Matched on the remote actinstid. The update is committed whatever the count, and a count
        // other than 1 is only logged.
        int rows = db.update("actinst", cvDirty,
                "actinstid=?",
                new String[]{String.valueOf(activityInstanceId)});

        if (rows != 1) {
            DebugLog.logWarning(LOG_TAG, "markActivityInstanceClean: expected 1 update, but got " + rows);
        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Marks a single activity instance as done or not done, updating the kcal counter.
     */
    public boolean markActivityInstanceDone(long activityInstanceRowNum, boolean isdone, float bodyWeight, int restMode) {

        DebugLog.logDebug(LOG_TAG, "markSingleActivityInstanceDoneNotDone: marking activityinstance " + activityInstanceRowNum + " as " + (isdone ? "" : "NOT ") + "done");
        float kcals = 0;
        // kcal is computed only when marking done and the row is found; marking undone stores 0.
        // restMode -1 uses the activity's own rest period, and any other value uses a fixed 30.
        if (isdone) {

            ActivityInfo info = getActivityInfoFromRowNum(activityInstanceRowNum);
            if (info == null) {
                return false;
            }
            if (info.isTimed()) {
                kcals = ActivityInfo.calculateCalories(bodyWeight, info.elapsed, info.met);
            } else {
                kcals = ActivityInfo.calculateEnergy(bodyWeight,
                        ActivityInfo.estimateSetDuration(restMode == -1 ? info.getRestPeriod() : 30, info.reps),
                        8f);
            }
        }

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put("done", isdone ? 1 : 0);
        values.put("dirty", 1);
        values.put("modified", System.currentTimeMillis());
        values.put("kcal", kcals);

        // The condition requires the opposite state, so marking an already finished row as done
        // changes nothing and returns false.
        int rows = db.update("actinst", values,
                "_id=? and done" + (isdone ? "=0" : "=1"),
                new String[]{"" + activityInstanceRowNum});

        db.setTransactionSuccessful();
        db.endTransaction();

        if (rows != 1) {
            DebugLog.logWarning(LOG_TAG, "markSingleActivityInstanceDoneNotDone: expected 1 update, but got " + rows);
        }

        return (rows == 1);
    }

    public void moveActivityInstances(Set<Long> recordIds, long date, float bodyWeight) {
        DebugLog.logDebug(LOG_TAG, "moveActivityInstances: moving " + recordIds.size() + " activityinstances to " + DateFormatUtils.formatDateTimeWithMillis(date));

        final long now = System.currentTimeMillis();
        long endOfDay = DateFormatUtils.endOfDayMillis(now);
        // An activity counts as future when its new date lies after the end of the current day. It
        // is then stored undone with 0 kcal, and otherwise stored done with freshly computed kcal.
        final boolean futureActivity = date > endOfDay;

        ContentValues values = new ContentValues();
        values.put("done", futureActivity ? 0 : 1);
        values.put("dirty", 1);
        values.put("timestamp", date);
        values.put("modified", now);

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        for (long recordId : recordIds) {
            if (!futureActivity) {
                // kcal is recomputed per row from the row's current data. The shared values object
                // keeps the other columns identical for every id.
                values.put("kcal",
                        calculateKcal(getActivityInfoFromRowNum(recordId), bodyWeight));
            } else {
                values.put("kcal", 0);
            }
            // Deleted rows are not moved. A count other than 1 is only logged.
            int rows = db.update("actinst", values,
                    "_id=? and deleted=0",
                    new String[]{"" + recordId});

            if (rows != 1) {
                DebugLog.logWarning(LOG_TAG, "markActivityinstancesDeleted: expected 1 update, but got " + rows);
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void copyActivityInstances(Set<Long> localIds, long date, float bodyWeight) {
        DebugLog.logDebug(LOG_TAG, "copyActivityInstances: copying " + localIds.size() + " activityinstances to " + DateFormatUtils.formatDateTimeWithMillis(date));

        final long now = System.currentTimeMillis();
        long endOfDay = DateFormatUtils.endOfDayMillis(now);
        final boolean futureActivity = date > endOfDay;
        ContentValues cursorRowValues = new ContentValues();
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        for (long localId : localIds) {
            // The whole source row is read. Ids that match no row are skipped.
            Cursor source = db.query("actinst", null,
                    "_id=" + localId,
                    null, null, null, null);
            boolean isRow = source.moveToFirst();
            cursorRowValues.clear();
            if (isRow) {
                SqlUtils.cursorRowToContentValues(source, cursorRowValues);
            }
            source.close();

            if (isRow == false) {
                continue;
            }
            // remove local and remote ids
            cursorRowValues.remove("_id");
            cursorRowValues.remove("actinstid");
            // set modified field to mark as changed
            cursorRowValues.put("dirty", 1);
            cursorRowValues.put("timestamp", date);
            cursorRowValues.put("modified", now);
            cursorRowValues.put("done", futureActivity ? 0 : 1);
            // kcal for a past or current date is computed from the source row. For a future date
            // the copied kcal is removed and the new row is stored undone.
            if (!futureActivity) {
                cursorRowValues.put("kcal",
                        calculateKcal(getActivityInfoFromRowNum(localId), bodyWeight));
            } else {
                cursorRowValues.remove("kcal");
            }

            db.insert("actinst", null, cursorRowValues);
        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void markActivityInstancesDeleted(final Set<Long> recordIds) {
        DebugLog.logDebug(LOG_TAG, "markActivityinstancesDeleted: marking " + recordIds.size() + " activityinstances " + recordIds + " as deleted");

        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        values.put("dirty", 1);
        values.put("modified", System.currentTimeMillis());

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        for (Long recordId : recordIds) {
            // set modified field to mark as changed
            int rows = db.update("actinst", values,
                    "_id=? and deleted=0",
                    new String[]{"" + recordId});

            if (rows != 1) {
                DebugLog.logWarning(LOG_TAG, "markActivityinstancesDeleted: expected 1 update, but got " + rows);
            }
        }
        // remove deleted activities without actinstid - these were never synchronized, so they can be removed right away
        db.delete("actinst",
                "actinstid is null and deleted=1", null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Sets the dirty flag to 0.
     *
     * @param recordId rowNum of metric to mark clean
     */
    public void markBodymetricClean(Long recordId) {
        ContentValues cvDirty = new ContentValues();
        cvDirty.put("dirty", 0);

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Matched on the local _id, and committed only when exactly one row changed.
        int rows = db.update("bodymetrics", cvDirty,
                "_id=?",
                new String[]{"" + recordId});
        DebugLog.logDebug(LOG_TAG, "markBodymetricClean: updated " + rows + " rows");
        if (rows == 1) {
            db.setTransactionSuccessful();
        }
        db.endTransaction();
    }

    /**
     * Marks a bodymetric as deleted, selected by both <code>type</code> and <code>time</code>.
     *
     * @param time the timestamp for the bodymetric value
     * @return number of rows that have been updated
     */
    public int markBodymetricDeleted(String type, long time) {
        ContentValues values = new ContentValues();
        values.put("deleted", 1); // = deleted
        values.put("dirty", 1);
        values.put("modified", System.currentTimeMillis());

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Only the non-deleted row with exactly this type and timestamp is soft-deleted and marked
        // dirty. The commit happens whatever the count, which is returned.
        int rows = db.update("bodymetrics", values,
                "type=? and timestamp=? and deleted=0",
                new String[]{type, "" + time});
        DebugLog.logDebug(LOG_TAG, "markBodymetricDeleted: updated " + rows + " rows");
        db.setTransactionSuccessful();
        db.endTransaction();

        return rows;
    }

    /**
     * Set the instanceId once the activity instance record has been received back from remote.
     *
     * @param recordId   local id of activity
     * @param instanceId remote id of the activity instance
     */
    public void setActivityInstanceId(long recordId, long instanceId) {
        ContentValues values = new ContentValues();
        values.put("actinstid", instanceId);
        values.put("dirty", 0);

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Stores the remote id and clears dirty, after which the row is no longer reported as
        // unsynced or dirty. A count other than 1 is logged but committed.
        int rows = db.update("actinst",
                values,
                "_id=?",
                new String[]{"" + recordId});

        if (rows != 1) {
            DebugLog.logWarning(LOG_TAG, "setActivityInstanceId: expected 1 update, but got " + rows);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void updateMetricId(long rowNum, long metricId) {
        ContentValues values = new ContentValues();
        values.put("metricid", metricId);
        values.put("dirty", 0);

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Stores the remote metricid and clears dirty. Committed only when exactly one row
        // matched.
        int updateRows = db.update("bodymetrics", values,
                "_id=?",
                new String[]{"" + rowNum});
        if (updateRows == 1) {
            db.setTransactionSuccessful();
        }
        DebugLog.logDebug(LOG_TAG, "updateMetric: updated " + updateRows + " records");
        db.endTransaction();
    }

    public void updateActivityInstance(ActivityInfo info, float bodyWeight, boolean markDirty) {
        ContentValues values = new ContentValues();
        // Every column that ActivityInfo.putValues writes is overwritten. dirty is set to 1
        // whatever markDirty is; markDirty only forces the kcal recalculation.
        info.putValues(values);
        values.put("dirty", 1);
        values.put("modified", System.currentTimeMillis());

        // update kcals if necessary
        if (info.done && (info.kcal == 0 || markDirty)) {
            values.put("kcal", calculateKcal(info, bodyWeight));
        }

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        int affectedRows = db.update("actinst",
                values,
                "_id =?",
                new String[]{"" + info.instanceId}
        );
        if (affectedRows != 1) {
            DebugLog.logWarning(LOG_TAG, "updateActivityInstance: expected 1 update, but got " + affectedRows);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public float calculateKcal(ActivityInfo info, float bodyWeight) {
        float kcals;
        // Type 0 uses elapsed time and met. Other types estimate the set duration from the
        // activity's own rest period and reps, with a factor of 8.0.
        if (info.type == 0) {
            kcals = ActivityInfo.calculateCalories(bodyWeight, info.elapsed, info.met);
        } else {
            kcals = ActivityInfo.calculateEnergy(bodyWeight, ActivityInfo.estimateSetDuration(info.getRestPeriod(), info.reps), 8.0F);
        }
        return kcals;
    }

    /**
     * Updates a single bodymetric in the database by metricId.
     *
     * @param db
     * @param higherValuesAreBetter if set to false, metric value will be inverted
     */
    public int updateBodymetric(SQLiteDatabase db, long metricId, float val, String unit, long createTimeStamp, long modifiedTimestamp, boolean higherValuesAreBetter) {
        int affectedRows;

        ContentValues cv = new ContentValues();
        // invert value unless higher values are better for this metric
        cv.put("value", (!higherValuesAreBetter ? -val : val));
        cv.put("unit", unit);
        cv.put("timestamp", createTimeStamp);
        cv.put("modified", modifiedTimestamp);
        cv.put("dirty", 0);

        affectedRows = db.update("bodymetrics", cv,
                "metricid=?", new String[]{"" + metricId});

        if (affectedRows != 1) {
            DebugLog.logWarning(LOG_TAG, "updateBodymetric: expected 1 update, but got " + affectedRows);
        }

        return affectedRows;
    }

    /**
     * Marks the item with type and timestamp indicated as deleted,
     * then creates a new item with the specified values.
     *
     * @param higherValuesAreBetter if set to false, metric value will be inverted
     */
    public void deleteAndAddBodymetric(final String type, final long time, final float value, final boolean higherValuesAreBetter, String unit) {
        // mark old value as deleted
        markBodymetricDeleted(type, time);
        // The replacement keeps the old timestamp but gets a new local row without metricid, so it
        // is uploaded as a new metric while the old one is uploaded as deleted. The two steps run
        // in separate transactions.
        addBodymetric(type, value, unit, time, higherValuesAreBetter);

    }

    /**
     * Updates the order of the given activity instances and marks them dirty.
     *
     * @param instanceIds map of activity instance rowNums to their new order
     */
    public void updateInstanceOrder(LongSparseArray<Integer> instanceIds) {

        SQLiteDatabase db = getWritableDatabase();
        // The statement is compiled once and re-bound per entry. Each key is a local _id and each
        // value its new ord, and every row is marked dirty with the time it was updated.
        SQLiteStatement statement = db.compileStatement("update actinst set ord=?, modified=?, dirty=1 where _id=?");

        db.beginTransaction();
        for (int i = 0; i < instanceIds.size(); i++) {

            Long recordId = instanceIds.keyAt(i);
            Integer newRank = instanceIds.valueAt(i);

            statement.bindLong( /* index */1, newRank);
            statement.bindLong( /* index */2, System.currentTimeMillis());
            statement.bindLong( /* index */3, recordId);
            statement.execute();
            DebugLog.logDebug(LOG_TAG, "updateInstanceOrder: id=" + recordId + ", order=" + newRank);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        statement.close();
    }

    public Cursor getPlanActivitiesCursor(long planId) {

        // Template rows of the plan in ord order with every column, including soft-deleted
        // templates.
        return getReadableDatabase().query("actinst",
                null,
                "timestamp IS NULL AND planid=?",
                new String[]{String.valueOf(planId)},
                null, null, "ord"
        );
    }

    /**
     * Returns the internal activityId, the original id and the activity definition id of all exercises from plan
     *
     * @param planId the plan to load
     * @return the cursor
     */
    public Cursor getPlanActivityIds(long planId) {

        // Same rows as getPlanActivitiesCursor, but only the local id, the remote id and the
        // definition id.
        return getReadableDatabase().query("actinst",
                new String[]{"_id", "actinstid", "actdefid"},
                "timestamp IS NULL AND planid=?",
                new String[]{String.valueOf(planId)},
                null, null, "ord"
        );
    }

    public void deleteAllDownloadQueue() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Empties the queue inside a transaction.
        SqlUtils.deleteAllRows(db, "dlqueue");
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Marks a plan as deleted if planId >= 0. Else, the plan is removed from the table.
     *
     * @param planId
     */
    public void deletePlanOrMarkDeleted(long planId) {

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        String[] selectPlanIds = new String[]{String.valueOf(planId)};

        // Negative ids are custom plans created locally, so the plan and its templates are removed
        // outright. Zero and positive ids are soft-deleted along with their templates, and
        // listDeletedPlanIds reports only the positive ones.
        if (planId < 0) {
            db.delete("plan", "planid=?", selectPlanIds);
            db.delete("actinst",
                    "planid=? AND timestamp IS NULL",
                    selectPlanIds);
        } else {
            ContentValues cv = new ContentValues();
            cv.put("deleted", 1);

            db.update("plan", cv, "planid=?", selectPlanIds);
            db.update("actinst", cv,
                    "planid=? AND timestamp IS NULL",
                    selectPlanIds);
        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void deletePlanPermanently(long planId) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        String[] selectPlanIds = new String[]{String.valueOf(planId)};
        // Removes the plan row and its templates whatever the id's sign. Dated instances that
        // carry the planid stay.
        db.delete("plan", "planid=?", selectPlanIds);
        db.delete("actinst",
                "planid=? AND timestamp IS NULL",
                selectPlanIds);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void copyPlan(long srcPlanId, long newPlanId, String newTitle) {
        SQLiteDatabase db = getWritableDatabase();
        String[] selectPlanIds = new String[]{String.valueOf(srcPlanId)};
        Cursor cursor = db.query("plan", null,
                "planid=?",
                selectPlanIds, null, null, null);

        if (cursor.moveToNext()) {
            final long now = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            db.beginTransaction();

            // The copy takes every plan column except _id and lastused, gets the new id, a new
            // modified time and is_custom=1, and is renamed only when newTitle is not null.
            DatabaseUtils.cursorRowToContentValues(cursor, values);
            values.remove("_id");
            values.remove("lastused");
            values.put("planid", newPlanId);
            values.put("modified", now);
            values.put("is_custom", 1);
            if (newTitle != null) {
                values.put("name", newTitle);
            }
            db.insert("plan", null, values);

            // Templates of the source plan are copied with their dayid and ord. Dropping _id and
            // actinstid makes them new local rows under the new plan id.
            Cursor planCursor = db.query("actinst", null,
                    "planid=? AND timestamp IS NULL",
                    selectPlanIds, null, null, null);

            while (planCursor.moveToNext()) {
                values.clear();
                DatabaseUtils.cursorRowToContentValues(planCursor, values);
                values.remove("_id");
                values.remove("actinstid");
                values.put("planid", newPlanId);
                values.put("modified", now);
                db.insert("actinst", null, values);
            }
            planCursor.close();
            db.setTransactionSuccessful();
            db.endTransaction();
        }
        cursor.close();
    }

    public long savePlan(long planId,
                         String title,
                         String description) {

        boolean success;
        boolean isNew = false;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();

        // planId 0 marks a plan not yet saved. It receives the next negative custom id, and every
        // actinst row still carrying planid 0 is moved to that id before the duration is measured.
        if (planId == 0) {

            isNew = true;
            planId = getNextCustomPlanId();
            values.put("planid", planId);

            // move the activities of the unsaved plan to the new plan id
            db.update("actinst", values,
                    "planid=?",
                    new String[]{String.valueOf(0)});
        }

        values.clear();
        values.put("name", title);
        long now = System.currentTimeMillis();
        values.put("modified", now);
        values.put("descr", description == null ? "" : description);

        // The plan duration is summed from its templates using the stored between-sets preference
        // as restMode, so -1 uses each activity's own rest.
        int realDuration = getPlanDuration(planId, VelratoAppBase.settings.getIntOrInit("restperiod.betweensets", -1));
        // duration is saved in seconds, rounded up to five minutes
        int durationCeil = (int) (Math.ceil(realDuration / 300.0F) * 300.0);
        values.put("duration", durationCeil);

        // New plans get fixed defaults, including perweek=1, the value listCustomWorkouts filters
        // on.
        if (isNew) {

            values.put("planid", planId);
            values.put("timestamp", now);
            values.put("is_custom", 1);
            values.put("perweek", 1);
            values.put("pro", 0);
            values.put("difficulty", 0);
            values.put("repeat", 1);
            values.put("goal", 2);
            values.put("registered", 1);
            values.put("is_public", 1);
            success = db.insert("plan", null, values) != -1;
        } else {
            success = db.update("plan", values,
                    "planid=?",
                    new String[]{String.valueOf(planId)}) == 1;
        }

        // Committed only when the insert or the single-row update succeeded. On failure, moving
        // the templates to the new id is rolled back too.
        if (success) {
            db.setTransactionSuccessful();
        }
        db.endTransaction();

        // The id is returned even when the save was rolled back.
        return planId;
    }

    public long getNextCustomPlanId() {
        SQLiteDatabase db = getReadableDatabase();
        long planId;

        // custom plans have negative ids, so the next one is the minimum minus one
        planId = DatabaseUtils.longForQuery(db,
                "SELECT MIN(planid) FROM plan WHERE is_custom==1 AND planid<0",
                null);

        return planId - 1;
    }

    public List<Long> listCustomPlanIds() {
        SQLiteDatabase db = getReadableDatabase();
        List<Long> planIds = new ArrayList<>();

        // Selects every plan with a negative id, regardless of its is_custom flag.
        Cursor cursor = db.query("plan", new String[]{"planid"}, "planid<0", null, null,
                null, null);

        while (cursor.moveToNext()) {
            planIds.add(cursor.getLong(0));
        }

        return planIds;
    }

    /**
     * Deletes club plans as well as activity instances belonging to a club plan and marks all "plan-club" entries as reset.
     */
    public void deleteClubPlans() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Instances go first because the subquery reads plan rows that the next line deletes. All
        // instances with those plan ids are removed, dated ones included.
        db.delete("actinst", "planid IN (SELECT planid FROM plan WHERE clubid IS NOT NULL) ", null);
        db.delete("plan", "clubid IS NOT NULL", null);
        db.setTransactionSuccessful();
        db.endTransaction();
        // reset the timestamps now that the plans are deleted
        VelratoAppBase.instance.resetLastSync("plan-club-");
    }

    /**
     * Deletes custom plans as well as activity instances belonging to a custom plan and clears their last sync.
     */
    public void deleteCustomPlans() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Same order as deleteClubPlans, here for plans flagged as custom.
        db.delete("actinst", "planid IN (SELECT planid FROM plan WHERE is_custom=1) ", null);
        db.delete("plan", "is_custom=1", null);
        db.setTransactionSuccessful();
        db.endTransaction();
        // reset the timestamps now that the plans are deleted
        VelratoAppBase.instance.clearLastSync("plan.own");
    }


    public List<Long> listDeletedPlanIds() {
        List<Long> result = new ArrayList<>();
        // Only positive ids are listed. Negative custom plans are never soft-deleted, because
        // deletePlanOrMarkDeleted removes them at once.
        Cursor cursor = getReadableDatabase().query("plan", new String[]{"planid"},
                "planid>0 AND deleted=1",
                null, null, null, null);

        while (cursor.moveToNext()) {
            result.add(cursor.getLong(0));
        }
        return result;
    }

    public void assignPlanActivityIds(long clientId, long serverId, long[][] activityInstanceIds) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        final long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("modified", now);
        values.put("planid", serverId);
        // The plan row is moved from the local id to the server id. The shared values object then
        // also carries planid and modified into each template update below.
        db.update("plan", values, "planid=?", new String[]{String.valueOf(clientId)});
        for (int i = 0; i < activityInstanceIds.length; i++) {
            // Day index i matches dayid i. For {{11, 12}, {21}}, the two templates of day 0 in ord
            // order get actinstid 11 and 12, and the template of day 1 gets 21. Each inner array
            // needs at least as many ids as that day has template rows.
            String[] selectionArgs = {String.valueOf(clientId), String.valueOf(i)};
            Cursor cursor = db.query("actinst", new String[]{"_id"},
                    "planid=? AND dayid=? AND timestamp IS NULL",
                    selectionArgs, null, null, "ord");
            int activityIdx = 0;
            while (cursor.moveToNext()) {
                values.put("actinstid", activityInstanceIds[i][activityIdx]);
                values.put("dayid", i);
                db.update("actinst", values, "_id=?",
                        new String[]{String.valueOf(cursor.getLong(0))});
                activityIdx++;
            }
            cursor.close();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Counts non-deleted plans whose name ends with the given name, for duplicate name checking.
     *
     * @param modifiedName
     * @return the number of matching plans
     */
    public int countPlansByName(String modifiedName) {

        String query = "SELECT COUNT(1) FROM plan WHERE deleted IS NOT 1 AND name LIKE ?";

        // The leading % makes the pattern an ends-with match. For example "Leg Day" also counts
        // "My Leg Day", and % or _ inside the name act as wildcards.
        String name = "%" + modifiedName;

        return (int) SqlUtils.longForQuery(getReadableDatabase(), query, new String[]{name});
    }


    /**
     * Returns array of all stored club cover image urls.
     *
     * @return the query results as a string array
     */
    public String[] getClubCoverImages() {
        Cursor cursor = getReadableDatabase().query("club",
                new String[]{"club_info_cover_image"},
                "club_info_cover_image IS NOT NULL",
                null,
                null, null, null);
        // The array is sized by the row count first, then filled in cursor order.
        String[] imageUrls = new String[cursor.getCount()];
        int i = 0;
        while (cursor.moveToNext()) {
            imageUrls[i] = cursor.getString(0);
            i++;
        }
        return imageUrls;
    }

    /**
     * Returns array of all stored club map image urls.
     *
     * @return the query results as a string array
     */
    public String[] getClubMapImages() {
        Cursor cursor = getReadableDatabase().query("club",
                new String[]{"mapimg"},
                "mapimg IS NOT NULL",
                null,
                null, null, null);
        // Same as getClubCoverImages, using the map image column.
        String[] imageUrls = new String[cursor.getCount()];
        int i = 0;
        while (cursor.moveToNext()) {
            imageUrls[i] = cursor.getString(0);
            i++;
        }
        return imageUrls;
    }


    /**
     * Deletes all stored banners
     */
    public void deleteBanners() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();

        // Empties the banner table and, after the commit, clears its last-sync key.
        SqlUtils.deleteAllRows(db, "banner");

        db.setTransactionSuccessful();
        db.endTransaction();
        VelratoAppBase.instance.clearLastSync("banner");
    }

    /**
     * Adds the images of all valid, non-deleted banners to the given set
     *
     * @param dlPairs a set of urls to be cached
     */
    public void getAssetsForBanners(Set<Pair<ImageType, String>> dlPairs) {
        SQLiteDatabase db = getReadableDatabase();

        // Banners count when their end time lies strictly after now or they have none. valid_from
        // is not checked here, so banners that start later are included.
        final String queryAssets = "SELECT  DISTINCT image FROM banner WHERE ( valid_till IS NULL OR valid_till>? )  AND image IS NOT NULL AND deleted=0";

        Cursor cur = db.rawQuery(queryAssets, new String[]{String.valueOf(System.currentTimeMillis())});

        DebugLog.logDebug(LOG_TAG, "getAssetsForBanners: found " + cur.getCount() + " banners that are in use.");

        while (cur.moveToNext()) {
            dlPairs.add(new Pair<ImageType, String>(ImageType.BANNER, cur.getString(0)));
        }
        cur.close();
    }

    /**
     * Lists all current banners sorted by date created newest to oldest.
     * Banners linking to "pro" are left out for non-pro users.
     */
    public Cursor listBanners(long currentTime, boolean proUser) {
        String dateString = String.valueOf(currentTime);
        SQLiteDatabase db = getReadableDatabase();

        String selection;

        if (!proUser) {
            // Both placeholders take the same time, making the validity window inclusive at both
            // ends. Non-pro users also lose banners whose app_link is "pro", and the newest
            // banners come first.
            selection = "deleted IS NOT 1  AND image IS NOT NULL AND (valid_from IS NULL OR ?>=valid_from) AND (valid_till IS NULL OR ?<=valid_till)"
                    + " AND (app_link IS NULL OR app_link!='pro')";
        } else {
            selection = "deleted IS NOT 1  AND image IS NOT NULL AND (valid_from IS NULL OR ?>=valid_from) AND (valid_till IS NULL OR ?<=valid_till)";
        }
        Cursor cursor = db.query("banner",
                null,
                selection,
                new String[]{dateString, dateString},
                null, null,
                "created DESC");


        return cursor;
    }

    /**
     * Lists up to 10 strength activities, ordered by ord descending.
     */
    public Cursor listTopActivities(long currentTime) {

        SQLiteDatabase db = getReadableDatabase();

        String[] columns = {
                "name",
                "thumbnail",
                "actdefid"
        };

        String selection = "activitytype=1";

        int maxRows = 10;
        String limit = String.valueOf(maxRows);

        // Returns at most 10 strength definitions (activitytype 1) with the highest ord first.
        // currentTime takes no part in the query.
        Cursor cursor = db.query("activitydef",
                columns,
                selection,
                null,
                null, null,
                "ord DESC",
                limit);

        return cursor;
    }

    /**
     * Lists up to 100 strength activities, ordered by ord descending.
     *
     * @param currentTime
     * @return the ordered list of activity definitions
     */
    public Cursor listMostPopularActivities(long currentTime) {

        SQLiteDatabase db = getReadableDatabase();

        String[] columns = {
                "name",
                "thumbnail",
                "actdefid"
        };

        String selection = "activitytype=1";

        int maxRows = 100;
        String limit = String.valueOf(maxRows);

        // Same query as listTopActivities with a limit of 100.
        Cursor cursor = db.query("activitydef",
                columns,
                selection,
                null,
                null, null,
                "ord DESC",
                limit);

        return cursor;
    }

    /**
     * @param instanceIds rowNums of activityinstances to sum values for
     * @return sumOfCalories, totalTime
     */
    public int[] getTotalsForInstances(ArrayList<Integer> instanceIds, float bodyWeight, int restMode) {
        int[] results = new int[2];
        for (Integer instanceId : instanceIds) {
            // Rows whose definition cannot be joined give null and are skipped. results[0] sums
            // kcal and results[1] sums seconds.
            ActivityInfo info = getActivityInfoFromRowNum(instanceId);
            if (info == null) {
                continue;
            }
            if (info.isTimed()) {
                // Compound assignment to an int truncates after each addition: 10 plus 2.7 kcal
                // stores 12, so fractional parts are lost per activity.
                results[0] += ActivityInfo.calculateCalories(bodyWeight, info.elapsed, info.met);
                results[1] += info.elapsed;
            } else {
                // restMode -1 uses the activity's own rest period, and any other value a fixed 30.
                // The same estimate feeds both the energy and the time totals.
                int estimateSetDuration = ActivityInfo.estimateSetDuration(restMode == -1 ? info.getRestPeriod() : 30, info.reps);
                results[0] += ActivityInfo.calculateEnergy(bodyWeight, estimateSetDuration, 8.0F);
                results[1] += estimateSetDuration;
            }
        }
        return results;
    }

    /**
     * Gets the duration of the given plan in seconds.
     *
     * @param planId
     * @param restMode -1 to use the rest period of each activity
     * @return duration of the given plan in seconds.
     */
    public int getPlanDuration(long planId, int restMode) {
        ArrayList<Integer> actInstIds = new ArrayList<>(5);
        // Collects the local ids of the plan's non-deleted templates. Body weight 0 is passed
        // because only the time total is used.
        Cursor items = listActivitiesForPlan(planId);
        while (items.moveToNext()) {
            actInstIds.add(items.getInt(0));
        }
        items.close();

        // add up times, disregard calories
        int[] totals = getTotalsForInstances(actInstIds, 0, restMode);
        return totals[1];
    }

    public boolean isProActivity(int activityRowId) {
        DebugLog.logDebug(LOG_TAG, "isProActivity: rowNum=" + activityRowId);

        SQLiteDatabase db = getReadableDatabase();
        String sql = "select activitydef.pro from actinst, activitydef where actinst._id=? and actinst.actdefid=activitydef.actdefid";

        Cursor cursor = db.rawQuery(sql, new String[]{"" + activityRowId});

        boolean isPro = false;
        // The loop keeps the flag of the last row. With no matching row the result is false.
        while (cursor.moveToNext()) {
            isPro = cursor.getInt(0) == 1;
        }
        cursor.close();

        return isPro;
    }

    /**
     * Checks whether an activity has not been marked as done for the current (local) day.
     *
     * @return true if a non-completed activity exists
     */
    public boolean hasUndoneActivitiesToday() {

        long currentTime = System.currentTimeMillis();
        long rangeBegin = DateFormatUtils.startOfDayMillis(currentTime);
        long rangeEnd = DateFormatUtils.endOfDayMillis(currentTime);

        // done IS NOT 1 also counts rows whose done is NULL as not finished.
        String query = "SELECT COUNT(1) FROM actinst WHERE timestamp>=? AND timestamp<=? AND deleted=0 AND done IS NOT 1";

        long activityCount = SqlUtils.longForQuery(getReadableDatabase(), query, new String[]{"" + rangeBegin, "" + rangeEnd});
        return activityCount > 0;
    }

    /**
     * Returns all available bodymetric definitions
     *
     * @return cursor with _id, type, name, pro_only and ord columns
     */
    public Cursor listBodymetricDefinitions(boolean includeProOnly) {
        SQLiteDatabase db = getReadableDatabase();
        String[] columns = new String[]{
                "_id",
                "type",
                "name",
                "pro_only",
                "ord"};

        // includeProOnly does not filter rows; it only sets the order. Without it, rows are sorted
        // by pro_only before ord.
        String order = (includeProOnly ? "" : "pro_only,") + "ord";
        return db.query("bodymetricdef", columns, null, null, null, null, order);
    }

    /**
     * Returns a {@link BodyMetricDef} which has the given definition type.
     *
     * @param defType raw value of the "type" column
     * @return the definition, or null if not found
     */
    public BodyMetricDef getBodymetricDefinition(String defType) {

        BodyMetricDef def = null;
        if (defType != null) {
            SQLiteDatabase db = getReadableDatabase();

            Cursor cursor = db.query("bodymetricdef",
                    null,
                    "type=?", new String[]{defType},
                    null, null, null);

            // The loop keeps the last matching row, and a null type returns null without a query.
            while (cursor.moveToNext()) {
                def = BodyMetricDef.fromCursor(cursor);
            }
            cursor.close();
        }
        return def;
    }

    /**
     * Gets a list of available clubs with idLocal, (remote) id and name as columns
     *
     * @return cursor with columns: _id, id, name
     */
    public Cursor listClubs() {
        SQLiteDatabase db = getReadableDatabase();

        // Ordered by club name, with the local _id that cursor adapters need.
        Cursor cursor = db.query("club", new String[]{"_id", "id", "name"}, null, null, null, null, "name");

        return cursor;
    }

    /**
     * Returns the number of days in plan.
     *
     * @param planId
     * @return the number of days
     */
    public int countPlanDays(long planId) {

        SQLiteDatabase db = getReadableDatabase();

        // Counts the distinct dayid values among the plan's templates, including soft-deleted
        // ones.
        int planDays = (int) SqlUtils.longForQuery(db, "select count(distinct dayid) from actinst where planid=? and timestamp is null",
                new String[]{String.valueOf(planId)});

        return planDays;

    }

    public boolean hasClubWorkouts(boolean isProUser) {
        // Passes filtered=false, so the user's plan filters do not hide club plans from this
        // check.
        Cursor clubWorkouts = listClubWorkouts(isProUser, false);

        boolean result = false;

        if (clubWorkouts != null && clubWorkouts.getCount() > 0) {
            result = true;
        }

        if (clubWorkouts != null) {
            clubWorkouts.close();
        }

        return result;
    }

    public ActivityInfo getActivityDefinitionInfo(long activityDefId) {
        ActivityInfo info = null;

        DebugLog.logDebug(LOG_TAG, "getActivityDefinitionInfo: activityDefId=" + activityDefId);

        SQLiteDatabase db = getReadableDatabase();

        // Loads only the definition columns, without any instance or instructions. It returns null
        // when the id is unknown.
        String sql = "select activitydef.actdefid, activitydef.name, activitydef.activitytype, activitydef.still, activitydef.video, activitydef.youtube_id, activitydef.thumbnail, activitydef.usesweights, activitydef.def_duration, activitydef.def_reps, activitydef.met, activitydef.rest_after_exercise, activitydef.rest_period, activitydef.readonly, activitydef.hasdistance, activitydef.pro from activitydef where activitydef.actdefid=?";

        Cursor cursor = db.rawQuery(sql, new String[]{"" + activityDefId});

        if (!cursor.moveToFirst()) {
            cursor.close();
        } else {
            info = ActivityInfo.fromCursorBasic(cursor);
            cursor.close();
        }

        return info;
    }

    public void saveSocialUpdates(List<SocialUpdate> updates) {

        SQLiteDatabase db = getReadableDatabase();

        // Each update writes itself through its own save method. No transaction wraps the loop, so
        // an exception leaves the earlier items saved.
        for (SocialUpdate update : updates) {
            update.save(db);
        }
    }

    public void saveNavigationItems(List<NavigationItem> navigationItems, long clubId) {

        SQLiteDatabase db = getReadableDatabase();

        for (NavigationItem item : navigationItems) {
            // The club id is set on each item before saving, so all of them end up under clubId.
            item.clubId = clubId;
            item.save(db);
        }
    }

    public void saveGroups(List<GroupInfo> groups) {

        SQLiteDatabase db = getReadableDatabase();

        for (GroupInfo info : groups) {
            info.save(db);
        }
    }

    public Cursor getHomeNavigationItems(boolean isPro, long clubId) {
        // Pro users see items with pro_only 0 or 1, and other users items with 0 or 2. The club id
        // and flag are written into the SQL text directly.
        return getReadableDatabase().rawQuery("SELECT * FROM navigation_item WHERE club_id = " + clubId
                + " AND home_screen_visible = 1 AND deleted = 0 AND (pro_only = 0 OR pro_only = "
                + (isPro ? "1" : "2") + ") AND app_link IS NOT NULL ORDER BY home_screen_order ASC", null);
    }

    public boolean hasHomeNavigationItems() {
        // Uses the selected club from settings rather than a parameter, and only the row count is
        // read.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM navigation_item WHERE home_screen_visible = 1 AND deleted = 0 AND app_link IS NOT NULL AND club_id = "
                + Virtuagym.settings.getSelectedClubId()
                + " ORDER BY home_screen_order ASC", null);
        return cursor.getCount() > 0;
    }

    public Cursor getMenuNavigationItems(boolean isPro) {
        // Same pro rule as getHomeNavigationItems but without a club filter, ordered by menu
        // position.
        return getReadableDatabase().rawQuery("SELECT * FROM navigation_item WHERE menu_item_visible = 1 AND deleted = 0 AND (pro_only = 0 OR pro_only = "
                + (isPro ? "1" : "2") + ") AND app_link IS NOT NULL ORDER BY menu_item_order ASC", null);
    }

    public void deleteGroupsByType(int groupType) {
        SQLiteDatabase db = getReadableDatabase();

        // Only groups the user has not joined are deleted for the given type.
        String rawQuery = new StringBuilder()
                .append("DELETE FROM fitgroup WHERE local_group_type = ").append(groupType)
                .append(" AND joined = 0")
                .toString();
        db.execSQL(rawQuery);
    }

    public void clearUserInfo() {
        SQLiteDatabase db = getReadableDatabase();
        // WHERE 1 is always true, so every user row is removed.
        String rawQuery = "DELETE FROM user_info WHERE 1";
        db.execSQL(rawQuery);
    }

    public void saveUsers(List<UserInfo> users) {
        SQLiteDatabase db = getReadableDatabase();

        for (UserInfo info : users) {
            info.save(db);
        }
    }

    public void saveChallenges(List<ChallengeInfo> challenges) {
        SQLiteDatabase db = getReadableDatabase();

        for (ChallengeInfo info : challenges) {
            info.save(db);
        }
    }

    public Cursor getGroups(int localGroupType, int allowedToPost) {
        SQLiteDatabase db = getReadableDatabase();
        // allowedToPost -1 disables the posting filter. Any other value is compared directly, and
        // results are sorted by name.
        String rawQuery = new StringBuilder()
                .append("SELECT * FROM fitgroup WHERE local_group_type = ").append(localGroupType).append(" ")
                .append(allowedToPost == -1 ? "" : "AND allowed_to_post = " + allowedToPost)
                .append(" ORDER BY name ASC")
                .toString();

        Cursor cur = db.rawQuery(rawQuery, null);
        return cur;
    }

    public Cursor getJoinedGroups() {
        SQLiteDatabase db = getReadableDatabase();

        String rawQuery = "SELECT * FROM fitgroup WHERE joined = 1 ORDER BY name ASC";

        Cursor cur = db.rawQuery(rawQuery, null);
        return cur;
    }

    public Cursor getGroupsSortedByJoined(int allowedToPost) {
        SQLiteDatabase db = getReadableDatabase();

        // With -1 the condition is the always-true "1". Joined groups come first, then larger
        // groups.
        String rawQuery = new StringBuilder()
                .append("SELECT DISTINCT group_id, * FROM fitgroup WHERE ")
                .append(allowedToPost == -1 ? "1" : " allowed_to_post = " + allowedToPost)
                .append(" ORDER BY joined DESC, nr_members DESC ")
                .toString();

        Cursor cur = db.rawQuery(rawQuery, null);
        return cur;
    }

    public Cursor searchJoinedGroups(String query, int allowedToPost) {
        SQLiteDatabase db = getReadableDatabase();

        // The search text is trimmed and wrapped in % before escaping, so quotes are escaped but %
        // and _ typed by the user still act as wildcards.
        String rawQuery = new StringBuilder()
                .append("SELECT * FROM fitgroup WHERE joined = 1 AND ")
                .append(allowedToPost == -1 ? "" : "allowed_to_post = " + allowedToPost + " AND ")
                .append("name LIKE ").append(SqlUtils.sqlEscapeString("%" + query.trim() + "%"))
                .append(" ORDER BY name ASC")
                .toString();

        Cursor cur = db.rawQuery(rawQuery, null);
        return cur;
    }

    public Cursor searchUsers(String query) {
        SQLiteDatabase db = getReadableDatabase();

        // Matches any display name containing the trimmed query, in name order.
        String rawQuery = "SELECT * FROM user_info WHERE user_displayname LIKE "
                + SqlUtils.sqlEscapeString("%" + query.trim() + "%") + " ORDER BY user_displayname ASC";

        Cursor cur = db.rawQuery(rawQuery, null);
        return cur;
    }

    public Cursor getAllUsers() {
        SQLiteDatabase db = getReadableDatabase();

        // Returns every user, sorted by display name.
        String rawQuery = "SELECT * FROM user_info WHERE 1 ORDER BY user_displayname ASC";

        Cursor cur = db.rawQuery(rawQuery, null);
        return cur;
    }

    public Cursor getChallenges() {
        SQLiteDatabase db = getReadableDatabase();

        // Joined challenges come first.
        String rawQuery = "SELECT * FROM challenge WHERE 1 ORDER BY joined DESC";

        Cursor cur = db.rawQuery(rawQuery, null);
        return cur;
    }

    public Cursor getSocialUpdates(int streamType) {
        SQLiteDatabase db = getReadableDatabase();
        // Returns the updates of one stream, highest update_order first. The stream type is
        // written into the SQL directly.
        String rawQuery = "SELECT * FROM socialupdate WHERE stream_type = " + streamType + " ORDER BY update_order DESC";
        Cursor cur = db.rawQuery(rawQuery, null);
        return cur;
    }

    public void deleteSocialUpdates(int streamType) {
        SQLiteDatabase db = getReadableDatabase();
        // Deletes only the updates of the given stream type.
        String rawQuery = "DELETE FROM socialupdate WHERE stream_type = " + streamType;
        db.execSQL(rawQuery);
    }

    public MappingTable getMappingByExternalId(String externalId) {
        MappingTable mapping = null;
        try {
            // Any exception from the query or from MappingTable.fromCursor is caught, and null is
            // returned.
            Cursor cursor = getReadableDatabase().query("mapping", null,
                    "external_id=?",
                    new String[]{externalId}, null, null, null);

            mapping = MappingTable.fromCursor(cursor);

            cursor.close();
        } catch (Exception e) {
            // no mapping available
        }


        return mapping;
    }

    /**
     * Returns all unique equipment values in the column of the activitydef table.
     */
    public Cursor getActivityEquipment() {
        // Returns each distinct raw equipment value, so a combined value such as "barbell, timer"
        // stays a single row.
        return getReadableDatabase().query(true, "activitydef", new String[]{"equipment"}, // columns
                null, // selection
                null, // selection args
                null, // group by
                null, // having
                null, // order by
                null); // limit
    }

    /**
     * Returns all unique equipment items in the column of the plan table.
     */
    public Cursor getPlanEquipment() {
        // Distinct raw values are split by splitEquipmentList into single items.
        return splitEquipmentList(getReadableDatabase().query(true, "plan", new String[]{"equipment"}, // columns
                null, // selection
                null, // selection args
                null, // group by
                null, // having
                null, // order by
                null)); // limit
    }

    /**
     * Equipment fields may contain several items joined by ", ".
     * So if we receive both "barbell" and "barbell, timer", we need to split them in order to show only one appearance of "barbell".
     *
     * @param equipmentCursor the one from {@link #getPlanEquipment()}
     * @return a new sorted MatrixCursor with exactly one entry per equipment item
     */
    @NonNull
    private MatrixCursor splitEquipmentList(Cursor equipmentCursor) {
        // A TreeSet removes duplicates and sorts. "barbell" and "barbell, timer" produce the rows
        // (0, barbell) and (1, timer).
        SortedSet<String> equipment = new TreeSet<>();

        while (equipmentCursor.moveToNext()) {
            String allItems = equipmentCursor.getString(0);
            if (TextUtils.isEmpty(allItems)) {
                continue;
            }
            // Only values with a comma after the first character are split, and only on ", ". A
            // value starting with a comma is kept whole.
            if (allItems.indexOf(',') > 0) {
                Collections.addAll(equipment, allItems.split(", "));
            } else {
                equipment.add(allItems);
            }
        }
        equipmentCursor.close();


        MatrixCursor newCursor = new MatrixCursor(new String[]{"_id", "equipment"});
        int i = 0;
        for (String singleEquip : equipment) {
            // _id values are consecutive strings from "0", as cursor adapters need an _id column.
            newCursor.addRow(new Object[]{Long.toString(i++), singleEquip});
        }
        return newCursor;
    }

    /**
     * Remove non-alphanumeric characters and repeated spaces from string.
     *
     * @param input
     * @return the sanitized string, or null for null input
     */
    public static String sanitizeSearchText(String input) {
        if (input != null) {
            // Example: "Push-up  bar!" first loses the hyphen and the exclamation mark, then its
            // double space collapses, giving "Pushup bar".
            input = input.replaceAll("[^A-Za-z0-9 ]", "");
            // collapse repeated spaces
            input = input.replaceAll(" +", " ");
        }
        return input;
    }

    public Cursor getActivityInstanceHistory(long activityDefId, boolean descending) {
        SQLiteDatabase db = getReadableDatabase();
        // Rows count when they are finished or dated within today, since AND binds tighter than
        // OR. Only rows with reps are included, and the sort direction follows descending.
        String rawQuery = "SELECT actinst._id, actinst.actinstid, actinst.reps, actinst.weights, actinst.timestamp FROM actinst WHERE actinst.actdefid = ? AND deleted = 0 AND (done = 1 OR timestamp >= ? AND timestamp <= ?) AND actinst.reps IS NOT NULL ORDER BY timestamp "
                + (descending ? "DESC" : "ASC");
        Cursor cur = db.rawQuery(rawQuery, new String[]{
                String.valueOf(activityDefId),
                String.valueOf(DateFormatUtils.startOfDayMillis(System.currentTimeMillis())),
                String.valueOf(DateFormatUtils.endOfDayMillis(System.currentTimeMillis()))
        });
        return cur;
    }

    public Cursor getActivityInstanceStats(long activityDefId, boolean descending) {
        SQLiteDatabase db = getReadableDatabase();
        // Same selection as getActivityInstanceHistory without the reps condition, returning the
        // timed fields.
        String rawQuery = "SELECT actinst._id, actinst.actinstid, actinst.duration, actinst.distance, actinst.kcal, actinst.speed, actinst.timestamp FROM actinst WHERE actinst.actdefid = ? AND deleted = 0 AND (done = 1 OR timestamp >= ? AND timestamp <= ?) ORDER BY timestamp "
                + (descending ? "DESC" : "ASC");
        Cursor cur = db.rawQuery(rawQuery, new String[]{
                String.valueOf(activityDefId),
                String.valueOf(DateFormatUtils.startOfDayMillis(System.currentTimeMillis())),
                String.valueOf(DateFormatUtils.endOfDayMillis(System.currentTimeMillis()))
        });
        return cur;
    }

    public Cursor getActivityDefMuscles(long activityDefId) {
        SQLiteDatabase db = getReadableDatabase();
        // Returns the primary and secondary muscle keys of one definition.
        String rawQuery = "SELECT activitydef._id, activitydef.actdefid, activitydef.musc_prim_keys, activitydef.musc_sec_keys FROM activitydef WHERE activitydef.actdefid = ?";
        Cursor cur = db.rawQuery(rawQuery, new String[]{
                String.valueOf(activityDefId)
        });
        return cur;
    }

    public Cursor getActivityDefSummary(int activityDefId) {
        SQLiteDatabase db = getReadableDatabase();
        // Returns the type and weights flag of one definition by its actdefid.
        String rawQuery = "SELECT activitydef._id, activitydef.actdefid, activitydef.activitytype, activitydef.usesweights FROM activitydef WHERE activitydef.actdefid = ?";
        Cursor cur = db.rawQuery(rawQuery, new String[]{
                String.valueOf(activityDefId)
        });
        return cur;
    }
}
