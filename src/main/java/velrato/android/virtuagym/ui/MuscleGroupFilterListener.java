/*
 * Notified with the chosen muscle group and its display name; both may be null.
 */
package velrato.android.virtuagym.ui;

public abstract interface MuscleGroupFilterListener {
    public abstract void onFilterSelected(String selectedGroup, String groupName);
}
