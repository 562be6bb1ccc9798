package wear.callback;

import java.util.List;

/**
 * The list is raw, so this interface fixes no element type.
 */
public interface ListCallback {
    void onResult(List list);
}
