/*
 * Deprecated base holder for shared-element content. It carries a controller, root and content
 * views, an arguments Bundle, and enter and exit switches. Its lifecycle hooks are empty, so
 * subclasses override only the ones they need.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.Map;

@Deprecated
public class SharedElementHolder {

    public Controller controller;

    public View rootView;

    public View contentView;

    /**
     * Starts false, and no member of this class sets it, so isReady stays false unless a subclass
     * or outside code assigns the field.
     */
    public boolean ready = false;

    public boolean enterEnabled;

    public boolean exitEnabled;

    /**
     * Each holder gets its own Bundle, and getArguments returns that same object, so callers
     * modify it in place.
     */
    public Bundle arguments = new Bundle();

    public final View getContentView() {
        return contentView;
    }

    public View getRootView() {
        return rootView;
    }

    public boolean isReady() {
        return ready;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final void setController(Controller controller) {
        this.controller = controller;
    }

    public final Controller getController() {
        return controller;
    }

    @Deprecated
    public void onViewAttached(View sharedContentView) {

    }

    public void onViewCreated(View contentView) {

    }

    public void onViewResumed(View contentView) {

    }

    public void onRestore() {

    }

    /**
     * Empty by default; an override receives the content view and two view maps keyed by String.
     */
    public void onMapSharedElements(View contentView, Map<String, View> views, Map<String, View> views1) {

    }

    public final void setEnterEnabled(boolean enterEnabled) {
        this.enterEnabled = enterEnabled;
    }

    public final boolean isEnterEnabled() {
        return enterEnabled;
    }

    public final void setExitEnabled(boolean exitEnabled) {
        this.exitEnabled = exitEnabled;
    }

    public final boolean isExitEnabled() {
        return exitEnabled;
    }
}
