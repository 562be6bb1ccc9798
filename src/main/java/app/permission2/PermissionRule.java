/*
 * Runtime-retained annotation carrying a permission type (default 0) and a score (default 100) for
 * annotated declarations.
 */
package app.permission2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 权限注解，可以添加到类的方法上，标记权限规则。
 */

@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionRule {
    int permissionType() default 0;

    int score() default 100;
}
