/*
 * Counts down the live phase on a card and then chains into the final phase. Each tick splits the
 * remaining time into the holder's day, hour, minute and second fields. On finish, it turns the
 * timing strip green, measures from now to the item's finalEndTime with the adapter's dateFormat,
 * and starts a second one-second timer on the same views. That timer ends in the closed state. The
 * adapter creates this timer for moqRfq "1" with stopBidding "1", timed to liveEndTime.
 */
package app.auction.ui;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

import androidx.core.content.ContextCompat;

import in.peldeto.miljulkar.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.auction.model.ProductItem;

public class LiveCountdownTimer extends CountDownTimer {

    public final ProductAdapter adapter;
    public final ProductAdapter.ProductViewHolder holder;
    public final SimpleDateFormat dateFormat;
    public final ProductItem item;

    /**
     * dateFormat is used in onFinish to parse item.finalEndTime, so its pattern has to match that
     * string; the adapter passes one with pattern dd.MM.yyyy, HH:mm and zone GMT+05:30.
     */
    public LiveCountdownTimer(ProductAdapter adapter, long millisInFuture, long countDownInterval, ProductAdapter.ProductViewHolder holder, SimpleDateFormat dateFormat, ProductItem item) {
        super(millisInFuture, countDownInterval);
        this.adapter = adapter;
        this.holder = holder;
        this.dateFormat = dateFormat;
        this.item = item;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long millisUntilFinished) {
        // Days are the whole count; hours wrap at 24, and minutes and seconds at 60.
        String days = String.valueOf(TimeUnit.MILLISECONDS.toDays(millisUntilFinished));
        String hours = String.valueOf(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)%24);
        String minutes = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60);
        String seconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
        holder.daysText.setText(days);
        holder.hoursText.setText(hours);
        holder.minutesText.setText(minutes);
        holder.secondsText.setText(seconds);
    }

    @Override
    public void onFinish() {
        //Counting down
        holder.timingLayout.setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.green_product));
        // The calendar's zone does not change the result, because getTime gives an absolute
        // instant and dateFormat applies its own zone when formatting.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:30"));
        // Formatting and reparsing with a minute-level pattern drops the seconds, so the count
        // starts from the beginning of the current minute.
        String currentTime = dateFormat.format(calendar.getTime());
        String endTime = item.finalEndTime;
        // If either string fails to parse, this stays 0, and starting a CountDownTimer with 0 runs
        // its onFinish at once, so the card goes straight to the closed state.
        long millisLeft = 0;
        try {
            Date currentDate = dateFormat.parse(currentTime);
            Date endDate = dateFormat.parse(endTime);

            long currentMillis = currentDate.getTime();
            long endMillis = endDate.getTime();
            // For example, a now of 18:40 and a finalEndTime of 19:10 on the same day give 1800000
            // ms, thirty minutes of ticks.
            millisLeft = endMillis - currentMillis;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The holder keeps this timer, so a rebind of the holder cancels it.
        holder.timer = new CountDownTimer(millisLeft, 1000) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                String days = String.valueOf(TimeUnit.MILLISECONDS.toDays(millisUntilFinished));
                String hours = String.valueOf(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)%24);
                String minutes = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60);
                String seconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
                holder.daysText.setText(days);
                holder.hoursText.setText(hours);
                holder.minutesText.setText(minutes);
                holder.secondsText.setText(seconds);
            }

            @Override
            public void onFinish() {
                // The final phase is over; the time blocks go away and the closed text takes their
                // place, with the strip left green.
                holder.daysLayout.setVisibility(View.GONE);
                holder.hoursLayout.setVisibility(View.GONE);
                holder.minutesLayout.setVisibility(View.GONE);
                holder.secondsLayout.setVisibility(View.GONE);
                holder.closedText.setVisibility(View.VISIBLE);
            }
        }.start();
        //End Timer End
    }
}
