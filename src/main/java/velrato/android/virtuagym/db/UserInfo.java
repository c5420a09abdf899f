/*
 * Holds a summary of a user's profile and moves it between JSON, the current user's stored
 * settings, and a small user_info table. Only the id, display name, avatar and online flag go into
 * the table, so fillContentValues, readFromCursor and createTable cover just those four columns.
 * The other fields exist only in memory or in JSON. save replaces rows keyed by user_id.
 */
package velrato.android.virtuagym.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import fenterix.android.common.util2.ColumnConstraint;
import fenterix.android.common.util2.ColumnType;
import fenterix.android.common.util2.SqlUtils;

/**
 * Simple object that contains some info about a user.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class UserInfo implements CursorParser {

    @JsonField(name = "user_id") public int userId;
    @JsonField(name = "user_displayname") public String userDisplayName;
    @JsonField(name = "user_avatar") public String userAvatar;
    @JsonField public boolean isOnline;

    @JsonField(name = "pro") public int proLevel;

    @JsonField(name = "cover_photo") public String coverPhoto;
    @JsonField(name = "gender") public String gender;
    @JsonField(name = "country") public String country;
    @JsonField(name = "city") public String city;
    @JsonField(name = "privacy_contact") public int privacyContact;

    @JsonField(name = "nr_likes") public int nrLikes;
    @JsonField(name = "user_liked") public boolean userLiked;
    @JsonField(name = "user_following") public boolean userFollowing;

    /**
     * Progress data. These values will all be -1 by default, as long as we have not actually
     * loaded them.
     */
    @JsonField public long totalKcal = -1;
    @JsonField public long totalMin = -1;
    @JsonField public long totalKm = -1;
    @JsonField public long fitnessPoints = -1;

    /**
     * CursorParser entry point; fills this instance in place.
     */
    @Override
    public CursorParser fromCursor(Cursor cursor) {
        return readFromCursor(cursor);
    }

    /**
     * Display name, replaced by "you" for the current user.
     */
    public String getDisplayName(Context context) {
        // Compares against the current user's id from settings, so a UserInfo for that user shows
        // the localized word instead of its stored name.
        if (userId == Virtuagym.settings.getUserId()) {
            return context.getString(R.string.social_you);
        } else {
            return userDisplayName;
        }
    }

    /**
     * Fills this instance from the current user's stored profile settings rather than from JSON.
     * Fields it does not touch, such as isOnline, proLevel and gender, keep their earlier values.
     */
    public void loadFromProfile() {
        userId = Virtuagym.settings.getUserId();
        coverPhoto = Virtuagym.settings.getOptionalString("profile.coverimg");

        // if not found, set default avatar men or women based on current user's gender
        userAvatar = (Virtuagym.settings.getString("profile.avatar", "").equals("")) ?
                ((Virtuagym.settings.isNotFemale()) ?
                        "/images/default-profile-picture-male.jpg" :
                        "/images/default-profile-picture-female.jpg" ) :
                Virtuagym.settings.getOptionalString("profile.avatar");

        // A full name of "-" counts as unset, so the username is used instead.
        userDisplayName = (Virtuagym.settings.getOptionalString("profile.fullname").equals("-")) ?
                Virtuagym.settings.getOptionalString("profile.username") :
                Virtuagym.settings.getOptionalString("profile.fullname");

        city = Virtuagym.settings.getString("profile.city", "");
        country = Virtuagym.settings.getString("profile.country", "");

        // Missing totals default to 0 here, not -1, so after this call the progress values no
        // longer look unloaded.
        totalKcal = Virtuagym.settings.getLong("profile.total_kcal", 0L);
        totalMin = Virtuagym.settings.getLong("profile.total_min", 0L);
        totalKm = Virtuagym.settings.getLong("profile.total_km", 0L);
        fitnessPoints = Virtuagym.settings.getLong("profile.fitnesspoints", 0L);
    }
    /**
     * Add each variable to a ContentValues object
     */
    public UserInfo fillContentValues(ContentValues values) {
        // Matches the four columns of createTable; user_displayname and user_avatar are NOT NULL,
        // so they must be set before save.
        values.put("user_id", userId);
        values.put("user_displayname", userDisplayName);
        values.put("user_avatar", userAvatar);
        values.put("is_online", isOnline);
        return this;
    }

    public UserInfo readFromCursor(Cursor cursor) {
        userId = cursor.getInt(cursor.getColumnIndex("user_id"));
        userDisplayName = cursor.getString(cursor.getColumnIndex("user_displayname"));
        userAvatar = cursor.getString(cursor.getColumnIndex("user_avatar"));
        // is_online was stored from a boolean, and only 1 reads back as true.
        isOnline = cursor.getInt(cursor.getColumnIndex("is_online")) == 1;
        return this;
    }

    public static void createTable(SQLiteDatabase database) {
        // user_id is declared UNIQUE, which lets save use replace to update a row by user.
        SqlUtils.tableBuilder(database, "user_info")
                // UserInfo definition
                .addConstrainedColumn("user_id", ColumnType.INTEGER, ColumnConstraint.UNIQUE).indexLastColumn()
                .addConstrainedColumn("user_displayname", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("user_avatar", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("is_online", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .createTable();
    }

    /**
     * Saves to database
     */
    public void save(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        fillContentValues(values);
        // replace deletes any row with the same user_id and inserts this one, so saving a user
        // again updates the row instead of duplicating it.
        database.replace("user_info", null, values);
    }
}
