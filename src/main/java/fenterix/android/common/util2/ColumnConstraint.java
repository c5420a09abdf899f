/*
 * Column constraints that TableBuilder.toSql writes as SQL keywords after a column's type.
 */
package fenterix.android.common.util2;

public enum ColumnConstraint {
	NOTNULL,
	AUTOINCREMENT,
	PRIMARY_KEY,
	UNIQUE
}
