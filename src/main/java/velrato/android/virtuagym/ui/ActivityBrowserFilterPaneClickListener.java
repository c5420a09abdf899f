/*
 * Routes debounced clicks to ActivityBrowser, which toggles its equipment filter pane. The
 * ButterKnife base class drops clicks that repeat in quick succession before doClick runs.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityBrowserFilterPaneClickListener extends DebouncingOnClickListener {
    final ActivityBrowser$$ViewInjector injector;
    final ActivityBrowser browser;

    ActivityBrowserFilterPaneClickListener(ActivityBrowser$$ViewInjector injector, ActivityBrowser browser) {
        this.injector = injector;
        this.browser = browser;
    }

    @Override
    public void doClick(View view) {
        browser.toggleEquipmentFilterPane();
    }
}
