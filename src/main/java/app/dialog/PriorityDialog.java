/*
 * Dialog that DialogQueue orders by getPriority, higher values shown first.
 */
package app.dialog;

public interface PriorityDialog {
    void dismiss();

    Integer getPriority();

    void show();
}
