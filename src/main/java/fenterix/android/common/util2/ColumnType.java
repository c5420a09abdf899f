package fenterix.android.common.util2;

/**
 * Enumeration of the SQLite data types for use with
 * TableBuilder.addTypedColumn(String, ColumnType)
 */
public enum ColumnType {
	INTEGER, REAL, TEXT, BLOB;

	@Override
	public String toString() {
		return super.toString().toLowerCase();
	}
}
