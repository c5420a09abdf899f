/*
 * An empty final class that declares no fields, constructors or methods.
 */
package velrato.android.common;

public final class PlaceholderHolder {

}
