/*
 * Shows the theme setting screen in Compose and keeps it in step with a view model. The current
 * mode comes from the view model's flow, starting from the stored mode, as an Int. Content
 * compares that Int against each ThemeMode's mode to decide what is checked or shown. Every switch
 * or row tap builds a ThemeMode and sends it back through vm.setThemeMode, which is what changes
 * the Int shown next. Content itself holds no state.
 */
package com.alleno.prototype.module.setting.activity


import com.blankj.utilcode.util.ActivityUtils
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.alleno.prototype.common.base.BaseActivity
import com.alleno.prototype.module.setting.vm.VMSettingTheme
import com.alleno.txutils.ktx.isNightMode
import com.alleno.txutils.ui.theme.AppTheme
import com.alleno.txutils.ui.theme.ThemeMode
import com.alleno.txutils.ui.theme.bgGray
import com.alleno.txutils.ui.theme.bgSettingItem
import com.alleno.txutils.ui.theme.getStoredMode

/**
 * 设置主题
 */
class SettingThemeActivity : BaseActivity() {
    /**
     * The screen needs no arguments: it reads its state from the view model and the stored mode,
     * so nothing is put in the launch intent.
     */
    companion object {
        fun start() {
            ActivityUtils.startActivity(SettingThemeActivity::class.java)
        }
    }

    /**
     * The UI is wrapped in AppTheme and Surface, so colours follow the app theme, including any
     * mode change made on this screen.
     */
    override fun afterOnCreate(savedInstanceState: Bundle?) {
        setContent {
            AppTheme {
                Surface {
                    // viewModel() takes the activity as owner, so the same VMSettingTheme is
                    // reused across recompositions and configuration changes.
                    val vm = viewModel<VMSettingTheme>()
                    // getStoredMode() is the initial value, so the first frame already shows the
                    // saved choice before themeFlow emits anything.
                    val themeMode by vm.themeFlow.collectAsState(initial = getStoredMode())
                    // Content only reports the picked mode; saving and applying it is left to the
                    // view model.
                    Content(themeMode) {
                        vm.setThemeMode(it)
                    }
                }
            }
        }
    }

    /**
     * Content is stateless and takes the mode as an Int; with a null callback every tap does
     * nothing.
     */
    @Composable
    fun Content(
        themeMode: Int,
        onThemeModeChange: ((ThemeMode) -> Unit)? = null
    ) {
        // The top bar is whatever themeBarLambda supplies; when it is null the bar is empty.
        Scaffold(
            topBar = { SettingThemeActivityKt.themeBarLambda?.invoke() },
            containerColor = bgGray
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(top = innerPadding.calculateTopPadding())
                    .fillMaxSize()
            ) {
                Row(
                    modifier = Modifier
                        .background(color = bgSettingItem)
                        .sizeIn(minHeight = 50.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier.padding(start = 10.dp),
                        text = "跟随系统",
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The switch is on only when the current Int equals ThemeMode.WithSystem.mode.
                    Switch(
                        checked = themeMode == ThemeMode.WithSystem.mode,
                        onCheckedChange = { followSystem ->
                            // Turning off "follow system" keeps the mode that is currently in effect
                            val mode = if (followSystem) {
                                // For example, if the system is dark when the switch is turned
                                // off, Dark is chosen, so the screen keeps its look instead of
                                // switching to Light.
                                ThemeMode.WithSystem
                            } else if (isNightMode()) {
                                ThemeMode.Dark
                            } else {
                                ThemeMode.Light
                            }
                            onThemeModeChange?.invoke(mode)
                        },
                        modifier = Modifier.padding(end = 10.dp)
                    )
                }
                // Manual choices appear only while not following the system, and they animate in
                // or out when the switch flips.
                AnimatedVisibility(visible = themeMode != ThemeMode.WithSystem.mode) {
                    Column {
                        Row(modifier = Modifier.fillMaxWidth()) {
                            Text(
                                modifier = Modifier.padding(start = 10.dp),
                                text = "手动选择",
                                fontSize = 14.sp,
                                color = MaterialTheme.colorScheme.secondary
                            )
                        }
                        // The whole row takes the tap and sends Light, even if Light is already
                        // selected.
                        Row(
                            modifier = Modifier
                                .background(color = bgSettingItem)
                                .sizeIn(minHeight = 50.dp)
                                .clickable { onThemeModeChange?.invoke(ThemeMode.Light) },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                modifier = Modifier.padding(10.dp),
                                text = "普通模式",
                                fontSize = 14.sp
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            // With onCheckedChange set to null the checkbox only shows the state;
                            // taps fall through to the row's clickable.
                            Checkbox(
                                checked = themeMode == ThemeMode.Light.mode,
                                onCheckedChange = null,
                                modifier = Modifier.padding(end = 10.dp)
                            )
                        }
                        // The 1 dp top padding sits outside the background, so a thin line of the
                        // bgGray container shows between the Light and Dark rows.
                        Row(
                            modifier = Modifier
                                .padding(top = 1.dp)
                                .background(color = bgSettingItem)
                                .sizeIn(minHeight = 50.dp)
                                .clickable { onThemeModeChange?.invoke(ThemeMode.Dark) },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                modifier = Modifier.padding(10.dp),
                                text = "深色模式",
                                fontSize = 14.sp
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            // Checked only when the mode is Dark; in WithSystem mode this whole
                            // block is hidden, so neither checkbox is visible.
                            Checkbox(
                                checked = themeMode == ThemeMode.Dark.mode,
                                onCheckedChange = null,
                                modifier = Modifier.padding(end = 10.dp)
                            )
                        }
                    }
                }
            }
        }
    }

}
