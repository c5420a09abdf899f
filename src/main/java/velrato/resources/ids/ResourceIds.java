/*
 * Declares an empty final class with no members.
 */
package velrato.resources.ids;

public final class ResourceIds {
}
