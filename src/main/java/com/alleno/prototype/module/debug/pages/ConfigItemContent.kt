package com.alleno.prototype.module.debug.pages

import android.view.LayoutInflater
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

        // The factory runs only when the view is created, so the observer is registered once per
        // created view.
        AndroidView(
            factory = { context ->

                val binding = LayoutAndoridViewBinding.inflate(LayoutInflater.from(context))

                vm.liveData.observe(lifecycleOwner, Observer<String> {
                    // Keeps updating the text on every liveData emission until lifecycleOwner is
                    // destroyed.
                    binding.tvName.text = it
                })

                binding.root
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
