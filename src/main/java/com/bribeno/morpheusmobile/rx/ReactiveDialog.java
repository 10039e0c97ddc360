package com.bribeno.morpheusmobile.rx;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import rx.Observable;
import rx.Subscriber;

/**
 * A dialog whose result arrives as an Observable: show() emits the value the dialog completes
 * with, then completes; cancelling the dialog completes it empty. The subscriber waits in a vault
 * under an id kept in the arguments, so the dialog finds it again after being recreated.
 */
public abstract class ReactiveDialog<V> extends DialogFragment {

    private static final String SUBSCRIBER_ID = "subscriber_id";
    private static final SubscriberVault subscriberVault = new SubscriberVault();

    public Observable<V> show(final FragmentManager manager) {
        return Observable.create(subscriber -> {
            Bundle arguments = new Bundle();
            arguments.putLong(SUBSCRIBER_ID, subscriberVault.store(subscriber));
            setArguments(arguments);
            show(manager, getClass().getSimpleName());
        });
    }

    protected ReactiveDialogListener<V> getListener() {
        final long id = getArguments() != null ? getArguments().getLong(SUBSCRIBER_ID, -1) : -1;
        return new ReactiveDialogListener<V>() {
            @Override
            public void onNext(V value) {
                Subscriber<V> subscriber = subscriberVault.get(id);
                if (subscriber != null) subscriber.onNext(value);
            }

            @Override
            public void onError(Throwable e) {
                Subscriber<V> subscriber = subscriberVault.remove(id);
                if (subscriber != null) subscriber.onError(e);
                dismiss();
            }

            @Override
            public void onCompleted() {
                Subscriber<V> subscriber = subscriberVault.remove(id);
                if (subscriber != null) subscriber.onCompleted();
            }

            @Override
            public void onCancel() {
                onCompleted();
            }

            @Override
            public void onCompleteWith(V value) {
                onNext(value);
                onCompleted();
                dismiss();
            }
        };
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        getListener().onCancel();
    }
}
