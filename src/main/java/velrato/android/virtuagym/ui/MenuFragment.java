package velrato.android.virtuagym.ui;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import velrato.android.common.AssetLoader;
import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.NavigationItem;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import fenterix.android.common.ui.CircularImageView;

/**
 * The app menu, shown as a list. Entries come either from a cursor loader, when the custom menu
 * feature is on, or from string resources. The selected entry id is passed to the activity through
 * ItemIdCallback.
 */
public class MenuFragment extends ListFragment implements LoaderCallbacks {
    /**
	 * The app menu. Item selections are propagated to the attached activity.
	 */

    ItemIdCallback navigationListener;
    private ListView listView;
    private ImageView coverImage;
    private CircularImageView userIcon;
    private TextView versionText;
    private MenuAdapter menuAdapter;

    /**
     * Stays true until the first custom-menu load finishes. While it is true, onResume leaves
     * updateMenu alone, because with a custom menu that call would clear the adapter and start
     * another load.
     */
    private boolean awaitingLoad = true;

    /**
     * Shortcut entries that are enabled only when the user is logged in (see updateMenu).
     */
    private static int shortcutMenuItems[] = {R.string.menu_app_activity_calendar,
                                              R.string.menu_account_settings,
                                              R.string.menu_app_progress,
                                              R.string.menu_app_achievements};
    /**
     * Default menu order, used when no custom menu item names are stored. My Gym and Nutrition are
     * added with their state flag set.
     */
    private static int allMenuItems[] = {R.string.menu_app_landingpage,
                                         R.string.menu_app_workout_player,
                                         R.string.menu_app_activity_calendar,
                                         R.string.menu_app_progress,
                                         R.string.menu_app_achievements,
                                         R.string.menu_app_workouts,
                                         R.string.menu_app_my_gym,
                                         R.string.menu_app_schedule,
                                         R.string.menu_app_webportal,
                                         R.string.menu_app_nutrition};

    /* Main control */

	@Override
	public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Set the callback that propagates item selections to the activity
        navigationListener = (ItemIdCallback) activity;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Save the view to the local variable
        View view = inflater.inflate(R.layout.menu_fragment, null);

        // Find views from the layout XML
        userIcon = (CircularImageView) view.findViewById(R.id.menu_user_icon);
        coverImage = (ImageView) view.findViewById(R.id.menu_coverimg);

        // Connect a listener handling all click events in the Views
        MenuClickListener listener = new MenuClickListener(this);
        userIcon.setOnClickListener(listener);
        coverImage.setOnClickListener(listener);

        // Inflate and set the app version
        versionText = (TextView) inflater.inflate(R.layout.menu_appversion, container, false);
        // Inflated against the container but not attached; onViewCreated adds it as the list
        // footer.
        versionText.setText("v3.90 (004-exampleclub)");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Find views and append the footer of the menu, after setting the divider to "null"
        listView = getListView();
        // The footer is added before setListAdapter and passes false, so the version row cannot be
        // selected.
        listView.addFooterView(versionText, null, false);
        listView.setDivider(null);

