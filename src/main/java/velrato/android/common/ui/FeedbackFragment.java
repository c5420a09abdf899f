/*
 * Shows a feedback dialog once the activity is created and acts on the option picked: open the
 * support link, compose a bug report or feature request email, open the app's store listing, or go
 * back. Dismissing the dialog also goes back. When the user returns from an opened app, the second
 * and later onResume calls send the host to fragmentClass instead.
 */
package velrato.android.common.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import java.util.List;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.StringIds;

public class FeedbackFragment extends BaseFragment implements DialogInterface.OnDismissListener, FeedbackDialogListener {

    /**
     * Tells the first resume, right after the dialog is shown, apart from returns from an external
     * activity.
     */
    boolean resumedOnce = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        FragmentManager fm = getFragmentManager();
        FeedbackDialog dialog = new FeedbackDialog();
        dialog.setListener(this);
        dialog.show(fm, "Feedback Dialog");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSupportSelected() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(StringIds.support_link))));
    }

    @Override
    public void onFeatureRequestSelected() {
        sendEmail(false);
    }

    @Override
    public void onBugReportSelected() {
        sendEmail(true);
    }

    @Override
    public void onRateSelected() {
        openMarketListing();
    }

    @Override
    public void onCancelSelected() {
        host.goBack();
    }

    /**
     * Start the activity to show this app in the market
     */
    public void openMarketListing() {
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT opens it as a
        // separate task entry.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        startActivity(goToMarket);
    }

    private void sendEmail(boolean bugReport) {
        PackageManager packageManager = getActivity().getApplicationContext().getPackageManager();
        ApplicationInfo applicationInfo = null;
        String version = "";
        try {
            // If the package lookup fails, the label falls back to "(unknown)" and the version to
            // an empty string.
            applicationInfo = packageManager.getApplicationInfo(getActivity().getPackageName(), 0);
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (final PackageManager.NameNotFoundException ignored) {
            applicationInfo = null;
        }
        final String appName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");
        // Example: a label of "Notes" with bugReport true gives "Android Notes app bug".
        String subject = String.format("Android %s app", appName) + " " + (bugReport ? "bug" : "feature request");
        // The content template takes the version string, OS release, device model and stored user
        // id as its four arguments.
        String content = getResources().getString(StringIds.feedback_mail_content, version + ".63", Build.VERSION.RELEASE, Build.MODEL, VelratoAppBase.settings.getUserId());
        startEmailIntent(new String[]{"support@app.example"}, subject, content);
    }

    /**
     * Start an email app with the given contents
     */
    public void startEmailIntent(String[] emailRecipients, String subject, String content) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emailRecipients);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_TEXT, content);
        ResolveInfo best = null;
        final List<ResolveInfo> matches = getActivity().getPackageManager().queryIntentActivities(emailIntent, 0);
        // The loop keeps the last match whose package ends in ".gm" or contains "inbox", or whose
        // class name contains "gmail"; with no match the intent stays implicit.
        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail") || info.activityInfo.packageName.contains("inbox"))
                best = info;
        if (best != null)
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        // startActivity throws when nothing handles the intent; the catch shows a toast and moves
        // on to fragmentClass.
        try {
            getActivity().startActivity(emailIntent);
        } catch (Exception ex) {
            Toast.makeText(getActivity(), "No email application found", Toast.LENGTH_SHORT).show();
            host.showFragment(FeedbackFragment.this.fragmentClass, null, false, true);
        }
    }

    @Override
    public void onResume() {
        // Skipped on the first resume so the dialog shown in onActivityCreated stays up.
        if(resumedOnce) {
            host.showFragment(this.fragmentClass, null, false, true);
        }
        resumedOnce = true;
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        host.goBack();
    }
}
