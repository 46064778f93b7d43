/*
 * Shows a countdown to a time-limited task's end in hour, minute and second views, and opens the
 * task list on tap. bind works out the remaining milliseconds from the bundle and passes them to
 * startCountdown. startCountdown first disposes any earlier countdown, so a recycled holder never
 * runs two timers at once. Subscriptions live in a CompositeDisposable created on demand. counting
 * is set true when a subscription starts and false in the action that resets the views to 00.
 */
package com.autonavi.gxdtaojin.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.timelimittask.tasklist.TimeLimitTaskListActivity;

import java.util.concurrent.TimeUnit;

import unnamed.Action;
import unnamed.AndroidSchedulers;
import com.autonavi.gxdtaojin.home.bundle.AreaExploreBundle;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.Consumer;
import io.reactivex.disposables.Disposable;
import unnamed.Observable;
import unnamed.Schedulers;

public class TimeLimitTaskHolder extends RecyclerView.ViewHolder {

    public TextView hourTv;
    public TextView minuteTv;
    public TextView secondTv;
    public AreaExploreBundle info;
    public Context context;
    public CompositeDisposable disposables;
    public boolean counting = true;

    public TimeLimitTaskHolder(@NonNull View itemView) {
        super(itemView);

        hourTv = itemView.findViewById(R.id.hour_tv);
        minuteTv = itemView.findViewById(R.id.minute_tv);
        secondTv = itemView.findViewById(R.id.second_tv);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context stored by the latest bind, not the view's own context.
                TimeLimitTaskListActivity.launch(context);
            }
        });
    }

    /**
     * Creates the container on first use, which also recreates it after dispose set it to null; a
     * null disposable is ignored.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public final String formatTwoDigits(long time) {
        // Pads to at least two digits: 5 becomes 05, while 120 stays 120.
        return String.format("%02d", time);
    }

    public void bind(Context context, AreaExploreBundle info) {
        this.context = context;
        if (info == null) {
            return;
        }
        this.info = info;
        // endTime is multiplied by 1000 before the current millisecond clock is subtracted, so it
        // is read as seconds. An end time already past gives a non-positive value, no countdown
        // starts, and the views keep what they last showed.
        startCountdown(this.info.endTime * 1000L - System.currentTimeMillis());
    }

    public void dispose() {
        // Disposes nothing when no countdown has started yet or when the container is already
        // disposed. The container is then dropped, so the next countdown gets a fresh one.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        disposables = null;
    }

    // Ticks once per second for the remaining time and shows it as hh:mm:ss.
    public final void startCountdown(long mills) {
        // Disposing first makes a rebind replace the running countdown instead of adding a second
        // one that writes to the same views.
        dispose();
        if (mills <= 0) {
            return;
        }
        addDisposable(Observable.interval(0L, 1000, TimeUnit.MILLISECONDS)
                .Y5(mills / 1000)
                .H5(Schedulers.a())
                .Z3(AndroidSchedulers.mainThread())
                .X1(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        counting = true;
                    }
                })
                .W1(new Consumer<Long>() {
                    @Override
                    public void accept(Long along) throws Exception {

                        // Interval ticks count elapsed seconds from 0, so the remaining time is
                        // the start value minus that many seconds. With mills 3725000 and tick 0
                        // this gives 1 h, 2 min, 5 s, shown as 01:02:05.
                        final long distanceTime = mills - (along * 1000);

                        long hour = TimeUnit.HOURS.convert(distanceTime, TimeUnit.MILLISECONDS);
                        // Modulo 60 keeps only the part below the next larger unit; hours are not
                        // reduced, so 100 hours shows as 100.
                        long minutes = TimeUnit.MINUTES.convert(distanceTime, TimeUnit.MILLISECONDS) % 60;
                        long seconds = TimeUnit.SECONDS.convert(distanceTime, TimeUnit.MILLISECONDS) % 60;

                        hourTv.setText(formatTwoDigits(hour));
                        minuteTv.setText(formatTwoDigits(minutes));
                        secondTv.setText(formatTwoDigits(seconds));
                    }
                })
                .P1(new Action() {
                    @Override
                    public void run() throws Exception {
                        // This action marks the countdown as stopped and forces the display to
                        // zero instead of leaving the last computed value.
                        counting = false;

                        hourTv.setText("00");
                        minuteTv.setText("00");
                        secondTv.setText("00");
                    }
                })
                .subscribe());
    }
}
