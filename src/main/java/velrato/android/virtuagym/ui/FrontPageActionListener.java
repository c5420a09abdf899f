/*
 * Handles banner taps on the front page according to the type string. "facebook" opens the app's
 * Facebook page, and "pro" shows an upsell fragment with the page's own class as parent. Any other
 * type opens its URL in an external viewer, but only when the URL is not blank; otherwise the tap
 * is ignored.
 */
package velrato.android.virtuagym.ui;

import android.content.Intent;
import android.net.Uri;

import velrato.android.common.ui.SignupPro;
import velrato.android.virtuagym.Virtuagym;
import fenterix.android.common.util2.StringUtils;

class FrontPageActionListener implements OnBannerClickListener {
    final CustomNavigationFrontPage page;

    FrontPageActionListener(CustomNavigationFrontPage page) {
        this.page = page;
    }

    @Override
    public void onBannerClick(long id, String url, String type, String name) {
        if ("facebook".equals(type)) {
            ((Virtuagym) Virtuagym.instance).openFacebookPage(page.getActivity());
        } else if ("pro".equals(type)) {
            // Users with an active pro subscription are sent to SignupPro; everyone else sees
            // BecomeProFragment.
            Class<? extends android.support.v4.app.Fragment> upsell = Virtuagym.settings.isProUserActive()
                    ? SignupPro.class
                    : BecomeProFragment.class;
            page.host.showFragmentWithParent(upsell, page.fragmentClass, page.arguments, true, false);
        } else if (StringUtils.isNotBlank(url)) {
            page.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

    }
}
