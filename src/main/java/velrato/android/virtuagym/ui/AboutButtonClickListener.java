/*
 * Click handler that sends the About screen back one step by calling goBack on its host.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class AboutButtonClickListener implements View.OnClickListener {
  final About about;
  AboutButtonClickListener(About about) {
    this.about = about;
  }

  @Override public void onClick(View view) {
    about.host.goBack();
  }
}
