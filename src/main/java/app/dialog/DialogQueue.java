/*
 * Holds pending PriorityDialogs in a priority queue, highest priority first, and tracks one
 * current dialog. enqueue adds a dialog and shows the next one at once if nothing is marked
 * showing. isShowing then stays true until reset is called, so later dialogs wait for a reset
 * followed by showNext, as DialogManager does.
 */
package app.dialog;

import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;

public class DialogQueue {
    /**
     * Weak, so getCurrent can return null once the shown dialog has been collected.
     */
    private WeakReference currentDialog;
    private boolean isShowing;
    private final PriorityBlockingQueue pendingDialogs;

    public DialogQueue() {
        // 5 is only the starting capacity; the queue grows without bound.
        pendingDialogs = new PriorityBlockingQueue(5, new PriorityComparator());
    }

    private PriorityDialog poll() {
        return (PriorityDialog) pendingDialogs.poll();
    }

    public void clear() {
        pendingDialogs.clear();
    }

    public void reset() {
        isShowing = false;
        currentDialog = null;
    }

    public PriorityDialog getCurrent() {
        return currentDialog == null ? null : (PriorityDialog) currentDialog.get();
    }

    public boolean isShowing() {
        return isShowing;
    }

    public boolean remove(PriorityDialog dialog) {
        if (dialog != null) {
            return pendingDialogs.remove(dialog);
        }
        return false;
    }

    public synchronized void enqueue(PriorityDialog dialog) {
        pendingDialogs.offer(dialog);
        if (!isShowing) {
            showNext();
        }
    }

    /** Same as enqueue (the name some callers use). */
    public void add(PriorityDialog dialog) {
        enqueue(dialog);
    }

    /** Same as enqueue (the name some callers use). */
    public void addDialog(PriorityDialog dialog) {
        enqueue(dialog);
    }

    /**
     * On an empty queue the flag and the current dialog are left unchanged.
     */
    public void showNext() {
        PriorityDialog next = poll();
        if (next != null) {
            isShowing = true;
            currentDialog = new WeakReference(next);
            next.show();
        }
    }

    // Orders dialogs so that the highest priority comes first.
    static class PriorityComparator implements Comparator {
        /**
         * Reverses natural order: priorities 3 and 1 make compareTo positive, so this returns -1
         * and 3 is polled first. Ties return 0 and come out in no fixed order.
         */
        public int compareDialogs(PriorityDialog d1, PriorityDialog d2) {
            int comparison = d1.getPriority().compareTo(d2.getPriority());
            if (comparison > 0) return -1;
            else if (comparison < 0) return 1;
            else return 0;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareDialogs((PriorityDialog) o1, (PriorityDialog) o2);
        }
    }
}
