/*
 * Backs a list of scan results with three row layouts: a real-time protection prompt, a virus
 * entry and a danger category entry. getItemViewType maps each item's id string to a type from 0
 * to 2. getView inflates or reuses the matching layout and caches its child views in a holder kept
 * as the row's tag. Rows of types 0 and 1 store their position in their button tags and send
 * clicks to this adapter's onClick, which reads the position back and calls the fragment's
 * listener according to the button id.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.boost.clean.cleaner.mi.cpu.R;

import java.util.List;

import nox.clean.activity.fragment.ScanResultFragment;
import nox.clean.model.manager.bean.DangerListItem;

public class ScanResultAdapter extends BaseAdapter implements View.OnClickListener {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Held by reference, so getCount, getItem and getView read whatever the list holds at the time
     * of each call.
     */
    public List<DangerListItem> items;
    public ScanResultFragment.ItemEventListener listener;

    public ScanResultAdapter(Context context, List<DangerListItem> items, ScanResultFragment.ItemEventListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return, and those are only 0, 1 and 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // BaseAdapter's default is 0, so a null item or an id not listed below is laid out as a
        // protection row, the same as real_protect.
        int type = super.getItemViewType(position);
        DangerListItem item = items.get(position);
        if (item != null) {
            // For example, an item with id clip gets type 2 and the danger layout, and one with id
            // virus_item gets type 1.
            switch (item.getId()) {
                case "virus_item":
                    return 1;
                case "real_protect":
                    return 0;
                case "permission":
                case "memory":
                case "clip":
                case "browser":
                case "virus":
                    return 2;
            }
        }
        return type;
    }

    @Override
    @SuppressLint({"StringFormatInvalid"})
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        int viewType = getItemViewType(position);

        ProtectViewHolder protectHolder = null;
        VirusViewHolder virusViewHolder = null;
        DangerViewHolder dangerViewHolder = null;

        // A row is inflated only when no recycled view is offered. ListView recycles views only
        // within the same type, so the tag cast in the else branch finds the holder built here.
        if (view == null) {
            if (viewType == 0) {
                protectHolder = new ProtectViewHolder();
                view = this.inflater.inflate(R.layout.real_protect_view_new, null);
                protectHolder.enableButton = view.findViewById(R.id.real_protect_enable_button);
                protectHolder.warningText = view.findViewById(R.id.real_protect_warning_text);
                view.setTag(protectHolder);
            } else if (viewType == 1) {
                virusViewHolder = new VirusViewHolder();
                view = this.inflater.inflate(R.layout.virus_view_new, null);
                virusViewHolder.appName = view.findViewById(R.id.virus_app_name);
                virusViewHolder.installTimeText = view.findViewById(R.id.virus_install_time_num);
                virusViewHolder.icon = view.findViewById(R.id.virus_icon);
                virusViewHolder.ignoreButton = view.findViewById(R.id.virus_ignore_button);
                virusViewHolder.uninstallButton = view.findViewById(R.id.virus_uninstall_button);
                view.setTag(virusViewHolder);
            } else if (viewType == 2) {
                dangerViewHolder = new DangerViewHolder();
                view = this.inflater.inflate(R.layout.scan_danger_list_item_new, null);
                dangerViewHolder.title = view.findViewById(R.id.scan_danger_item_title);
                dangerViewHolder.subtitle = view.findViewById(R.id.scan_danger_item_subtitle);
                dangerViewHolder.content = view.findViewById(R.id.scan_danger_item_content);
                dangerViewHolder.countText = view.findViewById(R.id.scan_danger_item_num);
                dangerViewHolder.icon = view.findViewById(R.id.scan_danger_item_img);
                dangerViewHolder.imageList = view.findViewById(R.id.scan_danger_item_img_list);
                dangerViewHolder.imageLayout = view.findViewById(R.id.img_layout);
                dangerViewHolder.image1 = view.findViewById(R.id.scan_danger_item_img1);
                dangerViewHolder.image2 = view.findViewById(R.id.scan_danger_item_img2);
                dangerViewHolder.image3 = view.findViewById(R.id.scan_danger_item_img3);
                dangerViewHolder.image4 = view.findViewById(R.id.scan_danger_item_img4);
                view.setTag(dangerViewHolder);
            }
        } else {
            if (viewType == 0) {
                protectHolder = (ProtectViewHolder) convertView.getTag();
            } else if (viewType == 1) {
                virusViewHolder = (VirusViewHolder) convertView.getTag();
            } else if (viewType == 2) {
                dangerViewHolder = (DangerViewHolder) convertView.getTag();
            }
        }

        // Set in the type 0 and type 1 branches to the button whose tag receives the position at
        // the end.
        RelativeLayout actionButton;

        if (viewType == 0) {
            String warnText = context.getResources().getString(R.string.result_prtection_warn);
            String appName = context.getResources().getString(R.string.app_name);
            // The warning resource is a format string, and the app name is substituted into it.
            protectHolder.warningText.setText(String.format(warnText, appName));
            protectHolder.enableButton.setOnClickListener(this);
            actionButton = protectHolder.enableButton;
        } else if (viewType == 1) {
            DangerListItem item = items.get(position);
            virusViewHolder.appName.setText(item.getTitle());
            Drawable icon = item.getDrawable();
            virusViewHolder.icon.setImageDrawable(icon);
            // getNum supplies the text shown in the install time field.
            virusViewHolder.installTimeText.setText(item.getNum());
            virusViewHolder.ignoreButton.setOnClickListener(this);
            virusViewHolder.uninstallButton.setOnClickListener(this);
            // The uninstall button gets its position here and the ignore button gets its position
            // through actionButton below, because onClick parses a position from either tag.
            virusViewHolder.uninstallButton.setTag(position);
            actionButton = virusViewHolder.ignoreButton;
        } else if (viewType != 2) {
            // Not reached for types 0 to 2, and would return the view without binding any data.
            return view;
        } else {
            // Danger rows get no click listener or tag, so they never reach onClick, and their
            // image list and four image views stay as inflated.
            DangerListItem item = items.get(position);
            dangerViewHolder.title.setText(item.getTitle());
            dangerViewHolder.subtitle.setText(item.getSubTitle());
            dangerViewHolder.content.setText(item.getContent());
            dangerViewHolder.countText.setText(item.getNum());
            Drawable icon = item.getDrawable();
            dangerViewHolder.icon.setImageDrawable(icon);
            return view;
        }

        // Stores the position as an Integer tag, which onClick turns back into an int through
        // toString and parseInt.
        actionButton.setTag(position);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the three buttons bound in getView have this listener, and each carries its row
        // position as a tag, so the parse has a number to read.
        int pos = Integer.parseInt(view.getTag().toString());
        DebugLog.log("demo", "" + pos);
        // The button id picks the callback. For example, the enable button on the protection row
        // at position 0 calls onFixClick(0).
        switch (view.getId()) {
            case R.id.virus_ignore_button:
                this.listener.onIgnoreClick(pos);
                break;
            case R.id.virus_uninstall_button:
                this.listener.onUninstallClick(pos);
                break;
            case R.id.real_protect_enable_button:
                this.listener.onFixClick(pos);
                break;
        }
    }

    /**
     * Child views of a virus row, looked up once at inflation and reused when the row is recycled.
     */
    static class VirusViewHolder {
        public TextView appName;
        public TextView installTimeText;
        public ImageView icon;
        public RelativeLayout ignoreButton;
        public RelativeLayout uninstallButton;

        public VirusViewHolder() {
        }
    }

    /**
     * Child views of a protection row: the warning text and the button that triggers onFixClick.
     */
    static class ProtectViewHolder {
        public TextView warningText;
        public RelativeLayout enableButton;

        public ProtectViewHolder() {
        }
    }

    /**
     * Child views of a danger row. getView binds only the four text fields and the main icon.
     */
    static class DangerViewHolder {
        public TextView title;
        public TextView subtitle;
        public TextView content;
        public TextView countText;
        public ImageView icon;
        public RelativeLayout imageList;
        public RelativeLayout imageLayout;
        public ImageView image1;
        public ImageView image2;
        public ImageView image3;
        public ImageView image4;

        public DangerViewHolder() {
        }
    }
}
