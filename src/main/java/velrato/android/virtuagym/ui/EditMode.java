/*
 * Lists the bulk edits applied to selected activity instances: move, copy and delete.
 */
package velrato.android.virtuagym.ui;

enum EditMode {
	MOVE, COPY, DELETE
}
