package androidx.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
 * Stand-in for the annotation that Google Play services libraries ship in androidx.annotation and
 * that no served jar here holds: marks a value that is never null.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
