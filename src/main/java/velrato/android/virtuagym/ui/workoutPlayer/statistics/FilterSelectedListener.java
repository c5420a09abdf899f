package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the graph values of the picked filter. Each activity kind numbers its filters in the
 * order of its filter list; categoryFor maps them onto the graph item's categories.
 */
abstract class FilterSelectedListener implements AdapterView.OnItemSelectedListener {
    final ActivityStatistics fragment;

    FilterSelectedListener(ActivityStatistics fragment) {
        this.fragment = fragment;
    }

    abstract int categoryFor(int filterPosition);

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.graphAdapter != null) {
            fragment.graphAdapter.setCategory(categoryFor(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
