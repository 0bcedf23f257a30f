package com.alleno.prototype.module.debug.pages

import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alleno.prototype.databinding.LayoutAndoridViewBinding
import com.alleno.prototype.module.debug.vm.ViewModelKt

class ConfigItemContent(private val vm: ViewModelKt, private val lifecycleOwner: LifecycleOwner) {

    @Composable
    fun LazyItemScope.Content() {

        // The factory runs only when the view is created; the observer is registered while the
        // created view is attached.
        AndroidView(
            factory = { context ->

                val binding = LayoutAndoridViewBinding.inflate(LayoutInflater.from(context))

                val observer = Observer<String> {
                    // Keeps updating the text on every liveData emission while the view is
                    // attached.
                    binding.tvName.text = it
                }
                binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        vm.liveData.observe(lifecycleOwner, observer)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        vm.liveData.removeObserver(observer)
                    }
                })

                binding.root
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
