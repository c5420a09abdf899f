package velrato.android.common.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * This interface must be implemented by activities that contain BaseFragments.
 * Actions triggered inside fragments can make use of these activity callbacks
 *
 */
public interface FragmentNavigator {
    public void goBack();

    public void showFragment(Class<? extends Fragment> fragment, Bundle parameters, boolean allowType, boolean animate);

    public void showFragmentWithParent(Class<? extends Fragment> parent, Class<? extends Fragment> fragment, Bundle parameters, boolean allowBack,
                                       boolean animate);
}
