// Stand-in for Compose UI 1.8's PointerInputEventHandler (this build has Compose UI 1.6, whose
// pointerInput takes the same handler as a suspend lambda): the block that handles a pointer input.
package androidx.compose.ui.input.pointer

fun interface PointerInputEventHandler {
    suspend operator fun PointerInputScope.invoke()
}
