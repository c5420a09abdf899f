/*
 * Declares a package-private class with no fields or methods.
 */
package fenterix.android.common.util;

class EmptyHolder {
}
