/*
 * Callback that receives DatePickerFragment's chosen day as epoch milliseconds.
 */
package velrato.android.virtuagym.ui.widgets;

public interface DateSetListener {
    void onDateSet(long epochMillis);
}
