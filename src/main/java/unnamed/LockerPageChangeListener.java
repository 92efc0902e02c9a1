/*
 * Page listener for the locker view's pager. It logs scroll-state changes and selections, and
 * closes the host activity through BaseActivity.close whenever any page other than index 1 becomes
 * selected.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import nox.adcore.outside.aio.activity.BaseActivity;
import nox.adcore.outside.aio.view.ChargerView.LockerView;

public class LockerPageChangeListener implements ViewPager.OnPageChangeListener {
  public final LockerView lockerView;

  public LockerPageChangeListener(LockerView lockerView) {
    this.lockerView = lockerView;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    DebugLog.log(DebugLog.TAG, "onPageScrollStateChanged state:" + state);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public void onPageSelected(int position) {
    DebugLog.log(DebugLog.TAG, "onPageSelected position:" + position);
    // Index 1 is the only page that keeps the activity open; swiping to index 0 or 2 closes it.
    if (position == 1)
      return; 
    BaseActivity.close(this.lockerView.getWindowFragmentManager().getHostActivity());
  }
}
