/*
 * Launches via start and, in the BaseActivity hook afterOnCreate, shows TestScreen inside AppTheme
 * and a Surface, so the screen picks up the app's theme colors and typography.
 */
package com.alleno.prototype.module.debug

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.compose.ui.unit.dp
import com.alleno.prototype.common.base.BaseActivity
import com.alleno.txutils.ui.theme.AppTheme

class ComposeTestActivity : BaseActivity() {
    companion object {

        @JvmStatic
        fun start(context: Context) {
            // No Intent flags are added, so a caller that is not an Activity may need them.
            context.startActivity(android.content.Intent(context, ComposeTestActivity::class.java))
        }
    }

    override fun afterOnCreate(savedInstanceState: Bundle?) {
        setContent{
            AppTheme {
                // A tonal elevation of 1.dp slightly tints the surface color.
                Surface(tonalElevation = 1.dp) {
                    TestScreen()
                }
            }
        }
    }
}
