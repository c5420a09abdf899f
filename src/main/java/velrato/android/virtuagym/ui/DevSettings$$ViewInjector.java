/*
 * Connects the DevSettings fragment to its layout under ButterKnife's Injector contract. inject
 * looks up each required view by id in source, stores eight of them in the target's fields, and
 * gives every view a listener object built from this injector and the target; fifteen views get
 * only a click listener and no field. reset nulls the eight fields again; ButterKnife.reset,
 * called from DevSettings.onDestroyView, reaches it. inject must run before any DevSettings code
 * touches those fields.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import velrato.android.virtuagym.pro.gymcandifitness.R;

/**
 * The bound lets one injector serve DevSettings or any subclass; it writes the target's fields
 * directly, so they must be visible from this package rather than private.
 */
public class DevSettings$$ViewInjector<T extends velrato.android.virtuagym.ui.DevSettings>
        implements Injector<T> {
    /**
     * source is the container the finder searches (DevSettings passes its inflated root view);
     * findRequiredView throws when an id is missing, with the description string in the message,
     * so a layout lacking any of these ids fails here instead of leaving a null field.
     */
    @Override public void inject(final Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.devsettings_use_proxy,
                "field 'useProxy' and method 'onCheckedChangedUseProxy'");
        // castView casts to the field's declared type, so a layout widget of the wrong class fails
        // at inject time and the error names the field.
        target.useProxy = finder.castView(view, R.id.devsettings_use_proxy,
                "field 'useProxy'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new DevSettingsProxyCheckListener(this, target));
        view = finder.findRequiredView(source, R.id.devsettings_proxy_server,
                "field 'proxyHost' and method 'afterProxyHostChanged'");
        target.proxyHost = finder.castView(view, R.id.devsettings_proxy_server,
                "field 'proxyHost'");
        ((TextView) view).addTextChangedListener(
                new DevSettingsProxyHostTextWatcher(this, target));
        view = finder.findRequiredView(source, R.id.devsettings_proxy_port,
                "field 'proxyPort' and method 'afterProxyPortChanged'");
        target.proxyPort = finder.castView(view, R.id.devsettings_proxy_port,
                "field 'proxyPort'");
        ((TextView) view).addTextChangedListener(
                new DevSettingsProxyPortTextWatcher(this, target));
        view = finder.findRequiredView(source, R.id.devsettings_account_act_as_user,
                "field 'actAsUserCheckbox' and method 'setActAsuser'");
        target.actAsUserCheckbox = finder.castView(view, R.id.devsettings_account_act_as_user,
                "field 'actAsUserCheckbox'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new DevSettingsActAsUserCheckListener(this, target));
        view = finder.findRequiredView(source, R.id.devsettings_act_as_user_id,
                "field 'actAsUserId' and method 'afterActAsUserIdChanged'");
        target.actAsUserId = finder.castView(view, R.id.devsettings_act_as_user_id,
                "field 'actAsUserId'");
        ((TextView) view).addTextChangedListener(
                new DevSettingsActAsUserIdTextWatcher(this, target));
        view = finder.findRequiredView(source, R.id.devsettings_account,
                "field 'accountSpinner' and method 'onAccountChanged'");
        target.accountSpinner = finder.castView(view, R.id.devsettings_account,
                "field 'accountSpinner'");
        ((AdapterView<?>) view).setOnItemSelectedListener(
                new DevSettingsAccountSelectListener(this, target));
        view = finder.findRequiredView(source, R.id.settings_language_options,
                "field 'languageSpinner' and method 'onLanguageChanged'");
        target.languageSpinner = finder.castView(view, R.id.settings_language_options,
                "field 'languageSpinner'");
        ((AdapterView<?>) view).setOnItemSelectedListener(
                new DevSettingsLanguageSelectListener(this, target));
        view = finder.findRequiredView(source, R.id.devsettings_enable_crashreporter,
                "field 'checkboxCrashreporter' and method 'enableCrashreporter'");
        target.checkboxCrashreporter = finder.castView(view, R.id.devsettings_enable_crashreporter,
                "field 'checkboxCrashreporter'");
        // A click listener rather than a checked listener, so only user taps reach
        // enableCrashreporter and setChecked in loadSettings does not; the handler takes the
        // clicked view as a CheckBox, and only this and the use-test listener also receive the
        // finder.
        view.setOnClickListener(
                new DevSettingsCrashReporterClickListener(this, target, finder));
        // From here on the views are bound only to handler methods, so they have no field and
        // reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.devsettings_use_test, "method 'onClickedUseTest'");
        view.setOnClickListener(
                new DevSettingsUseTestClickListener(this, target, finder));
        view = finder.findRequiredView(source, R.id.devsettings_clear_clubs, "method 'clearClubs'");
        view.setOnClickListener(
                new DevSettingsClearClubsClickListener(this, target));
        view = finder.findRequiredView(source, R.id.devsettings_clear_banners, "method 'clearBanners'");
        view.setOnClickListener(
                new DevSettingsClearBannersClickListener(this, target));
        view = finder.findRequiredView(source, R.id.devsettings_clear_club_plans, "method 'clearClubPlans'");
        view.setOnClickListener(
                new DevSettingsClearClubPlansClickListener(this, target));
        view = finder.findRequiredView(source, R.id.devsettings_clear_user_plans, "method 'clearUserPlans'");
        view.setOnClickListener(
                new DevSettingsClearUserPlansClickListener(this, target));
        view = finder.findRequiredView(source, R.id.devsettings_crash, "method 'crash'");
        view.setOnClickListener(
                new DevSettingsCrashClickListener(this, target));
        view = finder.findRequiredView(source, R.id.devsettings_clear_platform_plans, "method 'clearPlans'");
        view.setOnClickListener(
                new DevSettingsClearPlansClickListener(this, target));
        view = finder.findRequiredView(source, R.id.devsettings_clear_definitions, "method 'clearDefinitions'");
        view.setOnClickListener(
                new DevSettingsClearDefinitionsClickListener(this, target));
        view = finder.findRequiredView(source, R.id.devsettings_clear_downloads, "method 'clearDownloads'");
        view.setOnClickListener(
                new DevSettingsClearDownloadsClickListener(this, target));
        view = finder.findRequiredView(source, R.id.devsettings_clear_metrics, "method 'clearMetrics'");
        view.setOnClickListener(
                new DevSettingsClearMetricsClickListener(this, target));
        view = finder.findRequiredView(source, R.id.devsettings_clear_activities, "method 'clearActivities'");
        view.setOnClickListener(
                new DevSettingsClearActivitiesClickListener(this, target));
        // clearAllUserdata is also called directly by onAccountChanged when a test account is
        // chosen.
        view = finder.findRequiredView(source, R.id.devsettings_clear_all_userdata,
                "method 'clearAllUserdata'");
        view.setOnClickListener(
                new DevSettingsClearAllUserdataClickListener(this, target));
        view = finder.findRequiredView(source, R.id.devsettings_sync_now, "method 'syncNow'");
        view.setOnClickListener(
                new DevSettingsSyncNowClickListener(this, target));
        view = finder.findRequiredView(source, R.id.devsettings_clear_appdata,
                "method 'clearAllAppData'");
        view.setOnClickListener(
                new DevSettingsClearAllAppDataClickListener(this, target));
        view = finder.findRequiredView(source, R.id.devsettings_restart, "method 'restartApp'");
        view.setOnClickListener(
                new DevSettingsRestartAppClickListener(this, target));
    }

    /**
     * Nulls only the fields; the listeners stay attached to the views, which are discarded with
     * the fragment's view hierarchy.
     */
    @Override public void reset(T target) {
        target.useProxy = null;
        target.proxyHost = null;
        target.proxyPort = null;
        target.actAsUserCheckbox = null;
        target.actAsUserId = null;
        target.accountSpinner = null;
        target.languageSpinner = null;
        target.checkboxCrashreporter = null;
    }
}
