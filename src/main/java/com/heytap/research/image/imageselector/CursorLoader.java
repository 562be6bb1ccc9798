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
    Cursor cursor;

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

    public CursorLoader(Context context, Uri uri, String[] projection, Bundle args) {
        super(context);
        this.uri = uri;
        this.projection = projection;
        this.queryArgs = args;
    }

    @Override
    public void deliverResult(Cursor data) {
        // Once reset, the loader keeps nothing, so an arriving cursor is closed here or it would
        // leak.
        if (isReset()) {
            if (data != null) {
                data.close();
                return;
            }
            return;
        }
        // Swap in the new cursor before delivering, and close the old one only afterwards so the
        // client never holds a closed cursor.
        Cursor cursor2 = this.cursor;
        this.cursor = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        // Skip the close when the same cursor is delivered again, as onStartLoading does with the
        // cached one.
        if (cursor2 != null && cursor2 != data && !cursor2.isClosed()) {
            cursor2.close();
        }
    }

    @Override
    public Cursor loadInBackground() {
        Cursor cursor2;
        // The signal is created under the lock so cancelLoadInBackground either sees it or sees
        // the cancelled flag first.
        synchronized (this) {
            if (isLoadInBackgroundCanceled()) {
                throw new OperationCanceledException();
            }
            this.cancellationSignal = new CancellationSignal();
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && this.queryArgs != null) {
                ContentResolver contentResolver = getContext().getContentResolver();
                Uri uri2 = this.uri;
                String[] strArr = this.projection;
                Bundle bundle = this.queryArgs;
                android.os.CancellationSignal cancellationSignalObject = (android.os.CancellationSignal) this.cancellationSignal.getCancellationSignalObject();
                cursor2 = contentResolver.query(uri2, strArr, bundle, cancellationSignalObject);
            } else {
                cursor2 = ContentResolverCompat.query(getContext().getContentResolver(), this.uri, this.projection, this.selection, this.selectionArgs, this.sortOrder, this.cancellationSignal);
            }
            if (cursor2 != null) {
                try {
                    // getCount fills the cursor window on this background thread instead of on
                    // first access by the client.
                    cursor2.getCount();
                    // The observer makes later content changes trigger a reload.
                    cursor2.registerContentObserver(this.observer);
                } catch (RuntimeException ex) {
                    // Close the cursor if preparing it fails, since it will never be delivered.
                    cursor2.close();
                    throw ex;
                }
            }
            return cursor2;
        } finally {
            // Cleared in finally so a late cancel does not signal a finished query.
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
    public void onCanceled(Cursor cursor2) {
        if (cursor2 != null && !cursor2.isClosed()) {
            cursor2.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Cancel any running load before closing the cached cursor.
        onStopLoading();
        Cursor cursor2 = this.cursor;
        if (cursor2 != null && !cursor2.isClosed()) {
            this.cursor.close();
        }
        this.cursor = null;
    }

    @Override
    protected void onStartLoading() {
        Cursor cursor2 = this.cursor;
        if (cursor2 != null) {
            deliverResult(cursor2);
        }
        // Reload when content changed while stopped or nothing is cached yet.
        if (takeContentChanged() || this.cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }
}
