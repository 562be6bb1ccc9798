/*
 * Callback interface with two methods, e and i, each receiving a tag and a message.
 */
package app.account2;

public interface LogListener {
    void e(String tag, String msg);

    void i(String tag, String msg);
}
