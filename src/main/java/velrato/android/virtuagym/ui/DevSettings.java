/*
 * Developer settings screen: its widgets read and write values in VelratoAppBase.settings and push
 * the effective ones into VelratoAppBase.sessionStore, and its buttons wipe local data, start a
 * sync, clear app data or restart the app. onCreateView inflates the layout, has ButterKnife bind
 * fields and handlers, and fills the account and language spinners; onResume then calls
 * loadSettings to copy stored values into the widgets. Because setChecked, setSelection and
 * setText also fire the bound handlers, two flags mark the next account-selection and act-as-user
 * callback as self-caused so the handler skips it once. onDestroyView releases the bindings.
 */
package velrato.android.virtuagym.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import velrato.android.common.AssetLoader;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.ImageType;
import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.sync.VitalenceSync;
import fenterix.android.common.util2.StringUtils;

import java.util.Locale;

public class DevSettings extends BaseFragment {
    private View rootView;

    /**
     * Positions matter: index 0 "none" is handled by onAccountChanged as logout, and loadSettings
     * finds the stored email here case-insensitively and selects that same index.
     */
    private static final String ACCOUNTS[] = new String[] {
            "none",

            "tester@devteam.example",
            "tester+pro@devteam.example",

            "tester+yl@devteam.example",
            "tester+ylpro@devteam.example",

            "tester+coach@devteam.example",

            "tester+adm@devteam.example",
            "tester+emp@devteam.example",

            "tester+sadm@devteam.example",
            "tester+sub1adm@devteam.example",
            "tester+sub1@devteam.example",
            "tester+sub1pro@devteam.example",
            "tester+sub2@devteam.example",
            "tester+sub2adm@devteam.example",
    };

    /**
     * Set by the injector's inject and nulled by its reset, so these are usable only between
     * onCreateView and onDestroyView.
     */
    @InjectView(R.id.devsettings_use_proxy) CheckBox useProxy;
    @InjectView(R.id.devsettings_proxy_server) EditText proxyHost;
    @InjectView(R.id.devsettings_proxy_port) EditText proxyPort;
    @InjectView(R.id.devsettings_account_act_as_user) CheckBox actAsUserCheckbox;
    @InjectView(R.id.devsettings_act_as_user_id) EditText actAsUserId;
    @InjectView(R.id.devsettings_account) Spinner accountSpinner;
    @InjectView(R.id.settings_language_options) Spinner languageSpinner;
    @InjectView(R.id.devsettings_enable_crashreporter) CheckBox checkboxCrashreporter;

