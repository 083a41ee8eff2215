/*
 * Shows one banner: newInstance packs the Content item into the fragment arguments, onCreate
 * restores it, and onCreateView then uses it to fill the title and image and to open the item
 * through the navigator on tap.
 */
package com.drarorio.ui.views.banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarorio.R;

import app.content.Content;
import app.navigation.Navigator;
import app.params.ImageLoader;

public class BannerFragment extends Fragment {

  Content item;

  /**
   * The arguments bundle survives fragment recreation, so the item is read back from it in
   * onCreate rather than set on a field here.
   */
  public static BannerFragment newInstance(int num, Content item) {
    BannerFragment fragment = new BannerFragment();
    Bundle args = new Bundle();
    args.putParcelable("ARG_RES_ID", item);
    args.putInt("ARG_RES_ID_POSITION", num);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.banner_image, container, false);
    ImageView imageView = view.findViewById(R.id.image);
    TextView textView = view.findViewById(R.id.name);
    textView.setText(item.title);
    ImageLoader.loadMetadataImage(item.banner, imageView);
    view.setOnClickListener(clicked -> Navigator.getInstance().openContentItem(getContext(), item));
    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    item = getArguments().getParcelable("ARG_RES_ID");
    getArguments().getInt("ARG_RES_ID_POSITION");
  }

}
