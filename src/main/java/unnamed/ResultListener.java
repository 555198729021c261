/*
 * A success listener under a package-level name, used by ResultTask's abstract overloads.
 */
package unnamed;

public interface ResultListener<T> extends com.google.android.gms.tasks.OnSuccessListener<T> {}
