/*
 * Exercises the progress tracker through the Screens helper: opening it by deep link or drawer,
 * adding values, switching graph periods and tapping graph points. Values go in either through the
 * add dialog or straight into the local database with timestamps counted back from now in days.
 * Checks read views by id and count rows in the bodymetrics table directly, so both what is shown
 * and what is stored are verified. The metric list lookup searches only the rows currently laid
 * out and fails with the names it did see.
 */
package velrato.android.virtuagym.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.echo.holographlibrary.LineGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

/** The progress tracker: its metrics, values, graph periods and callouts. */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {

    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86400000L;

    private Screens s;

    private View view(int id) {
        return s.activity.findViewById(id);
    }

    private String text(int id) {
        // valueOf keeps a null text from throwing; it reads as "null" instead.
        return String.valueOf(((TextView) view(id)).getText());
    }

    /** Adds a value through the tracker's add button, typed into its dialog. */
    private void add(String value) throws Exception {
        s.click(view(R.id.button_add_metric_value));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.edit_text_input);
        // The dialog shows either the text field or the picker; the picker holds tenths, so "80.5"
        // becomes 80.5 × 10 = 805.
        if (input.getVisibility() == View.VISIBLE) {
            input.setText(value);
        } else {
            ((android.widget.NumberPicker) dialog.findViewById(R.id.picker)).setValue((int) (Float.parseFloat(value) * 10));
        }
        // The positive button is what stores the value.
        s.press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    private static int values(String type) {
        // Soft-deleted rows are excluded, so a value deleted through the callout drops the count;
        // the cursor is closed by try-with-resources.
        try (Cursor c = Virtuagym.database.getReadableDatabase().rawQuery("select count(*) from bodymetrics where type=? and deleted=0", new String[]{type})) {
            // A count query always returns exactly one row, so moving to the first one cannot fail
            // here.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private RecyclerView.ViewHolder metricRow(String name) {
        RecyclerView list = (RecyclerView) view(R.id.metric_list);
        // Only child views currently attached are searched, so a row scrolled out of view is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.bodymetric_name)).getText().toString())) {
                return list.getChildViewHolder(list.getChildAt(i));
            }
        }
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(String.valueOf(((TextView) list.getChildAt(i).findViewById(R.id.bodymetric_name)).getText()));
        // Reports the visible names and the adapter's full item count, which tells an absent
        // metric from one just not laid out.
        throw new AssertionError("no metric " + name + " in " + names + " of " + list.getAdapter().getItemCount());
    }

    @Test
    public void theTrackerOpensOnTheLinkedMetricAndShowsAnotherOneFromItsList() throws Exception {
        s = new Screens("metrics@club.test");
        s.deepLink("/fitness/progresstracker/bodyfat");
        assertEquals("Progress", s.title());
        assertEquals("Body fat", text(R.id.metric_name0));

        // the metric name opens the list of the metrics one follows; "More..." lists them all to
        // pick from; a tap on a followed one adds it to the graph
        s.click(view(R.id.metric_name0));
        s.click(metricRow("More...").itemView);
        ((CheckBox) metricRow("Waist").itemView.findViewById(R.id.checkbox)).setChecked(true);
        s.settle();
        // The action mode's close button is looked up from the window's decor view, since the
        // action mode bar sits outside the activity's content view.
        s.click(s.activity.getWindow().getDecorView().findViewById(R.id.action_mode_close_button));
        // Back in the followed list Waist now appears, and tapping it fills the second metric
        // slot.
        s.click(metricRow("Waist").itemView);
        assertEquals("Waist", text(R.id.metric_name1));
        assertEquals(View.VISIBLE, view(R.id.metric_name1).getVisibility());
    }

    @Test
    public void anAddedValueIsShownAndDrawnAndReachesTheServer() throws Exception {
        s = new Screens("values@club.test");
        s.drawer(R.string.menu_app_progress);
        add("80.5");
        // The display adds the unit to the typed number.
        assertEquals("80.5 kg", text(R.id.metric_current_value));
        assertEquals(1, ((LineGraph) view(R.id.metric_chart)).a(0).e());

        // the value reaches the server, and a new install gets it back
        s.sync();
        // Both the local rows and the bodymetrics sync mark are cleared, so the next sync starts
        // as a fresh install would.
        Virtuagym.database.getWritableDatabase().delete("bodymetrics", null, null);
        VelratoAppBase.instance.clearLastSync("bodymetrics");
        s.sync();
        assertEquals(1, values("weight"));
    }

    @Test
    public void thePeriodButtonsSetTheGraphsRange() throws Exception {
        s = new Screens("periods@club.test");
        // One value sixty days old: outside the one-month range, inside the three-month one.
        Virtuagym.database.addBodymetric("weight", 82f, "kg", System.currentTimeMillis() - 60 * DAY, false);
        s.drawer(R.string.menu_app_progress);
        s.click(view(R.id.chart_period_one_month));
        // a value of two months ago is not in the last month
        assertTrue(view(R.id.chart_period_one_month).isSelected());
        assertEquals(View.VISIBLE, view(R.id.chart_no_data).getVisibility());
        s.click(view(R.id.chart_period_three_months));
        assertTrue(view(R.id.chart_period_three_months).isSelected());
        assertEquals(View.GONE, view(R.id.chart_no_data).getVisibility());
        s.click(view(R.id.chart_period_all));
        // 59 rather than 60 days leaves a day's margin, so the check holds even if the range start
        // is rounded or time has passed.
        assertTrue(((LineGraph) view(R.id.metric_chart)).getMinLimX() < System.currentTimeMillis() - 59 * DAY);
    }

    @Test
    public void aTappedPointShowsItsCalloutWhichEditsAndDeletesTheValue() throws Exception {
        s = new Screens("callout@club.test");
        // A value ten days old plus the one added below gives the graph two points, the added one
        // last.
        Virtuagym.database.addBodymetric("weight", 82f, "kg", System.currentTimeMillis() - 10 * DAY, false);
        s.drawer(R.string.menu_app_progress);
        add("80.5");
        LineGraph chart = (LineGraph) view(R.id.metric_chart);
        // the display draws the graph, and a finger taps its last point
        chart.draw(new Canvas(Bitmap.createBitmap(Math.max(chart.getWidth(), 1), Math.max(chart.getHeight(), 1), Bitmap.Config.ARGB_8888)));
        Rect point = chart.a(0).c(1).c().getBounds();
        long down = SystemClock.uptimeMillis();
        // A down and an up at the same time and place make a tap on the point's centre.
        chart.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, point.exactCenterX(), point.exactCenterY(), 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, point.exactCenterX(), point.exactCenterY(), 0));
        s.settle();
        View callout = view(R.id.chart_callout);
        assertNotNull(callout);
        // Only the start is checked, since the value may be followed by its unit.
        assertTrue(String.valueOf(((TextView) callout.findViewById(R.id.chart_callout_value)).getText()).startsWith("80.5"));

        s.click(callout);
        // The neutral button deletes: one weight remains, the older 82 becomes the current value
        // and the callout goes away.
        s.press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(1, values("weight"));
        assertEquals("82 kg", text(R.id.metric_current_value));
        assertNull(view(R.id.chart_callout));
    }

    @Test
    public void theProgressOfAUserWithoutAnAccountLeadsToTheAboutPages() throws Exception {
        // A null account is a user without one, whose progress entry opens the About pages instead
        // of the tracker.
        s = new Screens(null);
        s.drawer(R.string.menu_app_progress);
        assertTrue(String.valueOf(s.content()), s.content() instanceof About);
    }
}
