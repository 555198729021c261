/*
 * A callback whose result is a list of wrapped T values.
 */
package unnamed;

import java.util.List;

public interface ResultListResponse<T> extends ResultCallback<List<Wrapper<T>>> {

}
