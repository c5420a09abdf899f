/*
 * Shifts the duration labels by one place: position 0 shows the use-value-from-activity label,
 * position 1 shows off, and later positions show their seconds from the inherited values array.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;

import velrato.android.virtuagym.pro.gymcandifitness.R;

/**
 * Duration formatter with an extra first option to use the value from the activity
 */
class SettingsRestPeriodFormatter extends SettingsDurationFormatter {

    String defaultLabel;
    String shortSecondsLabel;

    public SettingsRestPeriodFormatter(Settings settings, Context context, int valuesId) {
        super(settings, context, valuesId);

        defaultLabel = context.getString(R.string.settings_restperiod_use_value_from_activity);
        shortSecondsLabel = context.getString(R.string.duration_seconds_veryshort);
    }

    @Override
    public String format(int value) {
        // indexOfValue still returns 0 for unknown seconds, so here such a value shows as the
        // activity-default label rather than off.
        if (value == 0) {
            return defaultLabel;
        } else if (value == 1) {
            return offLabel;
        }

        return settings.getString(R.string.settings_value_duration_seconds, values[value]);
    }
}
