package velrato.android.virtuagym.ui;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

/**
 * Drives the main social update feed on top of UpdateStreamFragment. The first onCreateView
 * inflates the layout, sets up the shared list and a filter spinner, and calls reload; later calls
 * reuse the cached rootView and animate the list back through restoreList. A cursor loader created
 * in onCreateLoader feeds rows into the adapter through updateCursor, which also shows a
 * join-group card when the feed is empty. Clicks on that card or on its join button are passed to
 * the LoadListener set through setListener.
 */
public class SocialUpdatesFragment extends UpdateStreamFragment implements AppBarLayout.OnOffsetChangedListener, LoaderManager.LoaderCallbacks {

    @InjectView(R.id.updates_selection)
    public Spinner mUpdatesSelectionSpinner;
    @InjectView(R.id.join_group_card)
    CardView mGroupCard;
    private LoadListener listener;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The callbacks are declared with raw types, so the result is cast to Cursor here.
        updateCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * The join button and the card both call onLoaded on the listener given to setListener.
     * Without a listener, both clicks do nothing.
     */
    @OnClick(R.id.join_groups)
    void onClickJoinGroups() {
        if (listener != null) {
            listener.onLoaded();
        }
    }

    @OnClick(R.id.join_group_card)
    void onClickCard() {
        if (listener != null) {
            listener.onLoaded();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is kept across view recreations, so this setup runs only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.social_updates_main, container, false);

            ButterKnife.inject(this, rootView);

            recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
            swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
            whiteBg = (LinearLayout) rootView.findViewById(R.id.white_bg);

            // Set before setupList, which keeps an existing decoration; this gives the feed a 15
            // dp third spacing instead of the base 8 dp.
            itemDecoration = new SpacingItemDecoration(
                    (int) (8 * getActivity().getResources().getDisplayMetrics().density),
                    (int) (15 * getActivity().getResources().getDisplayMetrics().density),
                    (int) (15 * getActivity().getResources().getDisplayMetrics().density));
            // The current user's id goes into layoutType, which loadPage passes on as the task's
            // owner id.
            super.setupList(Virtuagym.settings.getUserId());

            // Must follow setupList, which creates the adapter.
            adapter.setCallback(new SocialUpdatesLoaderListener(this));

            // setupList created the animator with a zero remove duration; the feed uses 300 ms.
            itemAnimator.setRemoveDuration(300);
            recyclerView.setItemAnimator(itemAnimator);

            // Spinner init
            ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(getActivity(),
                    R.array.social_updates_stream_options, android.R.layout.simple_spinner_dropdown_item);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mUpdatesSelectionSpinner.setAdapter(spinnerAdapter);
            mUpdatesSelectionSpinner.setOnItemSelectedListener(new FeedFilterListener(this));

            loaderManager = getLoaderManager();
            loaderCallbacks = this;

            reload();

            isLoading = true;
        } else {
            restoreList();
        }

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Activity activity = getActivity();
        if (activity == null) {
            // A detached fragment yields no loader.
            return null;
        } else {
            Context context = getActivity().getApplicationContext();
            return new SocialUpdatesCursorLoader(this, context);
        }
    }

    public void updateCursor(Loader<Cursor> loader, Cursor cursor) {
        adapter.setShowEmptyState(false);
        adapter.swapCursor(cursor);

        // When reloadOnLoad is set, each loader result also requests the current page again, with
        // an empty search query rather than searchQuery.
        if (reloadOnLoad) {
            loadPage(page, "");
        }

        // When the adapter reports zero items, for example from a cursor with no rows, the
        // join-group card shows; any item hides it.
        if (adapter.getItemCount() == 0) {
            mGroupCard.setVisibility(View.VISIBLE);
        } else {
            mGroupCard.setVisibility(View.GONE);
        }
    }


}
