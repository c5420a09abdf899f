/*
 * List-fragment base that keeps a parameter bundle and a target fragment class set by the caller.
 * It binds to the hosting activity as a FragmentNavigator and ties a sync broadcast registrar to
 * the resume/pause cycle. Parameters survive recreation by being saved under the "parameters" key
 * and read back in onCreate. Screen views are reported to analytics on start, and the child
 * fragment manager field is cleared on detach.
 */
package velrato.android.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;

import java.lang.reflect.Field;

import velrato.android.common.AnalyticsUtils;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.SyncBroadcastRegistrar;
import velrato.android.common.network.SyncListener;
import fenterix.android.common.util2.DebugLog;

/**
 * Base class for list fragments, the list counterpart of BaseFragment.
 */
public class BaseListFragment extends ListFragment implements SyncListener, FragmentParameters {

    /**
     * Data passed into the fragment via setParameters() is stored in a bundle
     */
    protected Bundle arguments;

    /**
     * Data passed into the fragment via setFragmentClass()
     */
    protected Class<? extends Fragment> fragmentClass;

    /**
     * The activity where the fragment is attached.
     */
    public FragmentNavigator host;

    private SyncBroadcastRegistrar lifecycleHelper;

    @Override
    public void setParameters(Bundle aArguments) {
        arguments = aArguments;
    }

    @Override
    public void setFragmentClass(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the hosting activity does not implement
        // FragmentNavigator.
        host = (FragmentNavigator) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the saved bundle only when setParameters has not already supplied one, so
        // freshly set parameters win over saved state.
        if (savedInstanceState != null && arguments == null) {
            arguments = savedInstanceState.getBundle("parameters");
        }

        // Created here so it exists before onResume first registers it.
        lifecycleHelper = new SyncBroadcastRegistrar(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with register in onResume, so sync broadcasts reach this fragment only while it is
        // resumed.
        lifecycleHelper.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();

        lifecycleHelper.register();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the runtime subclass name, so each concrete list screen is tracked under its own
        // name.
        AnalyticsUtils.trackScreen(getClass().getSimpleName());
    }

    /**
     * Store arguments on instance state save.
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (arguments != null) {
            outState.putBundle("parameters", arguments);
        }
    }

    /**
     * Clears the child fragment manager after the fragment is detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Reflection on a private field of the support Fragment. If the field is not found or
            // cannot be set, the exception is logged and reported instead of being thrown.
            Field childFragmentManagerField = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManagerField.setAccessible(true);
            childFragmentManagerField.set(this, null);
        } catch (Exception e) {
            DebugLog.logErrorWithThrowable("DFListFragment", "onDetach: ", e);
            VelratoAppBase.reportException(e);
        }
    }

    /**
     * Empty hook; subclasses override the sync callbacks they need.
     */
    @Override
    public void onSyncStarted(Intent intent) {
    }

    @Override
    public void onSyncDone(Intent intent, boolean success) {
    }

    @Override
    public void onAssetsSynced(Intent intent, boolean success) {
    }

    @Override
    @Deprecated
    public void onSyncError(Intent intent) {
    }

    @Override
    @Deprecated
    public void onSyncFinished(Intent intent) {
    }
}
