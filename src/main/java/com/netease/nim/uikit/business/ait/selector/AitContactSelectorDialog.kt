/*
 * Builds a bottom-sheet picker for group members: a list grouped by first letter with a letter
 * sidebar for jumping, a search box, a top bar that switches between single and multi selection,
 * and a strip of chosen members with a confirm button. AitContactSelectorDialog hosts PageContent
 * in a ComposeView, observes the view model's member and selection LiveData, and starts the load
 * for the team. Clicks travel down as callbacks. In single mode a row click picks that member at
 * once. In multi mode the click goes to the view model's actionClickItem, and the confirm button
 * picks the current selection. The view model's singleSelectMode LiveData is shared by the top
 * bar, the rows and the bottom strip.
 */
package com.netease.nim.uikit.business.ait.selector

import androidx.compose.animation.*
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.activity.ComponentActivity
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alleno.txutils.ktx.clipDefRoundedCorner
import com.alleno.txutils.ktx.roundedCornerShapeDef
import com.alleno.txutils.ui.theme.AppTheme
import com.alleno.txutils.widget.compose.ComposeSearchInput
import com.netease.nim.uikit.R
import com.netease.nim.uikit.business.session.activity.vm.ContactGroup
import com.netease.nim.uikit.business.session.activity.vm.ListBean
import com.netease.nim.uikit.business.session.activity.vm.VMTeamMessageActivity
import com.netease.nim.uikit.common.ui.imageview.HeadImageView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * One member row with a check icon, an avatar and a name; a click is routed by the current
 * selection mode.
 */
