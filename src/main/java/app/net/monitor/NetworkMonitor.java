/*
 * Contract for a source that reports network availability and loss to a StateListener.
 */
package app.net.monitor;

public interface NetworkMonitor {

    void listen(StateListener listener);

    interface StateListener {
        void onLost();
        void onAvailable();
    }
}
