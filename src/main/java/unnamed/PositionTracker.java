/*
 * Reports a position and whether a microsecond position is available.
 */
package unnamed;

public interface PositionTracker
{
    
    boolean isAvailableAt(long positionUs);
    
    long getPosition();
}
