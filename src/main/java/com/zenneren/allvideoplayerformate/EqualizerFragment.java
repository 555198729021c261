/*
 * Builds an audio effects screen: an Equalizer, a BassBoost and a PresetReverb on the session from
 * AudioSessionHelper. They are driven by five band seek bars, a preset spinner, a bass knob and a
 * 3D knob that picks a reverb preset. onCreate makes the effects and onAttach keeps the context.
 * onViewCreated then wires the controls, taking their starting values from SharedState when
 * restoreSaved is set, as it is once the bands have been built. Each control writes to its effect
 * and to SharedState and SharedState.settings, and the line chart redraws from bandLevels.
 * FragmentBuilder sets the static accent colour and session id before the fragment is made.
 */
package com.zenneren.allvideoplayerformate;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.db.chart.model.LineSet;
import com.db.chart.view.AxisController;
import com.db.chart.view.ChartView;
import com.db.chart.view.LineChartView;
import com.zenneren.allvideoplayerformate.Utils.VideosAnalogController;

import java.util.ArrayList;

import unnamed.AudioSessionHelper;
import unnamed.EqualizerSettings;
import unnamed.SharedState;

public class EqualizerFragment extends Fragment {

    /**
     * Private and assigned only here, so the block that reads it always enables the equalizer and
     * bass boost.
     */
    private static boolean defaultEnabled = true;
    /**
     * Static, so a colour set through FragmentBuilder applies to every instance; it has to be set
     * before onViewCreated runs, because that is where the knobs, seek bar thumbs and chart read it.
     */
    public static int accentColor = Color.parseColor("#207df0");
    public BassBoost bassBoost;
    ImageView closeButton, dropdownIcon;
    RelativeLayout mainFrame;
    SwitchCompat enableSwitch;
    FrameLayout equalizerBlocker;
    LinearLayout equalizerContainer;
    Spinner presetSpinner;
    public PresetReverb reverb;
    /**
     * Filled by the band loop in onViewCreated; the preset listener reads all five slots.
     */
    SeekBar[] bandSeekBars = new SeekBar[5];
    short bandCount;
    LineSet chartData;
    /**
     * Per band, the level minus the equalizer's minimum, which is both the seek bar progress and
     * the chart value.
     */
    float[] bandLevels;
    Paint paint;
    LineChartView lineChart;
    Context context;
    public Equalizer equalizer;
    VideosAnalogController virtualizerController, bassController;
    /**
     * Last 3D knob position, 0..19, derived from the reverb preset or set by the knob listener.
     */
    int virtualizerProgress = 0;

    public static EqualizerFragment newInstance(int position) {
        EqualizerFragment eqfrag = new EqualizerFragment();
        Bundle bundle = new Bundle();
        eqfrag.setArguments(bundle);
        return eqfrag;
    }

