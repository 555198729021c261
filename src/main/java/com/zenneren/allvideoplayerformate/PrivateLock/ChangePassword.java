/*
 * Shows a numeric keypad for setting a four-digit password, which is saved through VaultPrefs
 * under the key "password". Digit keys append to the input field, and a TextWatcher reacts to
 * every change. The first complete entry is held in savedPassword while the title asks for
 * confirmation; a second entry equal to it is saved and closes the activity. Each change also runs
 * the input through applyOperation, whose operand state is echoed as a number in infoText and then
 * reset.
 */
package com.zenneren.allvideoplayerformate.PrivateLock;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenneren.allvideoplayerformate.R;

import java.text.DecimalFormat;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import unnamed.VaultPrefs;

public class ChangePassword extends Activity {
    private ImageView backspaceButton;
    private TextView clearAllButton;
    public String logTag = "ChangePassword";
    private ImageView dotButton;
    private TextView doubleZeroButton;
    private TextView eightButton;
    private TextView equalsButton;
    private TextView fiveButton;
    private TextView fourButton;
    /**
     * NaN means no first operand has been read. applyOperation tests it to decide whether the
     * input becomes the first or the second operand, and every reset puts NaN back.
     */
    public double firstOperand = Double.NaN;
    public DecimalFormat formatter;
    public TextView infoText;
    public EditText input;
    private TextView nineButton;
    /**
     * Picks the arithmetic in applyOperation. Within this class it is only set to '0', which
     * matches no case, so firstOperand is left unchanged.
     */
    public char operator;
    /**
     * The pending first entry, held only in memory until a matching confirmation is saved. Null
     * means the next complete entry starts a new pair.
     */
    private String savedPassword;
    public double secondOperand;
    private TextView tvOne;
    private TextView tvSeven;
    private TextView tvSix;
    private TextView tvThree;
    private TextView tvTwo;
    private TextView tvZero;

    public TextView titleView;

    /**
     * Shows str in a non-cancelable dialog that only its OK button closes. Each call builds and
     * shows its own dialog.
     */
    public void showMessage(String str) {
        final DialogPlus dialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(R.layout.password_set_alert_layout)).setCancelable(false).create();
        dialog.show();
        View okButton = dialog.findViewById(R.id.btnOkay);
        View tvMsg = dialog.findViewById(R.id.tvMsg);

