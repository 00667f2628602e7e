package app.listeners;

public final class ViewallRetryListener implements c.a.b.p.a_2 {

    public final c.a.b.p request;

    public ViewallRetryListener(c.a.b.p request) {
        this.request = request;
    }

    @Override
    public final void a(c.a.b.o request) {
        // clear the queue's cache once the request has finished
        ((c.a.b.x.d_2) this.request.e).a();
    }
}
