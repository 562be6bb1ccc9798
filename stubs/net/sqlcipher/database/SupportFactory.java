// Stand-in for SQLCipher's net.sqlcipher.database.SupportFactory (net.zetetic:android-database-sqlcipher).
// SQLCipher's native library cannot load on this host, so this factory opens the database through
// the framework's SQLite (androidx.sqlite FrameworkSQLiteOpenHelperFactory), unencrypted; the
// passphrase is kept but not applied.
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    private final byte[] passphrase;
    private final SupportSQLiteOpenHelper.Factory delegate = new FrameworkSQLiteOpenHelperFactory();

    public SupportFactory(byte[] passphrase) {
        this.passphrase = passphrase;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
