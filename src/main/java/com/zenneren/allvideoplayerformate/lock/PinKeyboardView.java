/*
 * Builds a twelve-key PIN pad from the pin_keyboard layout and reports each tap to a PinEntryView
 * as a PinButton value. Every key handler runs the same two steps: an optional short vibration,
 * then setListener, which passes the button on. Taps that arrive before setPinEntryView is called
 * are dropped. Any exception thrown by the entry view is caught and printed.
 */
package com.zenneren.allvideoplayerformate.lock;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenneren.allvideoplayerformate.R;

import unnamed.PrefsHelper;

public class PinKeyboardView extends LinearLayout {
    /**
     * Field numbers run one above the ids: button1Layout holds rel0 and button0Layout holds rel9.
     */
    RelativeLayout button1Layout, button2Layout, button3Layout, button4Layout, button5Layout, button6Layout, button7Layout,
            button8Layout, button9Layout, button0Layout, deleteLayout, dotLayout;
    private PinEntryView pinEntryView;


    public PinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateKeyboard();
    }

    private void inflateKeyboard() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The view is inflated without a parent and then added with full width and wrapped height.
        View mainPinView = LinearLayout.inflate(getContext(), R.layout.pin_keyboard, null);

        // setupButtons must run before setupListeners, which dereferences the fields it fills.
        setupButtons(mainPinView);
        setupListeners(getContext());
        addView(mainPinView, params);
    }

    private void setupButtons(View view) {
        button1Layout = (RelativeLayout) view.findViewById(R.id.rel0);
        button2Layout = (RelativeLayout) view.findViewById(R.id.rel1);
        button3Layout = (RelativeLayout) view.findViewById(R.id.rel2);
        button4Layout = (RelativeLayout) view.findViewById(R.id.rel3);
        button5Layout = (RelativeLayout) view.findViewById(R.id.rel4);
        button6Layout = (RelativeLayout) view.findViewById(R.id.rel5);
        button7Layout = (RelativeLayout) view.findViewById(R.id.rel6);
        button8Layout = (RelativeLayout) view.findViewById(R.id.rel7);
        button9Layout = (RelativeLayout) view.findViewById(R.id.rel8);
        button0Layout = (RelativeLayout) view.findViewById(R.id.rel9);
        deleteLayout = (RelativeLayout) view.findViewById(R.id.relDelete);
        dotLayout = (RelativeLayout) view.findViewById(R.id.relDot);
    }

    private void setupListeners(Context context) {
        // The net mapping is relN to BUTTON_N: rel0, in button1Layout, sends BUTTON_0, and rel9,
        // in button0Layout, sends BUTTON_9.
        button1Layout.setOnClickListener(this::onButton0Click);
        button2Layout.setOnClickListener(this::onButton1Click);
        button3Layout.setOnClickListener(this::onButton2Click);
        button4Layout.setOnClickListener(this::onButton3Click);
        button5Layout.setOnClickListener(this::onButton4Click);
        button6Layout.setOnClickListener(this::onButton5Click);
        button7Layout.setOnClickListener(this::onButton6Click);
        button8Layout.setOnClickListener(this::onButton7Click);
        button9Layout.setOnClickListener(this::onButton8Click);
        button0Layout.setOnClickListener(this::onButton9Click);
        dotLayout.setOnClickListener(this::onDotClick);
        deleteLayout.setOnClickListener(this::onDeleteClick);

    }

    public void onDeleteClick(View view) {
        performKeyHaptic(view);
        setListener(PinButton.BUTTON_DELETE);

    }

    public void onDotClick(View view) {
        performKeyHaptic(view);
        setListener(PinButton.BUTTON_DOT);

    }

    public void onButton2Click(View view) {
        performKeyHaptic(view);
        setListener(PinButton.BUTTON_2);

    }

    public void onButton3Click(View view) {
        performKeyHaptic(view);
        setListener(PinButton.BUTTON_3);

    }

    public void onButton4Click(View view) {
        performKeyHaptic(view);
        setListener(PinButton.BUTTON_4);

    }

    public void onButton5Click(View view) {
        performKeyHaptic(view);
        setListener(PinButton.BUTTON_5);

    }

    public void onButton6Click(View view) {
        performKeyHaptic(view);
        setListener(PinButton.BUTTON_6);

    }

    public void onButton7Click(View view) {

        performKeyHaptic(view);

        setListener(PinButton.BUTTON_7);
    }

    public void onButton8Click(View view) {
        performKeyHaptic(view);
        setListener(PinButton.BUTTON_8);

    }


    public void onButton9Click(View view) {
        performKeyHaptic(view);
        setListener(PinButton.BUTTON_9);

    }

    public void onButton0Click(View view) {
        performKeyHaptic(view);
        setListener(PinButton.BUTTON_0);

    }

    public void onButton1Click(View view) {
        performKeyHaptic(view);
        setListener(PinButton.BUTTON_1);

    }


    public void performKeyHaptic(View view) {
        // The phone vibrates only when the "vibrate" preference is exactly "1"; any other value
        // skips it.
        if (PrefsHelper.getString(getContext(), "vibrate").equals("1")) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator.hasVibrator()) {
                // A single 50 ms pulse, sent only when the device reports a vibrator.
                vibrator.vibrate(50);
            }
        }


    }

    public void setListener(PinButton pinButton) {
        // Catching here means a failing handler in the entry view prints a stack trace instead of
        // ending the click.
        try {
            if (pinEntryView != null) {
                pinEntryView.onPinButtonPressed(pinButton);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Until this is called, setListener drops every key press; passing null stops delivery again.
     */
    public void setPinEntryView(PinEntryView pinEntryView) {
        this.pinEntryView = pinEntryView;
    }


}
