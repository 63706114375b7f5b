// Stand-in for the measurement SDK's delayed runnable (not served).
package app.measurement;

public abstract class DelayedRunnable implements Runnable {
    public final MeasurementHost host;

    public DelayedRunnable(MeasurementHost host) {
        this.host = host;
    }

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