        OnClickListener okListener = new OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        };
        okButton.setOnClickListener(okListener);
        ((TextView) tvMsg).setText(str);
    }

    /**
     * Works as a two-step calculator over the input text. With no first operand, it parses the
     * input into firstOperand and leaves the text alone; a parse failure, such as on empty input,
     * keeps NaN. Otherwise it reads the input as secondOperand (0.0 if unparsable), clears the
     * field and applies operator. For example, with firstOperand 12, operator '+' and input "3",
     * the result is 15. Clearing the field fires the TextWatcher again.
     */
    public void applyOperation() {
        if (Double.isNaN(firstOperand)) {
            try {
                firstOperand = Double.parseDouble(input.getText().toString());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {
            if (secondOperand == 0.0d) {
                secondOperand = Double.parseDouble("0.0");
            }
            try {
                secondOperand = Double.parseDouble(input.getText().toString());
                input.setText(null);
            } catch (NumberFormatException e3) {
                secondOperand = 0.0;
            }
            char c = operator;
            if (c == '+') {
                firstOperand += secondOperand;
            } else if (c == '-') {
                firstOperand -= secondOperand;
            } else if (c == '*') {
                firstOperand *= secondOperand;
            } else if (c == '/') {
                firstOperand /= secondOperand;
            }
        }
    }

    public String getSavedPassword() {
        return savedPassword;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The pattern drops a zero fraction, so a parsed 1234.0 formats as "1234" and can be
        // compared with a four-character password. Leading zeros are lost, so "0123" becomes
        // "123".
        formatter = new DecimalFormat("#.##########");
        setContentView(R.layout.activity_lock);

        VaultPrefs.getString(this, "password");
        // The opening prompt depends only on whether a password is already stored; the same
        // set-and-confirm flow follows either way.
        if (VaultPrefs.getString(this, "password").equals("")) {
            showMessage("Please set password");
        } else {
            showMessage("Setup New password");
        }
        this.input = (EditText) findViewById(R.id.editText);
        this.infoText = (TextView) findViewById(R.id.infoTextView);
        this.dotButton = (ImageView) findViewById(R.id.tv_Dot);
        this.tvZero = (TextView) findViewById(R.id.tv_Zero);
        this.doubleZeroButton = (TextView) findViewById(R.id.tv_Doublezero);
        this.tvOne = (TextView) findViewById(R.id.tv_One);
        this.tvTwo = (TextView) findViewById(R.id.tv_Two);
        this.tvThree = (TextView) findViewById(R.id.tv_Three);
        this.fourButton = (TextView) findViewById(R.id.tv_Foure);
        this.fiveButton = (TextView) findViewById(R.id.tv_Five);
        this.tvSix = (TextView) findViewById(R.id.tv_Six);
        this.tvSeven = (TextView) findViewById(R.id.tv_Seven);
        this.eightButton = (TextView) findViewById(R.id.tv_Eight);
        this.nineButton = (TextView) findViewById(R.id.tv_Nine);
        this.backspaceButton = (ImageView) findViewById(R.id.iv_clear);
        this.equalsButton = (TextView) findViewById(R.id.iv_Equal);
        this.clearAllButton = (TextView) findViewById(R.id.tv_Clear);
        this.titleView = (TextView) findViewById(R.id.title);

        // The dot and double-zero keys skip onInputChanged, but the TextWatcher still sees their
        // change.
        this.dotButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                input.setText(input.getText() + ".");
            }
        });
        this.tvZero.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                input.setText(input.getText() + "0");
                onInputChanged();
            }
        });
        this.doubleZeroButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                input.setText(input.getText() + "00");
            }
        });
        this.tvOne.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                input.setText(input.getText() + "1");
                onInputChanged();
            }
        });
        this.tvTwo.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                input.setText(input.getText() + "2");
                onInputChanged();
            }
        });
        this.tvThree.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                input.setText(input.getText() + "3");
                onInputChanged();
            }
        });
        this.fourButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                input.setText(input.getText() + "4");
                onInputChanged();
            }
        });
        this.fiveButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                input.setText(input.getText() + "5");
                onInputChanged();
            }
        });
        this.tvSix.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                input.setText(input.getText() + "6");
                onInputChanged();
            }
        });
        this.tvSeven.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                input.setText(input.getText() + "7");
                onInputChanged();
            }
        });
        this.eightButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                input.setText(input.getText() + "8");
                onInputChanged();
            }
        });
        this.nineButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                input.setText(input.getText() + "9");
                onInputChanged();
            }
        });
        // Any length other than four only shows a message, and the code after this if-chain still
        // runs. With a pending entry, the input is saved if it matches as text or in its number
        // form. With no pending entry, OK in the dialog makes the current input the pending entry.
        this.equalsButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (input.length() != 4) {
                    showMessage("Password length must be 4");
                } else if (getSavedPassword() != null) {
                    applyOperation();
                    if (!getSavedPassword().equals(input.getText().toString())) {
                        if (!getSavedPassword().equals(formatter.format(firstOperand))) {
                            showMessage("Password does not match try again!");
                        } else {
                            VaultPrefs.putString(ChangePassword.this, "password", input.getText().toString());
                            showMessage("Password change");
                        }
                    } else {
                        VaultPrefs.putString(ChangePassword.this, "password", input.getText().toString());
                        showMessage("Password change");
                    }
                } else {
                    final DialogPlus confirmDialog = DialogPlus.newDialog(ChangePassword.this).setContentHolder(new ViewHolder(R.layout.password_set_alert_layout)).setCancelable(false).create();
                    confirmDialog.show();
                    confirmDialog.findViewById(R.id.btnOkay).setOnClickListener(new OnClickListener() {
                        public void onClick(View view) {
                            setSavedPassword(input.getText().toString());
                            input.setText("");
                            infoText.setText("");
                            confirmDialog.dismiss();
                        }
                    });
                    ((TextView) confirmDialog.findViewById(R.id.tvMsg)).setText(" Enter your password again and press '=' to confirm and Enter into Locker.");
                }
                String str = logTag;
                new StringBuilder("new pass").append(VaultPrefs.getString(ChangePassword.this, "password"));

                // If the earlier call stored an operand, this call reads the input as
                // secondOperand and clears the field, which reruns the TextWatcher before the
                // comparison below.
                applyOperation();
                // Both branches finish the activity whether or not a SecurityAnswer is stored. On
                // a mismatch, the operand is shown and the operand state is reset.
                if (VaultPrefs.getString(ChangePassword.this, "password").equals(formatter.format(firstOperand))) {
                    if (VaultPrefs.getString(ChangePassword.this, "SecurityAnswer").equals("")) {
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    TextView textView = infoText;
                    textView.setText(formatter.format(firstOperand));
                    firstOperand = Double.NaN;
                    operator = '0';
                }
            }
        });
        // While any text remains, this removes only the last character. Only a press on an empty
        // field resets both operands and infoText.
        this.clearAllButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (input.getText().length() > 0) {
                    Editable text = input.getText();
                    input.setText(text.subSequence(0, text.length() - 1));
                    return;
                }
                firstOperand = Double.NaN;
                secondOperand = Double.NaN;
                input.setText("");
                infoText.setText("");
                onInputChanged();
            }
        });
        this.backspaceButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (input.getText().length() > 0) {
                    Editable text = input.getText();
                    input.setText(text.subSequence(0, text.length() - 1));
                }
                onInputChanged();
            }
        });
        ((EditText) findViewById(R.id.editText)).addTextChangedListener(new TextWatcher() {
            // Runs after every change, including the changes it makes itself: each setText("")
            // here re-enters this method with an empty field before the outer call continues. A
            // fifth digit, typed after a rejected entry, clears the field.
            public void afterTextChanged(Editable editable) {
                if (input.length() > 4) {
                    showMessage("Password length must be 4");
                    input.setText("");
                } else if (input.length() == 4) {
                    // The first complete entry becomes the pending password. The field is cleared
                    // and the title asks for confirmation, but nothing is saved yet.
                    if (getSavedPassword() == null) {
                        setSavedPassword(input.getText().toString());
                        input.setText("");
                        infoText.setText("");
                        titleView.setText("Confirm Password");
                    } else if (!getSavedPassword().equals(input.getText().toString())) {
                        if (!getSavedPassword().equals(formatter.format(firstOperand))) {
                            showMessage("Password does not match try again!");
                        } else {
                            VaultPrefs.putString(ChangePassword.this, "password", input.getText().toString());
                            Toast.makeText(ChangePassword.this, "Change Password Sucessfully", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        VaultPrefs.putString(ChangePassword.this, "password", input.getText().toString());
                        Toast.makeText(ChangePassword.this, "Change Password Sucessfully", Toast.LENGTH_SHORT).show();
                    }
                }
                String str = logTag;
                new StringBuilder("new pass").append(VaultPrefs.getString(ChangePassword.this, "password"));
                // Echoes the input through the operand state. For example, typing "0012" makes
                // firstOperand 12.0 and infoText show "12", then the state returns to NaN for the
                // next keystroke.
                applyOperation();
                // Closes only when a complete entry equals the stored password, as right after a
                // matching confirmation has been saved.
                if (input.length() == 4 && VaultPrefs.getString(ChangePassword.this, "password").equals(input.getText().toString())) {
                    if (VaultPrefs.getString(ChangePassword.this, "SecurityAnswer").equals("")) {
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    TextView textView = infoText;
                    textView.setText(formatter.format(firstOperand));
                    firstOperand = Double.NaN;
                    operator = '0';
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onInputChanged() {
    }

    public void onTrimMemory(int i) {
        super.onTrimMemory(i);
        // Finishes once the app's UI is hidden, which discards the pending entry held only in
        // memory, so a later launch starts again from the first entry.
        if (i == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            finish();
        }
    }

    /**
     * Sets the pending entry without saving it; only the confirmation paths write to VaultPrefs.
     */
    public void setSavedPassword(String str) {
        savedPassword = str;
    }
}
