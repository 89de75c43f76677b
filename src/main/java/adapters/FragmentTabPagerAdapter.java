/*
 * Supplies a fixed list of fragments to a ViewPager and, when given, their tab titles. It also
 * remembers the fragment the pager last made primary so callers can reach the visible page.
 */
package adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * FragmentTab Adapter
 */
public class FragmentTabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;// tab标题
    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private Fragment currentFragment;
    public FragmentTabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public FragmentTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * 得到每个页面
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * 每个页面的title
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles (the two-argument constructor) every tab title is an empty string.
        if(titles == null)
            return "";
        else
            return titles.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Compares by identity, so the field changes only when the pager makes a different
        // fragment primary.
        if (getCurrentFragment() != object) {
            currentFragment = ((Fragment) object);
        }
        super.setPrimaryItem(container, position, object);

    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * 页面的个数
     */
    @Override
    public int getCount() {
        // Page count follows the fragments list size, so titles must hold at least this many
        // entries when given.
        return fragments.size();
    }

}
