package velrato.android.virtuagym.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.echo.holographlibrary.LineGraph;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.db.BodyMetricDef;
import velrato.android.common.ui.BaseFragment;
import velrato.android.common.ui.NumberPickerDialog;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import fenterix.android.common.util2.DebugLog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import android.text.TextUtils;
import java.util.List;
import android.widget.CheckBox;
/**
 * Progress screen. It charts up to two body metrics over a chosen period, and a drawer lists the
 * metrics the user can pick. Slot 0 of each two-element array is always the first metric and slot
 * 1 the second.
 */
public class ProgressTracker extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
  private static final String TAG = "ProgressTracker";

  private static final String LOG_TAG = "ProgressTracker";

  private static final String KEY_SELECTED_PERIOD = "usersettings.selected_period";

  private static final int LOADER_ID_BODYMETRIC_LIST = 1;
  private static final int LOADER_ID_BODYMETRIC_VALUES = 2;

  /**
   * A 'special' time period, signalling that all of the graph's available data should be displayed
   */
  private static final long PERIOD_ALL = Long.MAX_VALUE;

  /**
   * Long arithmetic is required. 1000*60*60*24*30 is 2,592,000,000, which overflows an int, whose
   * maximum is 2,147,483,647.
   */
  private static final long ONE_MONTH = 1000L * 60L * 60L * 24L * 30L;
  private static final long THREE_MONTHS = ONE_MONTH * 3L;
  /**
   * 31,536,000,000 ms, i.e. 365 days. THREE_MONTHS is 7,776,000,000 ms, i.e. 90 days.
   */
  private static final long ONE_YEAR_MILLIS = 1000L * 60L * 60L * 24L * 365L;

  @InjectView(R.id.metric_list) RecyclerView metricList;
  LinearLayoutManager layoutManager;
  /** The container of the chart and the callout (might not be ideal) */
  @InjectView(R.id.chart_container) ViewGroup chartContainer;
  @InjectView(R.id.metric_chart) LineGraph chart;
  @InjectView(R.id.chart_period_all) View periodAll;
  @InjectView(R.id.chart_period_one_year) View periodOneYear;
  @InjectView(R.id.chart_period_three_months) View periodThreeMonths;
  @InjectView(R.id.chart_period_one_month) View periodOneMonth;
  @InjectView(R.id.metric_current_value) TextView currentValue;
  @InjectView(R.id.metric_net_change) TextView netChange;
  @InjectView(R.id.metric_change_direction) ImageView netChangeDirection;
  @InjectView(R.id.metric_name0) TextView metricName0;
  @InjectView(R.id.metric_name1) TextView metricName1;
  @InjectView(R.id.chart_no_data) View noData;
  @InjectView(R.id.button_add_metric_value) Button addValueButton;
  private DrawerLayout drawerLayout;
  ProgressTracker.BodymetricListAdapter metricAdapter;
  boolean isPremium;
  boolean canEditMetrics;
  boolean hasSavedFilter;

  /**
   * Used when a point lies in the current calendar year; dayMonthYearFormat is used otherwise.
   */
  private SimpleDateFormat dayMonthFormat = new SimpleDateFormat("d MMM");
  private SimpleDateFormat dayMonthYearFormat = new SimpleDateFormat("d MMM yy");
  private LayoutInflater layoutInflater;
  /**
   * Selected period in millis
   */
  long selectedPeriod;
  /**
   * Previous selected period in millis
   */
  private long previousPeriod;

  Set<String> selectedMetricTypes;

  ActionMode actionMode;

  private int selectedBackgroundColor;

  /**
   * The selected metrics that should be shown in the graph, by type (e.g. 'weight', 'fat', ...)
   */
  String[] selectedMetrics = new String[2];

  /**
   * The colors of the selected metrics
   */
  private int[] metricColors = new int[2];

  /**
   * The type of the selected metrics
   */
  BodyMetricDef[] metricTypes = new BodyMetricDef[2];

  /**
   * The metrics as currently listed in the graph, with a timestamp corresponding to the point's x
   * index
   */
  ArrayList<Long>[] metricTimestamps = new ArrayList[2];

  /**
   * A help object for doing decimal formatting
   */
  private DecimalFormat valueFormat = new DecimalFormat("#.#");
  /**
   * Same one-decimal pattern as valueFormat, but it gets a "+" prefix in the constructor, so 1.5
   * prints "+1.5" and -0.3 prints "-0.3".
   */
  private DecimalFormat signedValueFormat = new DecimalFormat("#.#");

  /**
   * Sets up some required state
   */
  public ProgressTracker() {
    super();

    // Setup decimal formatting
    signedValueFormat.setPositivePrefix("+");

    // Setup list with metric data
    metricTimestamps[0] = new ArrayList<>(16);
    // Index i of each list holds the timestamp of point i in series i. showLoadedData refills both
    // lists together with the chart series.
    metricTimestamps[1] = new ArrayList<>(16);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    drawerLayout = (DrawerLayout) inflater.inflate(R.layout.progresstracker, container, false);

    // Save the inflater for later use
    layoutInflater = inflater;

    ButterKnife.inject(this, drawerLayout);

    Resources res = getResources();
    // The colors must be read before createChartSeries runs below, because each series takes its
    // color from metricColors.
    metricColors[0] = res.getColor(R.color.progresstracker_metric0_color);
    metricColors[1] = res.getColor(R.color.progresstracker_metric1_color);
    selectedBackgroundColor = res.getColor(R.color.progresstracker_metric_selected_bg);

    // Enable the menu to change the active graph
    drawerLayout.setDrawerListener(new ProgressDrawerListener(this));

    // Chart scaling
    chart.setUsingDips(true);
    chart.setRangeYRatio(0.07);

    // Setup callout (or popup) display
    chart.setOnPointClickedListener(new ChartSelectionListener(this));

    // Setup the two series
    chart.a(createChartSeries(0));
    chart.a(createChartSeries(1));

    return drawerLayout;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Set the title
    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.progresstracker_title);

    isPremium = VelratoAppBase.settings.isProUserActive();
    canEditMetrics = VelratoAppBase.settings.isAuthenticated();
    hasSavedFilter = VelratoAppBase.settings.hasKey("usersettings.selected_metric_1");

    metricList.setHasFixedSize(false);
    layoutManager = new LinearLayoutManager(getActivity());
    metricList.setLayoutManager(layoutManager);

    metricAdapter = new ProgressTracker.BodymetricListAdapter(this);
    metricList.setAdapter(metricAdapter);

    // Initialize the content provider loaders
    getLoaderManager().restartLoader(LOADER_ID_BODYMETRIC_LIST, null, this);

    // Restore previous UI state; a deep link names a known metric to show first
    String linkedMetric = arguments != null ? arguments.getString("progresstracker.selected_metric") : null;
    selectedMetrics[0] = linkedMetric != null && Virtuagym.database.getBodymetricDefinition(linkedMetric) != null
        ? linkedMetric : VelratoAppBase.settings.getString("usersettings.selected_metric_1", "weight");
    if (linkedMetric != null) arguments.remove("progresstracker.selected_metric");
    // Only the first slot falls back to "weight"; the second has no default.
    selectedMetrics[1] = VelratoAppBase.settings.getOptionalString("usersettings.selected_metric_2");

    selectedMetricTypes = VelratoAppBase.settings.getSelectedMetrics();

    // With no saved period, the chart shows one month.
    selectedPeriod = VelratoAppBase.settings.getLong(KEY_SELECTED_PERIOD, ONE_MONTH);
    previousPeriod = 0L;

    // Refresh the data, so that everything in our view is up to date
    refreshData();
  }

  @Override
  public void onPause() {
    super.onPause();

    // Closes the drawer so it is not left open when the screen comes back.
    drawerLayout.closeDrawer(GravityCompat.END);
  }

  @Override
  public void onDestroyView() {
    // Clean up ButterKnife references
    super.onDestroyView();
    // Nulls every injected view (see the injector's reset), so no view field may be used after
    // this point.
    ButterKnife.reset(this);

  }

  final void hideCallout() {
    DebugLog.logDebug(TAG, "hideCallout: ");

    final View callout = chartContainer.findViewById(R.id.chart_callout);
    if (callout != null)
      chartContainer.removeView(callout);
  }

  /**
   * @param seriesIndex index of the series the point belongs to
   * @param x           x position in pixels for the callout
   * @param y           y position in pixels for the callout
   * @param date        The date of the data point
   * @param value       The value to show in the callout
   */
  final void showCallout(final int seriesIndex, final float x, final float y,
                         long date, final float value) {
    DebugLog.logDebug(TAG, "showCallout: x=" + x + ", y=" + y + ", x=" + date + ", y=" + value);

    // If there's already a callout, hide it to start from a clean state
    // (the options could have changed)
    if (chartContainer.findViewById(R.id.chart_callout) != null) {
      hideCallout();
    }

    // Inflate the callout view
    final View view = layoutInflater.inflate(R.layout.chart_callout, null);

    // Value
    final TextView valueView = (TextView) view.findViewById(R.id.chart_callout_value);
    valueView.setText(
        valueFormat.format(Math.abs(value)) + metricTypes[seriesIndex].displayUnit());

    // Date
    final int thisYear = new Date().getYear();
    // Date.getYear counts from 1900, but both sides use it, so only equality matters.
    final Date d = new Date(date);

    final TextView dateView = (TextView) view.findViewById(R.id.chart_callout_date);

    if (thisYear == d.getYear()) {
      dateView.setText(dayMonthFormat.format(d));
    } else {
      dateView.setText(dayMonthYearFormat.format(d));
    }

    // The edit indicator
    final ImageView editView = (ImageView) view.findViewById(R.id.chart_callout_edit);
    // Read-only metrics get no click listener, so their values cannot be edited from the callout.
    if (metricTypes[seriesIndex].readOnly) {
      editView.setVisibility(metricTypes[seriesIndex].readOnly ? View.GONE : View.VISIBLE);
      view.setOnClickListener(null);
    } else {
      view.setOnClickListener(new ValueClickListener(this, seriesIndex, date, value));
    }

    // Add it to the chart container, listening for new layouts
    chartContainer.addView(view,
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));

    final ViewTreeObserver observer = chartContainer.getViewTreeObserver();
    // Adding a listener to a dead ViewTreeObserver throws. Positioning is therefore deferred to
    // the next global layout only while the observer is alive.
    if (observer.isAlive()) {
      observer.addOnGlobalLayoutListener(new CalloutPositionListener(this, view, x, y));
    }
  }

  private com.echo.holographlibrary.a_2 createChartSeries(int i) {
    final com.echo.holographlibrary.a_2 result = new com.echo.holographlibrary.a_2();
    result.b(metricColors[i]);
    result.a(5);
    result.a(true);

    return result;
  }


  private void updateActionModeTitle() {
    // Show the number of selected bodymetrics and the accompanying check box.
    if (actionMode != null)
      actionMode.setTitle(getString(R.string.progresstracker_select_bodymetrics_title, selectedMetricTypes.size()));
  }

  /**
   * Starts the action mode on the activity's toolbar and immediately shows the selected-metric
   * count as its title.
   */
  final void startActionMode() {
    final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.my_toolbar);
    actionMode = toolbar.startActionMode(new ProgressActionModeCallback(this));
    updateActionModeTitle();
  }

  /**
   * Stops the edit mode
   */
  final void finishActionMode() {
    if (actionMode != null)
      actionMode.finish();
  }

  @Override
  public void onSyncDone(Intent data, boolean success) {
    refreshData();
  }

  @Override
  public android.support.v4.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
    android.support.v4.content.Loader<Cursor> result = null;

    switch (id) {
      case LOADER_ID_BODYMETRIC_LIST:
        result = new DefaultCursorLoader(this, getActivity());
        break;
      case LOADER_ID_BODYMETRIC_VALUES:
        // This loader needs the "selected_metrics" args that restartDataLoader supplies; a null
        // Bundle would fail here.
        final String[] metricTypes = args.getStringArray("selected_metrics");
        DebugLog.logDebug(TAG, "onCreateLoader: metricTypes=" + metricTypes[0] + "," + metricTypes[1]);

        // Definitions are resolved here, before loading, because showLoadedData and
        // updateMetricNames read metricTypes as soon as the data arrives.
        this.metricTypes[0] = Virtuagym.database.getBodymetricDefinition(metricTypes[0]);
        // The add button works only on the first metric, so its read-only flag decides whether the
        // button is enabled.
        addValueButton.setEnabled(!this.metricTypes[0].readOnly);

        // Also load the definition of the second metric
        if (metricTypes[1] != null)
          this.metricTypes[1] = Virtuagym.database.getBodymetricDefinition(metricTypes[1]);

        result = new FilteredCursorLoader(this, getActivity(), metricTypes);
        break;
    }

    return result;
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
    showLoadedData(loader, cursor);
  }

  /**
   * Handles both loaders. For the values loader it rebuilds both series from scratch, resets the
   * summary fields, refits the viewport to the period, and decides whether the empty overlay is
   * shown.
   */
  public void showLoadedData(android.support.v4.content.Loader<Cursor> loader, Cursor cursor) {
    // Check who sent the data
    if (loader.getId() == LOADER_ID_BODYMETRIC_LIST) {
      metricAdapter.loadItems(cursor);

    } else if (loader.getId() == LOADER_ID_BODYMETRIC_VALUES) {
      // Metric values load
      // Reset previous series
      chart.a(0).d().clear();
      chart.a(1).d().clear();

      // Reset the UI
      currentValue.setText("-");
      netChange.setText(null);
      netChangeDirection.setImageDrawable(null);

      // Which metrics are displayed?
      updateMetricNames();

      metricTimestamps[0].clear();
      metricTimestamps[1].clear();

      // Add the data points to the two Series
      while (cursor.moveToNext()) {
        // Cursor columns: 1 is the timestamp, 2 is the value and 3 is the metric type. Values are
        // plotted without their sign.
        final long date = cursor.getLong(1);
        final String type = cursor.getString(3);

        DebugLog.logDebug(TAG, "onLoadFinished: point: " + type + " : " + formatPoint(date, cursor.getFloat(2)));

        final com.echo.holographlibrary.c point =
            new com.echo.holographlibrary.c(date, Math.abs(cursor.getFloat(2)));
        point.b(selectedBackgroundColor);

        // What metric is this?
        if (type.equals(selectedMetrics[0])) {
          point.a(metricColors[0]);
          chart.a(0, point);

          metricTimestamps[0].add(Long.valueOf(date));

        } else {
          // Any row whose type differs from selectedMetrics[0] goes to the second series.
          point.a(metricColors[1]);
          chart.a(1, point);

          metricTimestamps[1].add(Long.valueOf(date));
        }
      }

      // Display the current and the change
      final com.echo.holographlibrary.a_2 metric0Series = chart.a(0);

      if (metric0Series.e() > 0) {
        final String displayUnit = metricTypes[0].displayUnit();
        final float last = metric0Series.c(metric0Series.e() - 1).b();
        // Whole numbers drop the decimal: 80.0 shows as "80 kg" and 80.5 as "80.5 kg". The unit is
        // appended only when it is non-null.
        if (last == ((int) (last))) {
          currentValue.setText("" + (int) last + ((displayUnit != null) ? (" " + displayUnit) : ""));
        } else {
          currentValue.setText("" + last + ((displayUnit != null) ? (" " + displayUnit) : ""));
        }

        // Net change over the loaded range uses the first series only. With 82 then 80, diff is
        // -2, giving "(-2)" and the down arrow. A zero diff leaves both the text and the arrow
        // empty.
        float diff = last - metric0Series.c(0).b();
        if (diff != 0) {
          netChange.setText("(" + signedValueFormat.format(diff) + ")");
        }


        if (diff > 0) {
          netChangeDirection.setImageResource(R.drawable.progresstracker_arrow_up);
        } else if (diff < 0) {
          netChangeDirection.setImageResource(R.drawable.progresstracker_arrow_down);
        }
      }

      // Adjust the viewport of the chart
      DebugLog.logDebug(TAG, "onLoadFinished: previousPeriod=" + previousPeriod +
          ", currentPeriod=" + selectedPeriod);

      // Reset the chart
      chart.a();

      // 'All' period is a 'special' interval
      if (selectedPeriod == PERIOD_ALL)
        chart.b();
      else {
        // PERIOD_ALL never reaches here, so Long.MAX_VALUE is never subtracted from the clock.
        final long left = System.currentTimeMillis() - selectedPeriod;
        final long right = System.currentTimeMillis();

        chart.a(left, right);
      }

      // Visibility of the 'no data' overlay
      boolean hasNoData =
          (metricTimestamps[0].size() <= 1) &&
              (metricTimestamps[1].size() <= 1) &&
              ((metricTimestamps[0].size() != 1) ||
                  (!(metricTimestamps[0].get(0) > chart.getMinLimX()) &&
                      (selectedPeriod != PERIOD_ALL))) &&
              ((metricTimestamps[1].size() != 1) ||
                  (!(metricTimestamps[1].get(0) > chart.getMinLimX()) &&
                      (selectedPeriod != PERIOD_ALL)));
      // The overlay appears when every series has at most one point and no single point lies after
      // the chart's minimum X limit. With PERIOD_ALL, one point is enough to hide it. Example: one
      // entry from two months ago under a one-month period shows the overlay.
      noData.setVisibility(hasNoData ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
    if (loader.getId() == LOADER_ID_BODYMETRIC_LIST)
      metricAdapter.loadItems(null);
  }


  /*
   ====================================================
   UI event handlers
   ====================================================
  */

  private String formatPoint(long l, float f) {
    return new Date(l) + ":" + f;
  }

  /**
   * Opens a dialog to manually add a new metric value.
   */
  @OnClick(R.id.button_add_metric_value)
  void onClickedAdd() {
    DebugLog.logDebug(TAG, "onClickedAdd: adding value for metric " + selectedMetrics[0]);

    // The dialog starts at the latest stored value of the first metric.
    final float value = Virtuagym.database.getMostRecentMetricValueOrDefault(metricTypes[0].type);
    final boolean integerValues = metricTypes[0].increment == 1;
    final NumberPickerDialog dialog = createMetricDialog(0, value);

    dialog.setPositiveButton(R.string.dialog_button_ok,
        new SaveProgressConfirmListener(this, dialog, integerValues));
    dialog.setNegativeButton(R.string.dialog_button_cancel, new IgnoreDialogClickListener(this));
    dialog.show(getFragmentManager(), "metric.add");
  }

  @OnClick({R.id.chart_period_all, R.id.chart_period_one_year, R.id.chart_period_three_months, R.id.chart_period_one_month})
  void onClickedPeriod(View button) {
    DebugLog.logDebug(TAG, "onClickedPeriod: changing period for metric " + selectedMetrics[0]);

    // Does this button actually change the period?
    long newPeriod = ONE_MONTH;
    // An unknown button id falls back to one month.
    switch (button.getId()) {
      case R.id.chart_period_all:
        newPeriod = PERIOD_ALL;
        break;
      case R.id.chart_period_one_year:
        newPeriod = ONE_YEAR_MILLIS;
        break;
      case R.id.chart_period_three_months:
        newPeriod = THREE_MONTHS;
        break;
      case R.id.chart_period_one_month:
        newPeriod = ONE_MONTH;
        break;
    }

    // Re-selecting the active period neither saves nor reloads.
    if (newPeriod == selectedPeriod)
      return;

    // Change the selected period
    previousPeriod = selectedPeriod;
    selectedPeriod = newPeriod;

    VelratoAppBase.settings.setLong(KEY_SELECTED_PERIOD, selectedPeriod);

    // Update the data
    refreshData();
  }

  @OnClick({R.id.metric_name0, R.id.metric_name1})
  void onMetricNameClicked() {
    if (!drawerLayout.isDrawerOpen(GravityCompat.END))
      drawerLayout.openDrawer(GravityCompat.END);
  }

  /**
   * Sets the selected metrics to be visible in the chart
   *
   * @param metricType the type of the selected metric (e.g. 'length', 'neck')
   */
  public void onMetricSelected(String metricType) {
    toggleMetric(metricType);
  }

  /**
   * Toggles the metric in the chart; when two metrics are already shown, the first one is replaced
   *
   * @param metricType the metric that should be toggled
   */
  void toggleMetric(String metricType) {
    // Is this metric already displayed on the chart?
    if (selectedMetrics[0] == null) {
      selectedMetrics[0] = metricType;
    } else if (selectedMetrics[0].equals(metricType)) {
      if (selectedMetrics[1] != null) {
        selectedMetrics[0] = selectedMetrics[1];
        metricTypes[0] = metricTypes[1];

        selectedMetrics[1] = null;
        metricTypes[1] = null;
        chart.a(1).d().clear();
      }
    } else if (selectedMetrics[1] == null) {
      selectedMetrics[1] = metricType;
    } else if (selectedMetrics[1].equals(metricType)) {
      selectedMetrics[1] = null;
      metricTypes[1] = null;
    } else {
      selectedMetrics[0] = selectedMetrics[1];
      metricTypes[0] = metricTypes[1];
      selectedMetrics[1] = metricType;
    }

    // Save the updated selection to persistent settings
    VelratoAppBase.settings.setString("usersettings.selected_metric_1", selectedMetrics[0]);
    // The second key is removed rather than stored when slot 1 is empty.
    if (selectedMetrics[1] != null)
      VelratoAppBase.settings.setString("usersettings.selected_metric_2", selectedMetrics[1]);
    else
      VelratoAppBase.settings.removePref("usersettings.selected_metric_2");

    // Reload the data
    refreshData();
  }

  private void updateMetricNames() {
    metricName0.setText(metricTypes[0].name);

    // INVISIBLE rather than GONE, so the first name keeps its position.
    metricName1.setVisibility(metricTypes[1] == null ? View.INVISIBLE : View.VISIBLE);
    if (metricTypes[1] != null)
      metricName1.setText(metricTypes[1].name);
  }

  /**
   * Fully refreshes the data shown in the tracker
   */
  final void refreshData() {
    // Update the period button state
    periodAll.setSelected(selectedPeriod == PERIOD_ALL);
    periodOneYear.setSelected(selectedPeriod == ONE_YEAR_MILLIS);
    periodThreeMonths.setSelected(selectedPeriod == THREE_MONTHS);
    periodOneMonth.setSelected(selectedPeriod == ONE_MONTH);

    // Existing callouts point at coordinates that the reload replaces.
    hideCallout();

    restartDataLoader();
  }

  /**
   * Reloads the entire data set of the selected metric(s)
   */
  private void restartDataLoader() {
    final Bundle args = new Bundle();
    args.putStringArray("selected_metrics", selectedMetrics);
    getLoaderManager().restartLoader(LOADER_ID_BODYMETRIC_VALUES, args, this);
  }

  /*
 ====================================================
 Callback methods
 ====================================================
*/

  void showEditDialog(int series, long pointX, float pointY) {
    final boolean integerValues = metricTypes[series].increment == 1;
    final NumberPickerDialog dialog = createMetricDialog(series, pointY);

    dialog.setPositiveButton(R.string.dialog_button_ok,
        new AddEntryConfirmListener(this, integerValues, dialog, series, pointX));
    dialog.setNeutralButton(R.string.dialog_button_delete,
        new DeleteEntryConfirmListener(this, series, pointX));
    dialog.setNegativeButton(R.string.dialog_button_cancel,
        new NoOpDialogClickListener(this));
    dialog.show(getFragmentManager(), "metric.edit");
  }

  private NumberPickerDialog createMetricDialog(int i, float value) {
    NumberPickerDialog result = new NumberPickerDialog();
    result.setMessageWithArgs(R.string.bodymetrics_edit, metricTypes[i].name);

    final String unit = metricTypes[i].displayUnit();
    // A "%" unit is written as "%%", the escaped form for a format pattern; other units get a
    // leading space.
    String displayString = "%".equals(unit) ? " %%" : (unit != null ? (" " + unit) : "");

    final boolean integerValues = metricTypes[i].increment == 1;
    if (integerValues) {
      result.setFormatter(null);
      // Whole-number metrics (increment 1) use the rounded bounds directly. The lower bound comes
      // from the `weight` field.
      result.setRange(Math.round(metricTypes[i].weight), Math.round(metricTypes[i].max));
      result.setValue(Math.round(value));
    } else {
      result.setFormatter(new ProgressValueFormatter(this, displayString));
      result.setTextInputEnabled(true);
      // Fractional metrics are scaled by 10 so the picker works in integers: 72.5 becomes 725,
      // with range weight*10 to max*10. The formatter and whatever reads the result must undo this
      // factor.
      result.setRange((int) (10 * metricTypes[i].weight), (int) (10 * metricTypes[i].max));
      result.setValue((int) (10 * value));
    }
    return result;
  }

  /**
   * Persists drawer check changes. Unchecking a metric that is shown on the chart also runs it
   * through toggleMetric.
   */
  public void onMetricCheckedChanged(CompoundButton compoundButton, String metricType, boolean isChecked) {
    DebugLog.logDebug(LOG_TAG, "onCheckedChanged: metricType:" + metricType + ", isChecked:" + isChecked);

    // Update the current selection
    if (isChecked) {
      selectedMetricTypes.add(metricType);

    } else {
      selectedMetricTypes.remove(metricType);

      // If this metric is shown on the graph, remove it
      if (metricType.equals(selectedMetrics[0]) || metricType.equals(selectedMetrics[1])) {
        // Toggle the metric (i.e. remove it)
        toggleMetric(metricType);
      }
    }

    // Update the current toolbar title
    updateActionModeTitle();

    // Save the updated selection
    VelratoAppBase.settings.setSelectedMetrics(selectedMetricTypes);
  }

    /**
     * Drawer list. Outside edit mode it shows only the selected metrics plus a trailing "More..." row;
     * in edit mode it shows every metric.
     */
    public static class BodymetricListAdapter extends RecyclerView.Adapter<ProgressTracker.BodymetricListAdapter.ViewHolder> {

        private static final String LOG_TAG = "ProgressTracker";

        private RecyclerView recyclerView;
        List<BodymetricItem> items = new ArrayList<>(30);
        public boolean isEditing;
        final ProgressTracker tracker;

        public BodymetricListAdapter(ProgressTracker tracker) {
          super();
          this.tracker = tracker;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
          super.onAttachedToRecyclerView(recyclerView);
          this.recyclerView = recyclerView;
        }

        @Override
        public ProgressTracker.BodymetricListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
          final View newView = LayoutInflater.from(viewGroup.getContext()).
              inflate(R.layout.bodymetricslist_entry, viewGroup, false);
          return new ProgressTracker.BodymetricListAdapter.ViewHolder(this, newView);
        }

      /**
       * Outside edit mode, position selectedMetricTypes.size() is the "More..." row. The positions
       * before it map to items, whose selected entries were placed first by loadItems.
       */
      public void onBindViewHolder(ProgressTracker.BodymetricListAdapter.ViewHolder viewHolder, final int position) {
          if (!isEditing && position == tracker.selectedMetricTypes.size()) {
            // Add a fake 'more' entry so that the edit icon is always shown.
            // The tap handler of the fake entry simply opens the edit mode
            viewHolder.name.setText("More...");
            viewHolder.checkbox.setVisibility(View.INVISIBLE);
            viewHolder.lockedDisplayed.setImageDrawable(null);
            viewHolder.itemView.setOnClickListener(new BodymetricAddClickListener(this));

          } else {
            // Bind the data
            final BodymetricItem item = items.get(position);

            DebugLog.logDebug(LOG_TAG, "onBindViewHolder: position=" + position + " (" + item.title + ", " + item.sortOrder + ")");

            viewHolder.name.setText(item.subtitle);
            viewHolder.itemView.setOnClickListener(new BodymetricItemClickListener(this, item, viewHolder));

            // Because this view can be reused, we must remove the listener while updating
            viewHolder.checkbox.setOnCheckedChangeListener(null);
            viewHolder.checkbox.setChecked(tracker.selectedMetricTypes.contains(item.title));
            viewHolder.checkbox.setOnCheckedChangeListener(new BodymetricCheckedChangeListener(this, item));

            // Show the locked icon (before the display icon, as it's an exclusive state)
            boolean disabled = item.enabled && !tracker.isPremium;

            // Show check box in edit mode
            if (isEditing && !disabled)
              viewHolder.checkbox.setVisibility(View.VISIBLE);
            else
              viewHolder.checkbox.setVisibility(View.INVISIBLE);

            // Icon priority: locked, then chart slot 0, then slot 1, then none.
            if (disabled) {
              viewHolder.lockedDisplayed.setImageResource(R.drawable.ic_bodymetric_locked);

            } else if (item.title.equals(tracker.selectedMetrics[0])) {
              viewHolder.lockedDisplayed.setImageResource(R.drawable.progresstracker_displayed_metric0);

            } else if (item.title.equals(tracker.selectedMetrics[1])) {
              viewHolder.lockedDisplayed.setImageResource(R.drawable.progresstracker_displayed_metric1);

            } else viewHolder.lockedDisplayed.setImageDrawable(null);
          }
        }

        @Override
        public int getItemCount() {
          final int result;
          // If the menu is in 'edit' mode, show all bodymetrics in the drawer
          if (isEditing)
            result = items.size();
          else if (items.size() > 0)
            // Account for the fake 'more' entry
            result = tracker.selectedMetricTypes.size() + 1;
          else
            result = 0;

          DebugLog.logDebug(LOG_TAG, "getItemCount: count=" + result);

          return result;
        }

        /**
         * Updates the view to display a new set of progresses.
         *
         * @param cursor of all progresses that should be represented by this view.
         */
        public void loadItems(Cursor cursor) {
          DebugLog.logDebug(LOG_TAG, "load: " + (cursor != null ? "count=" + cursor.getCount() : "<null>"));

          // Clear previous data
          items.clear();

          if (cursor != null) {
            // Load the new entries
            while (cursor.moveToNext()) {

              final BodymetricItem newItem = new BodymetricItem(this, cursor);

              DebugLog.logDebug(LOG_TAG, "load: " + newItem.sortOrder + " " + newItem.title);

              // Selected metrics are shown at the top of the list, so they should be inserted in the correct position
              if (tracker.selectedMetricTypes.contains(newItem.title)) {
                final int insertIndex = findSelectedInsertIndex(newItem.sortOrder);
                items.add(insertIndex, newItem);
              } else {
                items.add(newItem);
              }
            }

            notifyDataSetChanged();
          }
        }

        /**
         * @param name is the title of the bodymetric, currently unique ID.
         * @return the index of the bodymetric matching the name, -1 if not found.
         */
        int indexOfMetric(String name) {
          int out = -1;
          int i = 0;
          while (i < items.size()) {
            if (TextUtils.equals(items.get(i).title, name)) {
              out = i;
              break;
            }
            i++;
          }

          return out;
        }

        /**
         * Index within the leading selected block for the given sortOrder. For block sortOrders [2,
         * 5], sortOrder 4 gives 1.
         */
        int findSelectedInsertIndex(int sortOrder) {
          int insertIndex = 0;

          while ((insertIndex < items.size()) &&
              // Skip all the selected metrics
              (tracker.selectedMetricTypes.contains(items.get(insertIndex).title)) &&
              // And sort the others properly between them
              (items.get(insertIndex).sortOrder < sortOrder)) {
            insertIndex++;
          }

          return insertIndex;
        }

        /**
         * For unselected items: skips the whole selected block, then earlier sortOrders. For block [2,
         * 5] followed by unselected [1, 7], sortOrder 3 gives 3.
         */
        final int findInsertIndex(int sortOrder) {
          int insertIndex = 0;

          while ((insertIndex < items.size()) &&
              // Skip all the selected metrics, as they're always sorted at the top
              (tracker.selectedMetricTypes.contains(items.get(insertIndex).title) ||
                  // And sort the others properly between them
                  (items.get(insertIndex).sortOrder < sortOrder))) {
            insertIndex++;
          }

          return insertIndex;
        }

      

        /**
         * Drawer row holder. It keeps its adapter so row listeners can reach the tracker's state; the
         * fields are filled by the generated injector.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            final ProgressTracker.BodymetricListAdapter adapter;

            @InjectView(R.id.bodymetric_name) TextView name;
            @InjectView(R.id.checkbox) CheckBox checkbox;
            @InjectView(R.id.locked_displayed) ImageView lockedDisplayed;

            public ViewHolder(ProgressTracker.BodymetricListAdapter adapter, View itemView) {
              super(itemView);

              this.adapter = adapter;
              ButterKnife.inject(this, itemView);
            }
        }
    }
}
