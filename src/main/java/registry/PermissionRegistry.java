package registry;

import java.util.TreeSet;

/**
 * The PWV home's status codes in effect (0 ready, 1 syncing, 2-5 watch warnings, 6 storage permission, 7 sync tip,
 * 8 upload tip): the status banner and the measure button follow the highest one.
 */
public final class PermissionRegistry {
    public static final TreeSet<Integer> states = new TreeSet<>();

    private PermissionRegistry() {
    }
}
