/*
 * Routes a click, debounced by the Butter Knife base class, to
 * ActivityBrowser.toggleMusclegroupsFilterPane. The base class calls doClick for each click it
 * lets through, so doClick does the work instead of onClick.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityBrowserClickListener extends DebouncingOnClickListener {
    final ActivityBrowser$$ViewInjector injector;
    final ActivityBrowser browser;

    ActivityBrowserClickListener(ActivityBrowser$$ViewInjector injector, ActivityBrowser browser) {
        this.injector = injector;
        this.browser = browser;
    }

    public void doClick(View view) {
        this.browser.toggleMusclegroupsFilterPane();
    }
}
