/*
 * Shows one challenge: a cover image, its name in the collapsing toolbar, a progress bar and a
 * ranking child fragment. The challenge id comes from the arguments, or from saved state under
 * 'parameters' when no arguments are set. onCreateView injects the views, puts the fragment's own
 * toolbar in MainActivity, and either binds a challenge that is already known or starts a
 * ChallengeLoadTask with this fragment and the id. onDestroyView hands the activity's toolbar
 * back.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.ChallengeInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;

public class ChallengeFragment extends BaseFragment {

    @InjectView(R.id.toolbar) public Toolbar mToolbar;
    @InjectView(R.id.collapsing_toolbar) public CollapsingToolbarLayout mCollapsingToolbarLayout;
    @InjectView(R.id.cover_image) public ImageView mCoverImage;
    @InjectView(R.id.challenge_progress) public ProgressBar mProgress;

    /**
     * Set in onCreateView from Virtuagym.host, or left null when that is not a ChallengeInfo;
     * bindChallenge reads it without a check.
     */
    ChallengeInfo challenge;
    private int challengeId;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state is read only when no arguments were given, so arguments take precedence.
        if (arguments == null && savedInstanceState != null && savedInstanceState.containsKey("parameters")) {
            arguments = savedInstanceState.getBundle("parameters");
        }

        // With neither arguments nor saved state, challengeId stays 0, and a known challenge then
        // binds only if its own id is 0.
        if (arguments != null) {
            challengeId = arguments.getInt("challenge_id");
        }

    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.challenge_main, container, false);

        ButterKnife.inject(this, view);

        ((MainActivity) getActivity()).replaceToolbar(mToolbar, false);

        // The catch turns a Virtuagym.host of another type into null, and null takes the load-task
        // branch below.
        try {
            challenge = (ChallengeInfo) Virtuagym.host;
        } catch (ClassCastException e) {
            challenge = null;
        }

        // A known challenge binds at once, if it is the one asked for (a link may ask for another
        // than the one tapped last). Otherwise the load task gets this fragment and the id.
        if (challenge != null && challenge.challengeId == challengeId) {
            bindChallenge();
        } else {
            new ChallengeLoadTask(this, challengeId).execute();
        }


        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        setHasOptionsMenu(false);
        ((MainActivity) getActivity()).restoreToolbar();
    }

    /**
     * This needs challenge set and the views injected, and the layout must hold the ranking
     * fragment under R.id.ranking. progressPerc goes in unchanged, so on a bar whose max is 100 a
     * value of 40 fills 40 percent.
     */
    final void bindChallenge() {
        Virtuagym.loadThumbnail(getActivity(), mCoverImage, "userpic/o", challenge.avatar);
        mCollapsingToolbarLayout.setTitle(challenge.name);
        mProgress.setProgress(challenge.progressPerc);
        ((ChallengeRankingFragment) getChildFragmentManager().findFragmentById(R.id.ranking)).load(challenge.challengeId);
    }
}