    @Override
    @SuppressWarnings("deprecation")
    @TargetApi(11)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.devsettings, container, false);
        ButterKnife.inject(this, rootView);

        // Accounts drop down
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item);
        // The adapter keeps ACCOUNTS' order, so spinner positions equal array indexes.
        adapter.addAll(ACCOUNTS);
        accountSpinner.setAdapter(adapter);
        // The first layout of the new spinner reports a selection that is not a user choice.
        ignoreAccountChange = true;

        // Language selection drop down
        ArrayAdapter<LocaleOption> languageOptions = new ArrayAdapter<LocaleOption>(
                getActivity(), android.R.layout.simple_spinner_item);
        // Position 0 is the entry without a language; onLanguageChanged treats its null locale as
        // "no override", and loadSettings skips it when matching.
        languageOptions.add(new LocaleOption(this));
        languageOptions.add(new LocaleOption(this, "en"));
        languageOptions.add(new LocaleOption(this, "de"));
        languageOptions.add(new LocaleOption(this, "es"));
        languageOptions.add(new LocaleOption(this, "fr"));
        // The override is stored as the option locale's toString form and loadSettings compares
        // that same form, so a saved choice maps back to its entry.
        languageOptions.add(new LocaleOption(this, "it", "IT"));
        languageOptions.add(new LocaleOption(this, "nl"));
        languageOptions.add(new LocaleOption(this, "pt", "BR"));
        languageOptions.add(new LocaleOption(this, "zh", "CN"));
        languageSpinner.setAdapter(languageOptions);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Dev Settings");
        // Runs on every resume, so values changed while the fragment was paused are shown again.
        loadSettings();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reaches the injector's reset, which nulls the view fields.
        ButterKnife.reset(this);
    }

    /**
     * Set by onCreateView and loadSettings so the next checked or selected callback, caused by restoring widget
     * state rather than by the user, is consumed once and not acted on.
     */
    private boolean ignoreActAsUserChange;
    private boolean ignoreAccountChange;

    private void loadSettings() {
        String language = VelratoAppBase.settings.getOverrideLocale();
        if (language != null) {
            ArrayAdapter<LocaleOption> languageOptions = (ArrayAdapter<LocaleOption>) languageSpinner.getAdapter();
            // Yes, one based, as the 0-option is the default dummy value that is not checked
            for (int pos = 1; pos < languageOptions.getCount(); ++pos) {
                LocaleOption option = languageOptions.getItem(pos);
                if (language.equals(option.locale.toString())) {
                    languageSpinner.setSelection(pos);
                    break;
                }
            }
        } else {
            languageSpinner.setSelection(0);
        }

        // This checkbox has only a click handler, so setting it here does not call
        // onClickedUseTest.
        Virtuagym.setCheckboxFromPref(rootView, R.id.devsettings_use_test, "dev.usetest");
        // setText fires afterProxyHostChanged, so on first load the default host is written back
        // to settings and applyProxySettings runs with the checkbox's current state.
        proxyHost.setText(VelratoAppBase.settings.getString("dev.proxy.host", "192.168.1.10"));
        proxyPort.setText(VelratoAppBase.settings.getString("dev.proxy.port", "8080"));
        // onCheckedChangedUseProxy runs only if this changes the state; if the checkbox already
        // matches, the enabled state of the host and port fields is not updated here.
        useProxy.setChecked(VelratoAppBase.settings.getBoolean("dev.useproxy"));

        String username = VelratoAppBase.settings.getEmail();
        // A null email, or one not in ACCOUNTS, leaves the spinner unchanged.
        if (username != null) {
            for (int pos = 0; pos < ACCOUNTS.length; ++pos) {
                if (ACCOUNTS[pos].equalsIgnoreCase(username)) {
                    // setSelection to the position already selected reports nothing, so the flag
                    // is raised only when a callback will really follow; otherwise it would
                    // swallow the user's next choice.
                    if (accountSpinner.getSelectedItemPosition() != pos) {
                        ignoreAccountChange = true;
                    }
                    accountSpinner.setSelection(pos);
                    break;
                }
            }
        }
        boolean actAsUser = VelratoAppBase.settings.getBoolean("dev.act_as_user");
        // Same rule as the account flag: set only when setChecked will change the state and so
        // fire setActAsuser.
        ignoreActAsUserChange = actAsUserCheckbox.isChecked() != actAsUser;
        actAsUserCheckbox.setChecked(actAsUser);
        int userId = VelratoAppBase.settings.getIntOrInit("dev.act_as_user_id", 0);
        // 0 means "unset" and shows as empty text; the text watcher then skips blank input, so the
        // stored 0 stays.
        actAsUserId.setText(userId != 0 ? userId + "" : "");

        VelratoAppBase.sessionStore.setBasicCredentials(VelratoAppBase.settings.getEmail(), VelratoAppBase.settings.getPassword());
        checkboxCrashreporter.setChecked(VelratoAppBase.settings.getBoolean("dev.enable_crashreporter"));
    }

    @OnItemSelected(value = R.id.settings_language_options, callback = OnItemSelected.Callback.ITEM_SELECTED)
    void onLanguageChanged(AdapterView<?> languageOptions, int position) {
        LocaleOption option = (LocaleOption) languageOptions.getItemAtPosition(position);

        Locale selectedLocale = option.locale;
        String currentLocale = VelratoAppBase.settings.getOverrideLocale();
        Log.d("DevSettings", "onItemSelected: selected locale " + selectedLocale + ", current override=" + currentLocale);

        Configuration currentConf = getResources().getConfiguration();

        // The first option is used to mean no override
        // If this option is selected, clear the override if we have an active override
        if (selectedLocale == null) {
            if (currentLocale != null) {
                VelratoAppBase.settings.clearOverrideLocale();
                VelratoAppBase.noOp();
            }
            // If the option selected doesn't reflect the current configuration, update it
        } else if (!currentConf.locale.equals(selectedLocale)) {
            // Example: choosing "de" while the configuration is English stores the override and
            // applies it; if the configuration already equals the choice, nothing is stored and
            // loadSettings will not reselect it later.
            VelratoAppBase.settings.setOverrideLocale(selectedLocale.toString());
            VelratoAppBase.setLocale(selectedLocale);
        }
    }

    @OnItemSelected(value = R.id.devsettings_account, callback = OnItemSelected.Callback.ITEM_SELECTED)
    void onAccountChanged(AdapterView<?> spinner, int position) {
        // Consumes the flag so only the self-caused callback is skipped.
        if (ignoreAccountChange) {
            ignoreAccountChange = false;
        } else {
            Log.d("DevSettings", "onAccountChanged: pos=" + position);
            if (position == 0) {
                VelratoAppBase.settings.logout();
                VelratoAppBase.sessionStore.setBasicCredentials(null, null);
            } else {
                // Done first: if the box was checked, setActAsuser saves false and sets
                // sessionStore's act-as id to 0 before the account switches.
                actAsUserCheckbox.setChecked(false);
                String username = (String) spinner.getAdapter().getItem(position);
                // Local data is reset through the same path as the clear-all button, before the
                // new email is stored.
                clearAllUserdata();
                VelratoAppBase.settings.setEmail(username);
                // All listed accounts share this one password with basic auth.
                VelratoAppBase.settings.setPassword("TEST_PASSWORD_PLACEHOLDER");
                VelratoAppBase.settings.setString("profile.authtype", "authtype.basicauth");
                VelratoAppBase.sessionStore.setBasicCredentials(VelratoAppBase.settings.getEmail(), VelratoAppBase.settings.getPassword());
            }
        }
    }

    @OnCheckedChanged(R.id.devsettings_use_proxy)
    void onCheckedChangedUseProxy(boolean checked) {
        VelratoAppBase.settings.setBoolean("dev.useproxy", checked);
        // May be turned off again at once by applyProxySettings when host or port is blank.
        VelratoAppBase.sessionStore.setUseProxy(checked);

        proxyHost.setEnabled(checked);
        proxyPort.setEnabled(checked);
        applyProxySettings(checked, proxyHost.getText().toString(), proxyPort.getText().toString());
    }

    @OnClick(R.id.devsettings_use_test)
    void onClickedUseTest(CheckBox checkbox) {
        // A checkbox toggles before its click listener runs, so isChecked is already the new
        // state.
        boolean isChecked = checkbox.isChecked();
        VelratoAppBase.settings.setBoolean("dev.usetest", isChecked);
        Virtuagym.initSession(isChecked);
    }

    @OnTextChanged(value = R.id.devsettings_proxy_server, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterProxyHostChanged() {
        VelratoAppBase.settings.setString("dev.proxy.host", proxyHost.getText().toString());
        // Runs on every edit, so the proxy is re-applied per keystroke; typing "8080" applies
        // ports 8, 80, 808 and then 8080.
        applyProxySettings(useProxy.isChecked(), proxyHost.getText().toString(), proxyPort.getText().toString());
    }

    @OnTextChanged(value = R.id.devsettings_proxy_port, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterProxyPortChanged() {
        VelratoAppBase.settings.setString("dev.proxy.port", proxyPort.getText().toString());
        applyProxySettings(useProxy.isChecked(), proxyHost.getText().toString(), proxyPort.getText().toString());
    }

    @OnTextChanged(value = R.id.devsettings_act_as_user_id, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterActAsUserIdChanged() {
        String idString = actAsUserId.getText().toString();
        // Blank text leaves the stored id unchanged rather than resetting it to 0.
        if (StringUtils.isNotBlank(idString)) {
            VelratoAppBase.settings.setInt("dev.act_as_user_id", Integer.parseInt(idString));
        }
    }

    @OnCheckedChanged(value = R.id.devsettings_account_act_as_user)
    void setActAsuser(boolean isChecked) {
        if (ignoreActAsUserChange) {
            ignoreActAsUserChange = false;
        } else {
            Log.d("DevSettings", "setActAsuser: isChecked=" + isChecked);
            VelratoAppBase.settings.setBoolean("dev.act_as_user", isChecked);
            actAsUserId.setEnabled(isChecked);

            int userid = VelratoAppBase.settings.getIntOrInit("dev.act_as_user_id", 0);
            // An id of 0 means no acting user, so sessionStore gets 0 both when unchecked and when
            // no id is stored.
            if (isChecked && userid != 0) {
                VelratoAppBase.sessionStore.setActAsUserId(userid);
            } else {
                VelratoAppBase.sessionStore.setActAsUserId(0);
            }

            // Also reset the account selection, as it is no longer valid
            if (isChecked) {
                // Selecting "none" fires onAccountChanged at position 0 (when the selection
                // changes), which logs out and clears the basic credentials.
                accountSpinner.setSelection(0);
            }
        }
    }

    @OnClick(R.id.devsettings_enable_crashreporter)
    void enableCrashreporter(CheckBox checkbox) {
        boolean checked = checkbox.isChecked();
        VelratoAppBase.settings.setBoolean("dev.enable_crashreporter", checked);
    }

    @OnClick(R.id.devsettings_clear_clubs)
    void clearClubs() {
        Virtuagym.database.deleteAllClubs();
        VelratoAppBase.clearPrimaryClub();
        VelratoAppBase.clearFeatures();
        VelratoAppBase.instance.clearLastSync("primary_club.club");
    }

    @OnClick(R.id.devsettings_clear_banners)
    void clearBanners() {
        Virtuagym.database.deleteBanners();
        // Clear cached images for banner assets
        AssetLoader.deleteDownloadedAssets(ImageType.BANNER);
    }

    @OnClick(R.id.devsettings_clear_club_plans)
    void clearClubPlans() {
        Virtuagym.database.deleteClubPlans();
    }

    @OnClick(R.id.devsettings_clear_user_plans)
    void clearUserPlans() {
        Virtuagym.database.deleteCustomPlans();
    }

    @OnClick(R.id.devsettings_crash)
    void crash(View userfield) {
        TextView userSetting = (TextView) userfield.findViewById(1);
        userSetting.setText("hi");
    }

    @OnClick(R.id.devsettings_clear_platform_plans)
    void clearPlans() {
        SQLiteDatabase db = Virtuagym.database.getWritableDatabase();
        // Plan rows, activity instances whose timestamp is null, and the plan last-sync record are
        // removed in one transaction; instances with a timestamp are kept.
        db.beginTransaction();
        db.delete("plan", null, null);
        db.delete("actinst", "timestamp is null", null);
        VelratoAppBase.instance.clearLastSync("plan");
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @OnClick(R.id.devsettings_clear_definitions)
    void clearDefinitions() {
        SQLiteDatabase db = Virtuagym.database.getWritableDatabase();
        db.beginTransaction();
        db.delete("activitydef", null, null);
        VelratoAppBase.instance.resetLastSync("activitydef");
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @OnClick(R.id.devsettings_clear_downloads)
    void clearDownloads() {
        AssetLoader.clearCaches();
        AssetLoader.clearStorage();
        Virtuagym.database.deleteAllDownloadQueue();
    }

    @OnClick(R.id.devsettings_clear_metrics)
    void clearMetrics() {
        Virtuagym.database.deleteAllBodymetrics();
    }

    @OnClick(R.id.devsettings_clear_activities)
    void clearActivities() {
        Virtuagym.database.deleteAllActivityInstances();
    }

    @OnClick(R.id.devsettings_clear_all_userdata)
    void clearAllUserdata() {
        Virtuagym.resetLocalData();
    }

    @OnClick(R.id.devsettings_sync_now)
    void syncNow() {
        // startService returns at once; the sync runs in the VitalenceSync service.
        getActivity().startService(new Intent(getActivity(), VitalenceSync.class));
    }

    private void applyProxySettings(boolean useproxy, String hostname, String port) {
        VelratoAppBase.sessionStore.setUseProxy(false);
        if (useproxy && StringUtils.isNotBlank(hostname) && StringUtils.isNotBlank(port)) {
            VelratoAppBase.sessionStore.setUseProxy(useproxy);
            if (useproxy) {
                VelratoAppBase.sessionStore.setProxy(hostname, Integer.valueOf(port));
            }
        }
    }

    @TargetApi(19)
    @OnClick(R.id.devsettings_clear_appdata)
    void clearAllAppData() {
        ActivityManager mActivityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // clearApplicationUserData exists from API 19, the level the TargetApi annotation names.
        mActivityManager.clearApplicationUserData();
    }

    @OnClick(R.id.devsettings_restart)
    void restartApp() {
        final Activity activity = getActivity();
        final Intent intent = new Intent(activity, MainActivity.class);
        // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same request code, so only
        // this launch is scheduled.
        final PendingIntent pendingIntent = PendingIntent.getActivity(activity, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        final AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // The alarm fires 100 ms later and starts MainActivity in a new process after System.exit
        // ends the current one.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
        System.exit(0);
    }
}
