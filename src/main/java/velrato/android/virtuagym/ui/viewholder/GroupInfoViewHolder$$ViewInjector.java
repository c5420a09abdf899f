/*
 * Binds each view field of a GroupInfoViewHolder to the view with the matching id inside the given
 * source, and clears those fields again. inject looks up each id with findRequiredView, which
 * requires the view to be present, then castView converts it to the field's declared type. The
 * quoted string names the field in any failure message. reset sets all nine fields back to null so
 * the holder no longer holds references to the views.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class GroupInfoViewHolder$$ViewInjector<T extends GroupInfoViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every id, and each lookup is followed at once by the
    // cast for the same id.
    view = finder.findRequiredView(source, R.id.group_description, "field 'descr'");
    target.descr = finder.castView(view, R.id.group_description, "field 'descr'");
    view = finder.findRequiredView(source, R.id.members_amount, "field 'membersAmount'");
    target.membersAmount = finder.castView(view, R.id.members_amount, "field 'membersAmount'");
    view = finder.findRequiredView(source, R.id.join_group, "field 'joinButton'");
    target.joinButton = finder.castView(view, R.id.join_group, "field 'joinButton'");
    // The five member image fields map one-to-one to the ids user_profileimg1 through
    // user_profileimg5.
    view = finder.findRequiredView(source, R.id.user_profileimg1, "field 'member1'");
    target.member1 = finder.castView(view, R.id.user_profileimg1, "field 'member1'");
    view = finder.findRequiredView(source, R.id.user_profileimg2, "field 'member2'");
    target.member2 = finder.castView(view, R.id.user_profileimg2, "field 'member2'");
    view = finder.findRequiredView(source, R.id.user_profileimg3, "field 'member3'");
    target.member3 = finder.castView(view, R.id.user_profileimg3, "field 'member3'");
    view = finder.findRequiredView(source, R.id.user_profileimg4, "field 'member4'");
    target.member4 = finder.castView(view, R.id.user_profileimg4, "field 'member4'");
    view = finder.findRequiredView(source, R.id.user_profileimg5, "field 'member5'");
    target.member5 = finder.castView(view, R.id.user_profileimg5, "field 'member5'");
    view = finder.findRequiredView(source, R.id.member_images, "field 'memberImages'");
    target.memberImages = finder.castView(view, R.id.member_images, "field 'memberImages'");
  }

  @Override public void reset(T target) {
    // Must null the same set of fields that inject assigns, so a field added to one method also
    // needs adding to the other.
    target.descr = null;
    target.membersAmount = null;
    target.joinButton = null;
    target.member1 = null;
    target.member2 = null;
    target.member3 = null;
    target.member4 = null;
    target.member5 = null;
    target.memberImages = null;
  }
}
