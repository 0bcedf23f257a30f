// Stand-in for Compose Material (m2) Text and OutlinedTextField: androidx.compose.material:material is
// not served at a version that goes with Compose 1.6 (1.5.4's material-android is missing, the next is
// 1.7.6); these draw the same text and field with the Material 3 components that the build has.
package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Text(text: String, modifier: Modifier = Modifier) {
    androidx.compose.material3.Text(text, modifier)
}

@Composable
fun OutlinedTextField(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier) {
    androidx.compose.material3.OutlinedTextField(value = value, onValueChange = onValueChange, modifier = modifier)
}
