/*
 * Starts a remote collection on a wearable through the shared TalveTorClient, then turns the
 * wearable's replies into LiveEventBus posts. startCollect adds the message listener once and
 * sends a CollectMessage carrying the device type and the stored ssoid on path "2". It also
 * schedules the caller's timeout task 10 seconds later on the main looper. Replies go from
 * onMessageReceived to handleMessage, which cancels that timeout and posts according to the path.
 * stopCollect removes the listener and clears the flag, so the next startCollect adds it again.
 */
package app.bp.verify;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oplus.ocs.wearengine.p2pclient.MessageEvent;
import com.oplus.ocs.wearengine.p2pclient.P2pClient;

import messages.CollectMessage;
import app.wear.TalveTorClient;
import storage.SpHelper;

/**
 * <p>描述：远程采集</p>
 * 1. 连接Wear Engine<br>
 * 2. 发送采集指令和ssoid<br>
 * 3. 接收状态码<br>
 */
public class TalveTorCollector {
    /**
     * Runs on the main looper, so the timeout task always runs on the main thread.
     */
    protected Handler mainHandler;

    /**
     * Stops repeated startCollect calls from adding the same listener twice.
     */
    private boolean collecting;
    private Runnable timeoutTask;

    /**
     * One instance is kept so that stopCollect removes exactly the listener that startCollect
     * added.
     */
    private final P2pClient.OnMessageReceivedListener messageListener;

    private TalveTorCollector() {
        mainHandler = new Handler(Looper.getMainLooper());
        messageListener = this::onMessageReceived;
    }

    public static TalveTorCollector getInstance() {
        return InstanceHolder.getInstance();
    }

    public void sendMessage(String path, byte[] data) {
        TalveTorClient.getInstance().sendMessage(path, data, "com.heytap.sensortools");
    }

    /**
     * Each call sends a new request and replaces the stored timeout task; cancelTimeout and
     * handleMessage then remove only the latest task.
     */
    public synchronized void startCollect(int deviceType, Runnable timeoutTask) {
        if (!collecting) {
            LogUtils.logInfoWithTag("CollectManager", "addMessageListener");
            TalveTorClient.getInstance().getP2pClient().addMessageListener(
                messageListener);
            collecting = true;
        }

        // 发送采集指令
        CollectMessage collectMessage = CollectMessage.newBuilder()
            .setType(deviceType)
            .setUserSsoid(SpHelper.getPreferences()
                .getString("account_user_ssoid", ""))
            .build();
        sendMessage("2",
            collectMessage.toByteArray());

        // 超时10秒
        this.timeoutTask = timeoutTask;
        // Fires after 10000 ms unless a reply or cancelTimeout removes it first.
        mainHandler.postDelayed(timeoutTask, 10 * 1000L);
    }

    public synchronized void stopCollect() {
        LogUtils.logInfoWithTag("CollectManager", "exitCollect");
        TalveTorClient.getInstance().getP2pClient().removeMessageListener(messageListener);
        collecting = false;
    }

    public synchronized void cancelTimeout() {
        mainHandler.removeCallbacks(timeoutTask);
    }

    private void onMessageReceived(MessageEvent event) {
        LogUtils.logInfoWithTag("CollectManager", "receive messageEvent: requestId:" + event
            .getRequestId() + ", path:" + event.getPath());

        handleMessage(event);
    }

    private void handleMessage(MessageEvent messageEvent) {
        if (TextUtils.isEmpty(messageEvent.getPath())) {
            return;
        }
        // Any message with a non-empty path cancels the timeout, including paths not handled
        // below.
        mainHandler.removeCallbacks(timeoutTask);

        // Paths "1", "3", "4" and "6" post 1, 2, 3 and 5 on the status channel. Path "5" parses
        // the payload and posts its start time on the collection-finished channel instead.
        switch (messageEvent.getPath()) {
            case "1":
                LiveEventBus.get("talvetor_wear_engine_status_changed", Integer.class)
                    .post(1);
                break;
            case "3":
                LiveEventBus.get("talvetor_wear_engine_status_changed", Integer.class)
                    .post(2);
                break;
            case "4":
                LiveEventBus.get("talvetor_wear_engine_status_changed", Integer.class)
                    .post(3);
                break;
            case "5":
                // With no payload, or one that fails to parse, nothing is posted, but the timeout
                // has already been cancelled.
                if (null != messageEvent.getData()) {
                    try {
                        CollectMessage collectMessage = CollectMessage
                            .parseFrom(messageEvent.getData());
                        LogUtils.logInfoWithTag("CollectManager",
                            "collect start time: " + collectMessage.getStartTime());
                        LiveEventBus.get("device_wear_engine_collection_finished", String.class)
                            .post(collectMessage.getStartTime());
                    } catch (InvalidProtocolBufferException e) {
                        LogUtils.logErrorWithTag("CollectManager", GsonUtils.toJson(e));
                    }
                }
                break;
            case "6":
                LiveEventBus.get("talvetor_wear_engine_status_changed", Integer.class)
                    .post(5);
                break;
            default:
                break;
        }
    }

    /**
     * Holds the single instance; it is created when getInstance first touches this class.
     */
    private abstract static class InstanceHolder {

        private static final TalveTorCollector INSTANCE = new TalveTorCollector();

        static TalveTorCollector getInstance() {
            return INSTANCE;
        }
    }
}
