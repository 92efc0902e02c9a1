/*
 * Row data for the scan result list. The constructor sets all six values once and the getters only
 * read them, though the fields stay public and can still be written.
 */
package nox.clean.model.manager.bean;

import android.graphics.drawable.Drawable;

/**
 * One row of the scan result list. id is one of virus_item, real_protect, permission, memory,
 * clip, browser; a virus row's subTitle is its package name.
 */
public class DangerListItem {
    public String id;
    public String title;
    public String subTitle;
    public String content;
    /**
     * Held as a String, so any number formatting is done before the row is built.
     */
    public String num;
    public Drawable drawable;

    public DangerListItem(String id, String title, String subTitle, String content, String num, Drawable drawable) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.content = content;
        this.num = num;
        this.drawable = drawable;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getContent() {
        return content;
    }

    public String getNum() {
        return num;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
