package velrato.android.virtuagym.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import velrato.android.virtuagym.pro.gymcandifitness.R;

/**
 * Inflates the ranking list layout only and makes no ButterKnife.inject call.
 */
public class ChallengeRankingFragment extends Fragment {
    @InjectView(R.id.list) RecyclerView mRecyclerView;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.challenge_ranking_list, container, false);
    }
}