        // Create the menu adapter to be associated with the ListView instance
        menuAdapter = new MenuAdapter(this, getActivity());
        // Fills the adapter before it is set. With a custom menu, entries arrive later in
        // onNavigationLoaded.
        buildMenu(menuAdapter);
        setListAdapter(menuAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs unless a custom-menu load is still pending. Without a custom menu, this refreshes
        // entry visibility on every resume.
        if (!awaitingLoad || !isCustomMenuEnabled()) {
            updateMenu();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

	@Override
	public void onDetach() {
        super.onDetach();
        // Cleared so that clicks arriving after detach are ignored in onMenuItemSelected.
        navigationListener = null;
	}

	/* Menu actions */

	@Override
	public void onListItemClick(ListView listView, View v, int position, long id) {
        // Check the selected position and notify the listener
        listView.setItemChecked(position, true);
                // The row id is used as the menu entry id in getEntryById.
                onMenuItemSelected(id);
	}

    /**
     * Fills the adapter without clearing it, so callers that rebuild must clear it first, as
     * reloadMenu does.
     */
    private void buildMenu(MenuAdapter menuAdapter) {
        if (isCustomMenuEnabled()) {
            // Initialize the Loader to load the custom menu
            getLoaderManager().initLoader(0, null, this).forceLoad();
        } else {
            // Get the stored custom menu items
            String[] customMenuItems = VelratoAppBase.settings.getCustomMenu();
            if (customMenuItems != null) {
                for (String menuItem : customMenuItems) {
                    // Resolve the string resource id by name and store the entry
                    int menuItemResource = getStringResourceId(menuItem);
                    // getIdentifier returns 0 for unknown names, so stored names with no matching
                    // string are skipped.
                    if (menuItemResource != 0) {
                        menuAdapter.addResourceEntry(menuItemResource);
                    }
                }
            } else {
                for (int menuItem : allMenuItems) {
                    if (menuItem != R.string.menu_app_my_gym && menuItem != R.string.menu_app_nutrition) {
                        menuAdapter.addResourceEntry(menuItem);
                    } else {
                        // My Gym and Nutrition are added with their state flag set
                        menuAdapter.addResourceEntryWithState(menuItem, true);
                    }
                }
            }
            // Default entries always follow the listed items.
            addDefaultItems(menuAdapter);
        }
    }

    private boolean isCustomMenuEnabled() {
        // A stored setting overrides the resource default.
        return VelratoAppBase.settings.getBooleanOrInit("feature.enable_custom_menu", getResources().getBoolean(R.bool.feature_enable_custom_menu));
    }

    /**
     * With a custom menu, only the account settings entry is appended. Otherwise Create Account,
     * Become Pro and Settings are appended too.
     */
    private void addDefaultItems(MenuAdapter menuAdapter) {
        if (!isCustomMenuEnabled()) {
            menuAdapter.addResourceEntryWithState(R.string.menu_create_account, true);
            menuAdapter.addResourceEntryWithState(R.string.menu_become_pro, true);
        }

        menuAdapter.addResourceEntryWithState(R.string.menu_account_settings, true);
        if (!isCustomMenuEnabled()) {
            menuAdapter.addResourceEntry(R.string.menu_settings);
        }
    }

    private int getStringResourceId(String menuItemName) {
        // Uses the package that owns a known menu string, so names resolve where app resources
        // live.
        return getResources().getIdentifier(menuItemName, "string", getResources().getResourcePackageName(R.string.menu_account_settings));
    }

	private void onMenuItemSelected(long id) {
        // Only propagate item selections when listener is registered
        if (navigationListener != null) {
            // Get the selected menu item and check if it's available
            MenuEntry selectedItem = ((MenuAdapter) getListAdapter()).getEntryById((int) id);
            // A disabled entry reports Long.MAX_VALUE to the listener instead of its own id.
            if (!selectedItem.enabled) {
                navigationListener.onItemChanged(Long.MAX_VALUE);
            } else {
                // Let the NavigationItem handle this request when having a custom menu
                if (isCustomMenuEnabled() && selectedItem.subtitle != null) {
                    // For custom entries, the subtitle carries the link passed to openLink. The
                    // listener is still notified afterwards.
                    NavigationItem.openLink(selectedItem.subtitle, selectedItem.title, selectedItem.badge, (MainActivity) getActivity());
                }
                // Notify listener class
                navigationListener.onItemChanged(id);
            }
        }
	}

    /* Menu builder */

    public void reloadMenu() {
        // Clear the stored custom menu items and rebuild the menu
        VelratoAppBase.settings.setCustomMenu((String[]) null);
        // Cleared before rebuilding, because buildMenu only appends.
        menuAdapter.clear();
        buildMenu(menuAdapter);
    }

    public void updateMenu() {
        // A custom menu is fully rebuilt here rather than having visibility toggled per entry.
        if (isCustomMenuEnabled()) {
            // Rebuild the custom menu
            reloadMenu();
        } else {
            // Get the visibility of the shown entries; Propagate to ListView
            MenuAdapter adapter = (MenuAdapter) getListAdapter();
            boolean loggedIn = VelratoAppBase.settings.isAuthenticated();

            // Images are set only once onCreateView has assigned both views.
            if(coverImage != null && userIcon != null) {
                if (!loggedIn) {
                    userIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_profile_default_male));
                    coverImage.setImageResource(R.drawable.img_menu_coverimg_default);
                } else {
                    // Try load and set the user's profile picture
                    Bitmap profilePicture = AssetLoader.getProfilePicture(VelratoAppBase.settings.getOptionalString("profile.avatar"));

                    if (profilePicture != null) {
                        userIcon.setImageBitmap(profilePicture);
                    } else {
                        int defaultIcon = R.drawable.img_profile_default_male;
                        if (!VelratoAppBase.settings.isNotFemale())
                            defaultIcon = R.drawable.img_profile_default_female;

                        userIcon.setImageDrawable(getResources().getDrawable(defaultIcon));
                    }

                    // Try load and set the user's profile background picture
                    Bitmap profileBackground = AssetLoader.getMenuCoverImage(VelratoAppBase.settings.getOptionalString("profile.coverimg"));
                    if (profileBackground != null) {
                        coverImage.setImageBitmap(profileBackground);
                    } else {
                        coverImage.setImageResource(R.drawable.img_menu_coverimg_default);
                    }
                }
            }

            // Shortcut entries stay listed but are disabled when logged out.
            for (int menuItem : shortcutMenuItems) {
                // Enable the entry only if the user is logged in
                adapter.setEntryEnabled(menuItem, loggedIn);
            }

            boolean nutritionEnabled = VelratoAppBase.settings
                    .getBooleanOrInit("feature.enable_nutrition", getResources().getBoolean(R.bool.feature_enable_nutrition_default));
            //  only available if you are logged in
            adapter.setEntryVisible(R.string.menu_app_nutrition, nutritionEnabled && loggedIn);

            // Only show "Profile" if the user is logged in
            adapter.setEntryHidden(R.string.menu_account_settings, !loggedIn);
            // Only show the workout player if the user is NOT logged in
            adapter.setEntryHidden(R.string.menu_app_workout_player, loggedIn);
            // Only show "Create Account" if the user is NOT logged in
            adapter.setEntryHidden(R.string.menu_create_account, loggedIn);
            // Only show "Settings" if the user is NOT logged in
            adapter.setEntryHidden(R.string.menu_settings, loggedIn);
            // Only show "Become a Pro" if the user IS logged in AND is NOT pro yet
            adapter.setEntryHidden(R.string.menu_become_pro, VelratoAppBase.settings.isProUserActive() || !loggedIn);
            // Only show "My Gym" if the user is a club member AND the club is enabled
            boolean myGymEnabled = VelratoAppBase.settings.hasPrimaryClub() && Virtuagym.database.hasClub(VelratoAppBase.settings.getPrimaryClub());
            // Hidden unless the user is a club member and that club is enabled in the local
            // database.
            adapter.setEntryHidden(R.string.menu_app_my_gym, !myGymEnabled);
            // Only show the workouts if the plan feature is available
            adapter.setEntryHidden(R.string.menu_app_workouts, !Virtuagym.isPlanFeatureEnabled());
            // Only show "Schedule" if the feature is available
            adapter.setEntryHidden(R.string.menu_app_schedule, !VelratoAppBase.settings.hasClassesLink());
            // Only enable "Schedule" if the user is logged in
            adapter.setEntryEnabled(R.string.menu_app_schedule, loggedIn);
            // A single refresh after all entry state changes.
            adapter.notifyDataSetChanged();
        }
    }

    /* Loader initialization */

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context applicationContext = getActivity().getApplicationContext();
        // The loader gets the application context rather than the activity.
        return new MenuCursorLoader(this, applicationContext);
    }

    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        onNavigationLoaded(loader, (Cursor) cursor);
    }

    public void onNavigationLoaded(Loader<Cursor> cursorLoader, Cursor cursor) {
        // Add the landing page menu item
        menuAdapter.addResourceEntry(R.string.menu_app_landingpage);

        while (cursor.moveToNext()) {
            // Convert the current database entry to an navigation item and then a menu item
            NavigationItem navItem = new NavigationItem();
            navItem.readFromCursor(cursor);
            MenuEntry menuItem = navItem.toMenuItem();

            menuAdapter.addEntry(menuItem);
        }

        // Default entries always come after the loaded cursor rows.
        addDefaultItems(menuAdapter);
        menuAdapter.notifyDataSetChanged();
        // Destroyed so that the next buildMenu's initLoader(0) creates a new loader instead of
        // reusing this one.
        getLoaderManager().destroyLoader(0);
        // From now on, onResume may call updateMenu, which rebuilds the custom menu.
        awaitingLoad = false;
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
}
