// Stands in for the Kotlin Android Extensions accessors of layout profit_fragment, which no compiler plugin generates here.
package kotlinx.android.synthetic.main.profit_fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.usermodule.R
import com.selvelix.usermodule.widget.TitleBar

/**
 * The !! on view throws when the fragment has no view yet, or after that view is destroyed.
 */
val Fragment.recycler_view: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.recycler_view)!!

val Fragment.titleBar: TitleBar get() = view!!.findViewById<TitleBar>(R.id.titleBar)!!
