/*
 * Drives a scan progress animation by ticking 219 times. Each tick nudges the fragment's progress,
 * posts message 1 to its UI handler and sleeps delayMs, with other messages or fixed progress
 * values at set ticks. It blocks its thread with SystemClock.sleep for about 1600 ms plus 219
 * times delayMs in total, and it stops early once the fragment has no activity.
 */
package unnamed;

import android.os.SystemClock;

import nox.clean.activity.fragment.ScanMainFragment;

public class ScanAnimationTask implements Runnable {

    public final ScanMainFragment fragment;

    public final int delayMs;

    public ScanAnimationTask(ScanMainFragment fragment, int delayMs){
        this.fragment = fragment;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        SystemClock.sleep(600);
        int i = 0;
        while(true){
            if(i > 218){
                return;
            } else {
                if(fragment.getActivity() == null){
                    return;
                }
                // Progress rises by 1 while it is at most 190. At 191 neither branch applies, so a
                // value that climbs from 190 to 191 stays there until tick 206 sets 198. At
                // exactly 192 it adds nextInt(6), which is 0 to 5.
                if(ScanMainFragment.getProgress(fragment) <= 190){
                    ScanMainFragment.setProgress(fragment, ScanMainFragment.getProgress(fragment) + 1);
                } else if (ScanMainFragment.getProgress(fragment) == 192){
                    int step = ScanMainFragment.getRandom(fragment).nextInt(6);
                    ScanMainFragment.setProgress(fragment, ScanMainFragment.getProgress(fragment) + step);
                }
                ScanMainFragment.getUiHandler(fragment).sendEmptyMessage(1);
                SystemClock.sleep(delayMs);
                if(i == 40){
                    ScanMainFragment.getUiHandler(fragment).sendEmptyMessage(6);
                } else if (i == 104){
                    ScanMainFragment.getUiHandler(fragment).sendEmptyMessage(3);
                } else if (i == 170){
                    ScanMainFragment.getUiHandler(fragment).sendEmptyMessage(4);
                } else if (i == 206){
                    ScanMainFragment.setProgress(fragment, 198);
                } else if (i == 212){
                    ScanMainFragment.getUiHandler(fragment).sendEmptyMessage(5);
                } else if (i == 216){
                    ScanMainFragment.setProgress(fragment, 200);
                } else if (i == 218){
                    // The final tick waits an extra second before sending message 2, after
                    // progress was set to 200 at tick 216.
                    SystemClock.sleep(1000);
                    ScanMainFragment.getUiHandler(fragment).sendEmptyMessage(2);
                }
                ++i;
            }
        }
    }
}
