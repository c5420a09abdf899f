/*
 * Holds one user's ranking entry in a challenge, either parsed from JSON by its mapper or read
 * from the SQLite table challenge_ranking. createTable defines that table with ranking as the
 * unique primary key. populateFrom fills the fields from a cursor row by column name, and
 * fromCursor exposes it through CursorParser. No method here writes rows.
 */
package velrato.android.virtuagym.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import fenterix.android.common.util2.ColumnConstraint;
import fenterix.android.common.util2.ColumnType;
import fenterix.android.common.util2.SqlUtils;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ChallengeRankingInfo implements CursorParser {

	@JsonField
	public int ranking;
	@JsonField
	public String userDisplayname;
	@JsonField
	public int userId;
	@JsonField
	public String userAvatar;
	@JsonField
	public String unit;
	@JsonField
	public boolean inProgress;
	@JsonField
	public String difSinceStart;

    @Override
    public CursorParser fromCursor(Cursor cursor) {
        return populateFrom(cursor);
    }

    /**
     * Reads the cursor's current row into this object and returns it; the cursor must already
     * point at a row that holds all seven columns.
     */
    public ChallengeRankingInfo populateFrom(Cursor cursor) {
        ranking = cursor.getInt(cursor.getColumnIndex("ranking"));
        userDisplayname = cursor.getString(cursor.getColumnIndex("user_displayname"));
        userId = cursor.getInt(cursor.getColumnIndex("user_id"));
        userAvatar = cursor.getString(cursor.getColumnIndex("user_avatar"));
        unit = cursor.getString(cursor.getColumnIndex("unit"));
        // Only the stored integer 1 gives true.
        inProgress = cursor.getInt(cursor.getColumnIndex("in_progress")) == 1;
        difSinceStart = cursor.getString(cursor.getColumnIndex("dif_since_start"));
        return this;
    }

	/**
	 * ranking is the unique primary key, so two entries with the same rank cannot both be stored
	 * in this table.
	 */
	public static void createTable(SQLiteDatabase db) {
		SqlUtils.tableBuilder(db, "challenge_ranking")
                .addConstrainedColumn("ranking", ColumnType.INTEGER, ColumnConstraint.UNIQUE).primaryKey()
                .addConstrainedColumn("user_displayname", ColumnType.TEXT, ColumnConstraint.NOTNULL)
				.addConstrainedColumn("user_id", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
				.addConstrainedColumn("user_avatar", ColumnType.TEXT, ColumnConstraint.NOTNULL)
				.addConstrainedColumn("unit", ColumnType.TEXT, ColumnConstraint.NOTNULL)
				.addConstrainedColumn("in_progress", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
				.addConstrainedColumn("dif_since_start", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .createTable();
	}
}
