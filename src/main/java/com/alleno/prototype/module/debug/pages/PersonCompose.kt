/*
 * Builds a scrollable personal page in Jetpack Compose: a profile header filled from
 * UserInfoViewModel, followed by a stack of tappable rows. Each row only launches another screen
 * or an external handler when tapped, so the composable holds no state of its own beyond a
 * background colour flag. Every row has the same layout: a leading image, a label, a weighted
 * spacer and a trailing chevron. The rows sit on the surface colour over the animated Scaffold
 * container colour, and their top padding lets that container colour show through as gaps between
 * them.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.alleno.prototype.AboutActivityCompose
import com.alleno.prototype.R
import com.alleno.prototype.module.debug.vm.UserInfoViewModel
import com.alleno.prototype.module.personal.activity.PersonalInfoActivity
import com.alleno.prototype.module.setting.activity.SettingActivity
import com.alleno.prototype.module.setting.activity.SettingThemeActivity
import com.alleno.txutils.ktx.clipDefRoundedCorner
import com.alleno.txutils.ui.theme.text
import app.ca.CaSignManager
import app.config.RouterHelper

/**
 * GlideImage is an experimental Glide Compose API, so the opt-in is needed for this function to
 * compile.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PersonCompose(vm: UserInfoViewModel = viewModel()) {

    // remember keeps this flag across recompositions but not across configuration changes; it
    // starts as false.
    val toggle = remember { mutableStateOf(false) }

    // While toggle is false the target is secondaryContainer; switching it to true animates the
    // Scaffold background to primaryContainer instead of jumping there.
    val onContainerColor by animateColorAsState(
        targetValue =
            if (toggle.value) {
                MaterialTheme.colorScheme.primaryContainer
            } else {
                MaterialTheme.colorScheme.secondaryContainer
            },
        label = "",
    )

    // The empty topBar draws nothing, but innerPadding is still applied below so content stays
    // clear of any insets the Scaffold reserves.
    Scaffold(topBar = {}, containerColor = onContainerColor) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The order of modifiers matters here: padding comes before background, so the 10dp
            // gap above the row lies outside the surface fill and shows the animated container
            // colour. clickable comes last, so the whole filled area responds to taps.
            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .clickable { ActivityUtils.startActivity(PersonalInfoActivity::class.java) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Glide loads whatever vm.user holds as its model. size(70.dp) is set before
                // padding(10.dp), which leaves a 50dp image, and that inner area is what gets
                // clipped to rounded corners.
                GlideImage(
                    model = vm.user,
                    contentDescription = "用户头像",
                    modifier = Modifier
                        .size(70.dp)
                        .padding(10.dp)
                        .clipDefRoundedCorner(),
                    contentScale = ContentScale.Crop
                )
                // Stacks the name above the employee ID; both read the view model each time this
                // composes and are tinted with the shared text colour.
                Column {
                    Text(
                        text = vm.name,
                        color = text,
                    )
                    Text(
                        text = vm.employeeId,
                        color = text,
                    )
                }
                // weight(1f) takes all width left over in the Row, which pushes the chevron to the
                // right edge whatever the length of the label.
                Spacer(modifier = Modifier.weight(1f))
                // This is the only chevron given a content description, drawn from a string
                // resource; the chevrons in the other rows pass null.
                Icon(
                    painter = painterResource(id = R.drawable.ic_right),
                    contentDescription = stringResource(id = R.string.def_content_description),
                    modifier = Modifier.padding(end = 10.dp)
                )
            }
            // Same structure as the header row, but it opens SettingActivity through
            // ActivityUtils, again by class reference.
            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .clickable { ActivityUtils.startActivity(SettingActivity::class.java) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Here the 50dp size less 10dp padding on each side leaves a 30dp icon. It is
                // clipped with the corner radius from the dimension resource, and ContentScale.Fit
                // keeps the whole drawable visible.
                Image(
                    painter = painterResource(id = R.drawable.icon_setting),
                    contentDescription = null,
                    modifier = Modifier
                        .size(50.dp)
                        .padding(10.dp)
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.def_corner_radius))),
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = "设置",
                    color = text,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = R.drawable.ic_right),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 10.dp)
                )
            }

            // Only 1dp of top padding, so this row sits almost flush under the previous one,
            // separated by a thin line of container colour instead of a 10dp band.
            Row(
                modifier = Modifier
                    .padding(top = 1.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .clickable {
                        // Opens a fixed web address through RouterHelper instead of launching an
                        // activity class directly.
                        RouterHelper.openWebActivity("https://article.example/#/newsDetail?id=76468")
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_question),
                    contentDescription = null,
                    modifier = Modifier
                        .size(50.dp)
                        .padding(10.dp)
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.def_corner_radius))),
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = "常见问题",
                    color = text,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = R.drawable.ic_right),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 10.dp)
                )
            }
            // On tap, fetches the CaSignManager instance and calls openCaManager on it.
            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .clickable { CaSignManager.getInstance().openCaManager() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon comes from a mipmap resource rather than a drawable, but it is sized
                // and clipped exactly like the other row icons.
                Image(
                    painter = painterResource(id = R.mipmap.icon_dzqm),
                    contentDescription = null,
                    modifier = Modifier
                        .size(50.dp)
                        .padding(10.dp)
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.def_corner_radius))),
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = "电子签名",
                    color = text,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = R.drawable.ic_right),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 10.dp)
                )
            }
            // Launches through SettingThemeActivity's own start() function rather than through
            // ActivityUtils.
            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .clickable { SettingThemeActivity.start() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_setting),
                    contentDescription = null,
                    modifier = Modifier
                        .size(50.dp)
                        .padding(10.dp)
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.def_corner_radius))),
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = "主题",
                    color = text,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = R.drawable.ic_right),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 10.dp)
                )
            }
            // The last row, which opens AboutActivityCompose through its start() function; nothing
            // is placed after it.
            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .clickable { AboutActivityCompose.start() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_setting),
                    contentDescription = null,
                    modifier = Modifier
                        .size(50.dp)
                        .padding(10.dp)
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.def_corner_radius))),
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = "关于",
                    color = text,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = R.drawable.ic_right),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 10.dp)
                )
            }
        }
    }
}
