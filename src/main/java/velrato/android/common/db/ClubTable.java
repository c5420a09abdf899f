package velrato.android.common.db;

import android.database.sqlite.SQLiteDatabase;

import fenterix.android.common.util2.ColumnConstraint;
import fenterix.android.common.util2.ColumnType;
import fenterix.android.common.util2.SqlUtils;

public abstract class ClubTable {

    public static void createTable (SQLiteDatabase db) {
        // addIdColumn gives the local row id. The separate id column holds the server id, is NOT
        // NULL and is unique, so the same server id cannot be stored twice. Colour and gradient
        // columns are INTEGER because Club stores parsed hex values. The domain and name columns
        // are NOT NULL, matching the keys that Club.fillFromJson requires.
        SqlUtils.tableBuilder(db, "club")
                .addIdColumn()
                .addColumn("id", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addColumn("url_id", ColumnType.TEXT)
                .addColumn("name", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn("description", ColumnType.TEXT)
                .addColumn("domain", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn("logo", ColumnType.TEXT)
                .addColumn("logobg", ColumnType.TEXT)
                .addColumn("colour", ColumnType.INTEGER)
                .addColumn("gradient_start", ColumnType.INTEGER)
                .addColumn("gradient_end", ColumnType.INTEGER)
                .addColumn("accent_color", ColumnType.INTEGER)
                .addColumn("classes_link", ColumnType.TEXT)
                .addColumn("info_link", ColumnType.TEXT)
                .addColumn("facebook_page", ColumnType.TEXT)
                .addColumn("pro_link", ColumnType.TEXT)
                .addColumn("hours", ColumnType.TEXT)
                .addColumn("hours_notes", ColumnType.TEXT)
                .addColumn("website", ColumnType.TEXT)
                .addColumn("email", ColumnType.TEXT)
                .addColumn("location", ColumnType.TEXT)
                .addColumn("street_name", ColumnType.TEXT)
                .addColumn("street_nr", ColumnType.TEXT)
                .addColumn("zipcode", ColumnType.TEXT)
                .addColumn("formatted_address", ColumnType.TEXT)
                .addColumn("country_code", ColumnType.TEXT)
                .addColumn("phone", ColumnType.TEXT)
                .addColumn("mapimg", ColumnType.TEXT)
                .addColumn("club_info_cover_image", ColumnType.TEXT)
                .addColumn("city", ColumnType.TEXT)
                .addColumn("lang", ColumnType.TEXT)
                .addColumn("android_application_id", ColumnType.TEXT)
                .addColumn("ios_app_id", ColumnType.TEXT)
                .addColumn("portal_group_id", ColumnType.INTEGER)
                .unique(new String[]{"id"})
                .create();
    }

}
