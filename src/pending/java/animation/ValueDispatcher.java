/*
 * Declares methods for dispatching key paths and for passing values to a ValueCallback2.
 */
package animation;

import callback.ValueCallback2;

import java.util.List;

public interface ValueDispatcher {
    void dispatchKeyPath(KeyPath keyPath, int i, List list, KeyPath keyPath2);

    void dispatchValue(Object obj, ValueCallback2 valueCallback);
}
