/*
 * SQLite helpers. getIndexNames lists a table's explicitly created indexes from sqlite_master;
 * createIndex uses that count to number new indexes, and dropAllIndexes uses the list to remove
 * them. Typed cursor readers resolve columns by name. TableBuilder creates its indexes through
 * createNumberedIndex. Table, column and index names are concatenated into the SQL text, so they
 * must already be valid identifiers.
 */
package fenterix.android.common.util2;

import android.annotation.TargetApi;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

@TargetApi(1)
public abstract class SqlUtils extends DatabaseUtils {
	public static String[] getIndexNames(SQLiteDatabase db, String tableName) {
		// The sql-is-not-null filter keeps only indexes with a CREATE statement, sorted by name.
		Cursor indexes = db.query("sqlite_master", new String[]{"name"}, "type='index' and tbl_name=? and sql is not null", new String[]{tableName}, null, null, "name");
		
		String[] indexNames = readFirstColumn(indexes);
		indexes.close();
		
		return indexNames;
	}
	
	public static String[] readFirstColumn(Cursor cursor) {
		// The array is sized by the total row count, but rows are read from the cursor's current
		// position. Rows already passed leave null slots at the end.
		String[] strings = new String[cursor.getCount()];
		int i = 0;
		while (cursor.moveToNext()) {
			strings[i++] = cursor.getString(0);
		}
		return strings;
	}
	
	public static void createIndex(SQLiteDatabase db, String tableName, String... colNames) {
		// The new index number is the count of existing indexes: with two on table t, the new one
		// is named t_idx2.
		int indexNum = getIndexNames(db, tableName).length;
		createNumberedIndex(db, tableName, indexNum, colNames);		
	}
	
	static void createNumberedIndex(SQLiteDatabase db, String tableName, int indexNum, String... colNames) {
		StringBuilder indexSql = new StringBuilder(64);
		// Produces, for example, "create index t_idx0 on t (a,b)".
		indexSql.append("create index ").append(tableName).append("_idx").append(indexNum).append(" on ").append(tableName).append(" (");		
		for (int i = 0; i < colNames.length; i++) {
			if (i > 0) {
				indexSql.append(',');
			}
			indexSql.append(colNames[i]);
		}
		indexSql.append(')');
		
		execAll(db, indexSql.toString());
		
	}
	
	public static void deleteAllRows(SQLiteDatabase db, String tableName) {
		db.delete(tableName, null, null);
	}
	
	public static void dropTable(SQLiteDatabase db, String tableName) {
		db.execSQL("drop table if exists " + tableName);
	}

	public static boolean trySqlStatement(SQLiteDatabase db, String sql) {		
		return trySqlStatementWithArgs(db, sql, null);
	}
		
	/**
	 * Returns true on failure and false on success, the reverse of a success flag. Any exception
	 * is swallowed.
	 */
	public static boolean trySqlStatementWithArgs(SQLiteDatabase db, String sql, Object[] bindArgs) {
		boolean error = false;
		try {
			if (bindArgs != null) {
				db.execSQL(sql, bindArgs);	
			} else {
				db.execSQL(sql);
			}
		} catch (Exception e) {
			error = true;
		}
		
		return error;
	}
	
	public static void execAll(SQLiteDatabase db, String... queries) {
		for (String sql : queries) {
			db.execSQL(sql);
		}		
	}
	
	/**
	 * A NULL value reads as 0, and only the value 1 is true: 2 returns false.
	 */
	public static boolean getBoolean(Cursor cursor, String colName) {
		int i = getIntOrDefault(cursor, colName, 0);
		return i == 1;
	}
	
	public static float getFloat(Cursor cursor, String colName) {
		// getColumnIndexOrThrow throws IllegalArgumentException for an unknown column name; this
		// holds for all the typed getters here.
		int colIndex = cursor.getColumnIndexOrThrow(colName);
		return cursor.getFloat(colIndex);
	}
	
	public static int getInt(Cursor cursor, String colName) {
		int colIndex = cursor.getColumnIndexOrThrow(colName);
		return cursor.getInt(colIndex);
	}
	
	public static int getIntOrDefault(Cursor cursor, String colName, int defaultValue) {
		int colIndex = cursor.getColumnIndexOrThrow(colName);		
		if (!cursor.isNull(colIndex)) {
			return cursor.getInt(colIndex);
		}
		return defaultValue;
	}
	
	public static long getLong(Cursor cursor, String colName) {
		int colIndex = cursor.getColumnIndexOrThrow(colName);
		return cursor.getLong(colIndex);
	}
	
	public static String getText(Cursor cursor, String colName) {
		int colIndex = cursor.getColumnIndexOrThrow(colName);
		return cursor.getString(colIndex);
	}
	
	/**
	 * Skips names starting with sqlite_autoindex_, so indexes SQLite created for constraints are
	 * left alone.
	 */
	public static void dropAllIndexes(SQLiteDatabase db, String tableName) {
		String[] indexNames = getIndexNames(db, tableName);
		for (int i = 0; i < indexNames.length; i++) {
			if (!indexNames[i].startsWith("sqlite_autoindex_")) {
				dropIndex(db, tableName, indexNames[i]);
			}
		}
	}
	
	/**
	 * tableName is not used; index names are global within the database.
	 */
	public static void dropIndex(SQLiteDatabase db, String tableName, String indexName) {
		db.execSQL("DROP INDEX IF EXISTS " + indexName);		
	}
	
	public static TableBuilder tableBuilder(SQLiteDatabase db, String tableName) {
		return new TableBuilder(db, tableName);
	}
	
}
