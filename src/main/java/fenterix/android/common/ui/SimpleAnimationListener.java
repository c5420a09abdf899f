/*
 * Adds nothing to AnimationListenerAdapter; its callbacks stay empty until overridden.
 */
package fenterix.android.common.ui;

public abstract class SimpleAnimationListener extends AnimationListenerAdapter {
}
