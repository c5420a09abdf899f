/*
 * Binds one equipment row's TextView for Butter Knife. inject finds the required text view inside
 * the source passed in and casts it into the holder's field, and reset clears it again.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class FilterEquipment$EquipmentItemViewHolder$$ViewInjector<T extends FilterEquipment.EquipmentItemViewHolder> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void reset(T target) {
    target.text = null;
  }
}
