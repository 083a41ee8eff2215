/*
 * Shows one coupon code in a dialog. setCoupons keeps the list and remembers the first publicly
 * visible coupon. onCreate repeats that scan to write the code into its view, then sets the title
 * from AppUtils.getPromoDescription for the selected coupon. setCoupons has to be called before
 * the dialog is first shown, because onCreate reads the stored list.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import app.model.Coupon;
import app.model.Plan;
import app.params.AppUtils;

import com.drarorio.R;
import com.drarorio.app.Scope;

import java.util.List;

public class CouponCodeDialog extends Dialog {

    public CouponCodeDialog(Context context) {
        super(context);
    }
    /**
     * Set by either scan; stays null while no publicly visible coupon has been found.
     */
    private Coupon selectedCoupon;



    private List<Coupon> coupons;

    /**
     * Must run after setContentView, since it looks up the code view; with a null list or no
     * visible coupon, neither the selection nor the view changes.
     */
    public void showFirstVisibleCoupon() {

        if (coupons != null) {
            for (Coupon coupon : coupons) {

                if (coupon.isPublicVisible()) {
                    {
                        selectedCoupon = coupon;
                        ((TextView) findViewById(R.id.coupon_code)).setText(coupon.getCouponCode());
                        break;
                    }
                }
            }
        }
    }

    // Returns whether any publicly visible coupon is available
    public boolean setCoupons(List<Plan> plans, List<Coupon> coupons)
    {

        // A null list is stored as is and returns false; a list whose third coupon is the first
        // visible one selects that third coupon and returns true.
        this.coupons = coupons;
        if(coupons!=null){
            for(Coupon coupon : coupons){

                if(coupon.isPublicVisible()){
                    selectedCoupon = coupon;
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_coupon_code);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        if (getWindow() != null) {
            DisplayMetrics metrics = Scope.getInstance().getResources().getDisplayMetrics();
            // 95 percent of the screen width, so a 1080-pixel screen gives a 1026-pixel dialog.
            int width = (int) (metrics.widthPixels * 0.95);
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setLayout(width, height);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        findViewById(R.id.close).setOnClickListener(view -> {
            dismiss();
        });
        // Runs before the title is set, so the title describes the coupon whose code is shown.
        showFirstVisibleCoupon();

        ((TextView)findViewById(R.id.tv_dialog_title)).setText(AppUtils.getPromoDescription(selectedCoupon));


    }


}
