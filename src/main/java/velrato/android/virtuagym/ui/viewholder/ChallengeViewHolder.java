/*
 * Holds the avatar and title views of one challenge row. bind fills them from a ChallengeInfo, and
 * a click anywhere on the row is passed to the listener given to setListener, if one is set.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.ChallengeInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;

public class ChallengeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    ChallengeClickListener listener;

    ImageView avatar;
    TextView title;

    public ChallengeViewHolder(View itemView) {
        super(itemView);
        avatar = (ImageView) itemView.findViewById(R.id.challenge_avatar);
        title = (TextView) itemView.findViewById(R.id.challenge_title);

        // The whole row is the click target; a click that comes before setListener is called is
        // dropped by the null check in onClick.
        itemView.setOnClickListener(this);
    }

    public void setListener(ChallengeClickListener listener) {
        this.listener = listener;
    }

    public void bind(ChallengeInfo challenge, Context context) {
        Virtuagym.loadThumbnail(context, avatar, "stream/imagexl", challenge.avatar);

        title.setText(challenge.name);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClick(itemView, getPosition());
        }
    }
}
