package app.auction.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import com.daimajia.numberprogressbar.NumberProgressBar;

import in.peldeto.miljulkar.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.auction.model.ProductItem;

/**
 * Binds products to cards, then starts a countdown chosen by moqRfq and stopBidding. Every bind
 * cancels the holder's running timer and creates a new one.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    public List<ProductItem> items;
    public Context context;

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView currentPrice;
        public TextView totalBidders;
        public TextView daysText;
        public TextView hoursText;
        public TextView counterText;
        public TextView minutesText;
        public TextView secondsText;
        public RelativeLayout biddingLayout;
        public LinearLayout daysLayout;
        public LinearLayout hoursLayout;
        public LinearLayout timingLayout;
        public LinearLayout minutesLayout;
        public TextView maxBidding;
        public LinearLayout secondsLayout;
        public TextView closedText;
        public NumberProgressBar progressBar;
        // The countdown now writing to this card, the opening or live timer or the phase it chained
        public CountDownTimer timer;

        public ProductViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_card);
            name = itemView.findViewById(R.id.auction_name);
            currentPrice = itemView.findViewById(R.id.current_price);
            totalBidders = itemView.findViewById(R.id.get_all_bidder);
            daysText = itemView.findViewById(R.id.days_time);
            hoursText = itemView.findViewById(R.id.hours_time);
            counterText = itemView.findViewById(R.id.counter_show);
            minutesText = itemView.findViewById(R.id.min_time);
            secondsText = itemView.findViewById(R.id.sec_time);
            biddingLayout = itemView.findViewById(R.id.relative_bidding);
            CardView clickAuction = itemView.findViewById(R.id.click_acution);
            daysLayout = itemView.findViewById(R.id.days_view);
            hoursLayout = itemView.findViewById(R.id.hours_view);
            timingLayout = itemView.findViewById(R.id.timing_show);
            minutesLayout = itemView.findViewById(R.id.min_view);
            maxBidding = itemView.findViewById(R.id.max_bidding);
            secondsLayout = itemView.findViewById(R.id.sec_view);
            progressBar = itemView.findViewById(R.id.number_progress_bar);
            closedText = itemView.findViewById(R.id.bidding_is_closed);
        }
    }

    public ProductAdapter(List<ProductItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_product, viewGroup, false);
        return new ProductViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ProductViewHolder viewHolder, int position) {
        // The bind code reads moqRfq, stopBidding, basePrice, totalQuantity and joinQuantity with
        // equalsIgnoreCase, so any of them being null throws NullPointerException.
        final ProductItem item = items.get(position);

        // Undo what an earlier item left on a recycled holder: its running timer and closed state
        if (viewHolder.timer != null) {
            viewHolder.timer.cancel();
        }
        viewHolder.daysLayout.setVisibility(View.VISIBLE);
        viewHolder.hoursLayout.setVisibility(View.VISIBLE);
        viewHolder.minutesLayout.setVisibility(View.VISIBLE);
        viewHolder.secondsLayout.setVisibility(View.VISIBLE);
        viewHolder.closedText.setVisibility(View.GONE);

        //Date Format
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy, HH:mm");

        // The Calendar this returns is discarded and has no effect.
        Calendar.getInstance(TimeZone.getTimeZone("GMT+05:30"));
        // The server's times are in that zone, whatever the device's
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

        //Set Image
        Picasso.with(context).load(item.image).into(viewHolder.image,new ProductImageCallback(ProductAdapter.this,viewHolder));

        //Set Auction name
        viewHolder.name.setText(item.productName);

        // set current price
        if (item.basePrice.equalsIgnoreCase("null")) {
            viewHolder.currentPrice.setText("\u20B9 0");
        } else {
            viewHolder.currentPrice.setText("\u20B9 " + item.basePrice);
        }

        // total bidders
        if (item.totalQuantity.equalsIgnoreCase("null")) {
            viewHolder.totalBidders.setText("\u20B9 0");
            viewHolder.maxBidding.setText("" + 0);
        } else {
            viewHolder.totalBidders.setText("\u20B9 " + item.totalQuantity);
            viewHolder.maxBidding.setText("" + item.totalQuantity);
        }

        // total counter
        viewHolder.counterText.setText(item.productCode);

        // progress bar
        if (item.moqRfq.equalsIgnoreCase("0")) {
            // A non-numeric totalQuantity, including "null", falls back to a maximum of 100.
            try {
                viewHolder.progressBar.setMax(Integer.parseInt(item.totalQuantity));
            }
            catch(Exception e){
                viewHolder.progressBar.setMax(100);
            }
            // An empty or "null" joinQuantity leaves the bar where it was. Any other non-numeric text
            // throws NumberFormatException, which is not caught here.
            if (item.joinQuantity.equalsIgnoreCase("null") || item.joinQuantity.equalsIgnoreCase("")) {
            } else {
                viewHolder.progressBar.setProgress(Integer.parseInt(item.joinQuantity));
            }
        }else{
            viewHolder.biddingLayout.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.GONE);
        }

        // With moqRfq "0", only stopBidding "0" starts a timer. Other rounds fall through to the
        // closed state.
        if (item.moqRfq.equalsIgnoreCase("0")) {
            if (item.stopBidding.equalsIgnoreCase("0")) {
                // The duration runs from now to endTime, so a late bind or a rebind counts down
                // only what is left.
                String currentTime = dateFormat.format(new Date());
                String endTime = item.endTime;
                long millisLeft = 0;

                try {
                    Date currentDate = dateFormat.parse(currentTime);
                    Date endDate = dateFormat.parse(endTime);
                    long currentMillis = currentDate.getTime();
                    long endMillis = endDate.getTime();
                    // For example, a now of 10:00 and an end of 11:30 give 5400000 ms. On a
                    // parse failure this stays 0 and the timer closes at once.
                    millisLeft = endMillis - currentMillis;
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                ExpiredCountdownTimer countdownTimer = new ExpiredCountdownTimer(this, millisLeft,1000, viewHolder);
                viewHolder.timer = countdownTimer;
                countdownTimer.start();
                return;

            }
        } else if (item.moqRfq.equalsIgnoreCase("1")) {
            // With moqRfq "1", rounds 0, 1 and 2 enter the opening, live and final phases
            // respectively. Any other round reaches the closed state.
            if (item.stopBidding.equalsIgnoreCase("0")) {
                String currentTime = dateFormat.format(new Date());
                String endTime = item.endTime;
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
                // The opening timer chains into the live and final phases using this same
                // dateFormat and item.
                Log.d("check first_value", "" + millisLeft);

                OpeningCountdownTimer countdownTimer = new OpeningCountdownTimer(this, millisLeft,1000, viewHolder, dateFormat, item);
                viewHolder.timer = countdownTimer;
                countdownTimer.start();
                return;
            } else if (item.stopBidding.equalsIgnoreCase("1")) {
                // Red is set before the countdown so the live phase shows the colour immediately.
                viewHolder.timingLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                String currentTime = dateFormat.format(new Date());
                String endTime = item.liveEndTime;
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

                LiveCountdownTimer liveCountdownTimer = new LiveCountdownTimer(this, millisLeft,1000, viewHolder, dateFormat, item);
                viewHolder.timer = liveCountdownTimer;
                liveCountdownTimer.start();
                return;

            } else if (item.stopBidding.equalsIgnoreCase("2")) {
                // Green marks the final phase.
                viewHolder.timingLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.green_product));
                String currentTime = dateFormat.format(new Date());
                String endTime = item.finalEndTime;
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

                FinalCountdownTimer finalCountdownTimer = new FinalCountdownTimer(this, millisLeft,1000, viewHolder);
                viewHolder.timer = finalCountdownTimer;
                finalCountdownTimer.start();
                return;
            }
        }
        else{
            // A moqRfq other than "0" or "1" starts no timer and leaves the closed state hidden.
            return;
        }

        // No timer for this moqRfq and round: show the closed state
        viewHolder.daysLayout.setVisibility(View.GONE);
        viewHolder.hoursLayout.setVisibility(View.GONE);
        viewHolder.minutesLayout.setVisibility(View.GONE);
        viewHolder.secondsLayout.setVisibility(View.GONE);
        viewHolder.closedText.setVisibility(View.VISIBLE);
    }
}
