/*
 * Runs up to three countdowns in sequence on one product card, for moqRfq "1" with stopBidding
 * "0". The opening count runs to endTime. Its finish turns the timing strip red and starts a live
 * count to liveEndTime. That count's finish turns the strip green and starts a final count to
 * finalEndTime, which ends in the closed state. Each phase measures from the current time when it
 * starts, using the adapter's dateFormat. Each new phase replaces holder.timer, so the adapter can
 * cancel whichever phase is running.
 */
package app.auction.ui;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.util.Log;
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

public class OpeningCountdownTimer extends CountDownTimer {

    public final ProductAdapter adapter;
    public final ProductAdapter.ProductViewHolder holder;
    public final SimpleDateFormat dateFormat;
    public final ProductItem item;

    /**
     * item supplies liveEndTime and finalEndTime, which are read only when each phase starts, so
     * edits to the item before then change the later phases.
     */
    public OpeningCountdownTimer(ProductAdapter adapter, long millisInFuture, long countDownInterval, ProductAdapter.ProductViewHolder holder, SimpleDateFormat dateFormat, ProductItem item) {
        super(millisInFuture, countDownInterval);
        this.adapter = adapter;
        this.holder = holder;
        this.dateFormat = dateFormat;
        this.item = item;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long millisUntilFinished) {
        // The hours wrap at 24, so a 25-hour remainder shows as 1 day and 1 hour.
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
        holder.timingLayout.setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.red));
        // The current time is formatted and then reparsed with the same pattern, so seconds are
        // dropped and the time truncates to the minute. The zone is fixed at GMT+05:30, as is
        // dateFormat's own zone, which the adapter sets.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:30"));
        String currentTime = dateFormat.format(calendar.getTime());
        Log.d("get timining",currentTime);
        // The opening phase has ended, so the next target is the live end rather than endTime.
        String endTime = item.liveEndTime;
        // If parsing fails, this stays 0 and the live timer finishes at once on start, which
        // immediately begins the final phase in its onFinish.
        long millisLeft = 0;
        try {
            Date currentDate = dateFormat.parse(currentTime);
            Date endDate = dateFormat.parse(endTime);
            long currentMillis = currentDate.getTime();
            long endMillis = endDate.getTime();
            // For example, a now of 10:00 and a liveEndTime of 12:30 give 9000000 ms for the live
            // phase.
            millisLeft = endMillis - currentMillis;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both log calls write the same formatted string; the second runs after the parse whether
        // or not it succeeded.
        Log.d("get timining",currentTime);

        // The holder keeps each chained timer, so a rebind of the holder cancels it.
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
                //end timer start
                holder.timingLayout.setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.green_product));
                // The current time is read again here because the live phase may have run for
                // hours, and the value from the opening's finish would overstate what is left.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:30"));
                String currentTime = dateFormat.format(calendar.getTime());
                String endTime = item.finalEndTime;
                // This local shadows the outer millisLeft; only it sizes the final phase.
                long millisLeft = 0;
                try {
                    Date currentDate = dateFormat.parse(currentTime);
                    Date endDate = dateFormat.parse(endTime);

                    long currentMillis = currentDate.getTime();
                    long endMillis = endDate.getTime();
                    millisLeft = endMillis - currentMillis;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // For example, a finalEndTime of 20:00 reached at 19:15 gives a 2700000 ms timer
                // ticking every 1000 ms.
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
                        // The last phase is over, so the time blocks are hidden and the closed
                        // text is shown, with the strip left green.
                        holder.daysLayout.setVisibility(View.GONE);
                        holder.hoursLayout.setVisibility(View.GONE);
                        holder.minutesLayout.setVisibility(View.GONE);
                        holder.secondsLayout.setVisibility(View.GONE);
                        holder.closedText.setVisibility(View.VISIBLE);
                    }
                }.start();
                //end Timer end
            }
        }.start();

    }
}
