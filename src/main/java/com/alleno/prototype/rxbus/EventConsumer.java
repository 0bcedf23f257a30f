package com.alleno.prototype.rxbus;

import rx.functions.Action1;

/** A subscriber's handler for the events of one type on the {@link RxBus}. */
public abstract class EventConsumer<T> implements Action1<T> {
}
