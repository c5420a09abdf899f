/*
 * Represents one challenge both as a JSON object and as a row of the SQLite table challenge.
 * createTable has to run before save or populateFrom can work against the database. save copies
 * every field into ContentValues through toContentValues and writes them with replace, and
 * populateFrom reads a cursor row back by column name; fromCursor exposes populateFrom through
 * CursorParser. The column names in toContentValues, populateFrom and createTable have to stay in
 * step, because each one looks columns up by string.
 */
package velrato.android.virtuagym.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import fenterix.android.common.util2.ColumnConstraint;
import fenterix.android.common.util2.ColumnType;
import fenterix.android.common.util2.SqlUtils;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ChallengeInfo implements CursorParser {

	/**
	 * Primary key of the challenge table, so saving a second object with the same id overwrites
	 * the first row.
	 */
	@JsonField
	public int challengeId;
	@JsonField
	public String type;

    @JsonField
    public String name;
    @JsonField
    public double goalValue;
    @JsonField
    public String descr;
    @JsonField
    public String unit;
    @JsonField
    public String rewardImage;
    @JsonField
    public String rewardName;
    /**
     * Filled from the JSON key thumb but stored in the column avatar.
     */
    @JsonField
    public String avatar;
    /**
     * An int flag rather than a boolean, stored and read as a plain INTEGER.
     */
    @JsonField
    public int isPrivate;
    // type is listed above
    @JsonField
    public int startTimestamp;
    @JsonField
    public int combinedProgress;
    @JsonField
    public double progressValue;
    @JsonField
    public int progressPerc;
    /**
     * The only boolean field; the database keeps it in an integer column, and populateFrom maps it
     * back to a boolean.
     */
    @JsonField
    public boolean joined;
    @JsonField
    public int endTimestamp;
    @JsonField
    public int recurringTime;
    @JsonField
    public int clubId;
    @JsonField
    public String inviteCode;

    /**
     * Lets generic cursor code fill challenges without knowing the concrete type; the result is
     * this same object with its fields overwritten.
     */
    @Override
    public CursorParser fromCursor(Cursor cursor) {
        return populateFrom(cursor);
    }

    /**
     * Puts every field, nulls included, into the given values under the column names createTable
     * declares, and returns this so calls can be chained.
     */
    public ChallengeInfo toContentValues(ContentValues values) {
        values.put("challenge_id", challengeId);
        values.put("name", name);
        values.put("goal_value", goalValue);
        values.put("descr", descr);
        values.put("unit", unit);
        values.put("reward_image", rewardImage);
        values.put("reward_name", rewardName);
        values.put("avatar", avatar);
        values.put("is_private", isPrivate);
        values.put("type", type);
        values.put("start_timestamp", startTimestamp);
        values.put("combined_progress", combinedProgress);
        values.put("progress_value", progressValue);
        values.put("progress_perc", progressPerc);
        values.put("joined", joined);
        values.put("end_timestamp", endTimestamp);
        values.put("recurring_time", recurringTime);
        values.put("club_id", clubId);
        values.put("invite_code", inviteCode);
        return this;
    }

    /**
     * Overwrites every field from the cursor's current row; the caller has to move the cursor onto
     * a row first, and each getColumnIndex lookup needs that column in the query's result.
     */
    public ChallengeInfo populateFrom(Cursor cursor) {

        challengeId = cursor.getInt(cursor.getColumnIndex("challenge_id"));
        name = cursor.getString(cursor.getColumnIndex("name"));
        goalValue = cursor.getDouble(cursor.getColumnIndex("goal_value"));
        descr = cursor.getString(cursor.getColumnIndex("descr"));
        unit = cursor.getString(cursor.getColumnIndex("unit"));
        rewardImage = cursor.getString(cursor.getColumnIndex("reward_image"));
        rewardName = cursor.getString(cursor.getColumnIndex("reward_name"));
        avatar = cursor.getString(cursor.getColumnIndex("avatar"));
        isPrivate = cursor.getInt(cursor.getColumnIndex("is_private"));
        type = cursor.getString(cursor.getColumnIndex("type"));
        startTimestamp = cursor.getInt(cursor.getColumnIndex("start_timestamp"));
        combinedProgress = cursor.getInt(cursor.getColumnIndex("combined_progress"));
        progressValue = cursor.getDouble(cursor.getColumnIndex("progress_value"));
        progressPerc = cursor.getInt(cursor.getColumnIndex("progress_perc"));
        // Any stored value other than 1 reads as false, so 0, 2 or a NULL column all give false.
        joined = 1 == cursor.getInt(cursor.getColumnIndex("joined"));
        endTimestamp = cursor.getInt(cursor.getColumnIndex("end_timestamp"));
        recurringTime = cursor.getInt(cursor.getColumnIndex("recurring_time"));
        clubId = cursor.getInt(cursor.getColumnIndex("club_id"));
        inviteCode = cursor.getString(cursor.getColumnIndex("invite_code"));

        return this;
    }

	/**
	 * replace inserts the row, or removes an existing row with the same unique challenge_id and
	 * inserts this one, so all columns are replaced rather than merged.
	 */
	public void save(SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		this.toContentValues(values);
		db.replace("challenge", null, values);
	}

	/**
	 * challenge_id is the unique primary key and the first block of columns is NOT NULL; the last
	 * four columns only get a type, so their values may be null.
	 */
	public static void createTable(SQLiteDatabase db) {
		SqlUtils.tableBuilder(db, "challenge")
                .addConstrainedColumn("challenge_id", ColumnType.INTEGER, ColumnConstraint.UNIQUE).primaryKey()
                .addConstrainedColumn("name", ColumnType.TEXT, ColumnConstraint.NOTNULL)
				.addConstrainedColumn("goal_value", ColumnType.TEXT, ColumnConstraint.NOTNULL)
				.addConstrainedColumn("descr", ColumnType.TEXT, ColumnConstraint.NOTNULL)
				.addConstrainedColumn("unit", ColumnType.TEXT, ColumnConstraint.NOTNULL)
				.addConstrainedColumn("reward_image", ColumnType.TEXT, ColumnConstraint.NOTNULL)
				.addConstrainedColumn("reward_name", ColumnType.TEXT, ColumnConstraint.NOTNULL)
				.addConstrainedColumn("avatar", ColumnType.TEXT, ColumnConstraint.NOTNULL)
				.addConstrainedColumn("is_private", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
				.addConstrainedColumn("type", ColumnType.TEXT, ColumnConstraint.NOTNULL)
				.addConstrainedColumn("start_timestamp", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
				.addConstrainedColumn("combined_progress", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
				.addConstrainedColumn("progress_value", ColumnType.TEXT, ColumnConstraint.NOTNULL)
				.addConstrainedColumn("progress_perc", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
				.addConstrainedColumn("joined", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
				.addTypedColumn("end_timestamp", ColumnType.INTEGER)
				.addTypedColumn("recurring_time", ColumnType.INTEGER)
				.addTypedColumn("club_id", ColumnType.INTEGER)
				.addTypedColumn("invite_code", ColumnType.TEXT)
				.createTable();
	}

}
