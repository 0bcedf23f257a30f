/*
 * Navigation stage hooks for a Navigator. Every method does nothing by default, so subclasses
 * override only the stages they need, and onEnter also receives the current Activity.
 */
package app.router

import android.app.Activity
import com.therouter.router.Navigator

/**
 * 导航回调，默认均为空实现
 */
open class RouteHooks {

    open fun onEnter(navigator: Navigator, currentActivity: Activity) {}

    open fun onBack(navigator: Navigator) {}

    open fun onForward(navigator: Navigator) {}

    open fun onFinish(navigator: Navigator) {}
}
