/*
 * Declares an empty package-private class with no members.
 */
package velrato.android.common.ui;

class UnusedPlaceholder {

}
