package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @ClassName: Label
 * @Description: 标签注解
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Label {

    /**
     * 标识符定义
     */
    String value() default "";

}
