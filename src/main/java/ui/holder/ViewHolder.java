/*
 * Contract for objects that expose a View and can be refreshed and released.
 */
package ui.holder;

import android.view.View;

public interface ViewHolder {

     View getView();

    void release();

    void refresh();


}
