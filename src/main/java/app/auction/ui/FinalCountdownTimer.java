/*
 * Counts down the final phase on one product card, updating the four time fields on every tick and
 * switching the card to its closed state at zero. The adapter starts it directly for moqRfq "1"
 * with stopBidding "2", timed to finalEndTime, and stores it on the holder so that rebinding the
 * card can cancel it.
 */
package app.auction.ui;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

import java.util.concurrent.TimeUnit;

public class FinalCountdownTimer extends CountDownTimer {

    public final ProductAdapter.ProductViewHolder holder;

    public FinalCountdownTimer(ProductAdapter productAdapter, long millisInFuture, long countDownInterval, ProductAdapter.ProductViewHolder holder) {
        super(millisInFuture, countDownInterval);
        this.holder = holder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long millisUntilFinished) {
        // The units below days wrap, so 61 days shows as 61 and 25 hours as 1 day and 1 hour.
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
        holder.daysLayout.setVisibility(View.GONE);
        holder.hoursLayout.setVisibility(View.GONE);
        holder.minutesLayout.setVisibility(View.GONE);
        holder.secondsLayout.setVisibility(View.GONE);
        // The same closed state the adapter shows when no timer applies, so a card that ran out
        // and a card bound after closing look alike.
        holder.closedText.setVisibility(View.VISIBLE);
    }
}
