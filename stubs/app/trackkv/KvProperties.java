package app.trackkv;

/** Stand-in for the closed event-tracking SDK's extra key-value properties of a crash filter (none used). */
public final class KvProperties {
    private KvProperties() {
    }
}
