/*
 * Shows a dialog listing the users found for a query. onCreateDialog inflates the search layout,
 * binds its views and attaches a user adapter with a click listener. It then shows the loader and
 * starts a UserInfoTask that receives the view, the adapter and the query. The loading listener
 * and the OK button's dismiss listener each receive this fragment.
 */
package velrato.android.virtuagym.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.virtuagym.callbacks.UserInfoTask;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.adapter.UserSearchAdapter;

/**
 * Dialog listing users found for a query. setQuery and setTitle must be called before the dialog
 * is created, because onCreateDialog reads both fields only once.
 */
public class UserListDialog extends DialogFragment {

    /**
     * Created in onCreateDialog and shared between the recycler view, the click listener and the
     * task that fills it.
     */
    UserSearchAdapter adapter;
    private String query;
    private String title;

    @InjectView(R.id.list) RecyclerView mRecyclerView;
    @InjectView(R.id.loader) ProgressBar mLoader;

    public void setQuery(String query) {
        this.query = query;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.social_search_main, null);
        // Must run before mRecyclerView and mLoader are touched below, because injection is what
        // sets them.
        ButterKnife.inject(this, view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new UserSearchAdapter(getActivity());
        adapter.setListener(new UserClickListener(this));
        mRecyclerView.setAdapter(adapter);
        // Nothing in this method hides the loader again.
        mLoader.setVisibility(View.VISIBLE);

        // The query is passed as stored; if setQuery was never called it is null.
        UserInfoTask task = new UserInfoTask(view, adapter, query);
        task.setListener(new UserListLoadingListener(this));
        task.execute();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view)
            .setTitle(title)
            .setPositiveButton(getString(android.R.string.ok), new UserListDismissListener(this));

        return builder.create();
    }
}
