/*
 * Runnable that attaches the item-selected listener to the fragment's mToSpinner, but only if the
 * fragment is still added when it runs.
 */
package velrato.android.virtuagym.ui;

class CreatePostSpinnerSetup implements Runnable {
  final CreatePostFragment fragment;
  CreatePostSpinnerSetup(CreatePostFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    if (fragment.isAdded()) {
      fragment.mToSpinner.setOnItemSelectedListener(new SocialSearchTabSelectListener(CreatePostSpinnerSetup.this));
    }
  }
}
