package app.auction.ui2;

/**
 * Queue callback that calls a on the queue's e field for every request; the rfqFlag read has no
 * effect.
 */
public final class ResponseTaskCountListener implements c.a.b.p.a_2 {
    public final c.a.b.p requestQueue;

    public ResponseTaskCountListener(c.a.b.p requestQueue) {
        this.requestQueue = requestQueue;
    }

    @Override
    public final void a(c.a.b.o request) {
        c.a.b.p requestQueue = this.requestQueue;
        int i = RfqHistoryFragment2.rfqFlag;
        ((c.a.b.x.d_2) requestQueue.e).a();
    }
}
