/*
 * Tells whether any installed activity resolves the intent; resolveActivity returns null when none
 * does.
 */
package fenterix.android.common.util2;

import android.content.Context;
import android.content.Intent;

public abstract class IntentUtils {

	public static boolean isIntentResolvable(Context context, Intent intent) {
		return intent.resolveActivity(context.getPackageManager()) != null;
	}
}
