/*
 * Shows an editable name in a text field, echoes it in a header and in a ten-row list, and exposes
 * that screen and a top bar as stored composable lambdas.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.alleno.txutils.widget.compose.CusTopAppBar

@Composable
fun PersonListStatefulComposable() {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The remembered state survives recomposition, and each edit recomposes the header, the
        // field and every row.
        var name by remember {
            mutableStateOf("onTextChange")
        }
        Text("Name:$name")
        OutlinedTextField(modifier= Modifier,value = name, onValueChange = {name = it})
        // The index runs from 0 to 9, so rows read from "0. Name:…" to "9. Name:…".
        LazyColumn(content = {
            items(10, itemContent = {
                Text("${it}. Name:$name")
            })
        })
    }
}

object PersonComposeSingletons {
    /**
     * Callers reading this property must opt in to the experimental Material3 API.
     */
    @ExperimentalMaterial3Api
    val topAppBarComposable: @Composable () -> Unit = { CusTopAppBar("我的", false) }
    val personListComposable: @Composable () -> Unit = { PersonListStatefulComposable() }
}
