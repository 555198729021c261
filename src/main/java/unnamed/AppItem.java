/*
 * Plain holder for one listed app: an icon link, a display name, and a package name that
 * AppsAdapter uses to open the app's store page. Every field is null until set.
 */
package unnamed;

/** One app of the server's more-apps list. */
public class AppItem {
    private String icon;
    private String name;
    private String packageName;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
