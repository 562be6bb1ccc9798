/*
 * Keeps one DialogQueue per name in a synchronized map, reached through a single lazily built
 * instance. Three named queues belong to screens: showDialog and clearStatus read the current
 * activity's local class name and pick the main, home or task-detail queue by substring, and the
 * first match wins. Queues are created on first use by a getter and dropped by exitQueue, which
 * clears pending dialogs and dismisses the shown one, so a later getter call builds a fresh queue.
 * Creation and removal both lock on DialogManager.class.
 */
package app.dialog;

import android.app.Activity;

import androidx.collection.ArrayMap;

import app.activity.ActivityStack;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;

import java.util.Collections;
import java.util.Map;

public class DialogManager {
    /**
     * Keys are queue names and values are DialogQueue instances; the synchronized wrapper covers
     * single calls only, so check-then-put steps also take the class lock.
     */
    private final Map dialogQueues;

    private DialogManager() {
        dialogQueues = Collections.synchronizedMap(new ArrayMap<>());
    }

    public static DialogManager getInstance() {
        return DialogManagerHolder.getInstance();
    }

    /**
     * The unlocked lookup serves the common hit; on a miss it looks again under the lock, so two
     * racing threads cannot each put their own queue and lose the dialogs added to the other.
     */
    private DialogQueue getOrCreateQueue(String queueName) {
        DialogQueue queue = (DialogQueue) dialogQueues.get(queueName);
        if (queue == null) {
            synchronized (DialogManager.class) {
                queue = (DialogQueue) dialogQueues.get(queueName);
                if (queue == null) {
                    queue = new DialogQueue();
                    dialogQueues.put(queueName, queue);
                }
            }
        }
        return queue;
    }

    /**
     * Resets the matched queue's showing flag and current dialog but keeps its pending dialogs;
     * does nothing when there is no current activity.
     */
    public void clearStatus() {
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity == null) return;
        String activityName = activity.getLocalClassName();
        LogUtils.logInfoWithTag("DialogManager", "clearStatus " + activityName);
        if (activityName.contains("MainActivity")) {
            getMainQueue().reset();
        } else if (activityName.contains("ProjectHomeActivity")) {
            getHomeQueue().reset();
        } else if (activityName.contains("TodayTaskActivity")) {
            getTaskDetailQueue().reset();
        } else {
            LogUtils.logErrorWithTag("DialogManager", "activity not match to clear Status");
        }
    }

    public DialogQueue getHomeQueue() {
        return getOrCreateQueue("home_queue");
    }

    public DialogQueue getMainQueue() {
        return getOrCreateQueue("main_queue");
    }

    public void exitHomeQueue() {
        exitQueue("home_queue");
    }

    public void exitMainQueue() {
        exitQueue("main_queue");
    }

    /**
     * An unknown name does nothing. Pending dialogs are cleared before the current one is
     * dismissed, and an exception from dismiss is only logged, so the queue is still removed from
     * the map.
     */
    public void exitQueue(String queueName) {
        DialogQueue queue = (DialogQueue) dialogQueues.get(queueName);
        if (queue != null) {
            synchronized (DialogManager.class) {
                queue = (DialogQueue) dialogQueues.get(queueName);
                if (queue != null) {
                    LogUtils.logInfoWithTag("DialogManager", "exitTargetQueue, isDialogShowing=" + queue.isShowing());
                    queue.clear();
                    if (queue.isShowing()) {
                        try {
                            PriorityDialog currentDialog = queue.getCurrent();
                            LogUtils.logInfoWithTag("DialogManager", "exitTargetQueue, dismiss=" + currentDialog);
                            if (currentDialog != null) {
                                currentDialog.dismiss();
                            }
                        } catch (Exception e) {
                            LogUtils.logErrorWithTag("DialogManager", GsonUtils.toJson(e));
                        }
                    }
                    dialogQueues.remove(queueName);
                    LogUtils.logInfoWithTag("DialogManager", "exitTargetQueue, exit instance=" + queueName);
                }
            }
        }
    }

    public void exitTaskDetailQueue() {
        exitQueue("task_detail_queue");
    }

    /**
     * Calls showNext on the matched queue directly, so unlike enqueue it does not consult
     * isShowing first.
     */
    public void showDialog() {
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity == null) return;
        String activityName = activity.getLocalClassName();
        LogUtils.logInfoWithTag("DialogManager", "showDialog " + activityName);
        if (activityName.contains("MainActivity")) {
            getMainQueue().showNext();
        } else if (activityName.contains("ProjectHomeActivity")) {
            getHomeQueue().showNext();
        } else if (activityName.contains("TodayTaskActivity")) {
            getTaskDetailQueue().showNext();
        } else {
            LogUtils.logErrorWithTag("DialogManager", "activity not match to show dialog");
        }
    }

    public DialogQueue getTaskDetailQueue() {
        return getOrCreateQueue("task_detail_queue");
    }

    /**
     * Holder idiom: the instance is built when getInstance first loads this class, and the JVM
     * runs that initialization once.
     */
    private static abstract class DialogManagerHolder {
        private static final DialogManager instance = new DialogManager();

        static DialogManager getInstance() {
            return instance;
        }
    }
}
