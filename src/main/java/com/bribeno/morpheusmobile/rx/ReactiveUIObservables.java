/*
 * Turns Android widget callbacks into RxJava observables. Apart from textChange, which builds on
 * the rx-android text observable, most methods create an observable whose subscription installs a
 * listener that forwards callback data to the subscriber. The subscription also registers cleanup
 * that clears that listener on the main thread when the subscriber unsubscribes. Each widget keeps
 * only one listener of each kind, so a new subscription replaces whichever listener was set
 * before, and unsubscribing any subscription clears the current listener. Of the observables
 * created here, only onProgressShow calls onCompleted; the others emit until unsubscribed.
 */
package com.bribeno.morpheusmobile.rx;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.bribeno.morpheusmobile.ui.common.ProgressModal;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import rx.Observable;
import rx.Subscriber;
import rx.android.widget.OnTextChangeEvent;
import rx.android.widget.WidgetObservable;
import rx.functions.Action0;
import rx.functions.Func1;

import static rx.android.AndroidSubscriptions.unsubscribeInUiThread;

public class ReactiveUIObservables {

    /**
     * Emits only later text changes, never the text present at subscription.
     */
    public static Observable<String> textChange(final TextView editText) {
        return textChange(editText, false);
    }

    /**
     * With emitInitialValue true, the current text is delivered right away on subscription. Each
     * event is reduced to its text as a String.
     */
    public static Observable<String> textChange(final TextView editText, final boolean emitInitialValue) {
        return WidgetObservable.text(editText, emitInitialValue)
                .map(new Func1<OnTextChangeEvent, String>() {
                    @Override
                    public String call(OnTextChangeEvent onTextChangeEvent) {
                        return onTextChangeEvent.text().toString();
                    }
                });
    }

    /**
     * Emits the id of the newly checked radio button. The RadioGroup reports -1 when the check is
     * cleared.
     */
    public static Observable<Integer> checkedChange(final RadioGroup radioGroup) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        subscriber.onNext(checkedId);
                    }
                });
                // unsubscribeInUiThread runs the listener removal on the main thread even when
                // unsubscription happens on another thread, since widgets must be touched only
                // there.
                subscriber.add(unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        radioGroup.setOnCheckedChangeListener(null);
                    }
                }));
            }
        });
    }

    /**
     * Emits the selected position. onNothingSelected is left empty, so clearing the selection
     * produces no item.
     */
    public static Observable<Integer> selectionChange(final Spinner spinner) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        subscriber.onNext(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                subscriber.add(unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        spinner.setOnItemSelectedListener(null);
                    }
                }));
            }
        });
    }

    /**
     * Shares the spinner's listener slot with selectionChange, so subscribing to both on one
     * spinner leaves only the later one receiving items.
     */
    public static Observable<String> selectionChangeString(final Spinner spinner) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Uses the adapter item's toString, so the spinner's adapter must not hold
                        // null items at selectable positions.
                        subscriber.onNext(parent.getItemAtPosition(position).toString());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                subscriber.add(unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        spinner.setOnItemSelectedListener(null);
                    }
                }));
            }
        });
    }


    public static Observable<String> seekChange(final DiscreteSeekBar seekBar) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                    @Override
                    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                        // Only user drags are forwarded, as a decimal string of the value, so
                        // values set from code do not loop back into the stream. For example, a
                        // user moving the bar to 7 emits "7".
                        if (fromUser)
                            subscriber.onNext(String.valueOf(value));
                    }

                    @Override
                    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                    }
                });
                subscriber.add(unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        seekBar.setOnProgressChangeListener(null);
                    }
                }));
            }
        });
    }

    /**
     * Signals that the checked state changed without saying to what. Every item is null, so
     * observers must not unbox it as an int.
     */
    public static Observable<Integer> stateChange(final CompoundButton compoundButton) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                compoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        subscriber.onNext(null);
                    }
                });
                subscriber.add(unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        compoundButton.setOnCheckedChangeListener(null);
                    }
                }));
            }
        });
    }

    /**
     * Overload resolution uses the static type of the argument. A Button goes here, an ImageView
     * goes to the next method and any other view goes to the View version; all three behave the
     * same.
     */
    public static Observable<Void> onClick(final Button button) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subscriber.onNext(null);
                    }
                });
                subscriber.add(unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        button.setOnClickListener(null);
                    }
                }));
            }
        });
    }

    public static Observable<Void> onClick(final ImageView imageView) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subscriber.onNext(null);
                    }
                });
                subscriber.add(unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        imageView.setOnClickListener(null);
                    }
                }));
            }
        });
    }

    public static Observable<Void> onClick(final View anyView){
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                anyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subscriber.onNext(null);
                    }
                });
                subscriber.add(unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        anyView.setOnClickListener(null);
                    }
                }));
            }
        });
    }


    /**
     * Subscribing shows the progress modal as a side effect, and each new subscription does so
     * again. The stream emits a single null item and completes once the modal is visible.
     */
    public static Observable<Void> onProgressShow(final ProgressModal progressModal) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                final DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener
                        () {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                };
                // An already visible modal fires no further show event, so the signal is sent at
                // once instead of waiting on a listener that would never be called.
                if (progressModal.isShowing()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } else {
                    // The listener is set before show() so the show callback cannot be missed.
                    progressModal.setOnShowListener(showListener);
                    progressModal.show();
                }
                // Unsubscribing removes only the show listener and leaves the modal on screen;
                // hiding it is up to the caller.
                subscriber.add(unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        progressModal.setOnShowListener(null);
                    }
                }));
            }
        });
    }

    /**
     * Uses the same listener slot as stateChange but passes the new checked value, for example
     * true after the box is ticked.
     */
    public static Observable<Boolean> checkedChange(final CheckBox checkBox) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        subscriber.onNext(b);
                    }
                });

                subscriber.add(unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        checkBox.setOnCheckedChangeListener(null);
                    }
                }));
            }
        });


    }
}
