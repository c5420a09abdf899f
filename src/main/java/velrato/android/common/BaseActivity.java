/*
 * Abstract activity that, on every onStart, hands the concrete subclass's simple class name to
 * AnalyticsUtils.trackScreen.
 */
package velrato.android.common;

import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsUtils.trackScreen(getClass().getSimpleName());
    }
}
