// Stands in for the maker's subscription SDK timer callback (not rebuilt).
package app.timer;

public interface TimerCallback {
    void onTimer(int id);
}
