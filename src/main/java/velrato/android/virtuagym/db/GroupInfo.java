/*
 * Models one row of the fitgroup SQLite table, which is also filled from JSON through the Logan
 * Square mapper. createTable defines the table. putValues flattens the fields into ContentValues
 * and save writes them with replace. readFromCursor and fromCursor fill this same instance from
 * the current cursor row. Names and descriptions are turned from HTML into plain text on the way
 * into the database, so stored text can differ from what JSON parsing set.
 */
package velrato.android.virtuagym.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import fenterix.android.common.util2.ColumnConstraint;
import fenterix.android.common.util2.ColumnType;
import fenterix.android.common.util2.SqlUtils;

/**
 * A group, stored in the fitgroup table.
 * <p/>
 * For database handling we use our SQL wrapper. To parse JSON we use Logan Square. Please note that in the
 * case of fields that are present on both database and JSON representation, you must also add them here
 * AND to the JSON mapper. This only valid for database-related fields, local ones don't matter.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class GroupInfo implements CursorParser {

    @JsonField
    public int groupId;
    @JsonField
    public String name;
    /**
     * Has no JsonField annotation, so only putValues, readFromCursor and direct assignment touch
     * it. The table declares it NOT NULL and indexed.
     */
    public int localGroupType;
    @JsonField
    public String descr;
    @JsonField
    public String language;
    @JsonField
    public int joinable;
    @JsonField
    public boolean allowedToComment;
    @JsonField
    public boolean allowedToPost;
    @JsonField
    public int nrMembers;
    @JsonField
    public boolean joined;
    @JsonField
    public int clubId;
    @JsonField
    public String avatar;
    @JsonField
    public String headerImage;

    @Override
    public CursorParser fromCursor(Cursor cursor) {
        return readFromCursor(cursor);
    }

    public GroupInfo putValues(ContentValues values) {
        values.put("group_id", groupId);
        // Html.fromHtml drops tags and decodes entities, so a name like <b>Run &amp; Walk</b> is
        // stored as "Run & Walk". readFromCursor later returns this plain form, not the original
        // HTML.
        values.put("name", Html.fromHtml(name).toString());
        values.put("local_group_type", localGroupType);
        values.put("descr", Html.fromHtml(descr).toString());
        values.put("language", language);
        values.put("joinable", joinable);
        // Booleans pass through ContentValues and land in INTEGER columns. readFromCursor maps
        // them back by comparing with 1. joined is converted to 1 or 0 explicitly and reads back
        // the same way.
        values.put("allowed_to_comment", allowedToComment);
        values.put("allowed_to_post", allowedToPost);
        values.put("nr_members", nrMembers);
        values.put("joined", joined ? 1 : 0);
        values.put("club_id", clubId);
        values.put("avatar", avatar);
        values.put("header_image", headerImage);

        return this;
    }

    /**
     * Needs every listed column in the cursor's projection and the cursor positioned on a row.
     * Indices are looked up by name on each call, so column order in the query does not matter.
     */
    public GroupInfo readFromCursor(Cursor cursor) {
        final int COL_IDX_group_id = cursor.getColumnIndex("group_id");
        final int COL_IDX_name = cursor.getColumnIndex("name");
        final int COL_IDX_local_group_type = cursor.getColumnIndex("local_group_type");
        final int COL_IDX_descr = cursor.getColumnIndex("descr");
        final int COL_IDX_language = cursor.getColumnIndex("language");
        final int COL_IDX_joinable = cursor.getColumnIndex("joinable");
        final int COL_IDX_allowed_to_comment = cursor.getColumnIndex("allowed_to_comment");
        final int COL_IDX_allowed_to_post = cursor.getColumnIndex("allowed_to_post");
        final int COL_IDX_nr_members = cursor.getColumnIndex("nr_members");
        final int COL_IDX_joined = cursor.getColumnIndex("joined");
        final int COL_IDX_club_id = cursor.getColumnIndex("club_id");
        final int COL_IDX_avatar = cursor.getColumnIndex("avatar");
        final int COL_IDX_header_image = cursor.getColumnIndex("header_image");

        groupId = cursor.getInt(COL_IDX_group_id);
        name = cursor.getString(COL_IDX_name);
        localGroupType = cursor.getInt(COL_IDX_local_group_type);
        descr = cursor.getString(COL_IDX_descr);
        language = cursor.getString(COL_IDX_language);
        joinable = cursor.getInt(COL_IDX_joinable);
        // Only exactly 1 reads as true, so a stored 2 would come back false.
        allowedToComment = cursor.getInt(COL_IDX_allowed_to_comment) == 1;
        allowedToPost = cursor.getInt(COL_IDX_allowed_to_post) == 1;
        nrMembers = cursor.getInt(COL_IDX_nr_members);
        joined = cursor.getInt(COL_IDX_joined) == 1;
        clubId = cursor.getInt(COL_IDX_club_id);
        avatar = cursor.getString(COL_IDX_avatar);
        headerImage = cursor.getString(COL_IDX_header_image);

        return this;
    }

    /**
     * replace inserts a new row, or replaces the whole row when one with the same group_id primary
     * key exists. Saving a group twice therefore leaves one row with the latest values.
     */
    public void save(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        putValues(values);
        db.replace("fitgroup", null, values);
    }

    public static void createTable(SQLiteDatabase db) {
        // group_id is the primary key and local_group_type is NOT NULL; indexLastColumn is chained
        // right after each of these two. club_id, avatar and header_image are the only columns
        // that accept NULL.
        SqlUtils.tableBuilder(db, "fitgroup")
                .addConstrainedColumn("group_id", ColumnType.INTEGER, ColumnConstraint.PRIMARY_KEY).indexLastColumn()
                .addConstrainedColumn("local_group_type", ColumnType.INTEGER, ColumnConstraint.NOTNULL).indexLastColumn()
                .addConstrainedColumn("name", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("descr", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("language", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("joinable", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("allowed_to_comment", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("allowed_to_post", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("nr_members", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("joined", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addTypedColumn("club_id", ColumnType.INTEGER)
                .addTypedColumn("avatar", ColumnType.TEXT)
                .addTypedColumn("header_image", ColumnType.TEXT)
                .createTable();
    }
}
