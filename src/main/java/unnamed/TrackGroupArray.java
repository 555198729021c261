/*
 * Wraps an array of TrackGroup that compares by content and caches its hash.
 */
package unnamed;

import com.google.android.exoplayer2.source.TrackGroup;

import java.util.Arrays;

public final class TrackGroupArray {
  public static final TrackGroupArray EMPTY = new TrackGroupArray();


  public final int length;

  private final TrackGroup[] tracks;

  private int hashCode;

  public TrackGroupArray(TrackGroup... tracks) {
    // The array passed in is kept as it is, not copied.
    this.tracks = tracks;
    this.length = tracks.length;
  }

  /**
   * Returns the element at a given index.
   */
  public TrackGroup get(int index) {
    return tracks[index];
  }

  @Override
  public int hashCode() {
    // 0 means the hash is not yet computed, so an array whose real hash is 0 recomputes it on
    // every call.
    if (hashCode == 0) {
      hashCode = Arrays.hashCode(tracks);
    }
    return hashCode;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    TrackGroupArray other = (TrackGroupArray) obj;
    return length == other.length && Arrays.equals(tracks, other.tracks);
  }

  public int indexOf(TrackGroup track2) {
    for (int i = 0; i < length; i++) {
      // Groups are compared by identity, so an equal but separate group returns -1.
      if (tracks[i] == track2) {
        return i;
      }
    }
    return -1;
  }
}
