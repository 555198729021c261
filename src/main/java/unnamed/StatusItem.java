/*
 * Pairs a status file's path with a flag telling whether it is a saved copy, and flattens both
 * into a Parcel so lists of them can pass between screens. writeToParcel writes the path and then
 * the flag as an int, and CREATOR must read them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One status file: its path, and whether it is a saved copy (true) or still in WhatsApp's folder.
 * Parcelable, so a list of them goes to Act_WhatsappShowImage as the "array" extra.
 */
public class StatusItem implements Parcelable {
    private final String path;
    private final boolean saved;

    public StatusItem(String path, boolean saved) {
        this.path = path;
        this.saved = saved;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(saved ? 1 : 0);
    }

    public static final Creator<StatusItem> CREATOR = new Creator<StatusItem>() {
        @Override
        public StatusItem createFromParcel(Parcel in) {
            return new StatusItem(in.readString(), in.readInt() == 1);
        }

        @Override
        public StatusItem[] newArray(int size) {
            return new StatusItem[size];
        }
    };
}