    public static FragmentBuilder newBuilder() {
        return new FragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new EqualizerSettings replaces the shared settings each time this runs; the
        // listeners below write into whichever instance is current when they fire.
        SharedState.settings = new EqualizerSettings();
        try {
            // Immersive full screen
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(5894);
            AudioSessionHelper sessionHelper = new AudioSessionHelper(requireActivity().getApplicationContext());
            // Priority 0 on the helper's session id. Every failure in this block is swallowed, so
            // equalizer and bassBoost can still be null when onViewCreated runs.
            // onViewCreated then says so and closes the screen.
            this.equalizer = new Equalizer(0, sessionHelper.getAudioSessionId());
            this.bassBoost = new BassBoost(0, sessionHelper.getAudioSessionId());
            this.bassBoost.setEnabled(true);
            this.reverb = new PresetReverb(0, sessionHelper.getAudioSessionId());
            this.reverb.setEnabled(true);
            // The Settings are parsed from the current properties string so only strength changes;
            // strength runs 0..1000, so 52 is about 5% of full.
            // A strength set on the knob earlier is applied again in onViewCreated.
            BassBoost.Settings bassBoostSettingTemp = new BassBoost.Settings(this.bassBoost.getProperties().toString());
            bassBoostSettingTemp.strength = 52;
            this.bassBoost.setProperties(bassBoostSettingTemp);
            this.equalizer.setEnabled(true);
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.videos_equalizer_fragment, container, false);
        // Locks the activity to portrait and full screen before the layout is returned.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a failed onCreate, since its catch leaves the effects null.
        if (this.equalizer == null || this.bassBoost == null) {
            Toast.makeText(getContext(), "Equalizer not available", Toast.LENGTH_SHORT).show();
            requireActivity().finish();
            return;
        }
        try {
            this.closeButton = (ImageView) view.findViewById(R.id.backequilizer);
            this.mainFrame = (RelativeLayout) view.findViewById(R.id.mainframe);
            this.closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Only hides the main frame; the activity and the effects stay alive.
                    EqualizerFragment.this.mainFrame.setVisibility(8);
                }
            });
            this.enableSwitch = (SwitchCompat) view.findViewById(R.id.equalizer_switch);
            this.enableSwitch.setChecked(true);
            this.equalizerContainer = (LinearLayout) view.findViewById(R.id.equalizerContainer);
            this.dropdownIcon = (ImageView) view.findViewById(R.id.spinner_dropdown_icon);
            this.dropdownIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EqualizerFragment.this.presetSpinner.performClick();
                }
            });
            this.bassController = (VideosAnalogController) view.findViewById(R.id.controllerBass);
            this.virtualizerController = (VideosAnalogController) view.findViewById(R.id.controller3D);
            this.presetSpinner = (Spinner) view.findViewById(R.id.equalizer_preset_spinner);
            this.equalizerBlocker = (FrameLayout) view.findViewById(R.id.equalizerBlocker);
            // Turns the effects and their controls on or off together. The switch starts checked,
            // so the effects begin enabled.
            this.enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton compoundButton, boolean isToggled) {
                    try {
                        EqualizerFragment.this.equalizerContainer.setEnabled(isToggled);
                        EqualizerFragment.this.equalizer.setEnabled(isToggled);
                        EqualizerFragment.this.bassBoost.setEnabled(isToggled);
                        EqualizerFragment.this.reverb.setEnabled(isToggled);
                        EqualizerFragment.this.dropdownIcon.setEnabled(isToggled);
                        EqualizerFragment.this.presetSpinner.setEnabled(isToggled);
                        EqualizerFragment.this.bassController.setEnabled(isToggled);
                        EqualizerFragment.this.virtualizerController.setEnabled(isToggled);
                    } catch (Exception e) {
                    }
                }
            });
            if (defaultEnabled) {
                this.equalizer.setEnabled(defaultEnabled);
                this.bassBoost.setEnabled(defaultEnabled);
            }
            this.lineChart = (LineChartView) view.findViewById(R.id.lineChart);
            this.paint = new Paint();
            this.chartData = new LineSet();
            this.bassController.setLabel("BASS");
            this.virtualizerController.setLabel("3D");
            // The local is just a handle: both paints of each knob take the accent colour, and
            // invalidate redraws it.
            VideosAnalogController videosAnalogController = this.bassController;
            videosAnalogController.primaryPaint.setColor(accentColor);
            videosAnalogController = this.bassController;
            videosAnalogController.secondaryPaint.setColor(accentColor);
            videosAnalogController = this.bassController;
            videosAnalogController.invalidate();
            videosAnalogController = this.virtualizerController;
            videosAnalogController.primaryPaint.setColor(accentColor);
            videosAnalogController = this.virtualizerController;
            videosAnalogController.secondaryPaint.setColor(accentColor);
            videosAnalogController = this.virtualizerController;
            videosAnalogController.invalidate();
            if (SharedState.restoreSaved) {
                // Strength 0..1000 scaled to knob steps 0..19 by integer division, e.g. 526 gives
                // 9994 / 1000 = 9.
                int bassLevel = (SharedState.bassStrength * 19) / 1000;
                // Preset 0..6 scaled to 0..19, e.g. preset 3 gives 57 / 6 = 9.
                this.virtualizerProgress = (SharedState.reverbPreset * 19) / 6;
                // The knob is never set below 1, so a stored 0 shows as 1.
                if (bassLevel == 0) {
                    this.bassController.setProgress(1);
                } else {
                    this.bassController.setProgress(bassLevel);
                }
                if (this.virtualizerProgress == 0) {
                    this.virtualizerController.setProgress(1);
                } else {
                    this.virtualizerController.setProgress(this.virtualizerProgress);
                }
                // The effect takes the strength the knob shows (0 or more once the knob was turned).
                if (SharedState.bassStrength >= 0) {
                    this.bassBoost.setStrength(SharedState.bassStrength);
                }
            } else if (this.bassBoost != null) {
                // Without saved state, the knobs start from the live bass strength and reverb
                // preset, using the same scaling as the saved branch.
                int bassLevel = (this.bassBoost.getRoundedStrength() * 19) / 1000;
                if (this.reverb != null) {
                    this.virtualizerProgress = (this.reverb.getPreset() * 19) / 6;
                }
                if (bassLevel == 0) {
                    this.bassController.setProgress(1);
                } else {
                    this.bassController.setProgress(bassLevel);
                }
                if (this.virtualizerProgress == 0) {
                    this.virtualizerController.setProgress(1);
                } else {
                    this.virtualizerController.setProgress(this.virtualizerProgress);
                }
            }
        } catch (Exception e) {
            // Failures in the lookups and restore above are only printed; setup goes on to the
            // listeners below.
            e.printStackTrace();
        }
        this.bassController.setOnProgressChangedListener(new VideosAnalogController.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int i) {
                // Knob step times about 1000 / 19 maps 0..19 onto 0..1000, e.g. 10 gives 526 and
                // 19 gives 1000.
                SharedState.bassStrength = (short) ((int) (((float) i) * 52.63158f));
                try {
                    // SharedState keeps the new strength even if setStrength throws; the settings
                    // object is updated only when it succeeds.
                    EqualizerFragment.this.bassBoost.setStrength(SharedState.bassStrength);
                    SharedState.settings.setBassStrength(SharedState.bassStrength);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.virtualizerController.setOnProgressChangedListener(new VideosAnalogController.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int i) {
                // Knob 0..19 back to preset 0..6 by integer division, e.g. 10 gives 3 and 19 gives
                // 6. The shared settings are updated before the reverb call, so the choice is kept
                // even when setPreset throws.
                SharedState.reverbPreset = (short) ((i * 6) / 19);
                SharedState.settings.setReverbPreset(SharedState.reverbPreset);
                try {
                    EqualizerFragment.this.reverb.setPreset(SharedState.reverbPreset);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Recorded after the reverb call, whether or not setPreset threw.
                EqualizerFragment.this.virtualizerProgress = i;
            }
        });
        TextView bassBoostTitle = new TextView(getContext());
        bassBoostTitle.setText(R.string.eq);
        bassBoostTitle.setTextSize(20.0f);
        bassBoostTitle.setGravity(1);
        // Fixed at five to match the five seek bars and labels in the layout.
        this.bandCount = (short) 5;
        this.bandLevels = new float[this.bandCount];
        // The band level range is in millibels, so dividing by 100 gives dB; e.g. a range of
        // -1500..1500 labels as -15dB and 15dB.
        short minEQLevel = this.equalizer.getBandLevelRange()[0];
        short maxEQLevel = this.equalizer.getBandLevelRange()[1];
        for (short i2 = (short) 0; i2 < this.bandCount; i2 = (short) (i2 + 1)) {
            TextView freqTextView = new TextView(getContext());
            freqTextView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            freqTextView.setGravity(1);
            freqTextView.setTextColor(Color.parseColor("#FFFFFF"));
            // Centre frequencies are reported in milliHertz, so dividing by 1000 gives Hz.
            freqTextView.setText((this.equalizer.getCenterFreq(i2) / 1000) + "Hz");
            TextView lowerEqualizerBandLevel = new TextView(getContext());
            lowerEqualizerBandLevel.setLayoutParams(new ViewGroup.LayoutParams(-2, -1));
            lowerEqualizerBandLevel.setTextColor(Color.parseColor("#FFFFFF"));
            lowerEqualizerBandLevel.setText((minEQLevel / 100) + "dB");
            TextView upperEqualizerBandLevel = new TextView(getContext());
            lowerEqualizerBandLevel.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
            upperEqualizerBandLevel.setTextColor(Color.parseColor("#FFFFFF"));
            upperEqualizerBandLevel.setText((maxEQLevel / 100) + "dB");
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams2.weight = 1.0f;
            // These placeholders are always replaced below, since the loop only runs for indices
            // 0..4.
            SeekBar tempSeekbar = new SeekBar(getContext());
            TextView tempTextview = new TextView(getContext());
            if (i2 == (short) 0) {
                tempSeekbar = (SeekBar) view.findViewById(R.id.seekBar1);
                tempTextview = (TextView) view.findViewById(R.id.textView1);
            }
            if (i2 == (short) 1) {
                tempSeekbar = (SeekBar) view.findViewById(R.id.seekBar2);
                tempTextview = (TextView) view.findViewById(R.id.textView2);
            }
            if (i2 == (short) 2) {
                tempSeekbar = (SeekBar) view.findViewById(R.id.seekBar3);
                tempTextview = (TextView) view.findViewById(R.id.textView3);
            }
            if (i2 == (short) 3) {
                tempSeekbar = (SeekBar) view.findViewById(R.id.seekBar4);
                tempTextview = (TextView) view.findViewById(R.id.textView4);
            }
            if (i2 == (short) 4) {
                tempSeekbar = (SeekBar) view.findViewById(R.id.seekBar5);
                tempTextview = (TextView) view.findViewById(R.id.textView5);
            }
            this.bandSeekBars[i2] = tempSeekbar;
            tempSeekbar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.lightgolden), PorterDuff.Mode.SRC_IN));
            tempSeekbar.getThumb().setColorFilter(new PorterDuffColorFilter(accentColor, PorterDuff.Mode.SRC_IN));
            // The id is overwritten with the band index so the listener can index bandLevels,
            // the saved band levels and the settings' array with seekBar.getId().
            tempSeekbar.setId(i2);
            // Progress counts up from the minimum level. With -1500..1500 the max is 3000 and 0 dB
            // sits at progress 1500.
            tempSeekbar.setMax(maxEQLevel - minEQLevel);
            tempTextview.setText(freqTextView.getText());
            tempTextview.setTextColor(-1);
            tempTextview.setTextAlignment(4);
            // With saved state the seek bars and chart take SharedState.bandLevels; otherwise they
            // take the live level.
            if (SharedState.restoreSaved) {
                // SharedState.bandLevels holds absolute millibels; subtracting the minimum gives
                // seek bar progress.
                this.bandLevels[i2] = (float) (SharedState.bandLevels[i2] - minEQLevel);
                this.chartData.addPoint(freqTextView.getText().toString(), this.bandLevels[i2]);
                tempSeekbar.setProgress(SharedState.bandLevels[i2] - minEQLevel);
            } else {
                this.bandLevels[i2] = (float) (this.equalizer.getBandLevel(i2) - minEQLevel);
                this.chartData.addPoint(freqTextView.getText().toString(), this.bandLevels[i2]);
                tempSeekbar.setProgress(this.equalizer.getBandLevel(i2) - minEQLevel);
                // Stores the live levels so the next restore starts from them.
                SharedState.bandLevels[i2] = this.equalizer.getBandLevel(i2);
            }
            // Final copies for the listener; the listener is attached after setProgress above, so
            // the initial values are not written back.
            final short bandIndex = i2;
            final int finalMinEQLevel = minEQLevel;
            tempSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                    try {
                        // The progress converted back to an absolute level. This also runs when
                        // the preset listener moves the seek bars.
                        EqualizerFragment.this.equalizer.setBandLevel(bandIndex, (short) (finalMinEQLevel + i));
                        // The chart takes the level the equalizer reports after the call, not the
                        // requested one.
                        EqualizerFragment.this.bandLevels[seekBar.getId()] = (float) (EqualizerFragment.this.equalizer.getBandLevel(bandIndex) - finalMinEQLevel);
                        SharedState.bandLevels[seekBar.getId()] = finalMinEQLevel + i;
                        SharedState.settings.getBandLevels()[seekBar.getId()] = i + finalMinEQLevel;
                        EqualizerFragment.this.chartData.updateValues(EqualizerFragment.this.bandLevels);
                        EqualizerFragment.this.lineChart.notifyDataUpdate();
                    } catch (UnsupportedOperationException e) {
                        e.getMessage();
                    }
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Touching a seek bar switches the spinner to Custom, whose selection applies
                    // no preset.
                    EqualizerFragment.this.presetSpinner.setSelection(0);
                    SharedState.presetPosition = 0;
                    SharedState.settings.setPresetPosition(0);
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        // Set after all five bands, so each of them took the same branch.
        SharedState.restoreSaved = true;
        // Needs presetSpinner and this.context, so it runs only after the views are looked up and
        // onAttach has run.
        populatePresets();
        this.paint.setColor(Color.parseColor("#00deff"));
        // Grid stroke width is SharedState.gridStrokeScale times 1.1.
        this.paint.setStrokeWidth((float) (((double) SharedState.gridStrokeScale) * 1.1d));
        this.chartData.setColor(accentColor);
        this.chartData.setSmooth(true);
        this.chartData.setThickness(5.0f);
        this.lineChart.setXAxis(false);
        this.lineChart.setYAxis(false);
        this.lineChart.setXLabels(AxisController.LabelPosition.NONE);
        this.lineChart.setYLabels(AxisController.LabelPosition.NONE);
        this.lineChart.setGrid(ChartView.GridType.NONE, 7, 10, this.paint);
        // Fixed y bounds for the chart, whose values are offsets from the minimum level, 0 up to
        // max minus min.
        this.lineChart.setAxisBorderValues(-300, 3300);
        this.lineChart.addData(this.chartData);
        this.lineChart.show();
        Button actionButton = new Button(getContext());
        actionButton.setBackgroundColor(accentColor);
        actionButton.setTextColor(-1);
    }

    /**
     * Spinner position = equalizer preset index + 1, because "Custom" takes position 0;
     * SharedState.presetPosition stores the spinner position. Uses this.context, so onAttach must have run
     * first.
     */
    public void populatePresets() {
        ArrayList<String> presetNames = new ArrayList<>();
        ArrayAdapter<String> presetNameAdapter = new ArrayAdapter(this.context, R.layout.videos_equalizer_spinner, presetNames);
        presetNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        presetNames.add("Custom");
        // Preset names are added in equalizer index order after "Custom", giving the position =
        // index + 1 mapping.
        for (short i = (short) 0; i < this.equalizer.getNumberOfPresets(); i = (short) (i + 1)) {
            presetNames.add(this.equalizer.getPresetName(i));
        }
        this.presetSpinner.setAdapter(presetNameAdapter);
        // Position 0 needs no restore because it is already the spinner's initial
        // selection.
        if (SharedState.restoreSaved && SharedState.presetPosition != 0) {
            this.presetSpinner.setSelection(SharedState.presetPosition);
        }
        this.presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    try {
                        // Turns the spinner position back into the equalizer preset index.
                        EqualizerFragment.this.equalizer.usePreset((short) (position - 1));
                        SharedState.presetPosition = position;
                        short lowerEqualizerBandLevel = EqualizerFragment.this.equalizer.getBandLevelRange()[0];
                        for (short frequencyIndex = (short) 0; frequencyIndex < (short) 5; frequencyIndex = (short) (frequencyIndex + 1)) {
                            // Moving the seek bars fires their listeners, which set the same
                            // levels again and refresh the chart.
                            EqualizerFragment.this.bandSeekBars[frequencyIndex].setProgress(EqualizerFragment.this.equalizer.getBandLevel(frequencyIndex) - lowerEqualizerBandLevel);
                            EqualizerFragment.this.bandLevels[frequencyIndex] = (float) (EqualizerFragment.this.equalizer.getBandLevel(frequencyIndex) - lowerEqualizerBandLevel);
                            SharedState.bandLevels[frequencyIndex] = EqualizerFragment.this.equalizer.getBandLevel(frequencyIndex);
                            SharedState.settings.getBandLevels()[frequencyIndex] = EqualizerFragment.this.equalizer.getBandLevel(frequencyIndex);
                        }
                        EqualizerFragment.this.chartData.updateValues(EqualizerFragment.this.bandLevels);
                        EqualizerFragment.this.lineChart.notifyDataUpdate();
                    } catch (Exception e) {
                        Toast.makeText(EqualizerFragment.this.context, "Error while updating Equalizer", 0).show();
                    }
                }
                // Runs for every position, Custom included, so the settings object always matches
                // the spinner.
                SharedState.settings.setPresetPosition(position);
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Kept for populatePresets and the error toast in its listener.
        this.context = activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static class FragmentBuilder {
        /**
         * Stays -1 unless setPosition is called; it is passed to newInstance by build.
         */
        private int position = -1;

        public FragmentBuilder setAccentColor(int accentColor) {
            EqualizerFragment.accentColor = accentColor;
            return this;
        }

        /** The audio session the effects attach to; 0 (the default) is the output mix. */
        public FragmentBuilder setAudioSessionId(int audioSessionId) {
            // Static on the helper, so it has to run before onCreate builds the AudioSessionHelper
            // that reads it.
            AudioSessionHelper.setAudioSessionId(audioSessionId);
            return this;
        }

        public FragmentBuilder setPosition(int position) {
            this.position = position;
            return this;
        }

        public EqualizerFragment build() {
            return EqualizerFragment.newInstance(this.position);
        }
    }
}
