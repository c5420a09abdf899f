package velrato.android.virtuagym.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import velrato.android.common.FacebookBaseActivity;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.SyncBroadcastRegistrar;
import velrato.android.common.network.SyncListener;
import velrato.android.common.ui.FragmentNavigator;
import velrato.android.common.ui.FragmentParameters;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.sync.VitalenceSync;
import velrato.android.virtuagym.billing.SubscriptionBilling;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.workoutOverview.WorkoutOverview;
import velrato.android.virtuagym.util.DeeplinkHandler;
import fenterix.android.common.util2.DebugLog;
import fenterix.android.common.util2.PackageUtils;

/**
 * The app's only activity: a toolbar and a content frame for the screens, the drawer menu beside
 * them, and a holder for the screens' floating buttons.
 */
public class MainActivity extends FacebookBaseActivity implements FragmentNavigator, ItemIdCallback, SyncListener {

    /**
     * The screens the drawer menu opens, by the name of the menu entry's string.
     */
    static final Map<String, Class<? extends Fragment>> fragmentClasses = new HashMap<>();

    static {
        fragmentClasses.put("menu_app_landingpage", FrontPageFragmentsHolder.class);
        fragmentClasses.put("menu_app_activity_calendar", ActivityCalendar.class);
        fragmentClasses.put("menu_app_progress", ProgressTracker.class);
        fragmentClasses.put("menu_app_achievements", Achievements.class);
        fragmentClasses.put("menu_app_workouts", WorkoutOverview.class);
        fragmentClasses.put("menu_app_my_gym", ClubinfoOverview.class);
        fragmentClasses.put("menu_app_schedule", ClubEvents.class);
        fragmentClasses.put("menu_app_webportal", WebPortal.class);
        fragmentClasses.put("menu_app_workout_player", ActivityBrowser.class);
        fragmentClasses.put("menu_account_settings", UserProfile.class);
        fragmentClasses.put("menu_become_pro", BecomeProFragment.class);
        fragmentClasses.put("menu_settings", Settings.class);
        fragmentClasses.put("menu_create_account", LoginSelect.class);
    }

    DrawerLayout drawerLayout;
    public FrameLayout fabHolder;
    /** The drawer entry picked while the drawer closes, or -1. */
    long pendingMenuId = -1;
    boolean billingReady;

    private Toolbar mainToolbar;
    private MainDrawerToggle drawerToggle;
    private MenuFragment menuFragment;
    private SubscriptionBilling billingHelper;
    private SyncBroadcastRegistrar syncRegistrar;

    static String getFragmentName(int menuId) {
        return VelratoAppBase.instance.getResources().getResourceEntryName(menuId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        fabHolder = (FrameLayout) findViewById(R.id.fab_holder);
        mainToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(mainToolbar);
        VelratoAppBase.applyActionBarStyle(getSupportActionBar(), getResources());
        setupDrawerToggle(mainToolbar);

        FragmentManager fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new BackStackChangeListener(this));
        menuFragment = (MenuFragment) fm.findFragmentById(R.id.menu_frame);

        billingHelper = new SubscriptionBilling(this);
        billingHelper.startSetup(new BillingSetupListener(this));

        if (savedInstanceState == null) {
            if (!Virtuagym.isPreloadDone(Virtuagym.getAssetLocale())) {
                showFragment(Preload.class, null, false, false);
            } else if (getIntent() != null && getIntent().getData() != null) {
                DeeplinkHandler.openDeepLink(getIntent().getData(), this, true);
            } else {
                showStartScreen();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Virtuagym.armSyncTimer();
        if (syncRegistrar == null) {
            syncRegistrar = new SyncBroadcastRegistrar(this);
        }
        syncRegistrar.register();
    }

    @Override
    protected void onPause() {
        Virtuagym.cancelSyncTimer();
        syncRegistrar.unregister();
        super.onPause();
    }

    /* Sync: a sync may bring the user's club, features and pro state, which the drawer shows */

    @Override
    public void onSyncDone(Intent intent, boolean error) {
        refreshMenu();
    }

    @Override
    public void onSyncStarted(Intent intent) {
    }

    @Override
    public void onAssetsSynced(Intent intent, boolean error) {
    }

    @Override
    public void onSyncError(Intent intent) {
    }

    @Override
    public void onSyncFinished(Intent intent) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getData() != null) {
            DeeplinkHandler.openDeepLink(intent.getData(), this, true);
        }
    }

