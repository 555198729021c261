/*
 * Process-wide static fields shared by all callers; bandLevels starts as five zeros, both short
 * fields at -1, settings null.
 */
package unnamed;

/**
 * Holds shared mutable state.
 */
public class SharedState {

	public static short bassStrength = -1;
	public static boolean restoreSaved = true;
	
	public static int presetPosition = 0;
	public static EqualizerSettings settings = null;

	public static double gridStrokeScale = 1.0;
	public static short reverbPreset = -1;
	public static int[] bandLevels = new int[5];
}
