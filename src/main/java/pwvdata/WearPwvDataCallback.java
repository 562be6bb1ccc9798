package pwvdata;

import android.text.TextUtils;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.FileUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.vascular.entity.WearPwvDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.pwv.PwvManager;
import app.wear.TalveTorClient;
import app.wear.pwv.WearPwvRepo;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import wear.callback.TransferCallback;

/**
 * Takes the PWV records the watch holds: it answers the watch's list of record ids (path "16") by asking for each
 * (command "17", sync by id, with WearPwvRepo's id request), receives each record's file into the app's TalveTor
 * folder and hands the record to the receiver with the oldest and latest id of the list. Records that come with a raw data file (path "20") are
 * read through WearPwvRepo.loadRawDataFile.
 */
public class WearPwvDataCallback implements TransferCallback {
    /** Gets each record of a sync with the oldest and latest record id of that sync. */
    public interface Receiver {
        void onRecord(WearPwvDataBean bean, String oldestPwvId, String latestPwvId);
    }

    private static final String TAG = "WearPwvDataCallback";
    private final Receiver receiver;
    private final List<String> ids = new ArrayList<>();
    /** Whether the last list page said more pages follow. */
    private boolean morePages;
    /** Where each incoming transfer (by task id) is received. */
    private final Map<String, String> targets = new ConcurrentHashMap<>();
    private final CompositeDisposable loads = new CompositeDisposable();

    public WearPwvDataCallback(Receiver receiver) {
        this.receiver = receiver;
    }

    private String oldest() {
        return ids.isEmpty() ? null : ids.get(0);
    }

    private String latest() {
        return ids.isEmpty() ? null : ids.get(ids.size() - 1);
    }

    private static String dir() {
        return FileUtils.getAppDirPath(BaseApplication.getInstance(), "/TalveTor/");
    }

    @Override
    public void onListResult(List list, boolean hasMore) {
        if (!morePages) {
            ids.clear();
        }
        morePages = hasMore;
        List<String> page = new ArrayList<>();
        for (Object id : list) {
            page.add(String.valueOf(id));
        }
        ids.addAll(page);
        LogUtils.logInfoWithTag(TAG, "onListResult size=" + page.size() + " hasMore=" + hasMore);
        if (!page.isEmpty()) {
            sendFiles(new ArrayList<>(page), false);
        }
    }

    @Override
    public void sendFiles(List ids, boolean requestedByUser) {
        for (Object id : ids) {
            PwvManager.getInstance().sendCommand("17", WearPwvRepo.getInstance().buildPwvIdRequest(String.valueOf(id)).toByteArray());
        }
    }

    @Override
    public void onTransferRequested(String fileId, long fileSize, String senderName, String timestamp) {
        targets.put(fileId, dir() + senderName);
        TalveTorClient.getInstance().getP2pClient().receiveFile(fileId, dir() + senderName);
    }

    @Override
    public void onTransferStarted(String fileId, long fileSize, String senderName) {
        // TalveTorClient reports a completed transfer here.
        String path = targets.remove(fileId);
        load(WearPwvRepo.getInstance().loadWearPwvData(path != null ? path : senderName));
    }

    @Override
    public void onFileReceived(String fileId) {
        load(WearPwvRepo.getInstance().loadRawDataFile(fileId));
    }

    private void load(io.reactivex.Observable<WearPwvDataBean> records) {
        String oldest = oldest();
        String latest = latest();
        loads.add(records.subscribeOn(Schedulers.io()).subscribe(
                bean -> {
                    receiver.onRecord(bean, oldest, latest);
                    PwvManager.getInstance().removeDataBean(bean.getRawDataFileName());
                },
                e -> LogUtils.logErrorWithTag(TAG, "load record: " + e.getMessage())));
    }

    @Override
    public void onDeviceFound(String deviceModel) {
        LogUtils.logInfoWithTag(TAG, "record from " + deviceModel);
    }

    @Override
    public void onProgress(String fileId, int progress) {
    }

    @Override
    public void onError(String fileId, String errorMessage, int errorCode) {
        LogUtils.logErrorWithTag(TAG, "transfer " + fileId + " failed: " + errorCode);
    }

    @Override
    public void onComplete() {
        ids.clear();
    }

    @Override
    public void onMessageReceived(String messageId) {
    }

    /** Stops the transfer in progress and the records still loading. */
    public void release() {
        TalveTorClient.getInstance().cancelFileTransfer();
        loads.clear();
        if (!TextUtils.isEmpty(oldest())) {
            ids.clear();
        }
    }
}
