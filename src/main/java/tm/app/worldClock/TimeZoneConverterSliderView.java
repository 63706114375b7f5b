/*
 * Builds a horizontal row in code: a minus button, a SeekBar and a plus button. Holding a button
 * posts a repeating step task on a main-thread Handler, every progress change runs onChange, and
 * getShift turns the progress into minutes away from now.
 */
package tm.app.worldClock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.worldclock.widget.SliderRepeatTask;

/**
 * Shifts the shown clocks by up to 12 hours either way: a SeekBar of 0..1440 minutes where 720 is
 * now, between a minus and a plus button that keep stepping while held.
 */
public class TimeZoneConverterSliderView extends LinearLayout
        implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    public final View plusButton, minusButton;
    public final SeekBar seekBar;
    /**
     * Bound to the main looper, so the step tasks change the SeekBar on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable incrementRunnable = new SliderRepeatTask(this, 0);
    public final Runnable decrementRunnable = new SliderRepeatTask(this, 1);
    /** Run on every change of the shift. */
    public Runnable onChange;

    public TimeZoneConverterSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        minusButton = addButton(context, "-");
        seekBar = new SeekBar(context);
        seekBar.setMax(1440);
        // Set before the listener is attached, so the starting value doesn't fire onChange.
        seekBar.setProgress(720);
        seekBar.setOnSeekBarChangeListener(this);
        // Zero width with weight 1 lets the SeekBar take all the space the two buttons leave.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        plusButton = addButton(context, "+");
    }

    private Button addButton(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnTouchListener(this);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    /** The shift in minutes, negative into the past. */
    public int getShift() {
        // For example, progress 780 gives +60, 0 gives -720 and 1440 gives +720.
        return seekBar.getProgress() - 720;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The task steps once per 100 ms for as long as the button stays pressed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handler.post(v == plusButton ? incrementRunnable : decrementRunnable);
        }
        // Returning false leaves the event to the button's normal handling, so it still shows its
        // pressed state.
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Runs for step-task changes as well as drags, since fromUser isn't checked.
        if (onChange != null) {
            onChange.run();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
