/*
 * Looks up each required view of the progress tracker layout from the given source, casts it to
 * the matching field type of ProgressTracker and stores it in the target fragment. Clickable views
 * also get a listener object built from this injector and the target. ButterKnife.inject in
 * onCreateView runs inject() once the layout is inflated. ButterKnife.reset in onDestroyView runs
 * reset(), which clears the same fields so the fragment keeps no views after its view is gone.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class ProgressTracker$$ViewInjector<T extends ProgressTracker> implements butterknife.ButterKnife.Injector<T> {
  /**
   * A single local view is reused for each lookup. Every lookup is required, so any id absent from
   * the source makes ButterKnife raise an error before the remaining fields are set.
   */
  @Override public void inject(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field, and the method if any, bound to this id. ButterKnife puts
    // it in the error message when the view or cast fails.
    view = finder.findRequiredView(source, R.id.metric_list, "field 'metricList'");
    target.metricList = finder.castView(view, R.id.metric_list, "field 'metricList'");
    view = finder.findRequiredView(source, R.id.metric_name0, "field 'metricName0' and method 'onMetricNameClicked'");
    target.metricName0 = finder.castView(view, R.id.metric_name0, "field 'metricName0'");
    // metricName0 and metricName1 each get their own listener instance, of two different classes.
    view.setOnClickListener(new MetricNameClickListener(this, target));
    view = finder.findRequiredView(source, R.id.metric_name1, "field 'metricName1' and method 'onMetricNameClicked'");
    target.metricName1 = finder.castView(view, R.id.metric_name1, "field 'metricName1'");
    view.setOnClickListener(new MetricNameTapListener(this, target));
    view = finder.findRequiredView(source, R.id.metric_current_value, "field 'currentValue'");
    target.currentValue = finder.castView(view, R.id.metric_current_value, "field 'currentValue'");
    view = finder.findRequiredView(source, R.id.metric_net_change, "field 'netChange'");
    target.netChange = finder.castView(view, R.id.metric_net_change, "field 'netChange'");
    view = finder.findRequiredView(source, R.id.metric_change_direction, "field 'netChangeDirection'");
    target.netChangeDirection = finder.castView(view, R.id.metric_change_direction, "field 'netChangeDirection'");
    view = finder.findRequiredView(source, R.id.chart_container, "field 'chartContainer'");
    target.chartContainer = finder.castView(view, R.id.chart_container, "field 'chartContainer'");
    view = finder.findRequiredView(source, R.id.metric_chart, "field 'chart'");
    target.chart = finder.castView(view, R.id.metric_chart, "field 'chart'");
    view = finder.findRequiredView(source, R.id.chart_no_data, "field 'noData'");
    // noData and the four period buttons are declared as plain View fields, so the found view is
    // stored directly without castView.
    target.noData = view;
    view = finder.findRequiredView(source, R.id.chart_period_all, "field 'periodAll' and method 'onClickedPeriod'");
    target.periodAll = view;
    // Each of the four period buttons gets its own listener object, of a different class.
    view.setOnClickListener(new PeriodClickListener(this, target));
    view = finder.findRequiredView(source, R.id.chart_period_one_year, "field 'periodOneYear' and method 'onClickedPeriod'");
    target.periodOneYear = view;
    view.setOnClickListener(new PeriodTapListener(this, target));
    view = finder.findRequiredView(source, R.id.chart_period_three_months, "field 'periodThreeMonths' and method 'onClickedPeriod'");
    target.periodThreeMonths = view;
    view.setOnClickListener(new PeriodThreeMonthsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.chart_period_one_month, "field 'periodOneMonth' and method 'onClickedPeriod'");
    target.periodOneMonth = view;
    view.setOnClickListener(new PeriodButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.button_add_metric_value, "field 'addValueButton' and method 'onClickedAdd'");
    // castView is checked against the field's Button type, and the same view is then given the add
    // listener.
    target.addValueButton = finder.castView(view, R.id.button_add_metric_value, "field 'addValueButton'");
    view.setOnClickListener(new AddClickListener(this, target));
  }
  /**
   * Nulls each of the fourteen fields that inject() assigns. It touches only the fields, not the
   * listeners set on the views.
   */
  @Override public void reset(T target) {
    target.metricList = null;
    target.metricName0 = null;
    target.metricName1 = null;
    target.currentValue = null;
    target.netChange = null;
    target.netChangeDirection = null;
    target.chartContainer = null;
    target.chart = null;
    target.noData = null;
    target.periodAll = null;
    target.periodOneYear = null;
    target.periodThreeMonths = null;
    target.periodOneMonth = null;
    target.addValueButton = null;
  }
}
