/*
 * Connects one history row's gestures to HistoryActivity's open and delete paths through its
 * static bridge methods.
 */
package unnamed;

import com.android.notificationlibrary.DeleteItemView;
import com.android.notificationlibrary.HistoryActivity;

/** A history row: a tap opens its notification, a swipe deletes it. */
public class HistoryItemTouchListener implements DeleteItemView.OnItemViewTouchListener {
    private final HistoryActivity activity;
    /**
     * The position is captured when the listener is created. Once rows shift, a listener with an
     * old position acts on whichever row now holds it.
     */
    private final int position;

    public HistoryItemTouchListener(HistoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onItemClick() {
        HistoryActivity.callOpenNotification(activity, position);
    }

    @Override
    public void onItemMove() {
        HistoryActivity.callDeleteNotification(activity, position);
    }
}
