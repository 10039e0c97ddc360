/*
 * Extends an RxJava observer with callbacks for cancelling a dialog or completing it with a value.
 */
package com.bribeno.morpheusmobile.rx;

import rx.Observer;

public interface ReactiveDialogListener<V> extends Observer<V> {
    void onCancel();

    void onCompleteWith(V s);
}
