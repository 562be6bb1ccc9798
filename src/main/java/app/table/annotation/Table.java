package app.table.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Represents a database table definition in the context of the application's data storage handling.
 * It allows defining metadata for the table, such as the name, the version added, and index information.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    /**
     * Specifies the name of the table in the database.
     *
     * @return The name of the table.
     */
    String tableName() default "";

    /**
     * Represents the version in which the table was added.
     *
     * @return The version number when the table was added.
     */
    int addedVersion() default 1;

    /**
     * Index definitions for this table; the empty default declares none, so readers must handle a
     * zero-length array.
     */
    Index[] indices() default {};
}
