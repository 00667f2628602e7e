package app.auction.ui2;

/**
 * Retry policy with a fixed 5000 timeout and a count of 0; b ignores the error, so its state never
 * changes.
 */
public class FixedRetryPolicy implements c.a.b.s {
    @Override
    public int c() {
        return 0;
    }

    @Override
    public int a() {
        return 5000;
    }

    public FixedRetryPolicy(RfqHistoryFragment2 rfqHistoryFragment2) {
    }

    @Override
    public void b(c.a.b.v volleyError) {
    }
}
