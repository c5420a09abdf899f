/*
 * Pager adapter filled by addPage calls: titles and fragments sit in two sparse arrays under the
 * same keys 0, 1, 2 and so on, so page n maps to the nth added title and fragment.
 */
package velrato.android.virtuagym.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<String> titles = new SparseArray<>();
    private SparseArray<Fragment> fragments = new SparseArray<>();

    @Override
    public CharSequence getPageTitle(int position) {
        return this.getTitle(position);
    }

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // A position never added returns null.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public String getTitle(int position) {
        return titles.get(position);
    }

    public void addPage(String title, Fragment fragment) {
        // Each key is the array's current size, so every call appends at the next index and the
        // two arrays stay aligned.
        titles.append(titles.size(), title);
        fragments.append(fragments.size(), fragment);
    }

}
