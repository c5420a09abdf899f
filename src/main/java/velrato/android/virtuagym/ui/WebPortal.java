package velrato.android.virtuagym.ui;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.DFWebViewFragment;
import velrato.android.virtuagym.pro.gymcandifitness.R;

/**
 * The web portal of the app's domain, opened from the drawer's web portal entry and logged in
 * through the autologin page, as the achievements page is.
 */
public class WebPortal extends DFWebViewFragment {
    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(R.string.menu_app_webportal);
    }

    @Override
    protected String getUrl() {
        return VelratoAppBase.getAutologinUrl(getActivity(), "http://" + VelratoAppBase.getDomain() + "/");
    }
}
