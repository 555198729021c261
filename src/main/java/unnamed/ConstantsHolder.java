/*
 * Holds one SharedInstance, created when this class is first initialized.
 */
package unnamed;

final class ConstantsHolder {
    static final SharedInstance instance = new SharedInstance();
}
