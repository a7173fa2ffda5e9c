package client.torsavan_overseas.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Inflates initLayoutRes(), hands the arguments and the view to the subclass, and calls lazyLoad()
 * once, the first time the fragment is shown.
 */
abstract class BaseFragment : Fragment() {
    /** Whether the fragment is shown to the user; the host fragments keep it on show and hide. */
    @get:JvmName("isShownToUser")
    @set:JvmName("setShownToUser")
    var isVisible = false
    /**
     * Set before lazyLoad runs, so lazyLoad happens at most once per instance, whichever of
     * onResume or onHiddenChanged reaches it first.
     */
    private var isLoaded = false

    abstract fun initLayoutRes(): Int
    abstract fun initView(view: View)
    abstract fun initViewInstanceState(savedInstanceState: Bundle?)
    abstract fun lazyLoad()
    abstract fun argumentsParam(arguments: Bundle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { argumentsParam(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(initLayoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewInstanceState(savedInstanceState)
        initView(view)
    }

    override fun onResume() {
        super.onResume()
        // A fragment added hidden waits here; onHiddenChanged loads it when it is first shown.
        if (!isLoaded && !isHidden) {
            isLoaded = true
            isVisible = true
            lazyLoad()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // view != null keeps lazyLoad from running before onCreateView has made the view.
        if (!hidden && !isLoaded && view != null) {
            isLoaded = true
            lazyLoad()
        }
    }

    open fun onVisible() {}
    open fun onUnVisible() {}
    open fun singleView(msg: String, isSingle: Boolean) {}
}
