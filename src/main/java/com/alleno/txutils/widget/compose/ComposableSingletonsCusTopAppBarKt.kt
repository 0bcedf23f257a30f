/*
 * Holds three composable lambdas as single shared instances so each is created only once: one
 * draws CusTopAppBar with no arguments, one is an empty RowScope content block, and one draws the
 * back drawable tinted white.
 */
package com.alleno.txutils.widget.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.alleno.txutils.R

internal object ComposableSingletonsCusTopAppBarKt {
  val `lambda-1`: @Composable () -> Unit = @Composable {
    CusTopAppBar()
  }

  val `lambda-2`: @Composable (RowScope.() -> Unit) = @Composable {
  }

  val `lambda-3`: @Composable () -> Unit = @Composable {
    Icon(
      painter = painterResource(id = R.drawable.ic_back),
      contentDescription = null,
      tint = Color.White
    )
  }
}
