/*
 * Shows the achievements web page inside the base web-view fragment. It loads an auto-login URL
 * built from the achievements link and enables JavaScript on every resume, after the base class
 * has run.
 */
package velrato.android.virtuagym.ui;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.DFWebViewFragment;
import velrato.android.virtuagym.pro.gymcandifitness.R;

public class Achievements extends DFWebViewFragment {
    @Override
    public void onResume() {
        super.onResume();
        webView.getSettings().setJavaScriptEnabled(true);
        setActionBarTitle(R.string.achievements_title);
    }

    @Override
    protected String getUrl() {
        return VelratoAppBase.getAutologinUrl(getActivity(), getString(R.string.achievements_link));
    }
}
