/*
 * Lists collapse and expand modes, each with an animated variant, plus NONE.
 */
package velrato.android.virtuagym.ui.widgets;

enum ExpandMode {
    COLLAPSE,
    COLLAPSE_WITH_ANIMATION,
    EXPAND,
    EXPAND_WITH_ANIMATION,
    NONE
}
