/*
 * Compose helpers that clip content to a rounded rectangle whose radius comes from the
 * def_corner_radius dimension resource.
 */
package com.alleno.txutils.ktx

import android.annotation.SuppressLint

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource

import com.alleno.txutils.R

@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.clipDefRoundedCorner(): Modifier = composed {
    then(Modifier.clip(roundedCornerShapeDef()))
}

@Composable
fun roundedCornerShapeDef(): RoundedCornerShape {
    return RoundedCornerShape(dimensionResource(id = R.dimen.def_corner_radius))
}
