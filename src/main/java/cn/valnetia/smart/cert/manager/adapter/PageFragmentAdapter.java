/*
 * Serves a list of fragments to a ViewPager as its pages, one page per list entry, in list order.
 */
package cn.valnetia.smart.cert.manager.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PageFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public PageFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position % fragments.size());
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE marks every page as no longer present, so each
        // notifyDataSetChanged makes the pager remove its current pages and instantiate them
        // again.
        return POSITION_NONE;
    }

}
