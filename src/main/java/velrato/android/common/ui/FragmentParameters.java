/*
 * Lets callers hand a fragment its parameter bundle and a target fragment class.
 */
package velrato.android.common.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface FragmentParameters {

    void setParameters(Bundle arguments);

    void setFragmentClass(Class<? extends Fragment> fragmentClass);

}
