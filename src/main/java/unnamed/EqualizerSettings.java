/*
 * Plain holder for the equalizer values, with a setter for each of the three scalars.
 */
package unnamed;

/** The equalizer's last settings: band levels in millibels, bass strength, reverb preset, preset position. */
public class EqualizerSettings {
    /**
     * Fixed at five bands. getBandLevels returns this same array, so callers set levels by writing
     * into it directly.
     */
    private final int[] bandLevels = new int[5];
    private short bassStrength;
    private short reverbPreset;
    private int presetPosition;

    public int[] getBandLevels() {
        return bandLevels;
    }

    public void setBassStrength(short bassStrength) {
        this.bassStrength = bassStrength;
    }

    public void setReverbPreset(short reverbPreset) {
        this.reverbPreset = reverbPreset;
    }

    public void setPresetPosition(int presetPosition) {
        this.presetPosition = presetPosition;
    }
}
