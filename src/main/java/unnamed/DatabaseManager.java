/*
 * Opens a SQLite database under a name and schema version the caller chooses. onCreate and
 * onUpgrade do nothing, so opening it creates or changes no tables.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the named database at the given schema version. */
final class DatabaseManager extends SQLiteOpenHelper {
    DatabaseManager(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
