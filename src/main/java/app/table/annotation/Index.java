/*
 * Annotation type carrying an array of strings, used in Table's indices.
 */
package app.table.annotation;

public @interface Index {
    String[] value();
}
