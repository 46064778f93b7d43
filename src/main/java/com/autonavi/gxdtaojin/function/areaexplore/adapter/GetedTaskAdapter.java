/*
 * Binds claimed explore tasks into rows with title, type, price, distance, expiry text, a
 * go-to-work button and a live hours:minutes:seconds countdown. Each bind cancels the countdown
 * left on the recycled holder, resets the clock to 00 and starts a new RxJava interval through
 * startCountdown. That method stores the subscription both on the hour view's tag and in the
 * shared CompositeDisposable. The tag lets the next bind of the same holder stop only that row's
 * timer, while clearDisposables stops every countdown the adapter has started.
 */
package com.autonavi.gxdtaojin.function.areaexplore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.areaexplore.task.ExploreTaskData;
import com.autonavi.gxdtaojin.function.fineindoor.FineIndoorDetailActivity;
import com.autonavi.gxdtaojin.function.indoor.IndoorDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Action;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import unnamed.MainSchedulers;
import unnamed.TextStyleHelper;
import io.reactivex.schedulers.Schedulers;

public class GetedTaskAdapter extends RecyclerView.Adapter<GetedTaskAdapter.TaskViewHolder> {

    private Context context;
    private List<ExploreTaskData.ExploreTaskItem> taskList = new ArrayList<>();
    /**
     * Created lazily by addDisposable; holds every countdown subscription so clearDisposables can
     * stop them together.
     */
    CompositeDisposable disposables;

    public GetedTaskAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(context).inflate(R.layout.item_area_geted_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        ExploreTaskData.ExploreTaskItem item = taskList.get(holder.getAdapterPosition());
        holder.titleText.setText(item.title);
        holder.taskTypeText.setText(item.getTaskTypeLabel());
        TextStyleHelper.applyNumberFont(holder.priceText, context);
        holder.priceText.setText(item.getPriceText());
        holder.distanceText.setText(item.getDistanceText());
        holder.limitTimeText.setText(item.getExpireText());

        holder.goWorkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two listed task types open a detail screen, each with the item's poiId;
                // for any other type the tap does nothing.
                switch (item.taskType) {
                    case "indoor_map":
                        FineIndoorDetailActivity.start(context, item.poiId);
                        break;
                    case "indoor":
                        IndoorDetailActivity.launch(context, item.poiId);
                        break;
                }
            }
        });

        // Hides the divider under the last row only.
        holder.dividerView.setVisibility(holder.getAdapterPosition() == taskList.size() - 1 ? View.GONE : View.VISIBLE);

        // End times are given in seconds; the first one wins when set
        Object previous = holder.hourText.getTag(R.id.hour_tv);
        // The tag keyed by R.id.hour_tv holds the disposable of the countdown last started for
        // this holder; disposing it stops that timer from writing into views that now show another
        // item.
        if (previous instanceof Disposable) {
            ((Disposable) previous).dispose();
        }
        // Cleared before the new countdown starts; doOnSubscribe writes the new disposable here
        // again.
        holder.hourText.setTag(R.id.hour_tv, null);
        // These placeholders stay when no end time is set or it has passed, since startCountdown
        // then writes nothing.
        holder.hourText.setText("00");
        holder.minuteText.setText("00");
        holder.secondText.setText("00");
        if (item.submitExpireTime > 0) {
            // Seconds become milliseconds minus now, e.g. end 200 s with now 150,000 ms leaves
            // 50,000 ms.
            long millis = item.submitExpireTime * 1000L - System.currentTimeMillis();
            startCountdown(millis, holder.hourText, holder.minuteText, holder.secondText);
        } else if (item.shootExpireTime > 0) {
            long millis = item.shootExpireTime * 1000L - System.currentTimeMillis();
            startCountdown(millis, holder.hourText, holder.minuteText, holder.secondText);
        }
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    public void setTaskList(List<ExploreTaskData.ExploreTaskItem> exploreTaskBundleList) {
        this.taskList = exploreTaskBundleList;
        notifyDataSetChanged();
    }

    /**
     * Creates the composite on first use; a null subscription is ignored.
     */
    public void addDisposable(Disposable subscribe) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        if (subscribe != null) {
            disposables.add(subscribe);
        }
    }

    /**
     * A repeated call finds the composite already disposed and does nothing.
     */
    public void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public final void startCountdown(final long millis, final TextView hourView, final TextView minuteView, final TextView secondView) {
        // Zero or negative remaining time starts no timer, leaving the caller's 00 placeholders.
        if (millis <= 0) return;
        // interval(0, 1000) emits 0, 1, 2 and so on at once and then every second, and take(millis
        // / 1000) keeps only whole remaining seconds. For example, 5,500 ms gives five ticks
        // showing 05, 04, 03, 02 and 01 seconds, then completion writes 00. Under 1,000 ms take(0)
        // completes at once.
        addDisposable(Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .take(millis / 1000)
                .subscribeOn(Schedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Lets the next onBindViewHolder for this holder find and dispose this
                        // subscription.
                        hourView.setTag(R.id.hour_tv, disposable);
                    }
                })
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long it) throws Exception {
                        // Hours are not wrapped, so 90,000,000 ms shows 25, while minutes and
                        // seconds are taken modulo 60.
                        long remain = millis - (it * 1000);
                        long hour = TimeUnit.HOURS.convert(remain, TimeUnit.MILLISECONDS);
                        long minute = TimeUnit.MINUTES.convert(remain, TimeUnit.MILLISECONDS) % 60;
                        long second = TimeUnit.SECONDS.convert(remain, TimeUnit.MILLISECONDS) % 60;
                        hourView.setText(formatTimeValue(hour));
                        minuteView.setText(formatTimeValue(minute));
                        secondView.setText(formatTimeValue(second));
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs once take reaches its count, so the clock ends at 00:00:00.
                        hourView.setText("00");
                        minuteView.setText("00");
                        secondView.setText("00");
                    }
                }).subscribe());
    }

    private String formatTimeValue(long time) {
        // Pads to at least two digits, e.g. 7 becomes "07"; 100 or more keeps all its digits.
        return String.format("%02d", time);
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private TextView taskTypeText;
        private TextView distanceText;
        private TextView priceText;
        private TextView limitTimeText;
        private TextView goWorkButton;
        private TextView hourText;
        private TextView minuteText;
        private TextView secondText;
        private View dividerView;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_tv);
            taskTypeText = itemView.findViewById(R.id.task_type_tv);
            distanceText = itemView.findViewById(R.id.distance_shop_tv);
            priceText = itemView.findViewById(R.id.price_tv);
            limitTimeText = itemView.findViewById(R.id.limit_time_tv);
            goWorkButton = itemView.findViewById(R.id.go_work_btn);
            hourText = itemView.findViewById(R.id.hour_tv);
            minuteText = itemView.findViewById(R.id.minute_tv);
            secondText = itemView.findViewById(R.id.second_tv);
            dividerView = itemView.findViewById(R.id.divider_view);
        }
    }
}
