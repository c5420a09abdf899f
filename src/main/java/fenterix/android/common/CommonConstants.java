/*
 * Declares an empty final class with no fields or methods.
 */
package fenterix.android.common;

public final class CommonConstants {
}
