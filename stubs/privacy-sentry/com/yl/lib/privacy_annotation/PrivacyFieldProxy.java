// Stand-in for PrivacySentry (com.yl.lib), which no registry serves: nothing is hooked; the cache reads the value each time.
package com.yl.lib.privacy_annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface PrivacyFieldProxy {
    Class<?> originalClass();

    String originalFieldName();
}