    private void setupDrawerToggle(Toolbar toolbar) {
        if (drawerToggle != null) {
            drawerLayout.removeDrawerListener(drawerToggle);
        }
        drawerToggle = new MainDrawerToggle(this, this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        // a screen on the back stack has the back arrow instead of the drawer's
        drawerToggle.setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        updateRootState();
    }

    /** The sync button that every screen's menu has; screens hide or move it in their onPrepareOptionsMenu. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_sync) {
            startService(new Intent(this, VitalenceSync.class));
            return true;
        }
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /* Navigation */

    @Override
    public void onItemChanged(long id) {
        // the nutrition entry leads to the nutrition app, not to a screen of this one; a club's own
        // entries (their navigation item ids, below the app's resource ids) opened their link already
        pendingMenuId = id == R.string.menu_app_nutrition || id < 0x7f000000L ? -1 : id;
        drawerLayout.closeDrawer(GravityCompat.START);
        if (id == R.string.menu_app_nutrition) {
            showNutritionUpsell();
        }
    }

    @Override
    public void goBack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            showStartScreen();
        }
    }

    @Override
    public void showFragment(Class<? extends Fragment> fragment, Bundle parameters, boolean allowBack, boolean animate) {
        switchContent(fragment, null, parameters, allowBack, animate, !allowBack);
    }

    @Override
    public void showFragmentWithParent(Class<? extends Fragment> fragment, Class<? extends Fragment> parent, Bundle parameters,
                                       boolean allowBack, boolean animate) {
        switchContent(fragment, parent, parameters, allowBack, animate, !allowBack);
    }

    /**
     * Shows a screen in the content frame. The parent is the screen it leads to when its work is
     * done (its fragmentClass, e.g. the front page after a login). With allowBack, Back returns to
     * the screen shown before; clearStack drops the screens shown before.
     */
    public void switchContent(Class<? extends Fragment> fragment, Class<? extends Fragment> parent, Bundle parameters,
                              boolean allowBack, boolean animate, boolean clearStack) {
        FragmentManager fm = getSupportFragmentManager();
        // the screen shown before may have put up a toolbar of its own, or hidden this one: the
        // activity's toolbar comes back before the next screen is shown (posted ahead of the
        // back stack's pop, which runs the new screen's transaction with it)
        drawerLayout.post(new MainActivityRefreshRunnable(this));
        if (clearStack && fm.getBackStackEntryCount() > 0) {
            // queued before the new screen, as its transaction is: the screen that asks stays
            // attached until both run
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (animate) {
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        }
        ft.replace(R.id.content, newFragment(fragment, parent, parameters), fragment.getSimpleName());
        if (allowBack) {
            ft.addToBackStack(fragment.getSimpleName());
        }
        ft.commitAllowingStateLoss();
    }

    private Fragment newFragment(Class<? extends Fragment> fragmentClass, Class<? extends Fragment> parent, Bundle parameters) {
        Fragment fragment = Fragment.instantiate(this, fragmentClass.getName());
        if (fragment instanceof FragmentParameters) {
            ((FragmentParameters) fragment).setParameters(parameters);
            ((FragmentParameters) fragment).setFragmentClass(parent);
        }
        return fragment;
    }

    /**
     * Shows the screen a user starts on: the front page when logged in, the login and signup
     * choice otherwise.
     */
    public void showStartScreen() {
        if (VelratoAppBase.settings.isAuthenticated()) {
            switchContent(FrontPageFragmentsHolder.class, null, null, false, false, true);
        } else {
            // after a login or signup the user goes on to the front page
            Bundle target = new Bundle();
            target.putSerializable("target_on_done", FrontPageFragmentsHolder.class);
            switchContent(LoginSelect.class, null, target, false, false, true);
        }
        refreshMenu();
    }

    public void onLoggedIn() {
        refreshMenu();
        showStartScreen();
    }

    void updateRootState() {
        boolean root = getSupportFragmentManager().getBackStackEntryCount() == 0;
        if (drawerToggle != null) {
            drawerToggle.setDrawerIndicatorEnabled(root);
            if (!root) {
                drawerToggle.setToolbarNavigationClickListener(new BackNavigationListener(this));
            }
        }
    }

    /* Drawer */

    public void refreshMenu() {
        if (menuFragment != null && menuFragment.isAdded()) {
            menuFragment.updateMenu();
        }
    }

    public void lockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void unlockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /* Toolbar */

    /**
     * Makes a screen's own toolbar the action bar; the activity's toolbar is hidden meanwhile.
     */
    public void replaceToolbar(Toolbar toolbar, boolean withDrawer) {
        mainToolbar.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        if (withDrawer) {
            setupDrawerToggle(toolbar);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new BackNavigationListener(this));
        }
    }

    public void restoreToolbar() {
        // a new action bar only when a screen's own toolbar had it, or hid it: the one it has keeps
        // what the screen shown before put up (a club list), for that screen to take down
        if (mainToolbar.getVisibility() != View.VISIBLE) {
            mainToolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(mainToolbar);
            VelratoAppBase.applyActionBarStyle(getSupportActionBar(), getResources());
        }
        setupDrawerToggle(mainToolbar);
    }

    public int getActionBarColor() {
        return ((ColorDrawable) VelratoAppBase.getActionBarDrawable(getResources())).getColor();
    }

    public int getStatusBarColor() {
        return getResources().getColor(VelratoAppBase.settings.hasPrimaryClub() ? R.color.bg_statusbar_clubs : R.color.bg_statusbar);
    }

    /* Prompts and other apps */

    public void scheduleDelayedPrompts() {
        VelratoAppBase.checkRateDialog(this, getSupportFragmentManager());
    }

    /** The nutrition app: opened when it is installed, else its store page. */
    public void showNutritionUpsell() {
        boolean installed = PackageUtils.isPackageInstalled(this, "velrato.virtuagym.foodtracker");
        new AlertDialog.Builder(this)
                .setTitle(R.string.nutrition_promo_notification_title)
                .setMessage(R.string.nutrition_promo_notification_message)
                .setPositiveButton(installed ? R.string.nutrition_open : R.string.nutrition_install, new OpenFoodTrackerClickListener(this, !installed))
                .setNegativeButton(R.string.dialog_button_cancel, null)
                .show();
    }

    /**
     * Opens the app with the given package name, or its store page when it is not installed.
     */
    public void launchOrInstallApp(String packageName) {
        Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
        try {
            startActivity(launch != null ? launch
                    : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            DebugLog.logWarning("MainActivity", "launchOrInstallApp: no app or store for " + packageName);
        }
    }

    /** The in-app billing, or null while the store is not set up (a Pro signup is then the website's). */
    public SubscriptionBilling getBillingHelper() {
        return billingReady ? billingHelper : null;
    }

    /**
     * Goes back one screen when the toolbar's up arrow is pressed.
     */
    static class BackNavigationListener implements View.OnClickListener {
        final MainActivity activity;

        BackNavigationListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            v.post(new MainActivityUpdateRunnable(activity));
        }
    }
}
