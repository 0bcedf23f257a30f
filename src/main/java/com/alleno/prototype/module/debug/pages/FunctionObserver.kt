/*
 * Adapts a Kotlin function to a LiveData Observer, passing each changed value straight to the
 * wrapped function.
 */
package com.alleno.prototype.module.debug.pages

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
  public override fun getFunctionDelegate(): Function<*> = function

  public override fun onChanged(value: Any?) {
    function(value)
  }

  /**
   * Two adapters compare equal when they wrap the same function, so an observer built again from
   * the same lambda matches the one already registered.
   */
  public override operator fun equals(other: Any?): Boolean =
      other is Observer<*> && other is FunctionAdapter && (functionDelegate == other.functionDelegate)

  public override fun hashCode(): Int = functionDelegate.hashCode()
}
