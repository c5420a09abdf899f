/*
 * Lists the challenges the user has joined in a two-column grid that supports pull to refresh.
 * onCreateView injects the views, sets up the grid and adapter, and attaches listener objects that
 * hold this fragment for item taps and refresh pulls. It then starts a ChallengeSyncTask on the
 * joined-challenges path, handing it the adapter and the swipe layout, and sets the action bar
 * title.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.callbacks.ChallengeSyncTask;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.adapter.ChallengeAdapter;

public class ChallengeGridFragment extends BaseFragment {

	@InjectView(R.id.swipe_refresh) SwipeRefreshLayout mSwipeRefresh;
	@InjectView(R.id.grid) RecyclerView mRecyclerView;

	DefaultItemAnimator itemAnimator;
	ChallengeAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.group_grid, container, false);

		ButterKnife.inject(this, view);

		// A span count of 2 lays the items out two per row.
		mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

		itemAnimator = new DefaultItemAnimator();

		mRecyclerView.setItemAnimator(itemAnimator);

		adapter = new ChallengeAdapter(getActivity());
		adapter.setListener(new ChallengeGridItemClickListener(this));
		mRecyclerView.setAdapter(adapter);
		mSwipeRefresh.setOnRefreshListener(new ChallengeGridRefreshListener(this));
		// The load runs after the adapter and the refresh layout are ready, because the sync task
		// is handed both.
		loadJoinedChallenges();
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.challenge_grid_title);

		return view;
	}

	/**
	 * Loads all the challenges that the user is currently in
	 */
	final void loadJoinedChallenges() {
		// A new task is built on each call from the current adapter and the session's path for
		// joined challenges; the swipe layout is set before execute, so the task has it from the
		// start.
		ChallengeSyncTask syncTask = new ChallengeSyncTask(adapter, VelratoAppBase.sessionStore.buildPath("challenge/joined"));
		syncTask.setRefreshLayout(mSwipeRefresh);
		syncTask.execute();
	}
}
