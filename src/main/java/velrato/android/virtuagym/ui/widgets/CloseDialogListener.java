/*
 * Button handler that closes the whole EditCardioDialog fragment, not a nested input dialog. It
 * does this for any button it is attached to, since the button index is ignored.
 */
package velrato.android.virtuagym.ui.widgets;

import android.content.DialogInterface;

// Referenced classes of package velrato.android.virtuagym.ui.widgets:
//            EditCardioDialog

class CloseDialogListener
    implements DialogInterface.OnClickListener {
    final EditCardioDialog fragment;

    CloseDialogListener(EditCardioDialog editcardiodialog)
    {
        fragment = editcardiodialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        fragment.dismiss();
    }
}
