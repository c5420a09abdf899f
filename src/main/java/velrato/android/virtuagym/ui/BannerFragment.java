/*
 * Shows one banner page: an image, an optional title and a click listener. The listener must be
 * set before the view is created, since onCreateView reads it to decide both clickability and
 * title colour. On each resume the arguments are read again; image names starting with the default
 * prefix come from drawable resources, and the rest are loaded from disk by BannerImageLoader.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import fenterix.android.common.util2.StringUtils;

public class BannerFragment extends Fragment {
	private String imageUrl;
	private View.OnClickListener clickListener;
	private View rootView;
	private TextView titleView;
	ImageView bannerImage;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.banner, container, false);
		rootView.setOnClickListener(clickListener);
		bannerImage = (ImageView) rootView.findViewById(R.id.banner_img);
		titleView = (TextView) rootView.findViewById(R.id.banner_title);
		// Without a click listener the title uses a plain colour; with one it uses a state list so
		// it reacts to presses.
		if (clickListener == null)
			titleView.setTextColor(getResources().getColor(R.color.landingpage_banner_title_normal));
		else
			titleView.setTextColor(getResources().getColorStateList(R.color.landingpage_banner_title));
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Bundle bundle = getArguments();
		imageUrl = bundle.getString("image");
		String title = bundle.getString("title");
		boolean hasTitle = StringUtils.isNotBlank(title);
		titleView.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
		// The separator is shown only when there is no title, taking its place.
		rootView.findViewById(R.id.separator).setVisibility(! hasTitle ? View.VISIBLE : View.GONE);
		if (hasTitle) titleView.setText(title);
		
		if (imageUrl != null && imageUrl.startsWith("img_banner_default")) {
			// The image name is used directly as a drawable resource name in the app's package.
			final int id = getResources().getIdentifier(imageUrl, "drawable", Virtuagym.instance.getPackageName());
			bannerImage.setImageResource(id);
		} else {
			new BannerImageLoader(this).execute(imageUrl);
		}
	}

	public void setClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}
}
