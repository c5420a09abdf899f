package fenterix.android.common.util2;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TableBuilder {

	private SQLiteDatabase database;	
	private String tableName;
	private Map<String, String> columns = new LinkedHashMap<String, String>(3);
	private List<String[]> indexes = new ArrayList<String[]>(1);
	private Map<String, ColumnConstraint[]> columnConstraints = new LinkedHashMap<String, ColumnConstraint[]>(3);
	private String lastColumnName;
	
	TableBuilder(SQLiteDatabase db, String tableName) {
		this.database = db;
		this.tableName = tableName;
		
	}

	/**
	 * Adds a new _id column as the primary key (integer primary key autoincrement)
	 * 
	 * @return This object for chaining
	 */
	public TableBuilder addIdColumn() {
		return addRawColumn("_id", "integer primary key autoincrement");
	}
	
	/**
	 * Adds a new column
	 * @param colName The name of the column to add
	 * @param type The type of the column to add
	 * 
	 * @return This object for chaining
	 */
	public TableBuilder addConstrainedColumn(String colName, ColumnType type, ColumnConstraint... constraints) {
		columnConstraints.put(colName, constraints);
		
		return addTypedColumn(colName, type);
	}
	
	/**
	 * Adds a new column of type TEXT to the table
	 * 
	 * @param colName The name of the column to add
	 * 
	 * @return This object for chaining
	 */
	public TableBuilder addTextColumn(String colName) {
		return addTypedColumn(colName, ColumnType.TEXT);
	}
	
	/**
	 * Adds a new column
	 * @param colName The name of the column to add
	 * @param type The type of the column to add
	 * 
	 * @return This object for chaining
	 */
	public TableBuilder addTypedColumn(String colName, ColumnType type) {
		return addRawColumn(colName, type.toString());
	}
	
	/**
	 * Adds a new column
	 * 
	 * @param colName The name of the column to add
	 * @param rawType The type to give to the column as a string (e.g., "text", etc.)
	 * 
	 * @return This object for chaining
	 */
	public TableBuilder addRawColumn(String colName, String rawType) {
		if (columns.containsKey(colName)) {
			throw new IllegalArgumentException("Column '" + colName + "' already exists");
		}
			
		columns.put(colName, rawType);
		lastColumnName = colName;
		
		return this;
	}
	
	/**
	 * Adds an index to the LAST column that was added.
	 * 
	 * @throws IllegalArgumentException if no column was previously added
	 * 
	 * @return This object for chaining
	 *
	 */
	public TableBuilder indexLastColumn() {
		if (lastColumnName == null) {
			throw new IllegalArgumentException("indexed() can only be used right after adding a column");
		}
		
		String[] cols = { lastColumnName };
		return addIndex(cols);
	}
	
	/**
	 * Makes the LAST column that was added the primary key.
	 *
	 * @throws IllegalArgumentException if no column was previously added
	 *
	 * @return This object for chaining
	 */
	public TableBuilder primaryKey() {
		if (lastColumnName == null) {
			throw new IllegalArgumentException("primaryKey() can only be used right after adding a column");
		}
		appendConstraint(lastColumnName, ColumnConstraint.PRIMARY_KEY);
		return this;
	}

	/**
	 * Makes each of the given columns unique.
	 *
	 * @return This object for chaining
	 */
	public TableBuilder unique(String[] colNames) {
		for (String colName : colNames) {
			appendConstraint(colName, ColumnConstraint.UNIQUE);
		}
		return this;
	}

	private void appendConstraint(String colName, ColumnConstraint constraint) {
		ColumnConstraint[] old = columnConstraints.get(colName);
		ColumnConstraint[] cc = new ColumnConstraint[old == null ? 1 : old.length + 1];
		if (old != null) {
			System.arraycopy(old, 0, cc, 0, old.length);
		}
		cc[cc.length - 1] = constraint;
		columnConstraints.put(colName, cc);
	}

	/**
	 * Starts the first group of columns with the _id primary key (see addIdColumn). Groups only
	 * structure the declaration; the table gets all columns.
	 *
	 * @return This object for chaining
	 */
	public TableBuilder start() {
		return addIdColumn();
	}

	/**
	 * Ends a group of columns.
	 *
	 * @return This object for chaining
	 */
	public TableBuilder markGroup() {
		return this;
	}

	/**
	 * Adds a new index containing one or more columns
	 * 
	 * @param colNames The names of the columns that comprise the new index
	 * 
	 * @return This object for chaining
	 */
	public TableBuilder addIndex(String... colNames) {
		for (String name : colNames) {
			if (indexes.contains(name)) {
				throw new IllegalArgumentException("Index for '" + name + "' already exists");
			}
		}		
		indexes.add(colNames);
		
		return this;
	}
	
	/**
	 * Generates and executes SQL statements to create the table with the given columns and indexes
	 */
	public void createTable() {
		String createTableSql = toSql();
		SqlUtils.execAll(database, createTableSql);
	    // create the indexes
	    for (int i = 0; i < indexes.size(); i++) {
	    	SqlUtils.createNumberedIndex(database, tableName, i, indexes.get(i));
	    }
	}
	
	/**
	 * Generates the "create table" SQL statement for this object's columns
	 */
	public String toSql() {
	    StringBuilder createSql = new StringBuilder(128);
	    createSql.append("create table ").append(tableName).append('(');
	    AtomicBoolean firstColumn = new AtomicBoolean(true);
	    
	    for (Map.Entry<String, String> entry : columns.entrySet()) {
			if (!firstColumn.getAndSet(false)) {
				createSql.append(',');
			}
	    	String colName = entry.getKey();
			
			createSql.append(colName).append(' ').append(entry.getValue());
			if (columnConstraints.containsKey(colName)) {
				ColumnConstraint cc[] = columnConstraints.get(colName);
				for (ColumnConstraint c : cc) {
					switch (c) {
					case AUTOINCREMENT:
						createSql.append(" autoincrement");
						break;
					case NOTNULL:
						createSql.append(" not null");
						break;
					case PRIMARY_KEY:
						createSql.append(" primary key");
						break;
						
					case UNIQUE:
						createSql.append(" unique");
					default:
						break;				
					}
				}
			}
		}
			
	    return createSql.append(')').toString();
	}
}
