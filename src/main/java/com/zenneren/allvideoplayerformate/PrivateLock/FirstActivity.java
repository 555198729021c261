/*
 * A calculator-style keypad that doubles as a four-digit passcode screen in front of the hidden
 * video list. Digit buttons append to inputField, and the text watcher reacts to every change.
 * With no stored password, a first four-digit entry is held in firstEntry, and a second equal
 * entry is saved. Once a password exists, a four-digit entry equal to it opens
 * VideoHideListActivity, and so does a calculated result whose formatted text equals it.
 * calculate() keeps a running result and operand that the equals button and the watcher share. The
 * static navigated flag, cleared in onResume, stops the list from being launched twice.
 */
package com.zenneren.allvideoplayerformate.PrivateLock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneren.allvideoplayerformate.R;

import java.io.File;
import java.text.DecimalFormat;

import unnamed.VaultPrefs;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

public class FirstActivity extends Activity {
    private ImageView clearIcon;
    /**
     * Second number for the pending operator; calculate() reads it from the input field and clears
     * the field.
     */
    public double operand;
    /**
     * Only '+', '-', '*' and '/' change result in calculate(). The handlers reset it to '0', which
     * matches none of them.
     */
    public char operator;
    /**
     * Running value; NaN means no first value has been taken yet. It is set to NaN in the
     * constructor, by a full clear and after each result that does not open the list.
     */
    public double result;
    public EditText inputField;
    public TextView infoText;
    public TextView titleText;
    private TextView clearButton;
    private ImageView dotButton;
    /**
     * Built in onCreate as "#.##########", so a whole result such as 1234.0 prints as "1234" and
     * can equal the stored password string; up to ten decimals are kept.
     */
    public DecimalFormat format;
    private TextView doubleZeroButton,  sixButton, fiveButton, equalButton;
    private TextView  threeButton, twoButton, zeroButton, oneButton, sevenButton, fourButton, eightButton, nineButton;
    /**
     * Static, so it is shared by every instance of this screen. It is set just before the list is
     * launched, and it stops a later text change from launching the list again.
     */
    public static boolean navigated=false;
    // the first of the two entries that set the password, until the second one confirms it
    private String firstEntry;

    /**
     * Starting at NaN makes the first calculate() call take the entered number as the first value
     * instead of applying an operator.
     */
    public FirstActivity() {
        this.result = Double.NaN;
    }

    /**
     * Shows a non-cancelable dialog built from password_set_alert_layout with msg in tvMsg; its
     * Okay button only dismisses it. The views are looked up after show().
     */
    public void showMessage(String msg){
        final DialogPlus alertDialog = DialogPlus.newDialog(FirstActivity.this).setContentHolder(new ViewHolder(R.layout.password_set_alert_layout)).setCancelable(false).create();
        alertDialog.show();
        View btnOkay = alertDialog.findViewById(R.id.btnOkay);
        btnOkay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        TextView tvMsg = (TextView) alertDialog.findViewById(R.id.tvMsg);
        tvMsg.setText(msg);
    }

