/*
 * Shows an About screen on a gray scaffold: the app logo, a name-and-version label, a tappable
 * update row, then BeiAnViewCompose and a company line pinned to the bottom. afterOnCreate builds
 * the label and passes it into Content, wrapped in AppTheme and Surface. Content lays out the
 * screen and sends taps to RouterHelper and AppUpdater. Callers open the screen through the
 * companion's start, which passes no extras.
 */
package com.alleno.prototype


import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.config.RouterHelper
import app.account.AppUpdater
import com.alleno.prototype.common.base.BaseActivity
import com.alleno.prototype.widget.compose.BeiAnViewCompose
import com.alleno.prototype.widget.compose.UpdateRedDot
import com.alleno.txutils.ktx.clipDefRoundedCorner
import com.alleno.txutils.ui.theme.AppTheme
import com.alleno.txutils.ui.theme.bgGray
import com.alleno.txutils.ui.theme.bgSettingItem
import com.alleno.txutils.ui.theme.text

class AboutActivityCompose : BaseActivity() {

    /**
     * The whole UI is set once here, and savedInstanceState is never read.
     */
    override fun afterOnCreate(savedInstanceState: Bundle?) {
        setContent {
            // stringResource is a composable, so the label must be built inside setContent. It has
            // the form "<app name> v<value of AppUtils.getAppVersionName()>".
            val aboutText = stringResource(R.string.app_name) + " v" + AppUtils.getAppVersionName()
            AppTheme {
                Surface {
                    Content(aboutText)
                }
            }
        }
    }

    @Composable
    fun Content(aboutText: String) {
        // Only the top inset from innerPadding is applied. The column starts below the top bar,
        // while its bottom reaches the scaffold's edge.
        Scaffold(
            topBar = ComposableSingletonsAboutActivityComposeKt.aboutTopBarContent,
            containerColor = bgGray
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(top = innerPadding.calculateTopPadding())
                    .fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // A long press opens the middleware debug route. The empty onClick makes a normal
                // tap do nothing. Padding comes before size and combinedClickable, so the touch
                // target is only the 64dp image and not the 32dp gap above it.
                Image(
                    painter = painterResource(id = R.mipmap.logo), "",
                    modifier = Modifier
                        .padding(
                            top = 32.dp
                        )
                        .size(64.dp)
                        .clipDefRoundedCorner()
                        .combinedClickable(
                            onLongClick = {
                                RouterHelper.openMiddlewareDebug()
                            },
                            onClick = {}
                        )
                )
                Text(
                    aboutText,
                    modifier = Modifier.padding(top = 16.dp, bottom = 30.dp),
                    color = text,
                    fontSize = 16.sp,
                )


                Row(
                    modifier = Modifier
                        .clickable {
                            // clickable and background come before padding in the chain. Because
                            // of that order, the 14dp padding is both tinted and tappable, so a
                            // tap anywhere in the row starts the check with this activity.
                            AppUpdater.checkUpdate(this@AboutActivityCompose, true)
                        }
                        .background(bgSettingItem)
                        .padding(14.dp)
                        .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text("检查更新", color = text)
                    // This weighted spacer takes the row's spare width, which pushes UpdateRedDot
                    // and the arrow icon to the right end.
                    Spacer(modifier = Modifier.weight(1f))
                    UpdateRedDot()
                    Icon(
                        painter = painterResource(id = R.drawable.ic_right),
                        contentDescription = null,
                        modifier = Modifier.alpha(0.5f)
                    )
                }

                // The column fills the screen, so this weighted spacer takes all leftover height.
                // That pins BeiAnViewCompose and the company text to the bottom, whatever the
                // screen height.
                Spacer(modifier = Modifier.weight(1f))

                BeiAnViewCompose()

                // The text is centered with a 1.5em line height, so a multi-line company string
                // stays evenly spaced, and it sits 10dp above the bottom edge.
                Text(
                    stringResource(id = R.string.about_app_company),
                    modifier = Modifier.padding(bottom = 10.dp),
                    color = text,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 1.5.em
                )


            }
        }


    }

    companion object {
        /**
         * Takes no context argument, so non-activity code can call it. The activity starts with no
         * extras, and Content needs none.
         */
        fun start() {
            ActivityUtils.startActivity(AboutActivityCompose::class.java)
        }
    }
}
