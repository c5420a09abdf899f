/*
 * Represents one configurable navigation entry for the menu drawer, the home screen or both,
 * according to its two visibility flags. It is stored in the navigation_item table and filled from
 * JSON. createTable defines the columns, putValues and save write a row with replace, and
 * readFromCursor and fromCursor fill this same instance from a cursor row. toMenuItem turns the
 * item into a drawer MenuEntry, and the static openLink chooses between an embedded web view and
 * an in-app deep link.
 */
package velrato.android.virtuagym.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.virtuagym.util.DeeplinkHandler;
import velrato.android.virtuagym.ui.CustomMenuWebViewFragment;
import velrato.android.virtuagym.ui.MainActivity;
import velrato.android.virtuagym.ui.MenuEntry;
import fenterix.android.common.util2.ColumnConstraint;
import fenterix.android.common.util2.ColumnType;
import fenterix.android.common.util2.SqlUtils;

/**
 * Object to represent a navigation item.
 * It can be either a custom menu item or a home screen item
 * <p/>
 * For database handling we use our SQL wrapper. To parse JSON we use Logan Square. Please note that in the
 * case of fields that are present on both database and JSON representation, you must also add them here
 * AND to the JSON mapper. This only valid for database-related fields, local ones don't matter.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class NavigationItem implements CursorParser {

    /**
     * Id of the table
     */
    @JsonField
    public int navigationItemId;

    @JsonField
    public long clubId;

    /**
     * Stored as an indexed NOT NULL column, like homeScreenVisible.
     */
    @JsonField
    public boolean menuItemVisible;

    /**
     * Menu item title
     */
    @JsonField
    public String menuItemLabel;

    /**
     * Menu item order
     */
    @JsonField
    public int menuItemOrder;

    /**
     * Menu item icon url
     */
    @JsonField
    public String menuItemIconAndroid;

    /**
     * Draw separator after menu item in menu drawer
     */
    @JsonField
    public boolean menuItemBottomDivider;

    @JsonField
    public boolean homeScreenVisible;

    /**
     * Home screen item title
     */
    @JsonField
    public String homeScreenLabel;

    /**
     * Home screen item order
     */
    @JsonField
    public int homeScreenOrder;

    /**
     * Home screen item picture url
     */
    @JsonField
    public String homeScreenPicture;

    /**
     * Home screen item background color
     */
    @JsonField
    public String itemBackgroundColor;

    /**
     * Kept as an int, not a boolean, in both JSON and the table, where it is NOT NULL.
     */
    @JsonField
    public int proOnly;

    /**
     * internal or external link to the item
     */
    @JsonField
    public String appLink;

    /**
     * Authentication method used when the link is opened in the web view
     */
    @JsonField
    public String webLinkAuthenticationMethod;

    /**
     * True if deleted
     */
    @JsonField
    public boolean deleted;

    @Override
    public CursorParser fromCursor(Cursor cursor) {
        return readFromCursor(cursor);
    }

    public NavigationItem putValues(ContentValues values) {
        values.put("navigation_item_id", navigationItemId);
        values.put("club_id", clubId);
        // Booleans reach SQLite as integers through ContentValues. readFromCursor treats only 1 as
        // true.
        values.put("menu_item_visible", menuItemVisible);
        values.put("menu_item_label", menuItemLabel);
        values.put("menu_item_order", menuItemOrder);
        values.put("menu_item_icon_android", menuItemIconAndroid);
        values.put("menu_item_bottom_divider", menuItemBottomDivider);

        values.put("home_screen_visible", homeScreenVisible);
        values.put("home_screen_label", homeScreenLabel);
        values.put("home_screen_order", homeScreenOrder);
        // Column names follow the database schema. The JSON key home_screen_picture_android ends
        // up in home_screen_picture, and android_link ends up in app_link. Renaming either side
        // means updating the mapper and this method separately.
        values.put("home_screen_picture", homeScreenPicture);
        values.put("item_background_color", itemBackgroundColor);

        values.put("pro_only", proOnly);
        values.put("app_link", appLink);
        values.put("web_link_authentication_method", webLinkAuthenticationMethod);
        values.put("deleted", deleted);

        return this;
    }

    /**
     * Needs every listed column in the cursor's projection and the cursor placed on a row. Indices
     * are looked up by name, so query column order is irrelevant.
     */
    public NavigationItem readFromCursor(Cursor cursor) {
        final int COL_IDX_navigation_item_id = cursor.getColumnIndex("navigation_item_id");
        final int COL_IDX_club_id = cursor.getColumnIndex("club_id");
        final int COL_IDX_menu_item_visible = cursor.getColumnIndex("menu_item_visible");
        final int COL_IDX_menu_item_label = cursor.getColumnIndex("menu_item_label");
        final int COL_IDX_menu_item_order = cursor.getColumnIndex("menu_item_order");
        final int COL_IDX_menu_item_icon_android = cursor.getColumnIndex("menu_item_icon_android");
        final int COL_IDX_menu_item_bottom_divider = cursor.getColumnIndex("menu_item_bottom_divider");
        final int COL_IDX_home_screen_visible = cursor.getColumnIndex("home_screen_visible");
        final int COL_IDX_home_screen_label = cursor.getColumnIndex("home_screen_label");
        final int COL_IDX_home_screen_order = cursor.getColumnIndex("home_screen_order");
        final int COL_IDX_home_screen_picture = cursor.getColumnIndex("home_screen_picture");
        final int COL_IDX_background_color = cursor.getColumnIndex("item_background_color");
        final int COL_IDX_pro_only = cursor.getColumnIndex("pro_only");
        final int COL_IDX_app_link = cursor.getColumnIndex("app_link");
        final int COL_IDX_web_link_auth_method = cursor.getColumnIndex("web_link_authentication_method");
        final int COL_IDX_deleted = cursor.getColumnIndex("deleted");

        navigationItemId = cursor.getInt(COL_IDX_navigation_item_id);
        clubId = cursor.getInt(COL_IDX_club_id);
        menuItemVisible = cursor.getInt(COL_IDX_menu_item_visible) == 1;
        menuItemLabel = cursor.getString(COL_IDX_menu_item_label);
        menuItemOrder = cursor.getInt(COL_IDX_menu_item_order);
        menuItemIconAndroid = cursor.getString(COL_IDX_menu_item_icon_android);
        menuItemBottomDivider = cursor.getInt(COL_IDX_menu_item_bottom_divider) == 1;

        // A stored 1 gives true, and any other integer, such as 0 or 2, gives false.
        homeScreenVisible = cursor.getInt(COL_IDX_home_screen_visible) == 1;
        homeScreenLabel = cursor.getString(COL_IDX_home_screen_label);
        homeScreenOrder = cursor.getInt(COL_IDX_home_screen_order);
        homeScreenPicture = cursor.getString(COL_IDX_home_screen_picture);
        itemBackgroundColor = cursor.getString(COL_IDX_background_color);

        proOnly = cursor.getInt(COL_IDX_pro_only);
        appLink = cursor.getString(COL_IDX_app_link);
        webLinkAuthenticationMethod = cursor.getString(COL_IDX_web_link_auth_method);
        deleted = cursor.getInt(COL_IDX_deleted) == 1;

        return this;
    }

    /**
     * replace inserts or overwrites the row with the same navigation_item_id primary key. An item
     * with deleted set is still written as a row; the flag is only stored.
     */
    public void save(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        putValues(values);
        db.replace("navigation_item", null, values);
    }

    public static void createTable(SQLiteDatabase db) {
        // navigation_item_id is the primary key. It, club_id, menu_item_visible and
        // home_screen_visible are each followed by indexLastColumn. pro_only and deleted are NOT
        // NULL, and the remaining menu and home screen details may be NULL.
        SqlUtils.tableBuilder(db, "navigation_item")
                .addConstrainedColumn("navigation_item_id", ColumnType.INTEGER, ColumnConstraint.PRIMARY_KEY).indexLastColumn()
                .addConstrainedColumn("club_id", ColumnType.INTEGER, ColumnConstraint.NOTNULL).indexLastColumn()
                .addConstrainedColumn("menu_item_visible", ColumnType.INTEGER, ColumnConstraint.NOTNULL).indexLastColumn()
                .addTypedColumn("menu_item_label", ColumnType.TEXT)
                .addTypedColumn("menu_item_order", ColumnType.INTEGER)
                .addTypedColumn("menu_item_icon_android", ColumnType.TEXT)
                .addTypedColumn("menu_item_bottom_divider", ColumnType.INTEGER)
                .addConstrainedColumn("home_screen_visible", ColumnType.INTEGER, ColumnConstraint.NOTNULL).indexLastColumn()
                .addTypedColumn("home_screen_label", ColumnType.TEXT)
                .addTypedColumn("home_screen_order", ColumnType.INTEGER)
                .addTypedColumn("home_screen_picture", ColumnType.TEXT)
                .addTypedColumn("item_background_color", ColumnType.TEXT)
                .addConstrainedColumn("pro_only", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addTypedColumn("app_link", ColumnType.TEXT)
                .addTypedColumn("web_link_authentication_method", ColumnType.TEXT)
                .addConstrainedColumn("deleted", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .createTable();
    }

    /**
     * Passes the label and navigation item id to MenuEntry together with the fixed arguments 0,
     * true and false. The icon URL and bottom divider flag are copied over. The link travels in
     * the entry's subtitle and the authentication method in its badge.
     */
    public MenuEntry toMenuItem() {
        MenuEntry menuItem = new MenuEntry(menuItemLabel, navigationItemId, 0, true, false);
        menuItem.setIconUrl(menuItemIconAndroid);
        menuItem.setSubtitle(appLink);
        menuItem.setBadge(webLinkAuthenticationMethod);
        menuItem.setBottomSeparator(menuItemBottomDivider);
        return menuItem;
    }

    /**
     * A non-empty authentication method forces the web view even for a link that does not start
     * with http. For example, "workouts" with method "token" opens the web view, while "workouts"
     * with an empty method goes to the deep link handler. linkUrl must be non-null whenever the
     * method is empty, since startsWith is then called on it.
     */
    public static void openLink(final String linkUrl, String linkTitle, String linkAuthenticationMethod,
                                final MainActivity activity) {
        // if it is a url or needs authentication, show it within the app as embedded webview
        if (!TextUtils.isEmpty(linkAuthenticationMethod) || linkUrl.startsWith("http")) {
            // The bundle goes to showFragment together with the fragment class, so
            // CustomMenuWebViewFragment gets the title, url and auth_method under these keys.
            Bundle bundle = new Bundle();
            bundle.putString("title", linkTitle);
            bundle.putString("url", linkUrl);
            bundle.putString("auth_method", linkAuthenticationMethod);
            activity.showFragment(CustomMenuWebViewFragment.class, bundle, false, true);
        } else {
            // if it's not a url, open the link in the app as a deep link
            DeeplinkHandler.openDeepLink(Uri.parse(linkUrl), activity, false);
        }
    }

}
