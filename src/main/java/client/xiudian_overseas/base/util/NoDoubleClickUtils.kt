/*
 * Reports whether a click comes within 500 ms of the previous one, keeping the last click time in
 * shared state.
 */
package client.xiudian_overseas.base.util

object NoDoubleClickUtils {
    /**
     * 上次点击的时间
     */
    private var lastClickTime: Long = 0

    /**
     * 间隔
     */
    private var SPACE_TIME: Int = 500

    /**
     * 初始化上次点击的时间
     */
    fun initLastClickTime() {
        lastClickTime = System.currentTimeMillis()
    }

    /*
    防双击
     */
    @Synchronized
    fun isDoubleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val doubleClick: Boolean
        if (currentTime - lastClickTime <= SPACE_TIME) {
            doubleClick = true
        } else {
            doubleClick = false
        }
        // This is updated even on a double click, so steady taps 400 ms apart all count as
        // doubles.
        lastClickTime = currentTime
        return doubleClick
    }
}
