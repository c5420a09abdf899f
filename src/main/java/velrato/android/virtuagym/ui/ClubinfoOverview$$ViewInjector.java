/*
 * Binds ClubinfoOverview's annotated view fields to the views of its inflated layout and wires
 * three buttons to its click handlers; reset drops those references again. ButterKnife.inject in
 * ClubinfoOverview.onCreateView leads to inject, and ButterKnife.reset in onDestroyView leads to
 * reset.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class ClubinfoOverview$$ViewInjector<T extends ClubinfoOverview> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is not in the layout, and the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.clubinfo_coverimg, "field 'clubCoverImg'");
    target.clubCoverImg = (ImageView) finder.castView(view, R.id.clubinfo_coverimg, "field 'clubCoverImg'");
    view = finder.findRequiredView(source, R.id.btn_clubinfo_contactus, "field 'btnContactInfo' and method 'onClickedContactUs'");
    target.btnContactInfo = view;
    view.setOnClickListener(
      new ClubinfoContactUsClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_clubinfo_schedule, "field 'btnSchedule' and method 'onClickedSchedule'");
    target.btnSchedule = view;
    view.setOnClickListener(
      new ClubinfoScheduleClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_clubinfo_opening_hours, "field 'btnOpeningHours' and method 'onClickedClubinfoHours'");
    target.btnOpeningHours = view;
    view.setOnClickListener(
      new ClubinfoHoursClickListener(this, target)
    );
    // Website and Facebook get no listener here; ClubinfoOverview.onClubChanged attaches one for
    // each club.
    view = finder.findRequiredView(source, R.id.btn_clubinfo_website, "field 'btnWebsite'");
    target.btnWebsite = view;
    view = finder.findRequiredView(source, R.id.btn_clubinfo_facebook, "field 'btnFacebook'");
    target.btnFacebook = view;
  }

  @Override public void reset(T target) {
    // Nulling the fields lets the destroyed view hierarchy be released while the fragment lives
    // on.
    target.clubCoverImg = null;
    target.btnContactInfo = null;
    target.btnSchedule = null;
    target.btnOpeningHours = null;
    target.btnWebsite = null;
    target.btnFacebook = null;
  }
}
