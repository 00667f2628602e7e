/*
 * Counts down to a product's end time on one card, writing the remaining days, hours, minutes and
 * seconds into the holder's four text views on each tick. When the count reaches zero, it hides
 * the four time blocks and shows the closed text instead. The adapter starts it for moqRfq "0"
 * with stopBidding "0", timed to the item's endTime, and keeps it on the holder so a rebind can
 * cancel it.
 */
package app.auction.ui;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

import java.util.concurrent.TimeUnit;

public class ExpiredCountdownTimer extends CountDownTimer {

    public final ProductAdapter.ProductViewHolder holder;

    public ExpiredCountdownTimer(ProductAdapter productAdapter, long millisInFuture, long countDownInterval, ProductAdapter.ProductViewHolder holder) {
        super(millisInFuture, countDownInterval);
        this.holder = holder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long millisUntilFinished) {
        // The day figure is the whole count, so 61 days remaining shows as 61.
        String days = String.valueOf(TimeUnit.MILLISECONDS.toDays(millisUntilFinished));
        String hours = String.valueOf(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)%24);
        String minutes = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60);
        // For example, 3725000 ms left shows 0 days, 1 hour, 2 minutes and 5 seconds.
        String seconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
        holder.daysText.setText(days);
        holder.hoursText.setText(hours);
        holder.minutesText.setText(minutes);
        holder.secondsText.setText(seconds);
    }

    @Override
    public void onFinish() {
        holder.daysLayout.setVisibility(View.GONE);
        holder.hoursLayout.setVisibility(View.GONE);
        holder.minutesLayout.setVisibility(View.GONE);
        holder.secondsLayout.setVisibility(View.GONE);
        holder.closedText.setVisibility(View.VISIBLE);
    }
}
