/*
 * Builds a scrolling demo screen that puts many small Compose interaction samples on one page,
 * each holding its own remembered state. FunCompose sets up a Scaffold whose background colour
 * animates from a flag and whose snackbar slot draws CusSnackBar, then passes the Scaffold padding
 * and one SnackbarHostState to PageContent. PageContent shows the snackbar through that shared
 * host state, and CusSnackBar closes it through the same object, so both must get the same
 * instance. Network data and the pager's pages come from ApiRequestViewModel, which is read
 * through viewModel().
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel

import com.alleno.prototype.module.debug.ui.CustomClock
import com.alleno.prototype.module.debug.vm.ApiRequestViewModel
import com.alleno.prototype.widget.compose.CusAlertDialog
import com.alleno.txutils.ktx.clipDefRoundedCorner
import com.alleno.txutils.ktx.roundedCornerShapeDef
import com.alleno.txutils.ui.theme.text

import kotlinx.coroutines.launch

import kotlin.math.roundToInt

@Composable
fun FunCompose(){

    val singleRed = remember { mutableStateOf(false) }
    // animateColorAsState fades between the two theme containers over several frames whenever
    // singleRed flips, rather than switching at once. The Scaffold reads color.value, so each
    // animation frame recomposes it with the new background.
    val color = animateColorAsState(
        targetValue = if (singleRed.value) MaterialTheme.colorScheme.primaryContainer
            else MaterialTheme.colorScheme.secondaryContainer,
        label = "")

    val snackBarHostState = remember { SnackbarHostState() }
    Scaffold(topBar = { Text("FunCompose") }, snackbarHost = {
        SnackbarHost(snackBarHostState){
            CusSnackBar(snackBarHostState)
        }
    }, containerColor = color.value) {
        // it is the Scaffold's inner padding, which keeps the column clear of the top bar and
        // snackbar.
        PageContent(it, snackBarHostState )
    }
}

@Composable
fun PageContent( paddingValues: PaddingValues = PaddingValues(), snackBarHostState: SnackbarHostState = SnackbarHostState() , vm: ApiRequestViewModel = viewModel()) {

    Box(Modifier.padding(10.dp), contentAlignment = Alignment.TopStart) {
        val state: ScrollState = rememberScrollState()

        // verticalScroll lets the column grow past the screen height, and the scroll position
        // lives in state outside the Column.
        Column(
            Modifier.fillMaxSize().padding(paddingValues).verticalScroll(state),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            CustomClock()

            // The dialog exists only while this flag is true, so both the button callback and
            // onDismissRequest must reset it or the dialog reappears on the next recomposition.
            // With dismissOnBackPress set to false, the back key does not call onDismissRequest.
            val showDialog = remember { mutableStateOf(false) }
            if (showDialog.value){
                CusAlertDialog(
                    title = "Hi",
                    rightButtonOnClick = {
                        showDialog.value = false
                    },
                    content = "知道了",
                    onDismissRequest = {
                        showDialog.value = false
                    },
                    properties = androidx.compose.ui.window.DialogProperties(dismissOnBackPress = false)
                )
            }
            Button(onClick = {
                showDialog.value = true
            }, shape = roundedCornerShapeDef()) {
                Text("show alert")
            }

            val showData = remember { mutableStateOf("") }
            val loading = remember { mutableStateOf(false) }
            Text(showData.value, color = text)

            val scope = rememberCoroutineScope()
            // loading is set before the coroutine starts, so the spinner appears on the same frame
            // as the tap and not after the load begins.
            Button(modifier = Modifier.fillMaxWidth(), onClick = {
                loading.value = true
                scope.launch {
                    // loadData clears loading only once the result is in showData.
                    loadData(vm, showData, loading)
                }
            }) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("fetchData")
                    if (loading.value){
                        // onPrimary is used so the small spinner contrasts with the button's
                        // primary fill.
                        CircularProgressIndicator(modifier = Modifier.padding(start=10.dp).size(10.dp), color = MaterialTheme.colorScheme.onPrimary, strokeWidth = 2.dp)
                    }
                }
            }

            // One requester links the two fields: the account field's Next action moves focus to
            // the password field, which carries focusRequester.
            val focusRequester = remember(){ FocusRequester() }
            val account = remember { mutableStateOf("") }
            val password = remember { mutableStateOf("") }
            // KeyboardType.Number only asks the IME for a numeric layout. onValueChange stores
            // whatever text arrives without filtering it.
            OutlinedTextField(
                value = account.value,
                onValueChange = { account.value = it },
                modifier = Modifier.padding(top = 30.dp).fillMaxWidth(),
                readOnly = false,
                label = { Text("account") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusRequester.requestFocus()
                    }
                ),
                singleLine = true,
            )
            OutlinedTextField(
                value = password.value,
                onValueChange = { password.value = it },
                modifier = Modifier.focusRequester(focusRequester).fillMaxWidth(),
                readOnly = false,
                label = { Text("password") },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                singleLine = true,
            )


            val showMsgDialog = remember { mutableStateOf(false) }
            // pageCount is a lambda, so the pager reads vm.messages.size when it lays out instead
            // of fixing the count at creation. The pager state and pagerIndex are remembered
            // outside the dialog, so reopening the dialog returns to the last page viewed.
            val pagerState = rememberPagerState(pageCount = {vm.messages.size})
            val pagerIndex = remember { mutableIntStateOf(0) }
            if (showMsgDialog.value){
                Dialog(onDismissRequest = { showMsgDialog.value = false }, properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = true)) {
                    Box(contentAlignment = Alignment.Center) {
                        Card(){
                            // keep the shown page index in sync with the pager
                            LaunchedEffect(pagerState.currentPage) {
                                pagerIndex.intValue = pagerState.currentPage
                            }
                            HorizontalPager(state = pagerState) { page ->
                                Text(vm.messages[page].toString(), modifier = Modifier.padding(10.dp))
                            }
                            // Worked example: with three messages, swiping to zero-based page 2
                            // sets pagerIndex to 2 and the label to "3/3".
                            Text("${pagerIndex.intValue + 1}/${vm.messages.size}", modifier = Modifier.padding(10.dp))
                        }
                    }
                }
            }
            Button(onClick = {
                showMsgDialog.value = true
            }, shape = roundedCornerShapeDef()) {
                Text("show dialog")
            }

            val messageScope = rememberCoroutineScope()
            // SnackbarHostState shows one snackbar at a time and suspends later showSnackbar calls
            // until the current one ends. The null check drops taps made while one is visible, so
            // they do not pile up in a queue.
            Button(onClick = {
                if (snackBarHostState.currentSnackbarData != null){
                    return@Button
                }
                messageScope.launch {
                    snackBarHostState.showSnackbar("snackBar")
                }
                             }, shape = roundedCornerShapeDef()) {
                 Text("show snackBar")
            }

            // float button add or remove chip
            val childCount = remember { mutableIntStateOf(3) }
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                FilledIconButton(onClick = {
                    childCount.intValue += 1
                }) { Text("+") }
                FilledIconButton(onClick = {
                    childCount.intValue -= 1
                }) { Text("-") }
            }

            FlowRow(
                modifier = Modifier.animateContentSize().fillMaxWidth().clipDefRoundedCorner().background(Color.LightGray).padding(horizontal = 0.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalArrangement = Arrangement.spacedBy(10.dp)) {
                repeat(childCount.intValue) {
                    Box(Modifier.size(80.dp).clip(RoundedCornerShape(10.dp)).background(MaterialTheme.colorScheme.primary), contentAlignment = Alignment.Center){
                        // Chips are labelled with their zero-based repeat index, so three chips
                        // read 0, 1 and 2.
                        Text(it.toString(), color = Color.White, textAlign = TextAlign.Center)
                    }
                }
            }

            // like button
            val like = remember { mutableStateOf(false) }
            // The icon toggles between the filled and outlined heart based on the remembered like
            // flag.
            FilledIconButton(
                onClick = {
                    like.value = !like.value
                }
            ) {
                Icon(
                    imageVector = if (like.value) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                    contentDescription = "like"
                )
            }

            // lazy row
            val list = ArrayList<String>()
            // Builds the labels "0" through "39" for the horizontal list.
            for (i in 0 until 40) {
                list.add(i.toString())
            }
            val lazyListState = rememberLazyListState()

            // The unnamed arguments are, in order, the modifier, the list state that the index
            // readout below observes, and the content padding.
            LazyRow(Modifier.background(Color.LightGray).fillMaxWidth().height(100.dp),  lazyListState, PaddingValues(10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)){
              items(list) {
                  Text(it)
              }
            }
            val listInfo = remember { mutableStateOf("") }
            // Keying on Unit starts the collector once, for as long as this composable is in the
            // composition. snapshotFlow emits only when the index string changes, so scrolling
            // within the same first item does not write listInfo.
            LaunchedEffect(Unit) {
               snapshotFlow { lazyListState.firstVisibleItemIndex.toString() }.collect {
                   listInfo.value = it
               }
            }
            Text(listInfo.value)


            // move object
            val offsetX = remember { mutableStateOf(0f) }
            val offsetY = remember { mutableStateOf(0f) }
            // The lambda form of offset reads the drag state during layout, so dragging moves the
            // box without recomposing the column. Offset is applied before clip and background, so
            // the whole drawn square moves.
            Box(modifier = Modifier
                .offset {
                    IntOffset(
                        offsetX.value.roundToInt(),
                        offsetY.value.roundToInt()
                    )
                }
                .clipDefRoundedCorner()
                .background(Color.Blue)
                .size(50.dp)
                .pointerInput(Unit) {
                    // Each drag delta is added to the running offsets, which have no bounds, so
                    // the box can be dragged off-screen. consume marks the change as handled for
                    // other gesture handlers such as the enclosing scroll.
                    detectDragGestures(onDrag = { change, dragAmount ->
                        change.consume()
                        offsetX.value += dragAmount.x
                        offsetY.value += dragAmount.y
                    })
                })
        }
    }
}

/**
 * Draws the custom snackbar card with a fixed label and a close button that works on the host
 * state it is given.
 */
@Composable
fun CusSnackBar(snackBarHostState: SnackbarHostState = SnackbarHostState()) {
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.background,
    )) {
        Row(
            modifier = Modifier.padding(10.dp),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text("cus snackBar")
            // The weighted spacer takes the leftover width and pushes the close button to the
            // card's end.
            Spacer(Modifier.weight(1f))
            // currentSnackbarData is null when nothing is showing, so the safe call makes the
            // close button do nothing in that case. Dismissing lets the pending showSnackbar call
            // return.
            Button(onClick = {
                snackBarHostState.currentSnackbarData?.dismiss()
            }) {
                Text("close")
            }
        }
    }
}
