/*
 * Restarts the download queue when connectivity returns by calling startNextDownload on
 * DownloadQueue.instance, which must already be set; a disconnect does nothing.
 */
package app.download.task.queue;

import com.cs.bd.subscribe.receiver.NetWorkStateReceiver;

public class NetworkChangeListener extends NetWorkStateReceiver.NetworkListener {
    public NetworkChangeListener(DownloadQueue queue) {}

    @Override
    public void onNetworkChanged(boolean connected) {
        if (connected) {
            DownloadQueue.instance.startNextDownload();
        }
    }
}
