/*
 * Title-bar activity base that collects RxJava subscriptions in one CompositeSubscription and
 * clears it after the superclass's onDestroy, which unsubscribes every added subscription.
 */
package com.alleno.prototype.common.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseRxTitleActivity extends BaseTitleActivity {

    protected CompositeSubscription subscriptions = new CompositeSubscription();

    protected void addSubscription2(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }

}
