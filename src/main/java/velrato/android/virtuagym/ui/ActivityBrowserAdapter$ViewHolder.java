package velrato.android.virtuagym.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.virtuagym.CheckBoxTinter;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

class ActivityBrowserAdapter$ViewHolder {

    final ActivityBrowserAdapter adapter;

    @InjectView(R.id.thumbnail) ImageView thumbnailView;
    @InjectView(R.id.title)     TextView titleView;
    @InjectView(R.id.subtitle)  TextView subtitle;
    @InjectView(R.id.pro)       View pro;
    @InjectView(R.id.done)      View done;
    @InjectView(R.id.checkbox)  CheckBox checkbox;

    private final View root;

    public ActivityBrowserAdapter$ViewHolder(ActivityBrowserAdapter adapter, View root) {
        this.adapter = adapter;
        // Must run before done and checkbox are touched below, since both fields are null until
        // injected.
        ButterKnife.inject(this, root);
        this.root = root;

        // Never show that little check
        done.setVisibility(View.GONE);

        setupCheckbox();
    }

    private void setupCheckbox() {
        checkbox.setVisibility(View.VISIBLE);
        CheckBoxTinter.tintCheckBoxDrawable(Virtuagym.getGradientEndColor(root.getContext()), checkbox);
    }

    public void bind(final ActivityBrowserItem item) {
        bindThumbnail(item);
        bindPro(item);
        bindTitle(item);
        bindSubtitle(item);
        bindClick(item);
        bindCheckbox(item);
    }

    private void bindThumbnail(ActivityBrowserItem item) {
        // The path prefix is passed along with the item's own thumbnail value.
        Virtuagym.loadThumbnail(root.getContext(), thumbnailView, "/activity/thumb/hd", item.thumbnail);
    }

    private void bindPro(ActivityBrowserItem item) {
        // While hidePro is set, the badge's visibility is left as it was.
        if (!adapter.hidePro) {
            pro.setVisibility(item.isPro() ? View.VISIBLE : View.GONE);
        }
    }

    private void bindTitle(ActivityBrowserItem item) {
        titleView.setText(item.name);
    }

    private void bindSubtitle(ActivityBrowserItem item) {
        // Null, empty and whitespace-only muscles all count as missing. Setting null text clears
        // whatever a recycled row showed before.
        boolean show = !TextUtils.isEmpty(item.primaryMuscle) && item.primaryMuscle.trim().length() > 0;
        subtitle.setText(show ? item.primaryMuscle : null);
    }

    private void bindClick(ActivityBrowserItem item) {
        // In selection mode a row tap toggles its checkbox instead of opening the item.
        if (adapter.hasSelection) {
            root.setOnClickListener(new CheckBoxToggleListener(adapter, checkbox));
        } else {
            root.setOnClickListener(new ItemEventClickListener(adapter, item));
        }
    }

    private void bindCheckbox(ActivityBrowserItem item) {
        boolean checked = adapter.selectedIds.contains(String.valueOf(item.activityDefId));
        // The listener is detached first so that restoring the state on a recycled row doesn't
        // call toggleSelection and post a stray event.
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setChecked(checked);
        checkbox.setOnCheckedChangeListener(new ActivityFilterListener(adapter, item));
    }
}
