// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** An ad size in dp; p is the fluid size (-3 by 0). */
public class u0 {
    public static final u0 p = new u0(-3, 0);
    final int width;
    final int height;

    public u0(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
