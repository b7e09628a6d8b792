/*
 * Runnable that passes its stored MediaSessionImpl to one of four static methods of
 * MediaSessionImpl, chosen by the selector given at construction.
 */
package androidx.media3.session;

public final class y1_2 implements Runnable {
    public final int taskType;
    public final MediaSessionImpl sessionImpl;

    public y1_2(MediaSessionImpl mediaSessionImpl, int i) {
        this.taskType = i;
        this.sessionImpl = mediaSessionImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                MediaSessionImpl.p(this.sessionImpl);
                break;
            case 1:
                MediaSessionImpl.l(this.sessionImpl);
                break;
            case 2:
                MediaSessionImpl.s(this.sessionImpl);
                break;
            // Every selector other than 0, 1 and 2 lands here.
            default:
                MediaSessionImpl.c(this.sessionImpl);
                break;
        }
    }
}
