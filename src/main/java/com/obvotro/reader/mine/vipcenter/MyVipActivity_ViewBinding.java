/*
 * Connects the widget fields of MyVipActivity to the views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. The two-argument one looks up
 * each id under the given source view, checks its type and stores it in the matching field. unbind
 * sets every one of those fields back to null and can run only once per binding.
 */
package com.obvotro.reader.mine.vipcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyVipActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to tell that the binding has
     * already been cleared.
     */
    private MyVipActivity target;

    @UiThread
    public MyVipActivity_ViewBinding(MyVipActivity target) {
        // Uses the whole window's decor view as the search root, so the activity's content view
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyVipActivity_ViewBinding(MyVipActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is not found or the view is of another type.
        // The quoted text names the field in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LinearLayout.class);
        target.netErrorContainer = Utils.findRequiredViewAsType(source, R.id.net_error_container, "field 'netErrorContainer'", ConstraintLayout.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvTextTips = Utils.findRequiredViewAsType(source, R.id.tv_text_tips, "field 'tvTextTips'", TextView.class);
        target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
        target.progressBarText = Utils.findRequiredViewAsType(source, R.id.progress_bar_text, "field 'progressBarText'", TextView.class);
        target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
        target.ivNetErrorText = Utils.findRequiredViewAsType(source, R.id.iv_net_error_text, "field 'ivNetErrorText'", ImageView.class);
        target.ivVipLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_level_icon, "field 'ivVipLevelIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyVipActivity target = this.target;
        // A second unbind on the same binding throws rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so the binding no longer refers to
        // the activity afterwards.
        this.target = null;

        // Each field set in the constructor is nulled here, one line per field. A field added to
        // one list must be added to the other too.
        target.tvTitle = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.netErrorContainer = null;
        target.profileImage = null;
        target.tvUserName = null;
        target.tvTextTips = null;
        target.tvOpen = null;
        target.progressBarText = null;
        target.ivError = null;
        target.ivNetErrorText = null;
        target.ivVipLevelIcon = null;
    }
}
