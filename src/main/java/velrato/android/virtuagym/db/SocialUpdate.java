/*
 * Holds one social feed update and moves it between three forms: JSON through the LoganSquare
 * mapper, a row of the socialupdate SQLite table, and the Comment and deep-link objects used by
 * the UI. fillContentValues and readFromCursor map the columns in each direction and must stay in
 * step with createTable, which declares the same column names. Activity previews get no table of
 * their own; they are stored as one JSON text column and parsed back on read. save wraps
 * fillContentValues, adds an insertion time and chooses between insert and replace based on rowId.
 */
package velrato.android.virtuagym.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.virtuagym.util.DeeplinkHandler;
import velrato.android.virtuagym.ui.MainActivity;
import fenterix.android.common.util2.ColumnConstraint;
import fenterix.android.common.util2.ColumnType;
import fenterix.android.common.util2.SqlUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * Database object for SocialUpdates, corresponding to entries in the user's social feed.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class SocialUpdate implements CursorParser {

    @JsonField(name = "update_id") public int updateId;
    @JsonField(name = "user_avatar") public String userAvatar;
    @JsonField(name = "user_id") public int userId;
    @JsonField(name = "user_displayname") public String userDisplayName;
    @JsonField(name = "nr_comments") public int commentsCount;
    @JsonField(name = "nr_likes") public int likesCount;
    @JsonField(name = "user_liked") public int userLiked;
    @JsonField(name = "timestamp") public int timestamp;
    @JsonField(name = "message") public String message;
    @JsonField(name = "comments_allowed") public boolean commentsAllowed;
    @JsonField(name = "order") public int updateOrder;

    // In case an update contains an image, this is the url of the image
    @JsonField public String image;

    // Activity Previews - each SocialUpdate can have multiple ones
    @JsonField(name = "activity_previews") public List<ActivityPreview> activityPreviews;

    // Detail section
    @JsonField(name = "detail_title")    public String detailTitle;
    @JsonField(name = "detail_subtitle") public String  detailSubtitle;
    @JsonField(name = "detail_text")     public String  detailText;
    @JsonField(name = "detail_image")    public String  detailImage;
    @JsonField(name = "app_link")        public String  appLink;
    @JsonField(name = "highlighted_msg_text")       public String  highlightedMsgText;
    @JsonField(name = "highlighted_msg_app_link")   public String  highlightedMsgAppLink;
    // Comment section
    @JsonField public String comment;
    @JsonField(name = "comment_user_avatar") public String commentUserAvatar;
    @JsonField(name = "comment_user_displayname") public String commentUserDisplayName;
    @JsonField(name = "comment_user_id") public int commentUserId;
    @JsonField(name = "comment_timestamp") public int commentTimestamp;

    // Unique _id in the local database
    public int rowId;
    /**
     * Not read from or written to JSON; it only round-trips through the stream_type column, so a
     * parsed update carries 0 until a caller sets it.
     */
    public int streamType;

    // Indicates that this update was derived from a message.
    public boolean derivedFromMessage;

    /** Set once the detail screen has finished opening this update. */
    public boolean ready;

    /**
     * Entry point for code that reads rows through CursorParser; it fills this instance in place
     * instead of creating a new one.
     */
    @Override
    public CursorParser fromCursor(Cursor cursor) {
        return readFromCursor(cursor);
    }

    /**
     * Add each variable to a ContentValues object
     */
    public SocialUpdate fillContentValues(ContentValues values) {
        // If the SocialUpdate already has a rowId, use it
        values.put("_id", rowId);

        // save relies on the _id put above always being present. Required columns are put
        // unconditionally, and because user_avatar, user_displayname and message go into NOT NULL
        // columns, those strings must be non-null by the time save runs.
        values.put("update_id", updateId);
        values.put("stream_type", streamType);
        values.put("user_avatar", userAvatar);
        values.put("user_id", userId);
        values.put("user_displayname", userDisplayName);
        values.put("nr_comments", commentsCount);
        values.put("nr_likes", likesCount);
        values.put("user_liked", userLiked);
        values.put("timestamp", timestamp);
        values.put("message", message);
        // ContentValues keeps the boolean, which SQLite stores as 1 or 0 and readFromCursor turns
        // back with == 1.
        values.put("comments_allowed", commentsAllowed);
        values.put("update_order", updateOrder);

        // Optional columns are put only when set, so an unset value stays NULL in the row and
        // reads back as null.
        if (image != null) {
            values.put("image", image);
        }

        if (detailTitle != null) {
            values.put("detail_title", detailTitle);
        }

        if (detailSubtitle != null) {
            values.put("detail_subtitle", detailSubtitle);
        }

        if (detailText != null) {
            values.put("detail_text", detailText);
        }

        if (detailImage != null) {
            values.put("detail_image", detailImage);
        }

        if (appLink != null) {
            values.put("app_link", appLink);
        }

        if (highlightedMsgText != null) {
            values.put("highlighted_msg_text", highlightedMsgText);
        }

        if (highlightedMsgAppLink != null) {
            values.put("highlighted_msg_app_link", highlightedMsgAppLink);
        }

        if (comment != null) {
            values.put("comment", comment);
        }

        // A zero comment user id or timestamp is treated as unset and leaves the column NULL
        // instead of storing 0.
        if (commentUserId > 0) {
            values.put("comment_user_id", commentUserId);
        }

        if (commentUserAvatar != null) {
            values.put("comment_user_avatar", commentUserAvatar);
        }

        if (commentUserDisplayName != null) {
            values.put("comment_user_displayname", commentUserDisplayName);
        }

        if (commentTimestamp > 0) {
            values.put("comment_timestamp", commentTimestamp);
        }

        // Written explicitly as 1 or 0 to match the == 1 check on read.
        values.put("derived_from_message", derivedFromMessage?1:0);

        // If serialization throws, the stack trace is printed and the column is left out, so the
        // row is still saved, without previews.
        if (activityPreviews != null) {
            try {
                values.put("activity_previews", LoganSquare.serialize(activityPreviews, ActivityPreview.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Returns this so the call can be chained.
        return this;
    }

    /**
     * Overwrites the fields of this instance from the cursor's current row and returns this. The
     * cursor must already be positioned on a row, and its query must include every column named
     * here; NULL text columns give null strings.
     */
    public SocialUpdate readFromCursor(Cursor cursor) {
        rowId = cursor.getInt(cursor.getColumnIndex("_id"));
        streamType = cursor.getInt(cursor.getColumnIndex("stream_type"));
        updateId = cursor.getInt(cursor.getColumnIndex("update_id"));
        userAvatar = cursor.getString(cursor.getColumnIndex("user_avatar"));
        userId = cursor.getInt(cursor.getColumnIndex("user_id"));
        userDisplayName = cursor.getString(cursor.getColumnIndex("user_displayname"));
        commentsCount = cursor.getInt(cursor.getColumnIndex("nr_comments"));
        likesCount = cursor.getInt(cursor.getColumnIndex("nr_likes"));
        userLiked = cursor.getInt(cursor.getColumnIndex("user_liked"));
        timestamp = cursor.getInt(cursor.getColumnIndex("timestamp"));
        message = cursor.getString(cursor.getColumnIndex("message"));
        commentsAllowed = cursor.getInt(cursor.getColumnIndex("comments_allowed")) == 1;
        updateOrder = cursor.getInt(cursor.getColumnIndex("update_order"));

        image = cursor.getString(cursor.getColumnIndex("image"));

        detailTitle = cursor.getString(cursor.getColumnIndex("detail_title"));
        detailSubtitle = cursor.getString(cursor.getColumnIndex("detail_subtitle"));
        detailText = cursor.getString(cursor.getColumnIndex("detail_text"));
        detailImage = cursor.getString(cursor.getColumnIndex("detail_image"));
        appLink = cursor.getString(cursor.getColumnIndex("app_link"));
        highlightedMsgText = cursor.getString(cursor.getColumnIndex("highlighted_msg_text"));
        highlightedMsgAppLink = cursor.getString(cursor.getColumnIndex("highlighted_msg_app_link"));

        comment = cursor.getString(cursor.getColumnIndex("comment"));
        commentUserId = cursor.getInt(cursor.getColumnIndex("comment_user_id"));
        commentUserAvatar = cursor.getString(cursor.getColumnIndex("comment_user_avatar"));
        commentUserDisplayName = cursor.getString(cursor.getColumnIndex("comment_user_displayname"));
        commentTimestamp = cursor.getInt(cursor.getColumnIndex("comment_timestamp"));

        derivedFromMessage = cursor.getInt(cursor.getColumnIndex("derived_from_message")) == 1;

        // Previews are stored as a JSON array in one text column. A NULL column or a parse failure
        // skips the assignment, so activityPreviews keeps whatever value it held before this call.
        String activityPreviewJson = cursor.getString(cursor.getColumnIndex("activity_previews"));
        if (activityPreviewJson != null) {
            try {
                activityPreviews = LoganSquare.parseList(activityPreviewJson, ActivityPreview.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return this;
    }

    /**
     * Saves the update to the database
     */
    public void save(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        fillContentValues(values);
        // Insertion time in whole seconds, for example 12345 ms becomes 12; this column exists
        // only in the table and is written only here.
        values.put("timestamp_inserted", Calendar.getInstance().getTimeInMillis() / 1000);

        // If the row id is 0, the update is new and should be inserted.
        // In that case we need to make sure that sqlite finds a proper rowId.
        if (values.getAsInteger("_id") == 0) {
            // fillContentValues always puts _id from rowId, so getAsInteger is not null here.
            // Removing it lets SQLite assign a new row id; the assigned id is not written back to
            // rowId, so an update with rowId 0 that is saved twice becomes two rows.
            values.remove("_id");
            database.insert("socialupdate", null, values);
        } else {
            // With a nonzero rowId, replace overwrites the row with that _id, or inserts it if
            // none exists. Rowid 42 is rewritten as a whole, so optional columns that
            // fillContentValues did not put end up NULL.
            database.replace("socialupdate", null, values);
        }
    }

    /**
     * Declares the columns that fillContentValues writes and readFromCursor reads, so a column
     * renamed in one place must be renamed in all three. The first block is NOT NULL, while image,
     * previews, the detail and comment sections and derived_from_message may be NULL.
     */
    public static void createTable(SQLiteDatabase database) {
        SqlUtils.tableBuilder(database, "socialupdate").addIdColumn()
                // SocialUpdate definition
                .addConstrainedColumn("stream_type", ColumnType.INTEGER, ColumnConstraint.NOTNULL).indexLastColumn()
                .addConstrainedColumn("update_id", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("user_avatar", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("user_id", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("user_displayname", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("nr_comments", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("nr_likes", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("user_liked", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("timestamp", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("message", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("update_order", ColumnType.INTEGER, ColumnConstraint.NOTNULL).indexLastColumn()
                .addConstrainedColumn("comments_allowed", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("timestamp_inserted", ColumnType.INTEGER, ColumnConstraint.NOTNULL)

                // Table extension with optional content

                // An image related to the social update
                .addTypedColumn("image", ColumnType.TEXT)
                // Activity previews associated with the social update (see ActivityPreview class)
                .addTypedColumn("activity_previews", ColumnType.TEXT)

                // Detail section
                .addTypedColumn("detail_title", ColumnType.TEXT)
                .addTypedColumn("detail_subtitle", ColumnType.TEXT)
                .addTypedColumn("detail_text", ColumnType.TEXT)
                .addTypedColumn("detail_image", ColumnType.TEXT)
                .addTypedColumn("app_link", ColumnType.TEXT)
                .addTypedColumn("highlighted_msg_text", ColumnType.TEXT)
                .addTypedColumn("highlighted_msg_app_link", ColumnType.TEXT)

                // Comment section
                .addTypedColumn("comment", ColumnType.TEXT)
                .addTypedColumn("comment_user_id", ColumnType.INTEGER)
                .addTypedColumn("comment_user_avatar", ColumnType.TEXT)
                .addTypedColumn("comment_user_displayname", ColumnType.TEXT)
                .addTypedColumn("comment_timestamp", ColumnType.INTEGER)

                .addTypedColumn("derived_from_message", ColumnType.INTEGER)

                .createTable();
    }

    /**
     * Builds a standalone Comment from the comment-section fields only; for an update without a
     * comment those fields are null or 0.
     */
    public Comment toComment() {
        Comment comment = new Comment();
        comment.comment = this.comment;
        comment.timestamp = this.commentTimestamp;
        comment.userAvatar = this.commentUserAvatar;
        comment.userDisplayname = this.commentUserDisplayName;
        comment.userId = this.commentUserId;
        return comment;
    }

    /**
     * Parses appLink as a URI and passes it with the activity to DeeplinkHandler; appLink is one
     * of the optional columns and may be null.
     */
    public void openAppLink(MainActivity activity) {
        Uri uri = Uri.parse(this.appLink);
        DeeplinkHandler.openDeepLink(uri, activity, true);
    }
}
