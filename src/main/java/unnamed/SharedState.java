package unnamed;

/**
 * Holds shared mutable state.
 */
public class SharedState {

	/**
	 * Plain static fields shared by the whole process; no lock guards them.
	 */
	public static short selectedIndex = -1;
	public static boolean enabled = true;
	
	public static int counter = 0;
	public static EqualizerSettings sharedCallback = null;

	public static double playbackSpeed = 1.0;
	public static short pendingIndex = -1;
	public static int[] buckets = new int[5];
}