@Composable
fun ComposeMemberItem(
    item: ListBean,
    singleSelectMode: State<Boolean>? = mutableStateOf(true),
    onConfirmSingle: (item: ListBean) -> Unit = { },
    actionClickItem: (item: ListBean) -> Unit = {}
) {
    Row(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 50.dp)
            .clickable {
                // A null mode counts as multi-select, so the click goes to actionClickItem. With
                // the mode true, the click confirms this member alone through onConfirmSingle.
                if (singleSelectMode != null && singleSelectMode.value) {
                    onConfirmSingle.invoke(item)
                } else {
                    actionClickItem.invoke(item)
                }
            }
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The check icon appears in multi mode, when there is no mode at all, and always in the
        // preview. It shows the row's checked flag.
        AnimatedVisibility(visible = LocalInspectionMode.current || singleSelectMode == null || !singleSelectMode.value) {
            Image(
                painter = painterResource(if (item.checked) R.drawable.ic_select_1 else R.drawable.ic_select_0),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
        // The preview cannot load account avatars, so it shows the default drawable instead.
        if (LocalInspectionMode.current) {
            // 用于预览
            AndroidView(
                factory = { ctx ->
                    HeadImageView(ctx).apply { setImageResource(R.drawable.nim_avatar_default) }
                },
                modifier = Modifier
                    .padding(start = 15.dp)
                    .size(40.dp)
            )
        } else {
            // The list's rows are reused for other members when it changes: update loads the
            // avatar of the row's current member, not only of the first one shown there.
            AndroidView(
                factory = { ctx -> HeadImageView(ctx) },
                update = { it.loadBuddyAvatar(item.account) },
                modifier = Modifier
                    .padding(start = 15.dp)
                    .size(40.dp)
            )
        }
        // A member without a name shows "--".
        Text(
            text = item.name ?: "--", Modifier.padding(start = 10.dp)
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ComposeMemberItemPre() {
    ComposeMemberItem(ListBean("1", "1"))
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ComposeMemberList(
    modifier: Modifier = Modifier,
    showMembers: List<ListBean>,
    singleSelectMode: State<Boolean>? = mutableStateOf(true),
    onConfirmSingle: (item: ListBean) -> Unit,
    actionClickItem: (item: ListBean) -> Unit = {},
) {
    // highlightedLetter drives both the centred letter pop and its timer, while showIndexPop only
    // controls whether that pop is visible.
    var highlightedLetter by remember { mutableStateOf<String?>(null) }
    var showIndexPop by remember { mutableStateOf(false) }

    // The members are regrouped only when a different showMembers list arrives, not on every
    // recomposition.
    val groupedContacts = remember(showMembers) {
        groupContacts(showMembers)
    }
    val sidebarLetters = remember(groupedContacts) {
        // A group with a null letter shows "#" in the sidebar, although its header text is empty.
        groupedContacts.map { it.letter ?: "#" }
    }
    // Mirrors the LazyColumn's item order: one entry per sticky header (the group letter), then
    // one per contact (its firstCharName). indexOf(letter) therefore gives the header's position.
    // For example, groups A with 2 members and B with 1 give [A, A, A, B, B], and indexOf("B") =
    // 3, which is the B header.
    val itemLetters = remember(groupedContacts) {
        buildList {
            groupedContacts.forEach { group ->
                add(group.letter)
                group.contacts.forEach { add(it.firstCharName) }
            }
        }
    }

    // The list and the sidebar share this scroll state, so a letter choice can move the list.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    Box {
        // The caller's modifier is applied here and applied again to the sidebar below.
        LazyColumn(
            modifier.padding(top = 10.dp),
            listState
        ) {
            // Each group emits its sticky header and then one item per contact. This order must
            // stay in step with itemLetters, or sidebar jumps land on the wrong row.
            groupedContacts.forEach { group ->
                stickyHeader {
                    Text(
                        text = group.letter ?: "",
                        style = TextStyle(
                            fontWeight = FontWeight.Bold,
                            fontSize = 18.sp
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 10.dp,
                                bottom = 15.dp,
                                top = 10.dp
                            )
                    )
                }

                group.contacts.forEach { contact ->
                    item {
                        ComposeMemberItem(
                            contact,
                            singleSelectMode,
                            onConfirmSingle,
                            actionClickItem
                        )
                    }
                }
            }
        }

        // 右侧索引
        LetterSidebar(
            letters = sidebarLetters,
            highlightedLetter = highlightedLetter,
            onLetterSelected = { letter ->
                highlightedLetter = letter
                val index = itemLetters.indexOf(letter)
                coroutineScope.launch {
                    // Scrolls so the chosen group's header reaches the top of the list.
                    listState.animateScrollToItem(index)
                }
            },
            modifier = modifier.align(Alignment.CenterEnd)
        )
        // Restarts whenever the letter changes. A new letter cancels the running wait, so the pop
        // hides one second after the last change. Setting the same letter again does not restart
        // it.
        LaunchedEffect(highlightedLetter) {
            if (!highlightedLetter.isNullOrEmpty()) {
                showIndexPop = true
                delay(1000.toDuration(DurationUnit.MILLISECONDS))
                showIndexPop = false
            }
        }
        // 中间悬浮首字母
        AnimatedVisibility(
            showIndexPop,
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // A translucent dark square in the list's centre shows the chosen letter.
            Box(
                Modifier
                    .size(50.dp)
                    .clipDefRoundedCorner()
                    .background(Color(0x99000000)),
                contentAlignment = Alignment.Center
            ) {
                Text(text = highlightedLetter ?: "", color = Color.White, fontSize = 20.sp)
            }
        }
    }
}

/**
 * The bottom strip lists the chosen members and holds the confirm button.
 */
@Composable
fun ComposeMemberListSelected(
    list: List<ListBean>?,
    onConfirm: () -> Unit = {}
) {
    Row(Modifier.fillMaxWidth().padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
        // The count in brackets is shown only for a non-empty list; with 3 members it reads
        // "已选择(3)：".
        Text(text = "已选择" + (if (list.isNullOrEmpty()) "" else "(${list.size})") + "：")
        LazyRow(
            Modifier.weight(1f),
            contentPadding = PaddingValues(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Each chip is keyed by the member's account.
            list?.forEach { bean ->
                item(key = bean.account) {
                    Row(
                        Modifier
                            .padding(horizontal = 2.dp)
                            .clipDefRoundedCorner()
                            .background(Color(0xFFF9F9F9)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The chip's avatar is loaded once, when its view is created.
                        AndroidView(
                            factory = { ctx ->
                                HeadImageView(ctx).apply {
                                    loadBuddyAvatar(bean.account)
                                }
                            },
                            modifier = Modifier
                                .padding(start = 5.dp)
                                .size(20.dp)
                        )
                        Text(
                            text = bean.name ?: "--",
                            Modifier
                                .padding(horizontal = 6.dp, vertical = 4.dp)
                                .widthIn(max = 64.dp),
                            fontSize = 12.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }
        // Confirm is enabled only when the list exists and holds at least one member.
        Button(
            onClick = { onConfirm.invoke() },
            enabled = list != null && list.size > 0,
            shape = roundedCornerShapeDef(),
            colors = ButtonDefaults.buttonColors(disabledContainerColor = Color(0x29349ACB)),
            content = { Text(text = "确定") }
        )
    }
}

/**
 * A top bar with cancel on the left, the title in the middle and the mode toggle on the right. The
 * toggle first runs changeSelectMode and then asks the activity's view model to switch modes.
 */
@Composable
fun ComposeTopBar(
    activity: VMTeamMessageActivity?,
    onClose: () -> Unit = {},
    changeSelectMode: () -> Unit = {},
) {
    // Without an initial value this state stays null until the LiveData emits, and a missing
    // activity gives null too. In both cases the label shows "取消多选".
    val state = activity?.singleSelectMode?.observeAsState()
    Box(Modifier
        .fillMaxWidth()
        .height(50.dp)) {
        TextButton(
            onClick = { onClose.invoke() }, Modifier.align(Alignment.CenterStart),
            content = { Text(text = "取消") })

        Box(Modifier.align(Alignment.Center)) {
            Text(text = "选择要@的人")
        }
        TextButton(onClick = {
            changeSelectMode.invoke()
            activity?.actionChangeSelectMode()
        }, modifier = Modifier.align(Alignment.CenterEnd), content = {
            Text(
                text = if (state?.value == true) "多选" else "取消多选",
                color = Color(0xFF333333)
            )
        })
    }
}

/**
 * A narrow vertical index of letters. A tap or a vertical drag reports the letter under the finger
 * through onLetterSelected.
 */
@Composable
fun LetterSidebar(
    letters: List<String>?,
    highlightedLetter: String?,
    onLetterSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With no letters the sidebar is not drawn at all.
    if (letters.isNullOrEmpty()) return
    // A search changes the letters and their positions: the drag reads the latest callback and
    // starts again on new letters.
    val currentOnLetterSelected by rememberUpdatedState(onLetterSelected)
    // Keying pointerInput on letters restarts the gesture detector, with lastIndex reset, whenever
    // the letters change.
    val sidebarModifier = Modifier
        .pointerInput(letters) {   // 索引方式检测
            // lastIndex carries over between drags on the same letters. The callback fires only
            // when the band changes, so moving within one letter does not scroll again.
            var lastIndex = -1
            detectVerticalDragGestures(
                onVerticalDrag = { change, _ ->
                    val y = change.position.y
                    val index = ((y / size.height) * letters.size).toInt()
                        .coerceIn(0, letters.size - 1)
                    if (index != lastIndex) {
                        lastIndex = index
                        currentOnLetterSelected(letters[index])
                    }
                })
        }
        .width(24.dp)
        .then(modifier)
    Column(
        sidebarModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        letters.forEach { letter ->
            Box(
                Modifier
                    .clip(CircleShape)
                    .fillMaxWidth()
                    .clickable {
                        // A tap calls the parameter directly, not the updated-state copy used by
                        // the drag.
                        onLetterSelected(letter)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = letter,
                    color = Color.Black, fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * The whole sheet as a fixed 450dp card: top bar, divider, search box, member list and, in multi
 * mode, the selection strip.
 */
@Composable
fun PageContent(
    activity: VMTeamMessageActivity? = null,
    showMembers: List<ListBean>?,
    showMembersSelected: List<ListBean>?=null,
    onClose: () -> Unit = {},
    onConfirm: () -> Unit = {},
    onConfirmSingle: (item: ListBean) -> Unit = {},
) {
    // Read as true until the LiveData emits, so the sheet starts in single mode. Without an
    // activity the state is null.
    val state = activity?.singleSelectMode?.observeAsState(true)

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(450.dp),
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {

        // onClose is passed by position. changeSelectMode keeps its empty default because the bar
        // itself calls the view model.
        ComposeTopBar(activity = activity, onClose)
        Spacer(Modifier.height(1.dp).padding(horizontal = 20.dp).fillMaxWidth().background(Color(0xFFEEEEEE)))
        Spacer(Modifier.height(10.dp))

        // Each text change passes the lambda's receiver to the view model's actionSearch.
        ComposeSearchInput(Modifier.padding(horizontal = 10.dp), onTextChange = {
            activity?.actionSearch(this)
        })

        // The list takes whatever height the fixed card has left after the bar, search box and
        // strip.
        Box(Modifier.weight(1f)) {
            // An empty or null member list leaves this area blank.
            if (!showMembers.isNullOrEmpty()) {
                // In multi-select mode a click checks or unchecks that one member.
                ComposeMemberList(
                    showMembers = showMembers,
                    singleSelectMode = state,
                    onConfirmSingle = onConfirmSingle,
                    actionClickItem = { activity?.actionClickItem(it.account) })
            }
        }

        // The selection strip shows unless the mode is known to be single, so it also shows with
        // no activity and in the preview.
        AnimatedVisibility(visible = LocalInspectionMode.current || state?.value != true) {
            ComposeMemberListSelected(showMembersSelected, onConfirm)
        }
    }
}

/**
 * A preview with sample members and a long selection that overflows the strip.
 */
@Preview(showBackground = true, device = "spec:width=411dp,height=891dp", backgroundColor = 0xFF000000)
@Composable
fun PageContentPre() {
    AppTheme {
        PageContent(
            showMembers = listOf(
                ListBean("1", "A"),
                ListBean("2", "A"),
                ListBean("3", "B"),
                ListBean("4", "C"),
                ListBean("5", "C"),
            ),
            showMembersSelected = listOf(
                ListBean("3", "B"),
                ListBean("4", "C"),
                ListBean("5", "C"),
                ListBean("6", "Test"),
                ListBean("7", "Test1"),
                ListBean("8", "Test2"),
                ListBean("9", "Test3"),
                ListBean("10", "Test4"),

                ListBean("3", "B"),
                ListBean("4", "C"),
                ListBean("5", "C"),
                ListBean("6", "Test"),
                ListBean("7", "Test1"),
                ListBean("8", "Test2"),
                ListBean("9", "Test3"),
                ListBean("10", "Test4"),
            )
        )
    }
}

/**
 * groupBy keeps each member's first-seen order within its group, and the groups are then sorted by
 * letter, with a null letter sorting first. For example, members with letters B, A, B give group A
 * with 1 member, then group B with 2.
 */
fun groupContacts(contacts: List<ListBean>): List<ContactGroup> {
    return contacts.groupBy { it.firstCharName }
        .map { (letter, members) -> ContactGroup(letter, members) }
        .sortedBy { it.letter }
}

/**
 * 「选择要@的人」底部弹窗：群成员（不含自己）按首字母分组、可搜索；单选时点一人即选定，多选时勾选后点「确定」。
 * 选定的成员交给 onPicked。
 */
class AitContactSelectorDialog(
    private val activity: ComponentActivity,
    teamId: String,
    private val onPicked: (List<ListBean>) -> Unit,
) : BottomSheetDialog(activity) {
    /**
     * Each dialog creates its own view model, so its members, selection and mode live only as long
     * as this dialog.
     */
    private val vm = VMTeamMessageActivity()

    init {
        setContentView(ComposeView(activity).apply {
            setContent {
                // Both LiveData values are observed, so a load, a search or a selection change
                // recomposes the sheet.
                val members = vm.showMembers.observeAsState()
                val selected = vm.showMembersSelected.observeAsState()
                AppTheme {
                    PageContent(vm, members.value, selected.value,
                        onClose = { dismiss() },
                        onConfirm = { pick(selected.value.orEmpty()) },
                        onConfirmSingle = { pick(listOf(it)) })
                }
            }
        })
        // Compose in a dialog's window runs on the screen's lifecycle.
        window?.decorView?.setViewTreeLifecycleOwner(activity)
        // The ComposeView also looks up a saved-state owner in the window's view tree, so the
        // activity is set for that as well.
        window?.decorView?.setViewTreeSavedStateRegistryOwner(activity)
        // The load starts after the content is set. Its results arrive through the observed
        // LiveData.
        vm.actionLoadList(teamId)
    }

    /**
     * The sheet is always dismissed first. onPicked runs only for a non-empty list, so confirming
     * with nothing chosen just closes it.
     */
    private fun pick(members: List<ListBean>) {
        dismiss()
        if (members.isNotEmpty()) {
            onPicked(members)
        }
    }
}
