/*
 * Binds the feed filter spinner and the join-group card of a SocialUpdatesFragment, and routes
 * clicks on the card and on the separate join button to onClickCard and onClickJoinGroups. Each
 * view is looked up as required. The join button gets a click handler but no field, so reset nulls
 * only the spinner and card fields.
 */
package velrato.android.virtuagym.ui;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class SocialUpdatesFragment$$ViewInjector<T extends SocialUpdatesFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.mUpdatesSelectionSpinner = finder.castView(finder.findRequiredView(source, R.id.updates_selection, "field 'mUpdatesSelectionSpinner'"), R.id.updates_selection, "field 'mUpdatesSelectionSpinner'");
        View view;
        view = finder.findRequiredView(source, R.id.join_group_card, "field 'mGroupCard' and method 'onClickCard'");
        target.mGroupCard = finder.castView(view, R.id.join_group_card, "field 'mGroupCard'");
        // Debouncing listeners filter rapid repeated taps, so one tap leads to one
        // listener.onLoaded call.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.onClickCard();
                    }
                }
        );
        // join_groups is required too, so a layout without it fails during inject.
        view = finder.findRequiredView(source, R.id.join_groups, "method 'onClickJoinGroups'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.onClickJoinGroups();
                    }
                }
        );
    }

    @Override
    public void reset(T target) {
        target.mUpdatesSelectionSpinner = null;
        target.mGroupCard = null;
    }

}
