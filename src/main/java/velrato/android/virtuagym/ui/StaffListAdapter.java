/*
 * List adapter for the club staff screen. It shows a fixed set of names with matching roles, one
 * row per index, each row inflated from the staff entry layout.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import velrato.android.virtuagym.pro.gymcandifitness.R;
import fenterix.android.common.ui.ViewTextUtils;

class StaffListAdapter extends BaseAdapter {
  final ClubinfoOurStaff staff;
  String[] staffNames = new String[] {"Alex Example", "Jamie Sample", "Robin Testperson", "Casey Demo", "Morgan Placeholder"};
  /**
   * Roles pair with names by index, so both arrays need the same length. getCount reads the names
   * array.
   */
  String[] staffRoles = new String[] {"Location Manager", "Personal Coach", "Personal Coach", "Internationaal woordvoerder", "Personal Coach"};
  private final LayoutInflater inflater;

  StaffListAdapter(ClubinfoOurStaff staff) {
    this.staff = staff;
    // The inflater comes from the staff fragment's activity, so the fragment must be attached when
    // the adapter is constructed.
    inflater = (LayoutInflater) staff.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getCount() {
    return staffNames.length;
  }

  @Override
  public Object getItem(int position) {
    // Each call builds a new two-element array of name, then role; for example, position 1 gives
    // staffNames[1] and staffRoles[1].
    return new String[]{staffNames[position], staffRoles[position]};
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, and the arrays are fixed, so ids stay stable.
    return position;
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Recycled rows are reused and refilled, with the name going into staff_name and the role into
    // staff_description.
    View view = convertView == null ? inflater.inflate(R.layout.clubinfo_our_staff_entry, parent, false) : convertView;
    String[] item = (String[]) getItem(position);

    ViewTextUtils.setTextViewText(view, R.id.staff_name, item[0]);
    ViewTextUtils.setTextViewText(view, R.id.staff_description, item[1]);
    return view;
  }
}
