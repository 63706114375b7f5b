/*
 * Repeat step for the time-zone converter's plus and minus buttons. Each run moves the seek bar by
 * one step and posts the view's stored runnable again after 100 ms while the button is still
 * pressed. Once the button is released, the run does nothing and the chain ends.
 */
package app.worldclock.widget;

import tm.app.worldClock.TimeZoneConverterSliderView;

public final class SliderRepeatTask implements Runnable {
    public final int mode;
    public final TimeZoneConverterSliderView sliderView;

    public SliderRepeatTask(TimeZoneConverterSliderView timeZoneConverterSliderView, int i) {
        this.mode = i;
        this.sliderView = timeZoneConverterSliderView;
    }

    // Mode 0 steps the slider forward while the plus button is held, any other mode steps it back.
    @Override
    public final void run() {
        // Step size is 60 at a multiple of 60, otherwise 10 at a multiple of 10, otherwise 1.
        // Going forward from 125 the progress runs 126 to 130, then 140, 150, 160, 170, 180, then
        // 240. Going back from 125 it runs 124 to 120, then 60, then 0.
        int i = 1;
        switch (this.mode) {
            case 0:
                TimeZoneConverterSliderView timeZoneConverterSliderView = this.sliderView;
                if (timeZoneConverterSliderView.plusButton.isPressed()) {
                    int progress = timeZoneConverterSliderView.seekBar.getProgress();
                    if (progress % 60 == 0) {
                        i = 60;
                    } else if (progress % 10 == 0) {
                        i = 10;
                    }
                    timeZoneConverterSliderView.seekBar.setProgress(progress + i);
                    // Posts the view's increment runnable rather than this object, on the view's
                    // own handler.
                    timeZoneConverterSliderView.handler.postDelayed(timeZoneConverterSliderView.incrementRunnable, 100L);
                    return;
                }
                return;
            default:
                TimeZoneConverterSliderView timeZoneConverterSliderView2 = this.sliderView;
                if (timeZoneConverterSliderView2.minusButton.isPressed()) {
                    int progress2 = timeZoneConverterSliderView2.seekBar.getProgress();
                    if (progress2 % 60 == 0) {
                        i = 60;
                    } else if (progress2 % 10 == 0) {
                        i = 10;
                    }
                    timeZoneConverterSliderView2.seekBar.setProgress(progress2 - i);
                    timeZoneConverterSliderView2.handler.postDelayed(timeZoneConverterSliderView2.decrementRunnable, 100L);
                    return;
                }
                return;
        }
    }
}
