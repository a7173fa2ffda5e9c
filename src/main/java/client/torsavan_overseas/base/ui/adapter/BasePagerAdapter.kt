/*
 * Serves a fixed list of fragments to a ViewPager by position, with titles read from a parallel
 * list that needs at least one entry per fragment, or getPageTitle throws
 * IndexOutOfBoundsException.
 */
package client.torsavan_overseas.base.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BasePagerAdapter(fm: FragmentManager, var fragments : List<Fragment>, var titles :  List<String>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    // Pages are kept alive instead of being destroyed.
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {}

}
