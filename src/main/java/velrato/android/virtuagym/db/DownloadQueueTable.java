/*
 * Creates the dlqueue table, which holds download entries made up of a name, a download path, an
 * optional size, a status and a timestamp.
 */
package velrato.android.virtuagym.db;

import android.database.sqlite.SQLiteDatabase;

import fenterix.android.common.util2.ColumnConstraint;
import fenterix.android.common.util2.ColumnType;
import fenterix.android.common.util2.SqlUtils;

public abstract class DownloadQueueTable {

    /**
     * name, downloadpath, status and timestamp are NOT NULL while size may be null; separate
     * indexes on downloadpath and name are created along with the table.
     */
    public static void createTable(SQLiteDatabase db) {
        SqlUtils.tableBuilder(db, "dlqueue")
                .addIdColumn()
                .addConstrainedColumn("name", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("downloadpath", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addTypedColumn("size", ColumnType.INTEGER)
                .addConstrainedColumn("status", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("timestamp", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addIndex(new String[]{"downloadpath"})
                .addIndex(new String[]{"name"})
                .createTable();
    }

}
