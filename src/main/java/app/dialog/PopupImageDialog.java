/*
 * Shows a single image in a full-width dialog with a close button, loading it from the URL set
 * earlier through setImageUrl.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;

import app.params.ImageLoader;

import com.drarorio.R;
import com.drarorio.app.Scope;

public class PopupImageDialog extends Dialog{

    public PopupImageDialog(Context context) {
        super(context);
    }

    /**
     * Read only in onCreate, so a value set after the dialog is first created is not loaded.
     */
    public String imageUrl= null;

    /**
     * Call this before the dialog is first shown. The URL is only read in onCreate. This call also
     * sets Scope's popupShown to true.
     */
    public void setImageUrl(String url){
        Scope.getInstance().popupShown = true;
        this.imageUrl = url;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_popup_image);
        // Only the width is forced to MATCH_PARENT; the height keeps whatever the window
        // attributes already hold.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        findViewById(R.id.close).setOnClickListener(view ->{
            this.dismiss();
        });

        // With no URL the image view keeps what the layout gives it.
        if(imageUrl!=null){
            ImageLoader.loadImageNoPlaceholder(imageUrl, findViewById(R.id.iv_image));
        }
    }
}
