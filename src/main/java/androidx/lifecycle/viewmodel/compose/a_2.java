/*
 * Stores a SavedStateHandle, a Saver and an Initializer, each assigned once in the constructor,
 * and implements DelegateProvider without adding any method of its own.
 */
package androidx.lifecycle.viewmodel.compose;

import delegate.DelegateProvider;

import androidx.compose.runtime.saveable.Saver;
import androidx.lifecycle.SavedStateHandle;

import function.Initializer;

public final class a_2 implements DelegateProvider {
    public final SavedStateHandle a;
    public final Saver b;

    public final Initializer c;

    public a_2(SavedStateHandle savedStateHandle, Saver saver, Initializer init) {
        super();
        this.a = savedStateHandle;
        this.b = saver;
        this.c = init;
    }
}
