/*
 * Loads a challenge's ranking in the background and shows it as a vertical list. load sends a
 * blocking request built from the challenge id inside an AsyncTask, parses the response data with
 * LoganSquare into ChallengeRankingInfo entries, and on the main thread sets a new RankingAdapter
 * over them. The adapter fills each row by looking up its child views by id. load must come after
 * onCreateView, since its result goes into the injected list.
 */
package velrato.android.virtuagym.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.ChallengeRankingInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.io.IOException;
import java.util.List;

/**
 * The ranking of a challenge's participants, first place first. It stands in the challenge
 * screen's layout, which hands it the challenge to load once it knows it.
 */
public class ChallengeRankingFragment extends Fragment {
    @InjectView(R.id.list) RecyclerView mRecyclerView;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.challenge_ranking_list, container, false);
        ButterKnife.inject(this, view);
        // A vertical linear layout shows the rows top to bottom in the list's order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    /**
     * Fetches the challenge's ranking and lists it; a failed request leaves the list as it was.
     */
    public void load(final int challengeId) {
        new AsyncTask<Void, Void, List<ChallengeRankingInfo>>() {
            @Override protected List<ChallengeRankingInfo> doInBackground(Void... params) {
                // For id 12 the path is '/challenge/12/ranking', passed through buildPath; the
                // call blocks, which is why it runs in doInBackground.
                VitalenceResponse response = VelratoAppBase.sessionStore.get(VelratoAppBase.sessionStore.buildPath("/challenge/" + challengeId + "/ranking"));
                try {
                    // response.data is turned into text and parsed as a JSON list of ranking
                    // entries.
                    return response.isSuccess() ? LoganSquare.parseList(response.data.toString(), ChallengeRankingInfo.class) : null;
                } catch (IOException e) {
                    return null;
                }
            }

            @Override protected void onPostExecute(List<ChallengeRankingInfo> ranking) {
                // isAdded skips the update when the fragment has left its activity while the
                // request ran; each load replaces the adapter as a whole rather than changing the
                // old one.
                if (ranking != null && isAdded()) {
                    mRecyclerView.setAdapter(new RankingAdapter(ranking));
                }
            }
        }.execute();
    }

    /** One row per participant: place, picture, name and what they did since the start. */
    class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<ChallengeRankingInfo> ranking;

        RankingAdapter(List<ChallengeRankingInfo> ranking) {
            this.ranking = ranking;
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A plain anonymous holder is enough, because onBindViewHolder finds each row's views
            // by id.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.challenge_ranking_item, parent, false)) { };
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChallengeRankingInfo entry = ranking.get(position);
            ((TextView) holder.itemView.findViewById(R.id.rank)).setText(String.valueOf(entry.ranking));
            ((TextView) holder.itemView.findViewById(R.id.username)).setText(entry.userDisplayname);
            ((TextView) holder.itemView.findViewById(R.id.value)).setText(entry.difSinceStart + " " + entry.unit);
            Virtuagym.loadThumbnail(getActivity(), (ImageView) holder.itemView.findViewById(R.id.user_profileimg), "activitystream/icon_xl", entry.userAvatar);
        }

        @Override public int getItemCount() {
            // The list is never null here, because onPostExecute builds an adapter only from a
            // non-null result.
            return ranking.size();
        }
    }
}