    // Takes the entered number as the first value, or applies the pending operator to it.
    public void calculate() {
        if (Double.isNaN(this.result)) {
            try {
                // Input "1234" sets result to 1234.0 and returns without clearing the field. Empty
                // or non-numeric text throws, is caught, and leaves result NaN.
                this.result = Double.parseDouble(this.inputField.getText().toString());
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        if (this.operand == 0.0d) {
            this.operand = Double.parseDouble("0.0");
        }
        try {
            // Unparseable text counts as operand 0. Clearing the field with setText(null) fires
            // the text watcher again before this method returns.
            this.operand = Double.parseDouble(this.inputField.getText().toString());
            this.inputField.setText(null);
        } catch (NumberFormatException nfe) {
            this.operand = 0.0d;
        }
        // Example: result 12, operator '*' and field "3" give 36. With operator '0' no branch runs
        // and result stays as it was.
        if (this.operator == '+') {
            this.result += this.operand;
        } else if (this.operator == '-') {
            this.result -= this.operand;
        } else if (this.operator == '*') {
            this.result *= this.operand;
        } else if (this.operator == '/') {
            // Dividing by zero follows double arithmetic, giving Infinity or NaN rather than
            // throwing.
            this.result /= this.operand;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The format must exist before any listener below can call format.format(result).
        this.format = new DecimalFormat("#.##########");
        setContentView(R.layout.activity_lock);
        VaultPrefs.getString(this, "password").equals("");
        LinearLayout mLout = (LinearLayout) findViewById(R.id.lout_main_passcode);
        this.inputField = (EditText) findViewById(R.id.editText);
        this.infoText = (TextView) findViewById(R.id.infoTextView);

        this.dotButton = (ImageView) findViewById(R.id.tv_Dot);
        this.zeroButton = (TextView) findViewById(R.id.tv_Zero);
        this.doubleZeroButton = (TextView) findViewById(R.id.tv_Doublezero);
        this.oneButton = (TextView) findViewById(R.id.tv_One);
        this.twoButton = (TextView) findViewById(R.id.tv_Two);
        this.threeButton = (TextView) findViewById(R.id.tv_Three);
        this.fourButton = (TextView) findViewById(R.id.tv_Foure);
        this.fiveButton = (TextView) findViewById(R.id.tv_Five);
        this.sixButton = (TextView) findViewById(R.id.tv_Six);
        this.sevenButton = (TextView) findViewById(R.id.tv_Seven);
        this.eightButton = (TextView) findViewById(R.id.tv_Eight);
        this.nineButton = (TextView) findViewById(R.id.tv_Nine);
        this.clearIcon = (ImageView) findViewById(R.id.iv_clear);
        this.equalButton = (TextView) findViewById(R.id.iv_Equal);
        this.clearButton = (TextView) findViewById(R.id.tv_Clear);
        titleText = findViewById(R.id.title);
        String info=getIntent().getStringExtra("screen");
        this.dotButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dot and "00" keys skip refreshDisplay; since that method has no body,
                // nothing differs.
                FirstActivity.this.inputField.setText(FirstActivity.this.inputField.getText() + ".");
            }
        });
        this.zeroButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FirstActivity.this.inputField.setText(FirstActivity.this.inputField.getText() + "0");
                FirstActivity.this.refreshDisplay();
            }
        });
        this.doubleZeroButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FirstActivity.this.inputField.setText(FirstActivity.this.inputField.getText() + "00");
            }
        });
        this.oneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FirstActivity.this.inputField.setText(FirstActivity.this.inputField.getText() + "1");
                FirstActivity.this.refreshDisplay();
            }
        });
        this.twoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FirstActivity.this.inputField.setText(FirstActivity.this.inputField.getText() + "2");
                FirstActivity.this.refreshDisplay();
            }
        });
        this.threeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FirstActivity.this.inputField.setText(FirstActivity.this.inputField.getText() + "3");
                FirstActivity.this.refreshDisplay();
            }
        });
        this.fourButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FirstActivity.this.inputField.setText(FirstActivity.this.inputField.getText() + "4");
                FirstActivity.this.refreshDisplay();
            }
        });
        this.fiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FirstActivity.this.inputField.setText(FirstActivity.this.inputField.getText() + "5");
                FirstActivity.this.refreshDisplay();
            }
        });
        this.sixButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FirstActivity.this.inputField.setText(FirstActivity.this.inputField.getText() + "6");
                FirstActivity.this.refreshDisplay();
            }
        });
        this.sevenButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FirstActivity.this.inputField.setText(FirstActivity.this.inputField.getText() + "7");
                FirstActivity.this.refreshDisplay();
            }
        });
        this.eightButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FirstActivity.this.inputField.setText(FirstActivity.this.inputField.getText() + "8");
                FirstActivity.this.refreshDisplay();
            }
        });
        this.nineButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FirstActivity.this.inputField.setText(FirstActivity.this.inputField.getText() + "9");
                FirstActivity.this.refreshDisplay();
            }
        });
        this.equalButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The equals key accepts exactly four characters; anything else shows the message
                // and clears the field, which fires the text watcher.
                if (FirstActivity.this.inputField.length() != 4) {
                    showMessage("Password length must be 4");
                    FirstActivity.this.inputField.setText("");
                } else if (VaultPrefs.getString(FirstActivity.this, "password").equals("")) {
                    final DialogPlus alertDialog = DialogPlus.newDialog(FirstActivity.this).setContentHolder(new ViewHolder(R.layout.password_set_alert_layout)).setCancelable(false).create();
                    alertDialog.show();
                    TextView msgTv = (TextView) alertDialog.findViewById(R.id.tvMsg);
                    View btnOkay = alertDialog.findViewById(R.id.btnOkay);
                    msgTv.setText("Enter your password again and press '=' to confirm and Enter into Locker.");
                    btnOkay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VaultPrefs.putString(FirstActivity.this, "password", FirstActivity.this.inputField.getText().toString());
                            FirstActivity.this.inputField.setText("");
                            FirstActivity.this.infoText.setText("");
                            alertDialog.dismiss();
                        }
                    });
                } else {
                    // With a password stored, the mismatch message appears only when neither the
                    // raw text nor the formatted result equals it.
                    FirstActivity.this.calculate();
                    if (!VaultPrefs.getString(FirstActivity.this, "password").equals(FirstActivity.this.inputField.getText().toString())) {
                        if (!VaultPrefs.getString(FirstActivity.this, "password").equals(FirstActivity.this.format.format(FirstActivity.this.result))) {
                            showMessage("Password does not match try again!");
                        }
                    }
                }
                // A second calculate() follows every branch. If the formatted result still differs
                // from the password, it is shown in infoText and result and operator are reset, so
                // the next entry starts fresh.
                FirstActivity.this.calculate();
                if (!VaultPrefs.getString(FirstActivity.this, "password").equals(FirstActivity.this.format.format(FirstActivity.this.result))) {
                    FirstActivity.this.infoText.setText(FirstActivity.this.format.format(FirstActivity.this.result));
                    FirstActivity.this.result = Double.NaN;
                    FirstActivity.this.operator = '0';
                }
                else {
                    VaultPrefs.getString(FirstActivity.this, "SecurityAnswer").equals("");
                }
                FirstActivity.this.refreshDisplay();

            }
        });
        // With text present, each press deletes one character and returns. Only a press on an
        // empty field resets result and operand to NaN and clears infoText, so "12" needs three
        // presses for a full reset.
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (FirstActivity.this.inputField.getText().length() > 0) {
                    Editable text = FirstActivity.this.inputField.getText();
                    FirstActivity.this.inputField.setText(text.subSequence(0, text.length() - 1));
                    return;
                }
                FirstActivity.this.result = Double.NaN;
                FirstActivity.this.operand = Double.NaN;
                FirstActivity.this.inputField.setText("");
                FirstActivity.this.infoText.setText("");
                FirstActivity.this.refreshDisplay();
            }
        });
        // Backspace only; unlike clearButton it never resets result or operand.
        this.clearIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (FirstActivity.this.inputField.getText().length() > 0) {
                    Editable text = FirstActivity.this.inputField.getText();
                    FirstActivity.this.inputField.setText(text.subSequence(0, text.length() - 1));
                }
                FirstActivity.this.refreshDisplay();
            }
        });
        ((EditText) findViewById(R.id.editText)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Two equal 4-digit entries set the password; a matching entry opens the private videos.
            public void afterTextChanged(Editable s) {
                // This confirmation check runs before savedPassword is read. A second entry equal
                // to firstEntry is saved and then matches at the final check, so the list opens on
                // that same keystroke. Example: "1234", field cleared, then "1234" again.
                if (s.length() == 4 && s.toString().equals(firstEntry)) {
                    VaultPrefs.putString(FirstActivity.this, "password", firstEntry);
                }
                String savedPassword = VaultPrefs.getString(FirstActivity.this, "password");

                // A fifth character, for example from "00" pressed after three digits, clears the
                // field with the length message.
                if (FirstActivity.this.inputField.length() > 4)
                {
                    showMessage("Password length must be 4");
                    FirstActivity.this.inputField.setText("");
                } else if (FirstActivity.this.inputField.length() == 4) {
                    // First four-digit entry while no password is stored. It becomes firstEntry,
                    // the field is cleared and the title asks for confirmation. If firstEntry was
                    // already set, this entry differed from it, so the mismatch message shows and
                    // the new entry becomes the one to confirm.
                    if (VaultPrefs.getString(FirstActivity.this, "password").equals("")) {
                        if (firstEntry != null) {
                            showMessage("Password does not match try again!");
                        }
                        firstEntry = FirstActivity.this.inputField.getText().toString();
                        FirstActivity.this.inputField.setText("");
                        FirstActivity.this.infoText.setText("");
                        titleText.setText("Confirm Password");
                    } else {
                        // On this path result is NaN, so calculate() takes the four digits as the
                        // first value; the raw text and the formatted result are both compared.
                        FirstActivity.this.calculate();
                        if (!VaultPrefs.getString(FirstActivity.this, "password").equals(FirstActivity.this.inputField.getText().toString()))
                        {
                            if(!VaultPrefs.getString(FirstActivity.this, "password").equals(FirstActivity.this.format.format(FirstActivity.this.result)))
                            {
                                showMessage("Password does not match try again!");
                            }
                        }

                    }
                }
                // Runs on every change, including the empty text written by the clears above.
                // Example: password "1234", typing "1" sets result 1, shows "1", and resets result
                // to NaN. The list opens when the formatted result or the four-character text
                // equals the password.
                FirstActivity.this.calculate();
                if (!VaultPrefs.getString(FirstActivity.this, "password").equals(FirstActivity.this.format.format(FirstActivity.this.result)) && !(s.length() == 4 && savedPassword.equals(s.toString()))) {
                    FirstActivity.this.infoText.setText(Double.isNaN(FirstActivity.this.result) ? "" : FirstActivity.this.format.format(FirstActivity.this.result));
                    FirstActivity.this.result = Double.NaN;
                    FirstActivity.this.operator = '0';
                }
                else {
                    // Creates the .VideoHidden folder on external storage if it is absent, then
                    // opens the list with id and name extras. finish() removes this screen from
                    // the back stack.
                    if (!navigated) {
                        navigated = true;
                        File file = new File(Environment.getExternalStorageDirectory() + "/.VideoHidden");
                        if (!file.exists())
                            file.mkdirs();

                        Intent intent = new Intent(FirstActivity.this.getApplicationContext(), VideoHideListActivity.class);
                        intent.putExtra("id", "private_videos");
                        intent.putExtra("name", "Private Videos");
                        FirstActivity.this.startActivity(intent);
                        FirstActivity.this.finish();
                    }
                }
            }
        });
    }
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clearing the flag on every resume lets a new correct entry launch the list again.
     */
    public void onResume() {
        super.onResume();
        navigated = false;
    }

    /**
     * Has no body, so the many calls to it change nothing.
     */
    public void refreshDisplay() {}
}
