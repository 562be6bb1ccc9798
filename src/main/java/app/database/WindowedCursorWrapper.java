/*
 * Wraps a cursor so callers can use it as a cross-process windowed cursor. The constructor walks
 * down through nested CursorWrapper layers to the windowed cursor beneath them. Every window call
 * and move call is then sent straight to that inner cursor, while other reads still go through the
 * wrapped chain held by the superclass.
 */
package app.database;

import android.database.AbstractWindowedCursor;
import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;

/**
 * Cursor wrapper that exposes the windowed cursor found beneath up to ten
 * layers of CursorWrapper.
 */
public class WindowedCursorWrapper extends CursorWrapper
        implements CrossProcessCursor {

    private AbstractWindowedCursor windowedCursor;

    public WindowedCursorWrapper(Cursor cursor) {
        super(cursor);

        // Keep digging through nested wrappers
        for (int i = 0; i < 10 && cursor instanceof CursorWrapper; i++) {
            cursor = ((CursorWrapper) cursor).getWrappedCursor();
        }

        if (cursor instanceof AbstractWindowedCursor) {
            this.windowedCursor = (AbstractWindowedCursor) cursor;
        } else {
            throw new IllegalArgumentException("Unknown type: " + cursor.getClass().getName());
        }
    }

    public void setWindow(CursorWindow window) {
        windowedCursor.setWindow(window);
    }

    @Override
    public void fillWindow(int position, CursorWindow window) {
        windowedCursor.fillWindow(position, window);
    }

    @Override
    public CursorWindow getWindow() {
        return windowedCursor.getWindow();
    }

    @Override
    public Cursor getWrappedCursor() {
        return windowedCursor;
    }

    @Override
    public boolean onMove(int oldPosition, int newPosition) {
        return windowedCursor.onMove(oldPosition, newPosition);
    }
}
