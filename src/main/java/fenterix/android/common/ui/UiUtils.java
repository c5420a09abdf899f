/*
 * Static helpers for the soft keyboard, NumberPicker input and ViewPager scroll speed; each works
 * on the view or context it is passed and keeps no state.
 */
package fenterix.android.common.ui;

import android.content.Context;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Scroller;

import java.lang.reflect.Field;

import fenterix.android.common.util2.DebugLog;

public abstract class UiUtils {

	public static void hideSoftInput(Context context, IBinder windowToken) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(windowToken, 0);
	}

	public static void showSoftInput(Context context, IBinder windowToken) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * Lets the picker's text field take any typed value, so formatted values can be entered.
	 */
	public static void removeNumberPickerFilters(NumberPicker picker) {
		// Only direct children are checked; an empty filter array drops any length or character
		// limits on the field.
		for (int i = 0; i < picker.getChildCount(); i++) {
			View child = picker.getChildAt(i);
			if (child instanceof EditText) {
				((EditText) child).setFilters(new InputFilter[0]);
			}
		}
	}

	/**
	 * Makes every page change of the pager scroll for the given time, in milliseconds.
	 */
	public static void replaceScroller(ViewPager pager, final int duration) {
		try {
			// mScroller is a private field of the support ViewPager, so it is reached by
			// reflection; on any failure the error is logged and the pager keeps its own scroller.
			Field scroller = ViewPager.class.getDeclaredField("mScroller");
			scroller.setAccessible(true);
			scroller.set(pager, new Scroller(pager.getContext(), new DecelerateInterpolator()) {
				@Override
				public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
					// The duration passed by ViewPager is replaced, so every page change takes the
					// fixed duration captured here.
					super.startScroll(startX, startY, dx, dy, duration);
				}
			});
		} catch (Exception e) {
			DebugLog.logErrorWithThrowable("UiUtils", "replaceScroller: ", e);
		}
	}
}
