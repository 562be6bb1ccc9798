// Stand-in for the closed account SDK (sign-in service, not served by any registry): com.platform.usercenter.basic.annotation.Keep (keep-for-obfuscation marker).
package com.platform.usercenter.basic.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
