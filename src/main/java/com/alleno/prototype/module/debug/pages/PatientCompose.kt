/*
 * Composable screen that lays out a Material 3 scaffold with a one-line title bar and a back icon.
 * Inside the scaffold's content area it hosts the patient page's view-binding layout. The
 * scaffold's container colour comes from an animated colour state, chosen by a remembered flag
 * between two scheme colours. The view model parameter defaults to the one supplied by the current
 * owner.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.viewmodel.compose.viewModel

import com.alleno.prototype.R
import com.alleno.prototype.module.debug.databinding.PagePatientBinding
import com.alleno.prototype.module.debug.vm.ViewModelKt

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun PatientCompose(viewModel: ViewModelKt = viewModel(), modifier: Modifier = Modifier) {
  // The flag is held across recompositions and starts false, which selects secondaryContainer
  // below.
  val isFirst by remember { mutableStateOf<Boolean>(false) }
  // Returns a state that animates toward the newly chosen scheme colour when the flag or theme
  // changes, rather than jumping to it.
  val topBarColor by animateColorAsState(if (isFirst) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.secondaryContainer, label = "")
  Scaffold(
    topBar={
      TopAppBar(title={
        Text(stringResource(R.string.patient_page_top_title), maxLines = 1)
      }, navigationIcon={
        IconButton(onClick={
        })
        {
          Icon(Icons.Rounded.ArrowBack, contentDescription = "")
        }

      })
    },
    containerColor=topBarColor,
    content={ innerPadding ->
      AndroidViewBinding(factory=PagePatientBinding::inflate,
          modifier=Modifier.padding(innerPadding),
          update={
            root.requestFocus()
          })
    })
}
