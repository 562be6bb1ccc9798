/*
 * Runs a content-provider query on a background thread as a Loader and keeps the resulting Cursor
 * cached, handing it to the caller while the loader is started and closing any cursor that is
 * replaced, cancelled or dropped on reset. On Android R and later, a Bundle of query arguments is
 * used when one was given; otherwise the selection, arguments and sort order go through
 * ContentResolverCompat. A CancellationSignal lives only for the length of one query and is
 * shared, under the object lock, with cancelLoadInBackground. Each loaded cursor gets the
 * observer, so a data change starts a fresh load.
 */
package com.heytap.research.image.imageselector;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContentResolverCompat;
import androidx.core.os.CancellationSignal;
import androidx.core.os.OperationCanceledException;
import androidx.loader.content.AsyncTaskLoader;

public class CursorLoader extends AsyncTaskLoader<Cursor> {
    /**
     * Last delivered result; the loader owns it and closes it when a different cursor replaces it
     * or on reset.
     */
    Cursor cursor;

    /**
     * Non-null only while a query runs; it is read and written under the object lock because
     * cancellation arrives from another thread.
     */
    CancellationSignal cancellationSignal;
    final ForceLoadContentObserver observer = new ForceLoadContentObserver();
    Uri uri;

    String[] projection;
    String selection;
    String[] selectionArgs;
    String sortOrder;
    Bundle queryArgs;

    public CursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context);
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }

    /**
     * With this constructor selection, selectionArgs and sortOrder stay null, so below Android R
     * the fallback query runs with no filter and no order.
     */
    public CursorLoader(Context context, Uri uri, String[] projection, Bundle args) {
        super(context);
        this.uri = uri;
        this.projection = projection;
        this.queryArgs = args;
    }

    @Override
    public void deliverResult(Cursor data) {
        // After reset nobody can receive the cursor, so it is closed instead of cached.
        if (isReset()) {
            if (data != null) {
                data.close();
                return;
            }
            return;
        }
        Cursor oldCursor = this.cursor;
        this.cursor = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        // The old cursor is closed only after the new one is handed on, so a listener never holds
        // a closed cursor; the identity check keeps a redelivered cached cursor open.
        if (oldCursor != null && oldCursor != data && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    public Cursor loadInBackground() {
        Cursor loaded;
        synchronized (this) {
            // Checking inside the lock means a cancel that came before the signal existed aborts
            // here instead of being lost.
            if (isLoadInBackgroundCanceled()) {
                throw new OperationCanceledException();
            }
            this.cancellationSignal = new CancellationSignal();
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && this.queryArgs != null) {
                ContentResolver contentResolver = getContext().getContentResolver();
                android.os.CancellationSignal cancellationSignalObject = (android.os.CancellationSignal) this.cancellationSignal.getCancellationSignalObject();
                loaded = contentResolver.query(this.uri, this.projection, this.queryArgs, cancellationSignalObject);
            } else {
                loaded = ContentResolverCompat.query(getContext().getContentResolver(), this.uri, this.projection, this.selection, this.selectionArgs, this.sortOrder, this.cancellationSignal);
            }
            if (loaded != null) {
                try {
                    // Counting makes the cursor do its first fill on this background thread; if
                    // that or registering fails, the cursor is closed so it does not leak.
                    loaded.getCount();
                    loaded.registerContentObserver(this.observer);
                } catch (RuntimeException ex) {
                    loaded.close();
                    throw ex;
                }
            }
            return loaded;
        } finally {
            // Clearing the signal keeps a later cancel from touching a query that has already
            // finished.
            synchronized (this) {
                this.cancellationSignal = null;
            }
        }
    }

    @Override
    public void cancelLoadInBackground() {
        super.cancelLoadInBackground();
        synchronized (this) {
            if (this.cancellationSignal != null) {
                this.cancellationSignal.cancel();
            }
        }
    }

    @Override
    public void onCanceled(Cursor data) {
        // A cancelled load's result is never delivered, so this is the only place it gets closed.
        if (data != null && !data.isClosed()) {
            data.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Stopping first cancels any running load before the cached cursor is closed.
        onStopLoading();
        Cursor cached = this.cursor;
        if (cached != null && !cached.isClosed()) {
            this.cursor.close();
        }
        this.cursor = null;
    }

    @Override
    protected void onStartLoading() {
        Cursor cached = this.cursor;
        if (cached != null) {
            deliverResult(cached);
        }
        // A reload happens when the observer saw a change while stopped, or on the first start
        // when nothing is cached yet.
        if (takeContentChanged() || this.cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }
}
