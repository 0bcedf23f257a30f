/*
 * Defines the contract a dialog implements to supply and initialise its content view.
 */
package com.alleno.txutils.base.dialog

import android.view.View

interface DialogLayout {

    fun initView()

    fun getLayout(): View
}
