package com.zenneren.allvideoplayerformate.Utils.Widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.zenneren.allvideoplayerformate.R;

/**
 * An active toggle ImageButton. Use activate() and deactivate() to change
 * activated state. Querying isActivated() returns the button's current state.
 */
public class ActiveButton extends ImageButton {

	/**
	 * Reported by isActivated(); only activate() and deactivate() change it.
	 */
	private int activeIconRes; // Active icon resource ID
	private int inactiveIconRes; // Inactive icon resource ID
	private boolean active; // Active state

	public ActiveButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	/**
	 * Read Active Button attributes
	 * 
	 * @param context
	 * @param attrs
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		// Default style attribute and resource are 0, so values come only from the XML attributes
		// and the theme.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ActiveButton,
				0, 0);

		// index 0: active icon, index 1: inactive icon
		activeIconRes = a.getResourceId(0, -1);
		inactiveIconRes = a.getResourceId(1, -1);

		// The array must not be read after recycling, so both ids are copied into fields first.
		a.recycle();

		// Every inflated button starts in the active state.
		activate();
	}

	/**
	 * Activate Button
	 */
	public void activate() {
		try {
			active = true;
			setClickable(true);
			
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
				setEnabled(true);
			}
			
			// The flag and clickability are set before the image, so a failed image load keeps the
			// new state with the old icon.
			setImageResource(activeIconRes);
		} catch (Error e) {
			// try to free memory after the image failed to load
			System.gc();
            System.runFinalization();
            System.gc();
		}
	}

	/**
	 * De-activate Button
	 */
	public void deactivate() {
		try {
			active = false;
			setClickable(false);
			
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
				setEnabled(false);
			}
			
			setImageResource(inactiveIconRes);
		} catch (Error e) {
			// try to free memory after the image failed to load
			System.gc();
            System.runFinalization();
            System.gc();
		}
	}

	/**
	 * Returns this class's own flag, not the View's activated state.
	 */
	@Override
	public boolean isActivated() {
		return active;
	}
}
