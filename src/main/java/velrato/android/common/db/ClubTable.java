/*
 * Creates the "club" table through the SqlUtils builder. It has one column for each value written
 * by Club.fillFromJson, plus mapimg, which Club.fromCursor reads. The class is abstract and holds
 * only this static method.
 */
package velrato.android.common.db;

import android.database.sqlite.SQLiteDatabase;

import fenterix.android.common.util2.ColumnConstraint;
import fenterix.android.common.util2.ColumnType;
import fenterix.android.common.util2.SqlUtils;

public abstract class ClubTable {

    /**
     * The "id" column holds the club id from the JSON data, not null and unique. A second insert
     * with the same id fails, so refreshing a club needs an update or replace. The colour columns
     * are INTEGER to hold the parsed hex values. The location column is TEXT because it stores the
     * "lat,lng" string.
     */
    public static void createTable (SQLiteDatabase db) {
        SqlUtils.tableBuilder(db, "club")
                .addIdColumn()
                .addConstrainedColumn("id", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addTypedColumn("url_id", ColumnType.TEXT)
                .addConstrainedColumn("name", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addTypedColumn("description", ColumnType.TEXT)
                .addConstrainedColumn("domain", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addTypedColumn("logo", ColumnType.TEXT)
                .addTypedColumn("logobg", ColumnType.TEXT)
                .addTypedColumn("colour", ColumnType.INTEGER)
                .addTypedColumn("gradient_start", ColumnType.INTEGER)
                .addTypedColumn("gradient_end", ColumnType.INTEGER)
                .addTypedColumn("accent_color", ColumnType.INTEGER)
                .addTypedColumn("classes_link", ColumnType.TEXT)
                .addTypedColumn("info_link", ColumnType.TEXT)
                .addTypedColumn("facebook_page", ColumnType.TEXT)
                .addTypedColumn("pro_link", ColumnType.TEXT)
                .addTypedColumn("hours", ColumnType.TEXT)
                .addTypedColumn("hours_notes", ColumnType.TEXT)
                .addTypedColumn("website", ColumnType.TEXT)
                .addTypedColumn("email", ColumnType.TEXT)
                .addTypedColumn("location", ColumnType.TEXT)
                .addTypedColumn("street_name", ColumnType.TEXT)
                .addTypedColumn("street_nr", ColumnType.TEXT)
                .addTypedColumn("zipcode", ColumnType.TEXT)
                .addTypedColumn("formatted_address", ColumnType.TEXT)
                .addTypedColumn("country_code", ColumnType.TEXT)
                .addTypedColumn("phone", ColumnType.TEXT)
                .addTypedColumn("mapimg", ColumnType.TEXT)
                .addTypedColumn("club_info_cover_image", ColumnType.TEXT)
                .addTypedColumn("city", ColumnType.TEXT)
                .addTypedColumn("lang", ColumnType.TEXT)
                .addTypedColumn("android_application_id", ColumnType.TEXT)
                .addTypedColumn("ios_app_id", ColumnType.TEXT)
                .addTypedColumn("portal_group_id", ColumnType.INTEGER)
                .unique(new String[]{"id"})
                .createTable();
    }

}
