/*
 * Reaches into private fields of a Material bottom navigation menu by reflection. It sets the menu
 * view's mShiftingMode to false, then gives each item's largeLabel zero padding and a typeface
 * loaded from the app's assets. A missing field or denied access is only printed, and the work
 * stops at that point, so items after the failing one keep their defaults.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

public class BottomNavigationHelper {
    @SuppressLint("RestrictedApi")
    public static void applyFontAndDisableShifting(BottomNavigationView bottomNavigationView, Activity activity){
        // Child 0 must be a BottomNavigationMenuView; any other type throws a ClassCastException, which is
        // not caught here.
        ViewGroup menuView= (com.google.android.material.bottomnavigation.BottomNavigationMenuView)bottomNavigationView.getChildAt(0);
        try
        {
            // getDeclaredField only sees fields declared on the menu view's own runtime class, not
            // inherited ones.
            Field mShiftingAccess=menuView.getClass().getDeclaredField("mShiftingMode");
            mShiftingAccess.setAccessible(true);
            mShiftingAccess.setBoolean(menuView,false);
            mShiftingAccess.setAccessible(false);
            final Typeface face=Typeface.createFromAsset(activity.getAssets(),"fonts/WorkSans-Regular.ttf");
            // Every child is cast to BottomNavigationItemView; a child of another type throws
            // ClassCastException, which the catch blocks below do not handle.
            for (int i = 0; i < menuView.getChildCount(); i++) {
                com.google.android.material.bottomnavigation.BottomNavigationItemView item= (com.google.android.material.bottomnavigation.BottomNavigationItemView) menuView.getChildAt(i);

                Field smallLabelAccess=item.getClass().getDeclaredField("smallLabel");
                smallLabelAccess.setAccessible(true);
                smallLabelAccess.setAccessible(false);

                Field largeLabelAccess=com.google.android.material.bottomnavigation.BottomNavigationItemView.class.getDeclaredField("largeLabel");
                largeLabelAccess.setAccessible(true);
                TextView largeLabel = (TextView) largeLabelAccess.get(item);
                largeLabel.setPadding(0,0,0,0);
                largeLabel.setTypeface(face);
                largeLabelAccess.setAccessible(false);
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }
}
