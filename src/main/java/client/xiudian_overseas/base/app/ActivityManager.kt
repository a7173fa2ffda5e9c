package client.xiudian_overseas.base.app

import android.app.Activity

/**
 * Keeps the open activities, so that sign-out and exit can close them all.
 */
class ActivityManager private constructor() {
    /**
     * Insertion order is kept, and the last entry counts as the one opened last.
     */
    private val activities = mutableListOf<Activity>()
    private val childActivities = mutableListOf<Activity>()

    companion object {
        @get:JvmName("instance")
        val instance = ActivityManager()
        fun getInstance() = instance
    }

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun reMoveActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun addChildActivity(activity: Activity) {
        childActivities.add(activity)
    }

    fun reMoveChildActivity(activity: Activity) {
        childActivities.remove(activity)
    }

    /** Closes every open activity but the last one opened. */
    fun cleanStackActivity() {
        // dropLast iterates a copy, and the last activity added stays open; every child activity
        // is finished.
        activities.dropLast(1).forEach { it.finish() }
        childActivities.forEach { it.finish() }
    }

    fun exitApp() {
        (activities + childActivities).forEach { it.finish() }
        activities.clear()
        childActivities.clear()
    }
}
